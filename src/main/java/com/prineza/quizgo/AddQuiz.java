/*
 * Screen for entering a quiz question by hand: onCreate binds eight text fields, and clickAddQu
 * copies each field's text into a Question and passes it to AddFireBaseDataBaseHelper for storage.
 * A short toast confirms the write once the database reports success.
 */
package com.prineza.quizgo;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.prineza.quizgo.Model.Question;

public class AddQuiz extends AppCompatActivity {
    EditText txtCategoryId;
    EditText txtQuestion;
    EditText txtAnswerA;
    EditText txtAnswerB;
    EditText txtAnswerC;
    EditText txtAnswerD;
    EditText txtCorrectAnswer;
    EditText txtIsImageQuestion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_quiz);
        txtCategoryId = findViewById(R.id.txtCategoryId);
        txtQuestion = findViewById(R.id.txtQuestion);
        txtAnswerA = findViewById(R.id.txtAnswerA);
        txtAnswerB = findViewById(R.id.txtAnswerB);
        txtAnswerC = findViewById(R.id.txtAnswerC);
        txtAnswerD = findViewById(R.id.txtAnswerD);
        txtCorrectAnswer = findViewById(R.id.txtCorrectAnswer);
        txtIsImageQuestion =  findViewById(R.id.txtIsImageQuestion);


    }
    /**
     * Every value, including the category id, correct answer and image flag, is stored as the raw
     * string typed in, with no trimming or checks, so an empty field becomes an empty string.
     */
    public void clickAddQu(View view){

        Question questionx =new Question();
        questionx.setCategoryId(txtCategoryId.getText().toString());
        questionx.setQuestion(txtQuestion.getText().toString());
        questionx.setAnswerA(txtAnswerA.getText().toString());
        questionx.setAnswerB(txtAnswerB.getText().toString());
        questionx.setAnswerC(txtAnswerC.getText().toString());
        questionx.setAnswerD(txtAnswerD.getText().toString());
        questionx.setCorrectAnswer(txtCorrectAnswer.getText().toString());
        questionx.setIsImageQuestion(txtIsImageQuestion.getText().toString());

        // A new helper is created on each click.
        AddFireBaseDataBaseHelper addFireBaseDataBaseHelper = new AddFireBaseDataBaseHelper();

        // The toast runs only from the success callback, so it appears after the database confirms
        // the write; AddQuiz.this is used as context because plain this would be the anonymous
        // callback.
        addFireBaseDataBaseHelper.addQuestions(questionx, new AddFireBaseDataBaseHelper.DataStatus() {
            @Override
            public void DataIsInsert() {
                Toast.makeText(AddQuiz.this, "Add Quiz Question Successfully", Toast.LENGTH_SHORT).show();
            }
        });

    }
}
