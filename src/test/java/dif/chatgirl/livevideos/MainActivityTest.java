/*
 * Checks MainActivity under Robolectric: list taps open ContentActivity with the tapped entry's
 * strings, every second tap waits for an AdMob interstitial to close, a banner chain that fails
 * hides the ad container, and the back dialog either stays or opens the store and finishes. Ad
 * outcomes are chosen with the fireBase ids and the stubs' fill switches. The stubs post their
 * answers, so tests idle the main looper before checking what those answers cause.
 */
package dif.chatgirl.livevideos;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {

    /**
     * Clicks a list row as a user would; the position doubles as the row id.
     */
    private static void tap(MainActivity activity, int position) {
        ((ListView) activity.findViewById(R.id.listView)).performItemClick(null, position, position);
    }

    @Test
    public void tappingTitlesOpensTheirContentPages() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] titles = activity.getResources().getStringArray(R.array.contentTitle);
        String[] texts = activity.getResources().getStringArray(R.array.contentResource);

        // Each pass expects the title and the text at the tapped index of the two string arrays.
        for (int position = 1; position <= 2; position++) {
            tap(activity, position);
            assertStarted(activity, ContentActivity.class);
            assertEquals(titles[position], MainActivity.detailTitle);
            assertEquals(texts[position], MainActivity.detailContent);
        }
    }

    @Test
    public void contentPageShowsTheGivenItem() {
        // Set directly because ContentActivity reads these static fields, not intent extras.
        MainActivity.detailTitle = "Title";
        MainActivity.detailContent = "Text";
        ContentActivity page = Robolectric.buildActivity(ContentActivity.class).setup().get();

        assertEquals("Title", ((TextView) page.findViewById(R.id.detailTitle)).getText().toString());
        assertEquals("Text", ((TextView) page.findViewById(R.id.detailContent)).getText().toString());
    }

    @Test
    public void everySecondTapOpensThePageThroughTheAdsClose() {
        fireBase.ad_mob_inter = "inter";
        com.google.android.gms.ads.InterstitialAd.fill = true;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        tap(activity, 0);
        assertStarted(activity, ContentActivity.class);
        // With an ad loaded, the second tap shows the ad instead, and the page opens only when the
        // posted onAdClosed runs during the idle.
        tap(activity, 1);
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(getMainLooper()).idle();
        assertStarted(activity, ContentActivity.class);
        assertEquals(MainActivity.detailTitle, activity.getResources().getStringArray(R.array.contentTitle)[1]);
        // the next ad is requested after the close
        assertEquals(2, appLog().split("onAdLoaded: AdMob OK", -1).length - 1);
    }

    @Test
    public void theEndOfTheAdChainOpensNoPage() {
        // Every interstitial id is set while no fill is on, so the chain is expected to fail
        // through AdMob and Facebook to StartApp before setup ends.
        fireBase.ad_mob_inter = "inter";
        fireBase.face_book_inter = "fb";
        fireBase.start_app_id = "app";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // This callback name together with the message the StartAppAd stub sets shows that the
        // chain reached its last provider.
        assertTrue(appLog().contains("onFailedToReceiveAd: No fill"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withNoBannerProviderTheContainerIsHidden() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(View.GONE, activity.findViewById(R.id.adContainer).getVisibility());
    }

    @Test
    public void aFailedFacebookBannerFallsToStartAppThenHides() {
        // create() alone leaves the container visible; only idling delivers the Facebook banner's
        // no-fill error and then the StartApp banner's failure.
        fireBase.face_book_banner = "fb-banner";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        View container = activity.findViewById(R.id.adContainer);
        assertEquals(View.VISIBLE, container.getVisibility());
        shadowOf(getMainLooper()).idle();

        // (?s) lets .* cross the log's line breaks, so the pattern requires the Facebook error to
        // come before the StartApp failure.
        assertTrue(appLog().matches("(?s).*onError: FacebookBanner.*onFailedToReceiveAd: StartAppBanner.*"));
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void backAsksThenYesOpensTheStoresFeaturedAppsAndCloses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // No dismisses the dialog; the test expects nothing to start and the activity to keep
        // running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // Yes is expected to start an ACTION_VIEW of the market link and to finish the activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("market://apps/collection/featured"), intent.getData());
        assertTrue(activity.isFinishing());
    }
}
