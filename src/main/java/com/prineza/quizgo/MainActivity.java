/*
 * Handles sign-in in steps. clickSignIn checks connectivity, then signIn validates the two fields,
 * normalises the name's case and reads Users/<name> once. On a password match it writes the name
 * into tbluser, keeps the User in Common.currentUser and starts MainDashboard. Every failure path
 * ends in a toast with no navigation. clickSignUp only opens SignUp.
 */
package com.prineza.quizgo;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.prineza.quizgo.DataBase.SQLiteDatabaseHelper;
import com.prineza.quizgo.Model.User;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * Sign-in screen. A matching name and password from "Users" is kept as row id 1 of tbluser, which
 * Loading and the other screens read as the signed-in user.
 */
public class MainActivity extends AppCompatActivity {

    EditText editUser;
    EditText editPassword;
    /**
     * Users node; each account sits under a child keyed by the case-normalised name.
     */
    DatabaseReference users;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        editUser = findViewById(R.id.edtUserName);
        editPassword = findViewById(R.id.edtPassword);

        users = FirebaseDatabase.getInstance().getReference("Users");
    }

    public void clickSignUp(View signUpLink) {
        startActivity(new Intent(this, SignUp.class));
    }

    public void clickSignIn(View signInBtn) {
        // Without a network, signIn is never called, so no database listener is attached.
        if (isConnected()) {
            Toast.makeText(getApplicationContext(), "රැදී සිටින්න", Toast.LENGTH_SHORT).show();
            signIn();
        } else {
            Toast.makeText(getApplicationContext(), "අන්තර්ජාල සම්බන්දතාවය බිද වැටී ඇත.නැවත උත්සහ කරන්න", Toast.LENGTH_SHORT).show();
        }
    }

    public void signIn() {
        // The name is trimmed before the empty check, so spaces alone count as empty. The password
        // is not trimmed, so a password of spaces passes this check.
        if (editUser.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "ඔබගෙ නම හිස්ව තැබිය නොහැක.නැවත උත්සහ කරන්න", Toast.LENGTH_SHORT).show();
        } else if (editPassword.getText().toString().isEmpty()) {
            Toast.makeText(this, "ඔබගෙ මුරපදය හිස්ව තැබිය නොහැක.නැවත උත්සහ කරන්න", Toast.LENGTH_SHORT).show();
        } else if (!editUser.getText().toString().matches("[^.#$\\[\\]]*")) {
//        SignUp takes no name with . # $ [ ], which no account key may hold
            Toast.makeText(this, "මේ නමින් ගිණුමක් නොමැත.නැවත උත්සහ කරන්න", Toast.LENGTH_SHORT).show();
        } else {
//        First letter onwards sentense cases(user name), as SignUp stores it
            String userString = editUser.getText().toString().trim();
            // Worked example: "  aNNa " trims to "aNNa" and becomes "Anna". The empty check above
            // leaves at least one character, so substring(0, 1) has a letter to take.
            final String userName = userString.substring(0, 1).toUpperCase() + userString.substring(1).toLowerCase();
            // The password keeps its case and spaces, because it is compared exactly with the
            // stored one.
            final String password = editPassword.getText().toString();

            // A single-value listener detaches after its first result, so later edits to the
            // account do not rerun this code.
            users.child(userName).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    User user = dataSnapshot.getValue(User.class);
                    // A missing child yields a null value, which is how an unknown name is told
                    // apart from a wrong password.
                    if (user == null) {
                        Toast.makeText(MainActivity.this, "මේ නමින් ගිණුමක් නොමැත.නැවත උත්සහ කරන්න", Toast.LENGTH_SHORT).show();
                    } else if (!password.equals(user.getPassword())) {
                        Toast.makeText(MainActivity.this, "මුරපදය වැරදියි.නැවත උත්සහ කරන්න", Toast.LENGTH_SHORT).show();
                    } else {
                        SQLiteDatabase database = new SQLiteDatabaseHelper(MainActivity.this).getWritableDatabase();
                        // INSERT OR REPLACE on the fixed id 1 keeps at most one signed-in row, so
                        // a new sign-in overwrites the previous user. The name is bound as a
                        // parameter rather than spliced into the SQL text.
                        database.execSQL("INSERT OR REPLACE INTO tbluser (id, user_name) VALUES (1, ?)", new Object[]{userName});
                        // The database is opened only for this single write, so it is closed
                        // straight away.
                        database.close();
                        // Set before MainDashboard starts, so the user is already in place when
                        // the next screen opens.
                        Common.currentUser = user;
                        startActivity(new Intent(MainActivity.this, MainDashboard.class));
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                }
            });
        }
    }

    public boolean isConnected() {
        try {
            // getActiveNetworkInfo returns null when no network is active, and the null test below
            // turns that into false.
            ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo nInfo = cm.getActiveNetworkInfo();
            return nInfo != null && nInfo.isAvailable() && nInfo.isConnected();
        } catch (Exception e) {
            // Any exception falls through to the final return, so a failed check counts as
            // offline.
            Log.e("Connectivity Exception", e.getMessage());
        }
        return false;
    }
}
