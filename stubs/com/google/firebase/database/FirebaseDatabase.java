// Stand-in for the Firebase Realtime Database client (the server can't be had here): the root is
// read as JSON from the URL in the system property firebase.database.url.
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /**
     * Needs no initialised FirebaseApp here, unlike the library.
     */
    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference();
    }
}
