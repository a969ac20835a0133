/*
 * Checks where the Loading screen leads: to sign-in with no stored user, to the dashboard with
 * one, and nowhere while offline until the retry button is tapped once the network is back.
 */
package com.prineza.quizgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LoadingTest extends AppHarness {

    @Test
    public void withoutStoredUserOpensSignIn() {
        opened(start(Loading.class), MainActivity.class);
    }

    @Test
    public void storedUserOpensDashboard() {
        storeUser("Nimal");
        opened(start(Loading.class), MainDashboard.class);
    }

    @Test
    public void offlineStaysWithToastUntilRetry() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved so that it can be put back before the retry.
        NetworkInfo up = cm.getActiveNetworkInfo();
        // A null active network makes the device look offline to the screen.
        shadowOf(cm).setActiveNetworkInfo(null);
        Loading loading = start(Loading.class);
        assertEquals("අන්තර්ජාල සම්බන්දතාවය බිද වැටී ඇත.නැවත උත්සහ කරන්න", toast());
        assertNull(shadowOf(loading).getNextStartedActivity());

        shadowOf(cm).setActiveNetworkInfo(up);
        // The retry button runs the check again, which now finds a network and no stored user.
        loading.findViewById(R.id.btnLoging).performClick();
        opened(loading, MainActivity.class);
    }
}
