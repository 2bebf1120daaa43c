package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Facebook Audience Network SDK, with no ad network behind it. A load succeeds
 * later on the main thread; show() has no ad screen, so the ad is displayed and dismissed at once.
 * Every callback is posted to the main looper, never made inside the call.
 */
public class InterstitialAd implements Ad {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;
    private boolean adLoaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(LoadAdConfig config) {
        listener = config.listener;
        loadAd();
    }

    public void loadAd() {
        mainHandler.post(() -> {
            adLoaded = true;
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    public boolean show() {
        if (!adLoaded) {
            return false;
        }
        adLoaded = false;
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onInterstitialDisplayed(this);
                listener.onLoggingImpression(this);
                listener.onInterstitialDismissed(this);
            }
        });
        return true;
    }

    /** Built by buildLoadAdConfig().withAdListener(l).build(). */
    public static class LoadAdConfig {
        private InterstitialAdListener listener;

        public LoadAdConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return this;
        }
    }
}
