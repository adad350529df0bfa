// Stand-in for the Firebase Realtime Database's DatabaseError (the server can't be had here).
package com.google.firebase.database;

/**
 * Lacks the library's getMessage.
 */
public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
