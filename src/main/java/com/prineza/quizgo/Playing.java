/*
 * Fetches every question through FireBaseDataBaseHelper and keeps in Common.list_question only
 * those whose CategoryId equals Common.CategoryId. It then steps through them with index.
 * showQuestion either fills the views for the current index or ends the quiz, and clickAnswer
 * scores the tap, advances index and calls showQuestion again. index, score and correctAnswer live
 * in this activity and are reset each time a question list arrives.
 */
package com.prineza.quizgo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.prineza.quizgo.Model.Document;
import com.prineza.quizgo.Model.Gazette;
import com.prineza.quizgo.Model.Question;
import com.prineza.quizgo.Model.Theory;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Asks the questions of Common.CategoryId one at a time, 10 points for each correct answer, then
 * hands the result to Done.
 */
public class Playing extends AppCompatActivity {
    /**
     * index is the position of the shown question in Common.list_question. score grows by 10 and
     * correctAnswer by 1 on the same right answer, and both reset together, so score stays ten
     * times correctAnswer.
     */
    int index, score, correctAnswer;
    TextView txtQuestion;
    ImageView imgQuestion;
    Button btnAnswerA, btnAnswerB, btnAnswerC, btnAnswerD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playing);

        txtQuestion = findViewById(R.id.txtQuestion);
        imgQuestion = findViewById(R.id.imgQuestion);
        btnAnswerA = findViewById(R.id.btnAnswerA);
        btnAnswerB = findViewById(R.id.btnAnswerB);
        btnAnswerC = findViewById(R.id.btnAnswerC);
        btnAnswerD = findViewById(R.id.btnAnswerD);

        new FireBaseDataBaseHelper().getAnswerForQuestion(new FireBaseDataBaseHelper.DataStatus() {
            @Override
            public void DataIsLoadedAnswer(List<Question> questions, List<String> keys) {
                // The listener outlives this screen, so a later change must not restart a
                // finished quiz.
                if (isFinishing()) {
                    return;
                }
                // Cleared first, so a repeated delivery does not append the same questions twice.
                Common.list_question.clear();
                for (Question question : questions) {
                    // Common.CategoryId must already be set, as Home does before starting this
                    // screen, because equals is called on it.
                    if (Common.CategoryId.equals(question.getCategoryId())) {
                        Common.list_question.add(question);
                    }
                }
                // Resetting here makes a fresh delivery restart from the first question with no
                // points.
                index = score = correctAnswer = 0;
                // If no question matches the category, showQuestion goes straight to Done with
                // TOTAL 0.
                showQuestion();
            }

            @Override
            public void DataIsLoaded(List<Theory> theories, List<String> keys) {
            }

            @Override
            public void DataIsLoadedDocument(List<Document> documents, List<String> keys) {
            }

            @Override
            public void DataIsLoadedGazette(List<Gazette> gazettes, List<String> keys) {
            }
        });
    }

    /**
     * Shows the question at index, or opens Done once every question is answered.
     */
    private void showQuestion() {
        // Example: with 5 questions, the fifth answer makes index 5, which equals the size, so
        // Done opens with TOTAL 5.
        if (index >= Common.list_question.size()) {
            Intent done = new Intent(this, Done.class);
            done.putExtra("SCORE", score);
            done.putExtra("TOTAL", Common.list_question.size());
            done.putExtra("CORRECT", correctAnswer);
            startActivity(done);
            // finish ends this screen, so going back from Done does not return to a finished quiz.
            // It also makes isFinishing true for any later data callback.
            finish();
            return;
        }
        Question question = Common.list_question.get(index);
        boolean isImage = "true".equals(question.getIsImageQuestion());
        if (isImage) {
            // In this case the question string is an image URL, and Picasso loads the image into
            // the view asynchronously.
            Picasso.get().load(question.getQuestion()).into(imgQuestion);
        } else {
            txtQuestion.setText(question.getQuestion());
        }
        // Both visibilities are set every time, because the previous question may have been of the
        // other kind.
        imgQuestion.setVisibility(isImage ? View.VISIBLE : View.GONE);
        txtQuestion.setVisibility(isImage ? View.GONE : View.VISIBLE);
        btnAnswerA.setText(question.getAnswerA());
        btnAnswerB.setText(question.getAnswerB());
        btnAnswerC.setText(question.getAnswerC());
        btnAnswerD.setText(question.getAnswerD());
    }

    public void clickAnswer(View answerBtn) {
        // Example: with two right so far, a right answer to the third question takes score from 20
        // to 30 and correctAnswer to 3, then shows the next question.
        if (((Button) answerBtn).getText().toString().equals(Common.list_question.get(index).getCorrectAnswer())) {
            score += 10;
            correctAnswer++;
        }
        index++;
        showQuestion();
    }
}
