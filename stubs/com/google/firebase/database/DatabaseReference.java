// Stand-in for the Firebase Realtime Database's reference to the root (the server can't be had
// here): it reads the JSON at the URL in the system property firebase.database.url.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class DatabaseReference {
    /** The listener is called on the main thread, after this call has returned. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String url = System.getProperty("firebase.database.url");
            if (url == null) {
                listener.onCancelled(new DatabaseError("firebase.database.url is not set"));
                return;
            }
            JSONObject root;
            // The file is read on the main thread here, unlike the library, which fetches off it.
            try (InputStream in = new URL(url).openStream()) {
                root = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } catch (Exception e) {
                listener.onCancelled(new DatabaseError("cannot read " + url + ": " + e));
                return;
            }
            listener.onDataChange(new DataSnapshot(root));
        });
    }
}
