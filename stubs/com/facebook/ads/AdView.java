// Stand-in for Facebook Audience Network's banner AdView (ad services are not rebuilt here): a plain
// view of the size's height; a load answers "no fill" unless a test sets InterstitialAd.fill.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View implements Ad {
    private AdListener listener;

    /**
     * The placement id is ignored here; the library's banner loads the ad for that placement.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (adSize.height * context.getResources().getDisplayMetrics().density)));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return; // destroyed
            if (InterstitialAd.fill) listener.onAdLoaded(this);
            else listener.onError(this, AdError.NO_FILL);
        });
    }

    /** No callback reaches a destroyed banner's listener. */
    public void destroy() {
        listener = null;
    }
}
