package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * Stand-in for the IronSource SDK, with no ad network behind it: an empty banner that keeps the
 * placement it was loaded for.
 */
public class IronSourceBannerLayout extends FrameLayout {
    String placementName;

    IronSourceBannerLayout(Activity activity) {
        super(activity);
    }
}
