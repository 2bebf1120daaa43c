package com.ironsource.mediationsdk;

/**
 * Stand-in for the IronSource SDK, with no ad network behind it: a banner size.
 */
public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize();
}
