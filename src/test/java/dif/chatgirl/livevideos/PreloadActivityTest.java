/*
 * Checks how preloadActivity starts: it reads the ad ids from the database stub into fireBase,
 * fills its progress bar to 100, starts StartActivity and finishes. With no active network it goes
 * on without reading, and a failed read is logged and also goes on. Each test points the
 * firebase.database.url property at a file in a JUnit temporary folder that is deleted after the
 * test.
 */
package dif.chatgirl.livevideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.widget.ProgressBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PreloadActivityTest extends AppTestBase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * newFile throws if the name already exists, so a test may call this only once.
     */
    private void database(String json) throws Exception {
        File file = folder.newFile("database.json");
        Files.writeString(file.toPath(), json);
        System.setProperty("firebase.database.url", file.toURI().toString());
    }

    @Test
    public void readsTheIdsThenStartsStartActivity() throws Exception {
        database("{\"ad_mob_inter\":\"inter-1\",\"ad_mob_banner\":\"0\",\"face_book_inter\":\"fb-inter\","
                + "\"face_book_banner\":\"fb-banner\"}");
        preloadActivity activity = Robolectric.buildActivity(preloadActivity.class).setup().get();

        assertEquals("inter-1", fireBase.ad_mob_inter);
        assertEquals("0", fireBase.ad_mob_banner);
        assertEquals("fb-inter", fireBase.face_book_inter);
        assertEquals("fb-banner", fireBase.face_book_banner);
        // The key is absent from the JSON, yet the test expects the text "null" here rather than
        // the reset "0".
        assertEquals("null", fireBase.start_app_id);
        assertEquals(100, ((ProgressBar) activity.findViewById(R.id.progressPreload)).getProgress());
        assertStarted(activity, StartActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutNetworkGoesOnWithoutReading() throws Exception {
        database("{\"ad_mob_inter\":\"inter-1\"}");
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // No active network, so the read is skipped; ad_mob_inter keeps "0" although the file
        // holds "inter-1".
        shadowOf(manager).setActiveNetworkInfo(null);
        preloadActivity activity = Robolectric.buildActivity(preloadActivity.class).create().get();

        assertStarted(activity, StartActivity.class);
        assertEquals("0", fireBase.ad_mob_inter);
    }

    @Test
    public void unreadableDatabaseIsCancelledAndGoesOn() {
        // Opening a file that doesn't exist fails inside the stub, which then calls onCancelled;
        // "kept" shows that no id is touched.
        System.setProperty("firebase.database.url", new File(folder.getRoot(), "absent.json").toURI().toString());
        fireBase.start_app_id = "kept";
        preloadActivity activity = Robolectric.buildActivity(preloadActivity.class).setup().get();

        assertTrue(appLog().contains("onCancelled: DatabaseError"));
        assertStarted(activity, StartActivity.class);
        assertEquals("kept", fireBase.start_app_id);
        assertEquals("0", fireBase.ad_mob_inter);
    }
}
