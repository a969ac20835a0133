/*
 * Activity that only inflates the quick question list layout when created and adds no other
 * behaviour.
 */
package com.prineza.quizgo.QuickQuestion;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.prineza.quizgo.R;

public class QuickQuestionList extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_question_list);
    }
}
