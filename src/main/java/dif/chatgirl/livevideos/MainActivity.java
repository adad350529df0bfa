/*
 * Shows a list of titles from string resources and, when a row is tapped, opens ContentActivity
 * with that row's title and text held in static fields. On every second tap it first tries to show
 * an interstitial ad from AdMob, then Facebook, then StartApp. In that case the page opens from
 * the ad's close callback, which also requests the next ad. A banner is picked from the first
 * network whose ID in fireBase is not "0", and a failed Facebook banner falls back to StartApp.
 * Pressing back shows a confirm dialog whose Yes button opens the store and finishes the activity.
 */
package dif.chatgirl.livevideos;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class MainActivity extends AppCompatActivity {

    public static final String TAG = "AppTag";
    /**
     * Both are written by setContentPage just before ContentActivity starts; that Intent carries
     * no extras, so these statics are the only data this class hands over.
     */
    public static String detailTitle, detailContent;

    /**
     * Assigned only inside AdStartAppInitial; checkAds passes it to StartApp's showAd so that
     * adHidden can open the tapped page.
     */
    private AdDisplayListener adDisplayListener;
    private InterstitialAd mInterstitialAd_AdMob;
    private com.facebook.ads.InterstitialAd mInterstitialAd_FaceBook;
    /**
     * Built in a field initializer, so it exists before onCreate runs StartAppSDK.init.
     */
    private StartAppAd mInterstitialAd_startApp = new StartAppAd(this);
    /**
     * AdMobBanner comes from the layout; the other banner paths remove it from AdBannerContainer
     * so only one banner fills the container.
     */
    private AdView AdMobBanner; //---- banner
    private com.facebook.ads.AdView FaceBookBanner; //--- banner
    private LinearLayout AdBannerContainer; //--- banner

    private String[] contentTitle, contentResource;
    /**
     * selectedPosition holds the tapped row index; tapCount counts taps for the every-second-tap
     * ad rule.
     */
    private int selectedPosition = 0, tapCount = 0;
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The StartApp ID comes from fireBase, which preloadActivity fills from the database; "0"
        // is the value when nothing was loaded.
        StartAppSDK.init(this, fireBase.start_app_id, false);
        StartAppAd.disableSplash();

        setContentView(R.layout.activity_main);

        // All four set-up calls run in onCreate, before the list can be tapped, so both
        // interstitial fields exist by the time checkAds reads them.
        InitialContents();
        InitialBanner();
        InitialInter();
        InitialCloseApp();
    }

    /**
     * The dialog is built once and kept in alertDialog; onBackPressed only shows it.
     */
    private void InitialCloseApp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.confirmTitle);
        builder.setMessage(R.string.confirmMessage);
        builder.setCancelable(true);
        builder.setPositiveButton(android.R.string.yes,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Tries the store app first; if no activity handles the market URI, the
                        // catch opens the web store address instead.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("market://apps/collection/featured"));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps")));
                        }
                        // Runs after either launch, so this screen closes whenever Yes leads into
                        // the store.
                        finish();
                    }
                });
        builder.setNegativeButton(android.R.string.no,
                new DialogInterface.OnClickListener(){
                    // Left empty: an AlertDialog button dismisses the dialog by itself, so No just
                    // returns to the list.
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        alertDialog = builder.create();
    }

    private void InitialContents() {
        // contentTitle and contentResource are parallel arrays matched by index; only the titles
        // fill the list.
        contentTitle = getResources().getStringArray(R.array.contentTitle);
        contentResource = getResources().getStringArray(R.array.contentResource);

        ListView listview = findViewById(R.id.listView);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, contentTitle);
        listview.setAdapter(adapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Saved in a field because setContentPage may run later, from an ad close
                // callback, and must still know which row was tapped.
                selectedPosition = i;
                checkAds();
            }
        });
    }

    /**
     * Taps alternate: tapCount 1 opens the page at once, tapCount 2 tries an ad, tapCount 3 opens
     * at once, and so on. When an ad is shown, the page opens from that ad's close callback instead
     * of here, so every branch must lead to exactly one setContentPage call.
     */
    private void checkAds() {
        // tapCount is never reset, so the odd/even pattern carries on across returns from
        // ContentActivity while this activity lives.
        tapCount++;
        if(tapCount % 2 == 0) {
            Log.d(TAG, "showLoadedAds - ShowAds");

            // The first network with a loaded ad wins: AdMob, then Facebook, then StartApp.
            if (mInterstitialAd_AdMob.isLoaded()) {
                mInterstitialAd_AdMob.show();
            } else if (mInterstitialAd_FaceBook.isAdLoaded()) {
                mInterstitialAd_FaceBook.show();
            } else if (mInterstitialAd_startApp.isReady()) {
                mInterstitialAd_startApp.showAd(adDisplayListener);
            } else {
                setContentPage();
            }
        } else {
            setContentPage();
        }
    }

    /**
     * selectedPosition comes from a row of the list built from contentTitle, so that lookup stays
     * in range. contentResource may be shorter, in which case the exception message becomes the
     * content text.
     */
    private void setContentPage(){
        // For example, tapping the third row gives selectedPosition 2, so the title is
        // contentTitle[2] and the text is contentResource[2].
        detailTitle = contentTitle[selectedPosition];
        try{
            detailContent = contentResource[selectedPosition];
        }catch (ArrayIndexOutOfBoundsException e){
            // String.valueOf turns a null exception message into the text "null", so detailContent
            // is never left null by this branch.
            detailContent =String.valueOf(e.getMessage());
        }
        Intent intent = new Intent(this, ContentActivity.class);
        startActivity(intent);
    }

    private void InitialBanner() {
        // The AdMob banner view sits inside this container in the layout, so removing or hiding
        // the container also removes it.
        AdBannerContainer = findViewById(R.id.adContainer);
        AdMobBanner = findViewById(R.id.adView);//---- banner

        // A value of "0" means no ID, and only the first configured network is tried: AdMob, then
        // Facebook, then StartApp; with none, the container is hidden.
        if (!fireBase.ad_mob_banner.equals("0")) {
            AdMobBanner.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    Log.d(TAG, "onAdClosed: AdMobBanner");
                    super.onAdClosed();
                }
                @Override
                public void onAdFailedToLoad(int i) {
                    Log.e(TAG, "onAdFailedToLoad: AdMobBanner");
                    super.onAdFailedToLoad(i);
                }
            });
            // This listener only logs a failure, so the Facebook and StartApp banners are used
            // only when the AdMob banner ID is "0".
            AdMobBanner.loadAd(new AdRequest.Builder().build());
        } else if (!fireBase.face_book_banner.equals("0")) {
            //------------------ FaceBook(banner) => StartApp(banner) => end -------------------- //
            AdFaceBookInitial_Banner();
        } else if (!fireBase.start_app_id.equals("0")) {
            //------------------ StartApp(banner) => end -------------------- //
            AdStartAppInitial_Banner();
        } else {
            clearBanner();
        }
    }

    /**
     * Besides removing the views, GONE frees the space that the container would take in the
     * layout.
     */
    private void clearBanner() {
        AdBannerContainer.removeAllViews();
        AdBannerContainer.setVisibility(View.GONE);
    }

    private void AdFaceBookInitial_Banner() {
        // FaceBookBanner is only created on this path, which is why onDestroy checks it for null.
        FaceBookBanner = new com.facebook.ads.AdView(this, fireBase.face_book_banner, AdSize.BANNER_HEIGHT_90);
        // Removes the layout's AdMob view so the Facebook banner is the only child added here.
        AdBannerContainer.removeView(AdMobBanner);
        AdBannerContainer.addView(FaceBookBanner);
        FaceBookBanner.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // A Facebook error moves on to StartApp, which removes this Facebook view before
                // adding its own banner.
                AdStartAppInitial_Banner();
                Log.e(TAG, "onError: FacebookBanner - " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "onAdLoaded: FacebookBanner");
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        FaceBookBanner.loadAd();
    }

    private void AdStartAppInitial_Banner() {
        // Takes out the Facebook banner when this runs as its fallback.
        AdBannerContainer.removeView(FaceBookBanner);
         Banner startAppBanner = new Banner(this, new BannerListener() {
             @Override
             public void onReceiveAd(View banner) {
                 Log.d(TAG, "onReceiveAd: StartAppBanner");
                 // Drops the 100-pixel minimum height set below, because the banner now has its
                 // own size.
                 AdBannerContainer.setMinimumHeight(0);
             }

             @Override
             public void onFailedToReceiveAd(View banner) {
                 // When StartApp also fails, the whole container is hidden and no banner network
                 // remains to try.
                 clearBanner();
                 Log.e(TAG, "onFailedToReceiveAd: StartAppBanner" + banner);
             }

             @Override
             public void onClick(View banner) {
             }
         });

        // Holds space open while the StartApp banner loads; onReceiveAd sets it back to 0.
        AdBannerContainer.setMinimumHeight(100);
        AdBannerContainer.addView(startAppBanner);
    }

    private void InitialInter() {
        Log.d(TAG, "advertiseInitials(): call!");
        // Created whether or not an AdMob ID exists, because checkAds calls isLoaded on it for
        // every second tap.
        mInterstitialAd_AdMob = new InterstitialAd(this);

        //--- AdMob
        mInterstitialAd_AdMob.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Requests the next ad before opening the page so another may be ready for the
                // next even tap.
                requestNewAds();
                setContentPage();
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
                super.onAdLoaded();
            }
        });
        // The unit ID is only set when configured; requestNewAds likewise calls loadAd only when
        // this ID is not "0".
        if (!fireBase.ad_mob_inter.equals("0")) {
            mInterstitialAd_AdMob.setAdUnitId(fireBase.ad_mob_inter);
        }

        //--- AdFaceBook
        mInterstitialAd_FaceBook = new com.facebook.ads.InterstitialAd(this, fireBase.face_book_inter);
        // Starts the first load; which network loads depends on the IDs, as requestNewAds shows.
        requestNewAds();
    }

    /**
     * Loads only the first configured network; the others are loaded from the failure callbacks,
     * such as AdMob's onAdFailedToLoad calling AdFaceBookInitial.
     */
    private void requestNewAds() {
        if (!fireBase.ad_mob_inter.equals("0")) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd_AdMob.loadAd(adRequest);
        } else if (!fireBase.face_book_inter.equals("0")) {
            AdFaceBookInitial();

        } else if (!fireBase.start_app_id.equals("0")) {
            AdStartAppInitial();
        }
    }

    private void AdFaceBookInitial() {
        Log.d(TAG, "AdFaceBookInitial: Facebook");
        // A new listener is set on each call, replacing the old one, so repeated loads never stack
        // callbacks.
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
                // Same order as AdMob's onAdClosed: request the next ad, then open the page that
                // was tapped.
                requestNewAds();
                setContentPage();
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
        // Runs both as the first loader, when only a StartApp ID is set, and as the last fallback
        // after a Facebook error.
        Log.d(TAG, "AdStartAppInitial: StartApp");
        //--- AdStartApp
        mInterstitialAd_startApp.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.d(TAG, "onReceiveAd: StartApp");
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                // Nothing is loaded after a StartApp failure, so on the next even tap checkAds
                // finds no ad ready and opens the page at once.
                Log.e(TAG, "onFailedToReceiveAd: " + ad.getErrorMessage());
                //----------- end --------------- //
            }
        });

        // Created after loadAd and rebuilt on each call; checkAds uses whatever instance is
        // current when StartApp is ready.
        adDisplayListener = new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.d(TAG, "adHidden: StartApp");
                // Hiding the StartApp ad reloads and then opens the page, like the other close
                // callbacks.
                requestNewAds();
                setContentPage();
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

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly; only the dialog's Yes button calls finish.
        alertDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Null unless the Facebook banner path was taken in InitialBanner.
        if (FaceBookBanner != null){
            FaceBookBanner.destroy();
        }
        super.onDestroy();
    }
}
