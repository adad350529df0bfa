/*
 * Checks StartActivity's start button. With no interstitial id it shows at once and the progress
 * bar is gone. Otherwise it stays invisible while the ad chain loads, and it appears either when
 * the chain ends without fill or when an ad has loaded, whose close then opens MainActivity.
 * create() alone leaves the stubs' posted answers waiting, so the tests idle the main looper to
 * deliver them.
 */
package dif.chatgirl.livevideos;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest extends AppTestBase {

    @Test
    public void withNoProviderTheButtonShowsAtOnce() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).create().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.startButton).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void withNoFillTheChainRunsToItsEndThenATapOpensMain() {
        fireBase.ad_mob_inter = "inter";
        fireBase.face_book_inter = "fb";
        fireBase.start_app_id = "app";
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).create();
        View button = controller.get().findViewById(R.id.startButton);
        assertEquals(View.INVISIBLE, button.getVisibility());
        shadowOf(getMainLooper()).idle();

        // The order is fixed: AdMob's failure, then Facebook's error, then StartApp's no fill.
        assertTrue(appLog().matches("(?s).*onAdFailedToLoad.*onError: Facebook.*onFailedToReceiveAd: No fill.*"));
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        assertStarted(controller.get(), MainActivity.class);
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void aLoadedAdIsShownAndMainOpensOnItsClose() {
        fireBase.ad_mob_inter = "inter";
        com.google.android.gms.ads.InterstitialAd.fill = true;
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();

        View button = activity.findViewById(R.id.startButton);
        assertEquals(View.VISIBLE, button.getVisibility());
        // With an ad loaded, a click shows the ad instead of starting MainActivity; the close is
        // posted, so the start appears only after idling.
        button.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(getMainLooper()).idle();
        assertStarted(activity, MainActivity.class);
        assertTrue(activity.isFinishing());
    }
}
