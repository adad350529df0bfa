// Stand-in for Facebook Audience Network's InterstitialAd (ad services are not rebuilt here). Loads
// answer "no fill" unless a test sets fill; callbacks are posted to the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    /** Off by default; only a test sets it. The banner (AdView) follows it too. */
    public static boolean fill;

    private InterstitialAdListener listener;
    private boolean loaded;

    /**
     * Both arguments are ignored here; the library's interstitial loads the ad for this placement
     * id.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = fill;
            if (fill) listener.onAdLoaded(this);
            else listener.onError(this, AdError.NO_FILL);
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** The ad is displayed and dismissed at once, as if the user closed it. */
    public void show() {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        });
    }
}
