/*
 * Shows the strings held in MainActivity's static fields detailTitle and detailContent, reading
 * them once in onCreate, so changes made after that never reach an open page.
 */
package dif.chatgirl.livevideos;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Content page: shows the item that MainActivity.setContentPage selected.
 */
public class ContentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);

        ((TextView) findViewById(R.id.detailTitle)).setText(MainActivity.detailTitle);
        ((TextView) findViewById(R.id.detailContent)).setText(MainActivity.detailContent);
    }
}
