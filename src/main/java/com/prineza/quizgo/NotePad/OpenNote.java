/*
 * Shows one note passed in through intent extras and offers delete and edit, each behind a yes/no
 * dialog. The NoteID, NoteTitle and NoteBody extras set by NotePad fill three TextViews and stay
 * in fields for the dialogs. Confirming delete removes the row with that id and rebuilds NotePad.
 * Confirming edit hands the same three values to AddNotePad, which then saves with an UPDATE.
 */
package com.prineza.quizgo.NotePad;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.prineza.quizgo.DataBase.SQLiteDatabaseHelper;
import com.prineza.quizgo.R;

public class OpenNote extends AppCompatActivity {
    String NoteID, NoteTitle, NoteBody, file=null;
    TextView txtNoteid,txtNotetitle,txtNotebody;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_note);

//        check note id and title
        Bundle params = getIntent().getExtras();

        // Without extras the views stay empty and NoteID is null, and a later delete matches no
        // row.
        if (params!=null){

            NoteID = params.getString("NoteID");
            NoteTitle = params.getString("NoteTitle");
            NoteBody = params.getString("NoteBody");
            file = params.getString("file");

            txtNoteid= findViewById(R.id.txtOPNoteID);
            txtNotetitle= findViewById(R.id.txtOPNoteTitle);
            txtNotebody= findViewById(R.id.txtOPNoteBody);

            txtNoteid.setText(NoteID);
            txtNotetitle.setText(NoteTitle);
            txtNotebody.setText(NoteBody);

        }else{
            NoteID = null;
        }



    }
    @Override
    public void onBackPressed(){
        // super finishes this screen, and a new NotePad is started so the list reloads.
        super.onBackPressed();
        Intent MoveToNotePad = new Intent(this, NotePad.class);
        startActivity(MoveToNotePad);
    }


    public void clickNoteDelete(View view) {

        // The note title heads the dialog; choosing no only dismisses it and leaves the database
        // untouched.
        new AlertDialog.Builder(this)
                .setTitle(NoteTitle)
                .setMessage("Do you really want to Delete?")
                .setIcon(android.R.drawable.ic_delete)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        String sql = "DELETE FROM tblnote WHERE id = ?";
                        //get reference of the database
                        SQLiteDatabaseHelper dbhelper = new SQLiteDatabaseHelper(OpenNote.this);
                        SQLiteDatabase database = dbhelper.getWritableDatabase();

                        // Deletes the row whose id matches the NoteID extra; if no row matches,
                        // nothing is removed and the toast still shows.
                        database.execSQL(sql, new Object[]{NoteID});
                        dbhelper.close();
                        Toast.makeText(OpenNote.this, "Delete Successfully", Toast.LENGTH_SHORT).show();
                        // Replaces the NotePad below with a new one, so the deleted note is gone
                        // from the list and this screen closes.
                        Intent DeleteMenu= new Intent(OpenNote.this,NotePad.class);
                        DeleteMenu.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(DeleteMenu);
                    }})
                .setNegativeButton(android.R.string.no, null).show();
    }

    public void clickNoteEdit(View view) {

        new AlertDialog.Builder(this)
                .setTitle(NoteTitle)
                .setMessage("Do you really want to Edit?")
                .setIcon(android.R.drawable.ic_menu_edit)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Passing all three extras makes AddNotePad open in edit mode with its
                        // fields prefilled; this screen stays on the back stack beneath it.
                        Intent EditMenu= new Intent(OpenNote.this,AddNotePad.class);
                        EditMenu.putExtra("NoteID",NoteID);
                        EditMenu.putExtra("NoteTitle",NoteTitle);
                        EditMenu.putExtra("NoteBody",NoteBody);
                        startActivity(EditMenu);
                    }})
                .setNegativeButton(android.R.string.no, null).show();


    }
}
