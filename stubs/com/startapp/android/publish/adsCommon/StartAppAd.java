// Stand-in for StartApp's interstitial StartAppAd (ad services are not rebuilt here). Loads answer
// "no fill" unless a test sets fill; callbacks are posted to the main looper.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
    /** Off by default; only a test sets it. The Banner follows it too. */
    public static boolean fill;

    private boolean ready;

    /** Made in a field initialiser, before the activity has a context: the context is not used. */
    public StartAppAd(Context context) {
    }

    /**
     * Does nothing here, whereas the SDK uses it to turn off its splash ad.
     */
    public static void disableSplash() {
    }

    public void loadAd(AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = fill;
            errorMessage = fill ? null : "No fill";
            if (fill) listener.onReceiveAd(this);
            else listener.onFailedToReceiveAd(this);
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** The ad is displayed and hidden at once, as if the user closed it. */
    public void showAd(AdDisplayListener listener) {
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.adDisplayed(this);
            listener.adHidden(this);
        });
    }
}
