// Stand-in for Firebase Realtime Database: reads never fail in the in-process tree, so none is made.
package com.google.firebase.database;

/**
 * Empty here; Firebase's DatabaseError has a code, a message and toException().
 */
public class DatabaseError {
}
