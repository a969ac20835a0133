package com.prineza.quizgo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.prineza.quizgo.DataBase.SQLiteDatabaseHelper;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * The host's part for every test, as in a new process: Picasso's provider, an empty Firebase tree
 * and no signed-in user; and helpers that act as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    /**
     * The Firebase root. Tests write to it to arrange data and check it through read().
     */
    protected final DatabaseReference firebase = FirebaseDatabase.getInstance().getReference();
    private BackendServer backend;

    @Before
    public void host() {
        // Picasso takes its context from this provider. The authority is the application id
        // followed by the library's suffix.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.prineza.quizgo.com.squareup.picasso");
        // The database instance lives across tests, so clearing the root keeps one test's data
        // from reaching another.
        firebase.setValue(null);
        // The current user is static and would otherwise carry a sign-in into the next test.
        Common.currentUser = null;
        // Lets the clear and any posted work finish before the test acts.
        idle();
    }

    @After
    public void stopBackend() {
        // Only tests that called backend() have a server to stop.
        if (backend != null) {
            backend.stop();
        }
    }

    /** Starts the web back end's stand-in on the given data (endpoint path to rows). */
    protected void backend(String json) throws Exception {
        // Every single quote becomes a double quote, so JSON can be written inside Java strings
        // without escapes. An apostrophe inside a value is changed too.
        Path data = Files.createTempFile("backend", ".json");
        Files.writeString(data, json.replace('\'', '"'));
        backend = BackendServer.start(data);
    }

    protected static void idle() {
        // Runs the tasks that are due on the main looper, where listener and response callbacks
        // are delivered.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for answers that come from other threads. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 50 ms, about 10 seconds. It never fails by itself: a condition
        // that never holds is left to the caller's assertion.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        // Delivers work posted after the last check.
        idle();
    }

    /**
     * Matches what sign-in stores: one user row with id 1.
     */
    protected static void storeUser(String name) {
        new SQLiteDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("INSERT INTO tbluser (id, user_name) VALUES (1, ?)", new Object[]{name});
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start and resume. idle() then runs what those
        // steps posted.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** The screen that the activity opened last, checked and started as Android would. */
    protected static <T extends Activity> T opened(Activity from, Class<T> screen) {
        // Taking the intent consumes it. Nothing started shows as a mismatch against null, and the
        // same intent starts the screen so its extras arrive.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        return start(screen, intent);
    }

    /** The value stored at a Firebase path, as the app would read it. */
    protected Object read(String path) {
        // A one-element array lets the listener hand the value back. It stays null for an empty
        // path or a cancelled read.
        Object[] value = new Object[1];
        firebase.child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The listener is called from the main looper, so it has run by the time this returns.
        idle();
        return value[0];
    }

    /** Row i of a list or recycler view, made and bound by its adapter as the list would. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static View row(View list, int i) {
        if (list instanceof AdapterView) {
            // With no view to reuse, the adapter inflates and fills a new row for each call.
            return ((AdapterView<?>) list).getAdapter().getView(i, null, (ViewGroup) list);
        }
        RecyclerView.Adapter adapter = ((RecyclerView) list).getAdapter();
        // RecyclerView has no getView, so a holder is created for the row's view type and then
        // bound.
        RecyclerView.ViewHolder holder = adapter.createViewHolder((ViewGroup) list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    protected static int count(View list) {
        return list instanceof AdapterView ? ((AdapterView<?>) list).getCount()
                : ((RecyclerView) list).getAdapter().getItemCount();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Taps the view that shows the text, through its nearest clickable parent, as a finger would. */
    protected static void tap(Activity activity, String text) {
        List<View> found = new ArrayList<>();
        // Matching is by contained text, ignoring case. Only the first match is used.
        activity.getWindow().getDecorView().findViewsWithText((ArrayList<View>) found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        // The text must lie inside a clickable view, as a finger tap needs.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    protected static String toast() {
        // Null until a toast has been shown, which lets waitUntil poll for it.
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The texts of the shown views under root, in layout order. */
    protected static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        // Both INVISIBLE and GONE leave out the view and everything under it.
        if (root.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (root instanceof TextView) {
            TextView view = (TextView) root;
            // An empty text view reports its hint, as the screen would show it.
            CharSequence shown = view.getText().length() > 0 ? view.getText() : view.getHint();
            if (shown != null) {
                texts.add(shown.toString());
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }
}
