/*
 * Registers a new account. After a connectivity check, clickRegister calls signUP, which validates
 * the three fields, normalizes the case of the name and reads the Users node once to see whether
 * that name is already a key. If the name is free, a User holding the name, password and email is
 * written under the name key and the screen moves to MainActivity. Otherwise a toast reports the
 * clash or the failed read. Back and the back-to-login button both open MainActivity.
 */
package com.prineza.quizgo;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.prineza.quizgo.Model.User;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class SignUp extends AppCompatActivity {

    EditText editNewUser;
    EditText editNewEmail;
    EditText editNewPassword;
    /**
     * Points at the Users node, whose child keys are the normalized user names.
     */
    DatabaseReference users;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        editNewUser = findViewById(R.id.newUsername);
        editNewEmail = findViewById(R.id.newemail);
        editNewPassword = findViewById(R.id.newpassword);

        FirebaseDatabase database = FirebaseDatabase.getInstance();
        users = database.getReference("Users");
    }

    /**
     * super.onBackPressed finishes this screen before MainActivity is started.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, MainActivity.class));
    }

    public void clickBackLogin(View registerUserBackToLoginBtn) {
        startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * Checks connectivity first, so the database read is attempted only with an active network.
     */
    public void clickRegister(View reciterUserBtn) {
        if (isConnected()) {
            Toast.makeText(getApplicationContext(), "රැදී සිටින්න", Toast.LENGTH_SHORT).show();
            signUP();

        } else {
            Toast.makeText(getApplicationContext(), "අන්තර්ජාල සම්බන්දතාවය බිද වැටී ඇත.නැවත උත්සහ කරන්න", Toast.LENGTH_SHORT).show();
        }
    }

    public void signUP() {
        // The checks stop at the first failure: the trimmed name, then password, then email, then
        // forbidden characters. For example, an empty password together with an empty email
        // reports only the password.
        if (editNewUser.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "ඔබගෙ නම හිස්ව තැබිය නොහැක.නැවත උත්සහ කරන්න", Toast.LENGTH_SHORT).show();
        } else if (editNewPassword.getText().toString().isEmpty()) {
            Toast.makeText(this, "ඔබගෙ මුරපදය හිස්ව තැබිය නොහැක.නැවත උත්සහ කරන්න", Toast.LENGTH_SHORT).show();
        } else if (editNewEmail.getText().toString().isEmpty()) {
            Toast.makeText(this, "ඔබගෙ Email හිස්ව තැබිය නොහැක.නැවත උත්සහ කරන්න", Toast.LENGTH_SHORT).show();
        } else if (!editNewUser.getText().toString().matches("[^.#$\\[\\]]*")) {
//        The name is the account's key, and a key may not hold . # $ [ ]
            Toast.makeText(this, "ඔබගෙ නමෙහි . # $ [ ] තිබිය නොහැක.නැවත උත්සහ කරන්න", Toast.LENGTH_SHORT).show();
        } else {
//        First letter onwards sentense cases(user name)
            String userString = editNewUser.getText().toString().trim();
            // Taking the first character is safe because the trimmed name was already checked as
            // non-empty. For example, aBC dEF becomes Abc def, so names that differ only in case
            // map to the same key.
            String finalUserString = userString.substring(0,1).toUpperCase() + userString.substring(1).toLowerCase();
//        Sign UP
            final User user = new User(finalUserString, editNewPassword.getText().toString(), editNewEmail.getText().toString());

//        Check is the user already exists or not
            users.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    if (dataSnapshot.child(user.getUserName()).exists()) {
                        Toast.makeText(SignUp.this, "මේ නමින් ගිණුමක් පවති, වෙනත් නමකින් නැවත උත්සහ කරන්න", Toast.LENGTH_SHORT).show();
                    } else {
//                            Prepared is this name user can be registered
                        users.child(user.getUserName()).setValue(user);
                        Toast.makeText(SignUp.this, "සුබ පැතුම්. සාර්ථක ලෙස ගිණුම ලියාපදිංචි වී ඇත", Toast.LENGTH_SHORT).show();
                        Intent registerUserIntent = new Intent(SignUp.this, MainActivity.class);
                        startActivity(registerUserIntent);
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    Toast.makeText(SignUp.this, "ලියාපදිංචිය අසාර්ථකයි.නැවත උත්සහ කරන්න", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Returns true only when an active network exists and is both available and connected. A
     * missing service or any exception returns false, with the message logged.
     */
    public boolean isConnected() {
        boolean connected = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo nInfo = cm.getActiveNetworkInfo();
            connected = nInfo != null && nInfo.isAvailable() && nInfo.isConnected();
            return connected;
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }
        return connected;
    }
}
