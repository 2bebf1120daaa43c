package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK, with no ad network behind it: an ad that the
 * listener callbacks name.
 */
public interface Ad {
}
