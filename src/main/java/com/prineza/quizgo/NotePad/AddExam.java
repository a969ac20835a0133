/*
 * Shows the activity_add_exam layout when the activity is created and adds no further behaviour of
 * its own.
 */
package com.prineza.quizgo.NotePad;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.prineza.quizgo.R;

public class AddExam extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_exam);

    }
}
