// Stand-in for Firebase Realtime Database's error (a server that can't be had here): the in-memory tree
// never cancels a listener, so nothing makes one.
package com.google.firebase.database;

public class DatabaseError {
}
