/*
 * Drives the sign-up and sign-in screens the way a user does, through the AppHarness helpers. It
 * checks what lands in the Firebase Users tree, the local tbluser table, Common.currentUser and
 * the next started activity. Each test starts from the harness's empty tree and null current user,
 * so names written by one test never reach another. Refused attempts are checked by the latest
 * toast text and by no screen having been started.
 */
package com.prineza.quizgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;

import com.prineza.quizgo.DataBase.SQLiteDatabaseHelper;
import com.prineza.quizgo.Model.User;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

public class AccountTest extends AppHarness {

    /**
     * Fills the three sign-up fields and taps register. The returned activity lets the caller
     * inspect the toast or the intent it started. Each call starts a fresh SignUp, so typing from
     * an earlier call never carries over.
     */
    private static SignUp signUp(String name, String password, String email) {
        SignUp signUp = start(SignUp.class);
        type(signUp, R.id.newUsername, name);
        type(signUp, R.id.newpassword, password);
        type(signUp, R.id.newemail, email);
        click(signUp, R.id.btnRegister);
        return signUp;
    }

    /**
     * Fills name and password on a fresh sign-in screen and taps sign in, returning that screen so
     * its toast or started intent can be checked.
     */
    private static MainActivity signIn(String name, String password) {
        MainActivity signIn = start(MainActivity.class);
        type(signIn, R.id.edtUserName, name);
        type(signIn, R.id.edtPassword, password);
        click(signIn, R.id.btnSignIn);
        return signIn;
    }

    @Test
    public void signUpThenSignInOpensDashboardWithTheName() {
        // The name is typed with surrounding spaces and mixed case. The assertion below shows it
        // stored trimmed, with only its first letter upper case, under the key Users/Nimal.
        SignUp signUp = signUp("  nImal ", "pw1", "nimal@example.com");
        assertEquals(Map.of("UserName", "Nimal", "Password", "pw1", "Email", "nimal@example.com"), read("Users/Nimal"));
        opened(signUp, MainActivity.class);

        // Sign-in in all capitals still finds Nimal, so the name is normalised the same way on
        // lookup as on sign-up.
        MainActivity signIn = signIn("NIMAL", "pw1");
        MainDashboard dashboard = opened(signIn, MainDashboard.class);
        assertEquals("Nimal", Common.currentUser.getUserName());
        assertEquals("Nimal", text(dashboard.getWindow().getDecorView(), R.id.txtUserName));
        // A successful sign-in also keeps the user in SQLite: exactly one tbluser row, with id 1,
        // holding the normalised name.
        try (Cursor users = new SQLiteDatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT id, user_name FROM tbluser", null)) {
            users.moveToFirst();
            assertEquals(1, users.getCount());
            assertEquals(1, users.getInt(0));
            assertEquals("Nimal", users.getString(1));
        }
    }

    @Test
    public void signUpRefusesEmptyFieldsAndTakenNames() {
        // Each invalid sign-up is checked by its toast; this first one also checks that no screen
        // was opened.
        assertNull(shadowOf(signUp("", "pw", "a@b.c")).getNextStartedActivity());
        assertEquals("ඔබගෙ නම හිස්ව තැබිය නොහැක.නැවත උත්සහ කරන්න", toast());
        signUp("Kamal", "", "a@b.c");
        assertEquals("ඔබගෙ මුරපදය හිස්ව තැබිය නොහැක.නැවත උත්සහ කරන්න", toast());
        signUp("Kamal", "pw", "");
        assertEquals("ඔබගෙ Email හිස්ව තැබිය නොහැක.නැවත උත්සහ කරන්න", toast());
        // A dot in the name is refused, as are the other characters the toast lists. Firebase does
        // not allow any of these characters in keys.
        signUp("Nimal.P", "pw", "a@b.c");
        assertEquals("ඔබගෙ නමෙහි . # $ [ ] තිබිය නොහැක.නැවත උත්සහ කරන්න", toast());
        // None of the refused attempts wrote anything, so the whole Users node is still absent.
        assertNull(read("Users"));

        // Kamal is written straight into Firebase. Signing up as lower-case kamal normalises to
        // the same key, so it must be refused without overwriting the stored password.
        firebase.child("Users/Kamal").setValue(new User("Kamal", "old", "k@b.c"));
        SignUp taken = signUp("kamal", "new", "other@b.c");
        assertEquals("මේ නමින් ගිණුමක් පවති, වෙනත් නමකින් නැවත උත්සහ කරන්න", toast());
        assertEquals("old", ((Map<?, ?>) read("Users/Kamal")).get("Password"));
        assertNull(shadowOf(taken).getNextStartedActivity());
    }

    @Test
    public void signInRefusesEmptyFieldsUnknownNamesAndWrongPasswords() {
        firebase.child("Users/Kamal").setValue(new User("Kamal", "secret", "k@b.c"));
        // Each row holds a name, a password and the expected toast. The rows cover empty fields,
        // an unknown name, a name that is not a valid key, and a password that differs only in
        // case. The last row shows that passwords are compared case-sensitively while names are
        // not.
        String[][] cases = {
                {"", "secret", "ඔබගෙ නම හිස්ව තැබිය නොහැක.නැවත උත්සහ කරන්න"},
                {"kamal", "", "ඔබගෙ මුරපදය හිස්ව තැබිය නොහැක.නැවත උත්සහ කරන්න"},
                {"sunil", "secret", "මේ නමින් ගිණුමක් නොමැත.නැවත උත්සහ කරන්න"},
                {"kamal.k", "secret", "මේ නමින් ගිණුමක් නොමැත.නැවත උත්සහ කරන්න"},
                {"kamal", "Secret", "මුරපදය වැරදියි.නැවත උත්සහ කරන්න"}};
        for (String[] c : cases) {
            MainActivity signIn = signIn(c[0], c[1]);
            assertEquals(c[2], toast());
            assertNull(shadowOf(signIn).getNextStartedActivity());
        }
        // None of the failing attempts set a current user.
        assertNull(Common.currentUser);
    }

    @Test
    public void signInLinkOpensSignUp() {
        // The sign-up link on the sign-in screen opens SignUp.
        MainActivity signIn = start(MainActivity.class);
        click(signIn, R.id.txtSignUp);
        opened(signIn, SignUp.class);
    }
}
