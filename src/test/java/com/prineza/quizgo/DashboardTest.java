/*
 * Checks the main dashboard for a user already stored in tbluser. It covers the Firebase word and
 * image slider, the daily question and new-version check fetched from the back end, the hour-based
 * greeting, double back to exit, and each card's target screen. dashboard() gives the back end one
 * version row and one daily-question row. It then waits until the activity's newVersionName field
 * is set, which shows that the version answer has arrived. Tests that start the dashboard directly
 * run without a back end and check only parts that do not depend on it.
 */
package com.prineza.quizgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.prineza.quizgo.CurrentInfo.CurrentInfo;
import com.prineza.quizgo.DailyQuestion.DailyQuestion;
import com.prineza.quizgo.Document.DocumentList;
import com.prineza.quizgo.Gazette.GazetteList;
import com.prineza.quizgo.NewsPapers.NewsPaperList;
import com.prineza.quizgo.NotePad.NotePad;
import com.prineza.quizgo.PastPapers.ExamsList;
import com.prineza.quizgo.TImeTable.TimeTableList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class DashboardTest extends AppHarness {
    /**
     * Today's date in the yyyyMMdd form that dq_date uses, so a question stamped with it is shown
     * as today's.
     */
    private static final String TODAY = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());

    @Before
    public void signedIn() {
        // Every test runs with Nimal stored as the local user, so the dashboard greets that name.
        storeUser("Nimal");
    }

    /**
     * Per the tests below, version 1.2.0 brings no update dialog and 1.3.0 does. Any
     * dailyQuestionDate other than TODAY leaves the question not ready.
     */
    private MainDashboard dashboard(String versionName, String dailyQuestionDate) throws Exception {
        backend("{'/quizdoapp/currentinfo/newversion.php': [{'vc_id': '1', 'vc_name': '" + versionName + "'}],"
                + "'/quizdoapp/dailyquestion/dailyquestion.php': [{'dq_date': '" + dailyQuestionDate
                + "', 'dq_title': 'Capital', 'dq_question': 'Capital of Sri Lanka?', 'dq_answer': 'Colombo'}]}");
        MainDashboard dashboard = start(MainDashboard.class);
        // Waiting on newVersionName makes sure the update dialog, if any, has been decided before
        // the caller makes its checks.
        waitUntil(() -> dashboard.newVersionName != null);
        return dashboard;
    }

    @Test
    public void showsWordSliderAndTodaysQuestion() throws Exception {
        firebase.child("Dashboard_Word").setValue("Study every day");
        firebase.child("Slider/s1/url").setValue("https://img.example/1.png");
        firebase.child("Slider/s2/url").setValue("https://img.example/2.png");
        MainDashboard dashboard = dashboard("1.2.0", TODAY);
        // The daily question arrives in a separate answer, so the test also waits on its field.
        waitUntil(() -> dashboard.dailyQuestionAnswer != null);
        ViewGroup root = (ViewGroup) dashboard.getWindow().getDecorView();
        assertEquals("Nimal", text(root, R.id.txtUserName));
        assertEquals("Study every day", text(root, R.id.txtDashboard_Word));
        ViewGroup slider = root.findViewById(R.id.image_slider);
        // Each Slider entry becomes one child view tagged with its URL, in key order: s1 first,
        // then s2.
        assertEquals("https://img.example/1.png", slider.getChildAt(0).getTag());
        assertEquals("https://img.example/2.png", slider.getChildAt(1).getTag());
        assertEquals(2, slider.getChildCount());
        assertEquals("Capital", text(root, R.id.txtDailyQuestionTitle1));
        // A question for today turns the card background light green.
        assertEquals(dashboard.getResources().getColor(R.color.colorLightGreen02),
                ((ColorDrawable) root.findViewById(R.id.lyDailyQuestion).getBackground()).getColor());
        // Version 1.2.0 raises no update dialog.
        assertNull(ShadowDialog.getLatestDialog());

        // The word is read through a live listener, so a later write shows once the looper idles,
        // without restarting the screen.
        firebase.child("Dashboard_Word").setValue("Exams are near");
        idle();
        assertEquals("Exams are near", text(root, R.id.txtDashboard_Word));

        // The card is found by its visible text; tap climbs to the nearest clickable parent.
        tap(dashboard, "දවසේ ප්‍රශ්නය");
        ViewGroup question = (ViewGroup) opened(dashboard, DailyQuestion.class).getWindow().getDecorView();
        assertEquals("Capital", text(question, R.id.txtDQTitle));
        assertEquals("Capital of Sri Lanka?", text(question, R.id.txtDQQuestion));
        assertEquals("Colombo", text(question, R.id.txtDQAnswer));
    }

    @Test
    public void noQuestionForTodayIsNotReady() throws Exception {
        // A question dated 19990101 is never today's, so tapping the card only shows a toast and
        // opens nothing.
        MainDashboard dashboard = dashboard("1.2.0", "19990101");
        tap(dashboard, "දවසේ ප්‍රශ්නය");
        assertEquals("තවම සූදානම් නැත.", toast());
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    @Test
    public void newerVersionAsksForTheStorePage() throws Exception {
        MainDashboard dashboard = dashboard("1.3.0", TODAY);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        // The update button opens the Play Store page for the app's own package id.
        update.findViewById(R.id.btnUpdateVersionCV).performClick();
        Intent store = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.prineza.quizgo", store.getDataString());
        // Cancel dismisses the dialog without starting anything else.
        update.findViewById(R.id.imgCancel).performClick();
        assertFalse(update.isShowing());
    }

    @Test
    public void greetingFollowsTheHour() {
        MainDashboard dashboard = start(MainDashboard.class);
        // The default zone is changed below, so it is saved and restored in finally. This keeps
        // the clocks of later tests unchanged even when an assertion fails.
        TimeZone zone = TimeZone.getDefault();
        Map<Integer, String> greetings = new LinkedHashMap<>();
        // Both the first and last hour of each greeting are tried: morning 0–11, afternoon 12–16,
        // evening 17–20, night 21–23.
        greetings.put(0, "Good Morning, ");
        greetings.put(11, "Good Morning, ");
        greetings.put(12, "Good Afternoon, ");
        greetings.put(16, "Good Afternoon, ");
        greetings.put(17, "Good Evening, ");
        greetings.put(20, "Good Evening, ");
        greetings.put(21, "Good Night, ");
        greetings.put(23, "Good Night, ");
        try {
            for (Map.Entry<Integer, String> hour : greetings.entrySet()) {
                // A zone whose local time is half past the hour.
                long utcMinutes = System.currentTimeMillis() / 60000 % 1440;
                // For example, with UTC at 14:10 (850 minutes) and hour 12, (750 − 850) mod 1440
                // gives 1340. That is above 720, so it becomes −100, which is written GMT-01:40,
                // and the local time is 12:30.
                long offset = ((hour.getKey() * 60 + 30 - utcMinutes) % 1440 + 1440) % 1440;
                // Folding the offset into −720..720 keeps it within twelve hours either way of
                // UTC.
                offset = offset > 720 ? offset - 1440 : offset;
                TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d",
                        offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
                // getGreeting is called directly, so it reads the hour in the new default zone.
                dashboard.getGreeting();
                assertEquals(hour.getValue(), text(dashboard.getWindow().getDecorView(), R.id.txtGreetingStatus));
            }
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsCloses() {
        MainDashboard dashboard = start(MainDashboard.class);
        // The first back press only warns.
        dashboard.onBackPressed();
        assertEquals("මෙයින් ඉවත් වන්නට, කරුණාකර නැවත 'ආපසු බොත්තම' ඔබන්න", toast());
        assertFalse(dashboard.isFinishing());
        // Two seconds later the warning has lapsed, so the next press warns again. The press right
        // after that closes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        dashboard.onBackPressed();
        assertFalse(dashboard.isFinishing());
        dashboard.onBackPressed();
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void cardsOpenTheirScreensAndBannerLoads() {
        MainDashboard dashboard = start(MainDashboard.class);
        // The banner ad request starts as soon as the dashboard is created.
        assertTrue(((AdView) dashboard.findViewById(R.id.adView)).isLoading());
        Map<String, Class<? extends Activity>> cards = new LinkedHashMap<>();
        cards.put("ප්‍රශ්නාවලිය", Home.class);
        cards.put("සටහන් පොත", NotePad.class);
        cards.put("න්‍යායන්", Theories.class);
        cards.put("ලේඛන", DocumentList.class);
        cards.put("මගේ ලකුණු", ScoreDetail.class);
        cards.put("ගැසට් පත්‍ර", GazetteList.class);
        cards.put("පුවත්පත්", NewsPaperList.class);
        cards.put("සමකාලීන තොරතුරු", CurrentInfo.class);
        cards.put("පසුගිය ප්‍රශ්න පත්‍ර", ExamsList.class);
        cards.put("විභාග කාලසටහන", TimeTableList.class);
        for (Map.Entry<String, Class<? extends Activity>> card : cards.entrySet()) {
            tap(dashboard, card.getKey());
            // peek leaves the intent queued; opened() then pops it, so each card's check sees only
            // its own intent.
            Intent intent = shadowOf(dashboard).peekNextStartedActivity();
            assertEquals(card.getValue().getName(), intent.getComponent().getClassName());
            if (card.getValue() == ScoreDetail.class) {
                // The score card passes the current user's name as the viewUser extra.
                assertEquals("Nimal", intent.getStringExtra("viewUser"));
            }
            opened(dashboard, card.getValue());
        }
    }
}
