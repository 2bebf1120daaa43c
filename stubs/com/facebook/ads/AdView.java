package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK, with no ad network behind it: the banner view
 * type, which MainActivity only declares.
 */
public class AdView {
}
