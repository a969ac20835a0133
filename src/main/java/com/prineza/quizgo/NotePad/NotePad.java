/*
 * Lists the notes in tblnote for one user and leads to the note screens. onCreate first reads the
 * user name of the tbluser row with id 1. getNoteList then queries that user's notes and binds the
 * cursor to the ListView through a SimpleCursorAdapter. Tapping a row opens OpenNote with that
 * row's values, and the floating button opens AddNotePad for a new note. The adapter holds the
 * cursor open until onDestroy closes it.
 */
package com.prineza.quizgo.NotePad;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.prineza.quizgo.DataBase.SQLiteDatabaseHelper;
import com.prineza.quizgo.MainDashboard;
import com.prineza.quizgo.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class NotePad extends AppCompatActivity {
    TextView textView;
    Context context;
    String UserName;
    ListView listViewNotePad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_pad);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);



        // create a reference of the listview from the activity_note_pad.xml file
        listViewNotePad = findViewById(R.id.lvNotes);

        //Hide listview give to textview
        listViewNotePad.setEmptyView(findViewById(R.id.empty_list_view));

        //get reference to the database
        SQLiteDatabaseHelper dbhelper = new SQLiteDatabaseHelper(this);

        // Get Login User
        SQLiteDatabase db = dbhelper.getReadableDatabase();

        //Get Current user

        String sql2 = "SELECT user_name FROM tbluser WHERE id = '1'";
        Cursor cursorUser = db.rawQuery(sql2, null);
        cursorUser.moveToFirst();
        UserName = cursorUser.getString(cursorUser.getColumnIndex("user_name"));
        cursorUser.close();
        dbhelper.close();

        // Get List Note

        getNoteList();


        // Add Note Button

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent AddNote = new Intent(NotePad.this, AddNotePad.class);
                startActivity(AddNote);

            }
        });


    }
    @Override
    public void onBackPressed(){
        // super finishes this list, and MainDashboard is then started as a new activity.
        super.onBackPressed();
        Intent MoveToMainDashboard = new Intent(this, MainDashboard.class);
        startActivity(MoveToMainDashboard);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((SimpleCursorAdapter) listViewNotePad.getAdapter()).getCursor().close();
    }

    public void getNoteList() {
        List<String> taskList = new ArrayList<String>();
        // id is renamed to _id because SimpleCursorAdapter needs a column with that name; rows
        // come back in id order.
        String sql = "SELECT id as _id, title, body FROM tblnote WHERE user_name = ? ORDER BY _id";

        // Get reference to the database
        SQLiteDatabase database = (new SQLiteDatabaseHelper(this)).getWritableDatabase();

        //execute the query
        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(UserName)});

        //point to the first row in the cursor and add to list
        cursor.moveToFirst();
        // Walks every row to collect titles, leaving the cursor past the last row; the adapter
        // moves the cursor to each position itself.
        while (!cursor.isAfterLast()){
            taskList.add(cursor.getString(1));
            cursor.moveToNext();
        }

        // Column i fills view i: _id into txtNoteID, title into txtNoteTitle and body into
        // txtNoteBody in each note_layout row.
        String[] columns = new String[]{"_id","title","body"};
        int[] views = new int[] { R.id.txtNoteID,R.id.txtNoteTitle,R.id.txtNoteBody};
        SimpleCursorAdapter cursorAdapter =
                new SimpleCursorAdapter(NotePad.this,R.layout.note_layout, cursor, columns ,views);
        listViewNotePad.setAdapter(cursorAdapter);
    }

    public void clickNoteOpen(View view) {

        // view must contain the three row TextViews, as a note_layout row does; the text passed on
        // is what the row shows, not a new database read.
        String noteid= ((TextView) view.findViewById(R.id.txtNoteID)).getText().toString();
        String notetitle= ((TextView) view.findViewById(R.id.txtNoteTitle)).getText().toString();
        String noteBody= ((TextView) view.findViewById(R.id.txtNoteBody)).getText().toString();
        Intent OpenNote= new Intent(this, OpenNote.class);
        OpenNote.putExtra("NoteID",noteid);
        OpenNote.putExtra("NoteTitle",notetitle);
        OpenNote.putExtra("NoteBody",noteBody);
        startActivity(OpenNote);
    }

}
