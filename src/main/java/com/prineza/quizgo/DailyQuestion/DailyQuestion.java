/*
 * Shows three strings from the launching intent, one per text view, with nothing fetched or stored
 * here.
 */
package com.prineza.quizgo.DailyQuestion;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.prineza.quizgo.R;

/**
 * Shows the day's question that MainDashboard passes: title, question and answer.
 */
public class DailyQuestion extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come first, because the findViewById calls below look in this
        // layout. A missing extra gives null, which a TextView shows as empty text.
        setContentView(R.layout.activity_daily_question);

        ((TextView) findViewById(R.id.txtDQTitle)).setText(getIntent().getStringExtra("dailyQuestionTitle"));
        ((TextView) findViewById(R.id.txtDQQuestion)).setText(getIntent().getStringExtra("dailyQuestionQuestion"));
        ((TextView) findViewById(R.id.txtDQAnswer)).setText(getIntent().getStringExtra("dailyQuestionAnswer"));
    }
}
