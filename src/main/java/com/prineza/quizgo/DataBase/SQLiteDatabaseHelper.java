package com.prineza.quizgo.DataBase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local database: the signed-in user (row id 1 of tbluser) and that user's notes.
 */
public class SQLiteDatabaseHelper extends SQLiteOpenHelper {

    public SQLiteDatabaseHelper(Context context) {
        // Version 1: onCreate runs only when quizgo.db does not exist yet; a higher number here
        // leads to onUpgrade instead.
        super(context, "quizgo.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No AUTOINCREMENT, since MainActivity only ever writes id 1 and replaces it.
        db.execSQL("CREATE TABLE tbluser (id INTEGER PRIMARY KEY, user_name TEXT)");
        db.execSQL("CREATE TABLE tblnote (id INTEGER PRIMARY KEY AUTOINCREMENT, user_name TEXT, title TEXT, body TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
