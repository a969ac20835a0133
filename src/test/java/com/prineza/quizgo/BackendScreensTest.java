/*
 * Checks the screens that load their lists over HTTP from the back-end server that
 * AppHarness.backend starts; the server answers each endpoint path with the JSON rows given in
 * up(). Each test starts a screen and waits on the main looper until the adapter has rows. It then
 * builds a row through the adapter and taps it, checking the URL that the opened viewer's WebView
 * loaded. A test that skips up() runs with no server, which drives the error path. Another test
 * counts Volley's network dispatcher threads to check that a screen creates its request queue once
 * and stops it on destroy.
 */
package com.prineza.quizgo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.android.volley.NetworkDispatcher;
import com.prineza.quizgo.CurrentInfo.CurrentInfo;
import com.prineza.quizgo.NewsPapers.NewsPaperList;
import com.prineza.quizgo.PastPapers.ExamPaperList;
import com.prineza.quizgo.PastPapers.ExamsList;
import com.prineza.quizgo.PastPapers.paperviewer;
import com.prineza.quizgo.TImeTable.TimeTableList;
import com.prineza.quizgo.TImeTable.TimeTableView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class BackendScreensTest extends AppHarness {

    private void up() throws Exception {
        // backend() turns the single quotes into double quotes. The February timetable row has no
        // ed_url, and only one row is expected to be listed. Each past paper carries an exam_id,
        // so an exam's year list shows only its own papers.
        backend("{'/quizdoapp/examdates/timetable.php': [{'ed_id': 1, 'ed_month': 'January', 'ed_url': 'https://tt.example/jan.pdf'},"
                + "{'ed_id': 2, 'ed_month': 'February'}],"
                + "'/quizdoapp/pastpaper/examlist.php': [{'exam_id': '5', 'exam_name': 'O/L', 'exam_imageurl': 'https://img.example/ol.png'},"
                + "{'exam_id': '6', 'exam_name': 'A/L', 'exam_imageurl': 'https://img.example/al.png'}],"
                + "'/quizdoapp/pastpaper/paperlist.php': [{'exam_id': '5', 'ppee_id': 1, 'ppee_year': '2019', 'ppee_url': 'https://pp.example/ol19.pdf'},"
                + "{'exam_id': '6', 'ppee_id': 2, 'ppee_year': '2018', 'ppee_url': 'https://pp.example/al18.pdf'}],"
                + "'/quizdoapp/newspapers/newspaperlist.php': [{'np_id': 1, 'np_name': 'Daily News', 'np_url': 'https://np.example/dn.pdf'}],"
                + "'/quizdoapp/currentinfo/currentinfo.php': [{'ci_id': 1, 'ci_title': 'Budget', 'ci_description': 'Passed today'}]}");
    }

    /** The list once the back end's answer is shown in it. */
    private static View loaded(Activity screen, int listId) throws InterruptedException {
        // waitUntil polls at most 200 times with 50 ms sleeps. A list that is still empty after
        // about ten seconds is returned as it is, and the assertions that follow then fail.
        View list = screen.findViewById(listId);
        waitUntil(() -> count(list) > 0);
        return list;
    }

    /**
     * Asserts that the source screen opened this viewer, starts the viewer with that intent, and
     * returns the URL its WebView loaded last.
     */
    private static String viewed(Activity from, Class<? extends Activity> viewer, int webViewId) {
        return shadowOf((WebView) opened(from, viewer).findViewById(webViewId)).getLastLoadedUrl();
    }

    @Test
    public void timeTableRowsOpenTheirPages() throws Exception {
        up();
        TimeTableList timeTable = start(TimeTableList.class);
        View list = loaded(timeTable, R.id.lvTimeTable);
        // Only January is counted; February has no URL.
        assertEquals(1, count(list));
        View row = row(list, 0);
        assertEquals("January", text(row, R.id.txtTTMonth));
        row.performClick();
        assertEquals("https://tt.example/jan.pdf", viewed(timeTable, TimeTableView.class, R.id.webviewPDF));
    }

    @Test
    public void timeTableWithBackEndDownShowsTheToast() throws Exception {
        // No back end is started here, so the request fails. The test waits for any toast, then
        // checks the failure text and that the empty-list view is shown.
        TimeTableList timeTable = start(TimeTableList.class);
        waitUntil(() -> toast() != null);
        assertEquals("අන්තර්ජාල සම්බන්දතාවය බිද වැටී ඇත.නැවත උත්සහ කරන්න", toast());
        assertEquals(View.VISIBLE, timeTable.findViewById(R.id.empty_list_view).getVisibility());
    }

    @Test
    public void timeTableKeepsOneRequestQueueUntilClosed() throws Exception {
        // Only the change from this baseline is checked, so dispatcher threads left over from
        // other queues do not matter.
        long before = dispatchers();
        ActivityController<TimeTableList> timeTable = Robolectric.buildActivity(TimeTableList.class).setup();
        // Volley's default queue runs four network dispatchers, so a rise of exactly four means
        // exactly one queue was started.
        assertEquals(4, dispatchers() - before);
        timeTable.destroy();
        // Stopping a queue ends its threads asynchronously, which is why the count is polled.
        waitUntil(() -> dispatchers() == before);
        assertEquals(before, dispatchers());
    }

    private static long dispatchers() {
        // Volley's NetworkDispatcher is a Thread, so live instances can be counted among all
        // threads.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher && t.isAlive()).count();
    }

    @Test
    public void examCellListsItsYearsAndOpensAPaper() throws Exception {
        up();
        ExamsList exams = start(ExamsList.class);
        View cell = row(loaded(exams, R.id.gvExams), 0);
        assertEquals("O/L", text(cell, R.id.txtNameExam));
        cell.performClick();
        ExamPaperList years = opened(exams, ExamPaperList.class);
        assertEquals("O/L", text(years.getWindow().getDecorView(), R.id.txtExamName));
        View list = loaded(years, R.id.lvExamYears);
        // Only the paper with exam_id 5 belongs to O/L, so the 2018 A/L paper is left out.
        assertEquals(1, count(list));
        View row = row(list, 0);
        assertEquals("2019", text(row, R.id.txtPPEE_Year));
        row.performClick();
        assertEquals("https://pp.example/ol19.pdf", viewed(years, paperviewer.class, R.id.webView));
    }

    @Test
    public void newsPapersOpenInTheViewer() throws Exception {
        up();
        NewsPaperList papers = start(NewsPaperList.class);
        View row = row(loaded(papers, R.id.lvNewsPapers), 0);
        assertEquals("Daily News", text(row, R.id.txtNPName));
        row.performClick();
        assertEquals("https://np.example/dn.pdf", viewed(papers, paperviewer.class, R.id.webView));
    }

    @Test
    public void currentInfoShowsTitleAndText() throws Exception {
        up();
        // Current info rows have no click target here; only the title and description binding is
        // checked.
        View row = row(loaded(start(CurrentInfo.class), R.id.lvCurrentInfo), 0);
        assertEquals("Budget", text(row, R.id.txtCITitle));
        assertEquals("Passed today", text(row, R.id.txtCIDescription));
    }
}
