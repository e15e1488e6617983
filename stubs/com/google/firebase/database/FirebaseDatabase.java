// Stand-in for the Firebase Realtime Database client (not served here): serves a JSON tree, as a
// Realtime Database export looks, from the file that the system property firebase.database.file
// names.
package com.google.firebase.database;

public class FirebaseDatabase {
    public static final String FILE_PROPERTY = "firebase.database.file";

    public static FirebaseDatabase getInstance() {
        return new FirebaseDatabase();
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }
}
