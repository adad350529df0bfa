// Stand-in for StartApp's Banner (ad services are not rebuilt here): a plain view 50 dp high that
// starts its own load when made; it answers "no fill" unless a test sets StartAppAd.fill.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.startapp.android.publish.adsCommon.StartAppAd;

public class Banner extends View {
    public Banner(Context context, BannerListener listener) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * context.getResources().getDisplayMetrics().density)));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (StartAppAd.fill) listener.onReceiveAd(this);
            else listener.onFailedToReceiveAd(this);
        });
    }
}
