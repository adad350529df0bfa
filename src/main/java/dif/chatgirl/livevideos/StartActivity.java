/*
 * A start screen that loads one interstitial ad and then shows a start button; tapping it shows
 * the loaded ad, and closing that ad opens MainActivity and ends this screen. The loading order is
 * AdMob, then Facebook, then StartApp. The first network whose fireBase ID is not "0" loads first,
 * and each load failure passes on to the next. onAdsLoaded hides the progress bar and reveals the
 * button. It is called on a successful load, when StartApp fails, and when no network is
 * configured, so a user can go on even without an ad.
 */
package dif.chatgirl.livevideos;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartActivity extends AppCompatActivity {
    private static final String TAG = "AppTag";

    private AdDisplayListener adDisplayListener;
    private InterstitialAd mInterstitialAd_AdMob;
    private com.facebook.ads.InterstitialAd mInterstitialAd_FaceBook;
    private StartAppAd mInterstitialAd_startApp = new StartAppAd(this);
    private ImageButton start_button;
    private ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StartAppSDK.init(this, fireBase.start_app_id, false);
        StartAppAd.disableSplash();

        setContentView(R.layout.activity_start);

        start_button = findViewById(R.id.startButton);
        // The button stays hidden until onAdsLoaded runs, so it cannot be tapped before a load has
        // finished or failed.
        start_button.setVisibility(View.INVISIBLE);
        start_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadedAds();
            }
        });

        progress = findViewById(R.id.progressBar);
        advertiseInitials();
    }

    private void advertiseInitials() {
        Log.d(TAG, "advertiseInitials(): call!");
        // Both objects are created up front because showLoadedAds calls isLoaded on each, even for
        // networks that were never loaded.
        mInterstitialAd_AdMob = new InterstitialAd(this);
        mInterstitialAd_FaceBook = new com.facebook.ads.InterstitialAd(this, fireBase.face_book_inter);

        //--- AdMob
        if (!fireBase.ad_mob_inter.equals("0")) {
            // The AdMob listener and load are set up only when an AdMob ID exists; otherwise the
            // else-if chain picks Facebook or StartApp.
            mInterstitialAd_AdMob.setAdUnitId(fireBase.ad_mob_inter);
            mInterstitialAd_AdMob.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    onAdsClosed();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.e(TAG, "onAdFailedToLoad: " + errorCode);
                    //------------------ AdMobInter => FaceBook(Inter) => StartApp(Inter) => end -------------------- //

                    AdFaceBookInitial();
                    super.onAdFailedToLoad(errorCode);
                }

                @Override
                public void onAdLoaded() {
                    Log.d(TAG, "onAdLoaded: AdMob OK");
                    onAdsLoaded();
                    super.onAdLoaded();
                }
            });

            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd_AdMob.loadAd(adRequest);
        } else if (!fireBase.face_book_inter.equals("0")) {
            AdFaceBookInitial();

        } else if (!fireBase.start_app_id.equals("0")) {
            AdStartAppInitial();
        } else {
            // With no network configured there is nothing to wait for, so the button appears at
            // once.
            onAdsLoaded();
        }
    }

    private void AdFaceBookInitial() {
        Log.d(TAG, "AdFaceBookInitial: Facebook");
        mInterstitialAd_FaceBook.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.d(TAG, "onInterstitialDisplayed: Facebook");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.d(TAG, "onInterstitialDismissed: Facebook");
                // Each network's close callback ends in onAdsClosed, so leaving this screen waits
                // until the ad is dismissed.
                onAdsClosed();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "onError: Facebook " + adError.getErrorMessage());
                //------------------ FaceBook(Inter) => StartApp(Inter) => end -------------------- //

                AdStartAppInitial();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "onAdLoaded: Facebook");

                // Any network's successful load reveals the button; the ad itself is shown only
                // when the button is tapped.
                onAdsLoaded();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "onAdClicked: Facebook");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "onLoggingImpression: Facebook");
            }
        });

        mInterstitialAd_FaceBook.loadAd();
    }

    private void AdStartAppInitial() {
        Log.d(TAG, "AdStartAppInitial: StartApp");

        //--- AdStartApp
        mInterstitialAd_startApp.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.d(TAG, "onReceiveAd: StartApp");
                onAdsLoaded();
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                // A StartApp failure still calls onAdsLoaded below, so the button appears; a tap
                // then finds no ad ready and goes straight to onAdsClosed.
                Log.e(TAG, "onFailedToReceiveAd: " + ad.getErrorMessage());
                //----------- end --------------- //

                onAdsLoaded();
            }
        });

        // Passed to showAd in showLoadedAds so that adHidden leads on to MainActivity.
        adDisplayListener = new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.d(TAG, "adHidden: StartApp");
                onAdsClosed();
            }
            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
            }
        };
    }

    private void onAdsLoaded(){
        progress.setVisibility(View.GONE);
        start_button.setVisibility(View.VISIBLE);
    }

    private void showLoadedAds() {
        Log.d(TAG, "showLoadedAds - ShowAds");
        // Hidden at once so a second tap cannot start another ad or a second MainActivity.
        start_button.setVisibility(View.GONE);

        if (mInterstitialAd_AdMob.isLoaded()) {
            mInterstitialAd_AdMob.show();
        } else if (mInterstitialAd_FaceBook.isAdLoaded()) {
            mInterstitialAd_FaceBook.show();
        } else if (mInterstitialAd_startApp.isReady()) {
            mInterstitialAd_startApp.showAd(adDisplayListener); // show the ad
        } else {
            // With no ad ready, MainActivity opens right away.
            onAdsClosed();
        }
    }

    private void onAdsClosed() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing here takes this screen off the back stack, so back from MainActivity does not
        // return to it.
        finish();
    }
}
