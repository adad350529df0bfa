/*
 * The statics reset here outlive a single test within one JVM, so without the @Before each test
 * would see the ids and fill switches the test before it set. appLog joins the AppTag lines for
 * text checks, and assertStarted checks by class name the next intent an activity started.
 */
package dif.chatgirl.livevideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.startapp.android.publish.adsCommon.StartAppAd;

import org.junit.Before;
import org.robolectric.shadows.ShadowLog;

/** Resets fireBase, the ad stand-ins' fill switches and the database setting before each test. */
abstract class AppTestBase {

    @Before
    public void reset() {
        fireBase.ad_mob_inter = fireBase.ad_mob_banner = "0";
        fireBase.face_book_inter = fireBase.face_book_banner = "0";
        fireBase.start_app_id = "0";
        com.google.android.gms.ads.InterstitialAd.fill = false;
        com.facebook.ads.InterstitialAd.fill = false;
        StartAppAd.fill = false;
        // With the property cleared, any read the database stub makes is cancelled.
        System.clearProperty("firebase.database.url");
    }

    /** The app's own log lines (tag AppTag), one a line. */
    static String appLog() {
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppTag")) {
            log.append(item.msg).append('\n');
        }
        return log.toString();
    }

    static void assertStarted(Activity activity, Class<? extends Activity> screen) {
        // Robolectric removes the intent it returns, so a later call sees only a later start, or
        // null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }
}
