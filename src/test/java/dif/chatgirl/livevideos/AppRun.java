/*
 * Drives the app one screen at a time under Robolectric. Each pass builds the activity named by
 * the last started intent through setup, idles the main looper so the callbacks the ad and
 * database stubs posted are delivered, prints the AppTag lines added since the previous screen,
 * and takes the next intent that activity started.
 */
package dif.chatgirl.livevideos;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.List;

/**
 * The start (mvn test -Dtest=AppRun): does the host's part. It launches preloadActivity as the
 * launcher does, with the database stand-in pointed at stubs/database.json, then starts each
 * activity the app asks for, printing each screen and the app's log, until the app waits on the user.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {
    /**
     * Index of the first AppTag line not yet printed; it is kept across screens because the log
     * holds every screen's lines.
     */
    private int printed;

    @Test
    public void start() throws Exception {
        System.setProperty("firebase.database.url", new File("stubs/database.json").toURI().toString());
        Intent next = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), preloadActivity.class);
        while (next != null) {
            Class<? extends Activity> screen =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, next).setup().get();
            System.out.println("== screen: " + screen.getSimpleName());
            // Without idling, posted ad and database answers never arrive, and anything they start
            // is never seen.
            shadowOf(getMainLooper()).idle();
            printLog();
            // Null when this screen started nothing, which ends the loop.
            next = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("== waiting on the user");
    }

    private void printLog() {
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("AppTag");
        for (; printed < items.size(); printed++) {
            System.out.println("AppTag: " + items.get(printed).msg);
        }
    }
}
