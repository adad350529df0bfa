/*
 * A preload screen that reads ad IDs once from the Firebase Realtime Database root into the static
 * fields of fireBase, then opens StartActivity. While the read runs, a Timer raises the progress
 * bar by one step every 50 ms. With no network, or when the read is cancelled, it moves on with
 * the default "0" values. Each path ends in next, which stops the timer, fills the bar and
 * finishes the activity.
 */
package dif.chatgirl.livevideos;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ProgressBar;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Timer;
import java.util.TimerTask;

public class preloadActivity extends AppCompatActivity {
    private static final String TAG = "AppTag";
    private ProgressBar progressBar;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preload);

        progressBar = findViewById(R.id.progressPreload);
        // Starts at 5 so the bar shows some progress before the timer begins.
        progressBar.setProgress(5);
        timer = new Timer();

        if (haveInternet()) {
            Log.d(TAG, "internet - true");
            DatabaseReference mRootRef = FirebaseDatabase.getInstance().getReference();

            // Starting at 5 and adding 1 every 50 ms, the bar reaches 100 after about 95 ticks,
            // close to 4.75 seconds, unless next fills it earlier.
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    progressBar.setProgress(progressBar.getProgress() + 1);
                }
            }, 0, 50);

            // A single-value listener reads the root once and is then removed, so next runs at
            // most once from this listener.
            mRootRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // A missing child gives a null value, which String.valueOf turns into the text
                    // "null" rather than "0".
                    fireBase.ad_mob_inter = String.valueOf(dataSnapshot.child("ad_mob_inter").getValue());
                    fireBase.ad_mob_banner = String.valueOf(dataSnapshot.child("ad_mob_banner").getValue());

                    fireBase.face_book_inter = String.valueOf(dataSnapshot.child("face_book_inter").getValue());
                    fireBase.face_book_banner = String.valueOf(dataSnapshot.child("face_book_banner").getValue());

                    fireBase.start_app_id = String.valueOf(dataSnapshot.child("start_app_id").getValue());

                    Log.d(TAG, "ad_mob_inter : " + fireBase.ad_mob_inter);
                    Log.d(TAG, "ad_mob_banner : " + fireBase.ad_mob_banner);
                    Log.d(TAG, "face_book_inter : " + fireBase.face_book_inter);
                    Log.d(TAG, "face_book_banner : " + fireBase.face_book_banner);
                    Log.d(TAG, "start_app_id : " + fireBase.start_app_id);

                    next();
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    Log.e(TAG, "onCancelled: " + databaseError);
                    // A cancelled read leaves every fireBase field as it was, so the app goes on
                    // with those values.
                    next();
                }
            });
        } else {
            Log.e(TAG, "internet - false");
            next();
        }
    }

    private boolean haveInternet() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // null when there is no active network
        return (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
    }

    private void next() {
        // Stops the timer thread before leaving so it no longer updates a bar on a finished
        // activity.
        timer.cancel();
        progressBar.setProgress(100);

        Intent intent = new Intent(this, StartActivity.class);
        startActivity(intent);
        // Finishing removes the preload screen from the back stack, so back from StartActivity
        // does not return here.
        finish();
    }
}
