/*
 * Checks the Firebase-backed library screens for theories, documents and gazettes. Each is opened
 * from its dashboard card; the test builds the first row through the adapter and follows it to its
 * viewer. Data is written straight into the Firebase tree before the screen opens. For theories
 * more is written afterwards, to show that the list follows live changes. The gazette test also
 * checks how each language is marked as issued or not, by text and by background colour, and that
 * back from the viewer returns to the same gazette screen.
 */
package com.prineza.quizgo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.webkit.WebView;

import com.prineza.quizgo.Document.DocumentList;
import com.prineza.quizgo.Gazette.GazetteList;
import com.prineza.quizgo.Gazette.GazetteMain;
import com.prineza.quizgo.Gazette.GazetteView;
import com.prineza.quizgo.PastPapers.paperviewer;

import org.junit.Test;

import java.util.Map;

public class LibraryTest extends AppHarness {

    /** Opens the dashboard card and returns the screen's list, checked against its class. */
    private static View list(String card, Class<? extends Activity> screen, int listId) {
        // The dashboard needs a stored user, so one is stored before it is opened.
        storeUser("Nimal");
        MainDashboard dashboard = start(MainDashboard.class);
        tap(dashboard, card);
        return opened(dashboard, screen).findViewById(listId);
    }

    /**
     * The URL the viewer's WebView loaded last, read from Robolectric's shadow.
     */
    private static String loaded(Activity viewer) {
        return shadowOf((WebView) viewer.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void theoriesListAndOpenTheirPages() {
        firebase.child("Theory/01").setValue(Map.of("TheoryTitle", "Maths", "TheorySubTitle01", "Algebra",
                "TheorySubTitle02", "Geometry", "TheoryURL", "https://pages.example/maths"));
        View list = list("න්‍යායන්", Theories.class, R.id.rvTheory);
        View row = row(list, 0);
        // The three bound fields are joined with spaces so they are checked in one assertion.
        assertEquals("Maths Algebra Geometry", text(row, R.id.theory_name) + " " + text(row, R.id.theory_subname1)
                + " " + text(row, R.id.theory_subname2));
        row.performClick();
        // The list's context is the list activity, which is the screen that started the viewer.
        assertEquals("https://pages.example/maths", loaded(opened((Activity) list.getContext(), paperviewer.class)));

        // Writing one field under a new key adds a second theory, and the open list shows it
        // without being reopened.
        firebase.child("Theory/02/TheoryTitle").setValue("History");
        idle();
        assertEquals(2, count(list));
    }

    @Test
    public void documentsListAndOpenInTheViewer() {
        firebase.child("Documents/d1").setValue(Map.of("Name", "Circular", "SubName1", "2020", "SubName2", "Public",
                "Image", "https://img.example/d.png", "URL", "https://docs.example/c.pdf"));
        View list = list("ලේඛන", DocumentList.class, R.id.rvDocuments);
        View row = row(list, 0);
        assertEquals("Circular 2020 Public", text(row, R.id.txtDocumentName) + " "
                + text(row, R.id.txtDocumentSubName1) + " " + text(row, R.id.txtDocumentSubName2));
        row.performClick();
        assertEquals("https://docs.example/c.pdf", loaded(opened((Activity) list.getContext(), paperviewer.class)));
    }

    @Test
    public void gazetteShowsWhichLanguagesAreIssued() {
        // The English URL is an empty string, and the screen treats it as not issued.
        firebase.child("Gazettes/g1").setValue(Map.of("GazetteName", "Exam notice", "GazetteURLSinhala",
                "https://gz.example/si.pdf", "GazetteURLEnglish", "", "GazetteURLTamil", "https://gz.example/ta.pdf"));
        View list = list("ගැසට් පත්‍ර", GazetteList.class, R.id.rvGazettes);
        assertEquals(1, count(list));
        row(list, 0).performClick();
        GazetteMain gazette = opened((Activity) list.getContext(), GazetteMain.class);
        View root = gazette.getWindow().getDecorView();
        assertEquals("Exam notice", text(root, R.id.txtGazetteName));
        // The expected colours are read from the two drawables rather than written out, so the
        // test follows any change to those resources.
        int issued = ((GradientDrawable) gazette.getDrawable(R.drawable.l_back4)).getColor().getDefaultColor();
        int notIssued = ((GradientDrawable) gazette.getDrawable(R.drawable.l_back3)).getColor().getDefaultColor();
        assertEquals("  නිකුත් කර ඇත  ", text(root, R.id.txtSSinhala));
        assertEquals(issued, ((GradientDrawable) root.findViewById(R.id.txtSSinhala).getBackground()).getColor().getDefaultColor());
        assertEquals("තවම නිකුත් කර නොමැත", text(root, R.id.txtSEnglish));
        assertEquals(notIssued, ((GradientDrawable) root.findViewById(R.id.txtSEnglish).getBackground()).getColor().getDefaultColor());

        // A language with no URL only shows a toast; one with a URL opens the viewer.
        click(gazette, R.id.btnEnglish);
        assertEquals("English ගැසට් පත තවම නිකුත් කර නොමැත.", toast());
        click(gazette, R.id.btnTamil);
        GazetteView viewer = opened(gazette, GazetteView.class);
        assertEquals("https://gz.example/ta.pdf", loaded(viewer));

        // Back returns to this gazette's screen, not to a new one without the gazette.
        viewer.onBackPressed();
        Intent back = shadowOf(viewer).getNextStartedActivity();
        assertEquals(GazetteMain.class.getName(), back.getComponent().getClassName());
        // CLEAR_TOP together with SINGLE_TOP makes Android deliver the intent to the existing
        // GazetteMain instead of creating another. The mask ignores any other flags that are set.
        int reuse = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        assertEquals(reuse, back.getFlags() & reuse);
    }
}
