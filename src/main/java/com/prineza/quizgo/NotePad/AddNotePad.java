/*
 * Edits an existing note or creates a new one in tblnote. onCreate picks the mode from the
 * launching intent: extras with NoteID, NoteTitle and NoteBody prefill the fields for an edit, and
 * no extras means a new note. clickNoteSave then reads the fields and checks them. It either
 * updates the row with that ID or inserts a row tagged with the user name from tbluser, then
 * returns to NotePad.
 */
package com.prineza.quizgo.NotePad;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.prineza.quizgo.DataBase.SQLiteDatabaseHelper;
import com.prineza.quizgo.R;

public class AddNotePad extends AppCompatActivity {
    /**
     * Extras of the launching intent; non-null marks edit mode, and clickNoteSave tests this
     * field, not NNoteID, to choose between UPDATE and INSERT.
     */
    Bundle bundle;
    EditText etNoteID,etNoteTitle,etNoteBody;
    String NNoteID,NNoteTitle,NNoteBody,file=null;
    String NoteTitle,NoteBody,NoteUser;
    String sql;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_note_pad);

        bundle = this.getIntent().getExtras();
        if(bundle!=null) {
            NNoteID = bundle.getString("NoteID");
            NNoteTitle = bundle.getString("NoteTitle");
            NNoteBody = bundle.getString("NoteBody");
            file = bundle.getString("file");

            etNoteID= findViewById(R.id.etNoteID);
            etNoteTitle= findViewById(R.id.etNoteTitle);
            etNoteBody= findViewById(R.id.etNoteBody);

            etNoteID.setText(NNoteID);
            etNoteTitle.setText(NNoteTitle);
            etNoteBody.setText(NNoteBody);

        }
        else{
            NNoteID = null;
        }


    }
    @Override
    public void onBackPressed(){
        // super finishes this editor, and a new NotePad is then started so its list is rebuilt
        // from the database.
        super.onBackPressed();
        Intent MoveToNotePad = new Intent(this, NotePad.class);
        startActivity(MoveToNotePad);
    }


    public void clickNoteSave(View view) {
        SQLiteDatabaseHelper dbhelper = new SQLiteDatabaseHelper(this);
        //get reference of the database
        SQLiteDatabase database = dbhelper.getWritableDatabase();

        // Looked up again here because onCreate binds these views only when extras were present,
        // which is not the case for a new note.
        etNoteTitle= findViewById(R.id.etNoteTitle);
        etNoteBody= findViewById(R.id.etNoteBody);

        NoteTitle=etNoteTitle.getText().toString();
        NoteBody=etNoteBody.getText().toString();

        // Get  Login User Info
        String userSql = "SELECT user_name FROM tbluser WHERE id = '1'";
        Cursor cursorUser = database.rawQuery(userSql, null);
        cursorUser.moveToFirst();
        NoteUser = cursorUser.getString(cursorUser.getColumnIndex("user_name"));
        cursorUser.close();


        if(NoteTitle.isEmpty()){
            Toast.makeText(this, "Title Can't be Null", Toast.LENGTH_SHORT).show();
        }
        else if(NoteBody.isEmpty()){
            Toast.makeText(this, "Body Can't be Null", Toast.LENGTH_SHORT).show();
        }
        else {
            Object[] args;
            // Edit mode: the row whose id equals the NoteID extra gets the new title and body, and
            // its user_name is left as it was.
            if (bundle!=null){
                sql = "UPDATE tblnote SET title = ? , body = ? WHERE id  = ?";
                args = new Object[]{NoteTitle, NoteBody, NNoteID};
            }
            else {
                sql = "INSERT INTO tblnote (user_name,title,body) VALUES (?,?,?)";
                args = new Object[]{String.valueOf(NoteUser), NoteTitle, NoteBody};
            }

            database.execSQL(sql, args);

            //show a toast message
            Toast.makeText(this, "Saved Successfully", Toast.LENGTH_SHORT).show();
            // The list below is replaced by a fresh one, and this editor closes.
            Intent OpenNotePad = new Intent(this, NotePad.class);
            OpenNotePad.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(OpenNotePad);
        }
        // Reached after a failed check and after a save alike, so the helper is closed on both
        // paths.
        dbhelper.close();

    }
}
