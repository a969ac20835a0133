package com.prineza.quizgo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

/**
 * The app's start in its host, Robolectric: mvn -B test -Dtest=StartApp. It launches Loading as
 * Android launches the launcher, then prints the screen the app moves to and its visible texts.
 */
public class StartApp extends AppHarness {

    @Test
    public void start() throws Exception {
        Loading loading = start(Loading.class);
        // This is null when Loading starts no other screen; its last toast, if any, is then
        // printed.
        Intent next = shadowOf(loading).getNextStartedActivity();
        if (next == null) {
            System.out.println("The app stays on Loading: " + toast());
            return;
        }
        // The screen is started from the recorded intent, so it gets the extras Loading gave it.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity shown = start(screen, next);
        System.out.println("The app reached " + screen.getSimpleName()
                + (screen == MainActivity.class ? " (the sign-in screen)" : ""));
        System.out.println("Its visible texts: " + texts(shown.getWindow().getDecorView()));
    }
}
