// Stand-in for Firebase Realtime Database: thrown for a path that Firebase refuses.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
