/*
 * Checks the note pad screens against the local tblnote table: listing, adding, editing and
 * deleting notes for the stored user. signedIn seeds two notes for Nimal and one for Kamal. Every
 * list count here therefore shows that only the current user's notes are listed, while table
 * counts include all rows. Confirmation dialogs are answered through answer(), which also lets the
 * looper run what the click queued.
 */
package com.prineza.quizgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.prineza.quizgo.DataBase.SQLiteDatabaseHelper;
import com.prineza.quizgo.NotePad.AddNotePad;
import com.prineza.quizgo.NotePad.NotePad;
import com.prineza.quizgo.NotePad.OpenNote;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class NotePadTest extends AppHarness {
    /**
     * Kept open so that tests can count rows in the table directly, apart from what the screens
     * show.
     */
    private SQLiteDatabase db;

    @Before
    public void signedIn() {
        storeUser("Nimal");
        db = new SQLiteDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // Kamal's row sits between Nimal's two, so the list has to skip it and keep Nimal's notes
        // in insert order.
        db.execSQL("INSERT INTO tblnote (user_name, title, body) VALUES ('Nimal', 'First', 'one'), "
                + "('Kamal', 'Other', 'not mine'), ('Nimal', 'Second', 'two')");
    }

    /**
     * Builds row i of the notes list through its adapter and reads the title shown in it.
     */
    private static String titleAt(NotePad notePad, int i) {
        return text(row(notePad.findViewById(R.id.lvNotes), i), R.id.txtNoteTitle);
    }

    /**
     * Clicks the given button of the latest AlertDialog, then idles so the work the click queued
     * has run.
     */
    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    @Test
    public void dashboardCardListsOwnNotesAndAddsOne() {
        MainDashboard dashboard = start(MainDashboard.class);
        tap(dashboard, "සටහන් පොත");
        NotePad notePad = opened(dashboard, NotePad.class);
        // Only Nimal's two notes are listed, not Kamal's.
        assertEquals(2, count(notePad.findViewById(R.id.lvNotes)));
        assertEquals("First", titleAt(notePad, 0));
        assertEquals("Second", titleAt(notePad, 1));

        click(notePad, R.id.fab);
        AddNotePad editor = opened(notePad, AddNotePad.class);
        type(editor, R.id.etNoteTitle, "Third");
        // The body contains an apostrophe; the save below still succeeds.
        type(editor, R.id.etNoteBody, "it's three");
        click(editor, R.id.btnNoteSave);
        assertEquals("Saved Successfully", toast());
        // Saving opens a new NotePad, which lists the new note last.
        NotePad list = opened(editor, NotePad.class);
        assertEquals(3, count(list.findViewById(R.id.lvNotes)));
        assertEquals("Third", titleAt(list, 2));
    }

    @Test
    public void emptyTitleOrBodySavesNothing() {
        AddNotePad editor = start(AddNotePad.class);
        type(editor, R.id.etNoteBody, "body");
        click(editor, R.id.btnNoteSave);
        // An empty title is refused first; the body is checked only once the title is filled in.
        assertEquals("Title Can't be Null", toast());
        type(editor, R.id.etNoteTitle, "title");
        type(editor, R.id.etNoteBody, "");
        click(editor, R.id.btnNoteSave);
        assertEquals("Body Can't be Null", toast());
        // Still only the three seeded rows, so neither refused save wrote anything.
        assertEquals(3, DatabaseUtils.queryNumEntries(db, "tblnote"));
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void openEditsInPlaceAndDeletesOnlyOnYes() {
        NotePad notePad = start(NotePad.class);
        View first = row(notePad.findViewById(R.id.lvNotes), 0);
        first.performClick();
        OpenNote note = opened(notePad, OpenNote.class);
        assertEquals("First", text(note.getWindow().getDecorView(), R.id.txtOPNoteTitle));
        assertEquals("one", text(note.getWindow().getDecorView(), R.id.txtOPNoteBody));

        click(note, R.id.btnNoteEdit);
        // Edit asks for confirmation; yes opens the editor filled with this note.
        answer(DialogInterface.BUTTON_POSITIVE);
        AddNotePad editor = opened(note, AddNotePad.class);
        assertEquals("First", text(editor.getWindow().getDecorView(), R.id.etNoteTitle));
        type(editor, R.id.etNoteTitle, "First, edited");
        click(editor, R.id.btnNoteSave);
        // The edit updates the row in place: the count stays three and one row now has the new
        // title.
        assertEquals(3, DatabaseUtils.queryNumEntries(db, "tblnote"));
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "tblnote", "title = ?", new String[]{"First, edited"}));

        click(note, R.id.btnNoteDelete);
        // Answering no leaves the note in place.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(3, DatabaseUtils.queryNumEntries(db, "tblnote"));
        click(note, R.id.btnNoteDelete);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Delete Successfully", toast());
        // The LIKE pattern matches both the old and the edited title, so a count of zero shows the
        // note itself is gone.
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "tblnote", "title LIKE 'First%'", null));
        // Only Nimal's Second note is left in the reopened list.
        assertEquals(1, count(opened(note, NotePad.class).findViewById(R.id.lvNotes)));
    }
}
