/*
 * Shows quiz results: it reads the stored user name from the local SQLite user table, takes the
 * score, total and correct counts from the launching intent, and presents them with an icon,
 * heading, text and progress bar. When Common holds a category id it also writes a QuestionScore
 * record to the "Question_Score" node. Try Again and the back key lead to Home, and getResultSheet
 * opens TheoryLessons for the same category.
 */
package com.prineza.quizgo;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.prineza.quizgo.DataBase.SQLiteDatabaseHelper;
import com.prineza.quizgo.Model.QuestionScore;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import pl.droidsonroids.gif.GifImageView;

public class Done extends AppCompatActivity {
  ProgressBar progressBar;
  ImageView imIcon;
  GifImageView gifCongrates;
  TextView lblHeading,txtResultScore, txtResultQuestion ;
   Button btnTryAgain ;
   String UserName;
   FirebaseDatabase  database;
  DatabaseReference questionScore;

  String categoryName;
    String categoryID;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_done);
        SQLiteDatabaseHelper db = new SQLiteDatabaseHelper(this);
        SQLiteDatabase mDatabase = db.getReadableDatabase();
        // Assumes a row with id 1 exists; with an empty result the cursor is not on a row and
        // getString throws.
        String user = "SELECT user_name FROM tbluser WHERE id = '1'";
        Cursor cursor = mDatabase.rawQuery(user,null);
        cursor.moveToFirst();

        UserName = cursor.getString(cursor.getColumnIndex("user_name"));
        cursor.close();
        db.close();


        database = FirebaseDatabase.getInstance();
        questionScore = database.getReference("Question_Score");
        // Copied into fields for getResultSheet; the score write below reads Common directly
        // instead.
        categoryID = Common.CategoryId;
        categoryName = Common.CategoryName;

        gifCongrates = findViewById(R.id.gifCongrates);
        imIcon =findViewById(R.id.imIcon);
        lblHeading = findViewById(R.id.lblHeading);
        txtResultScore= findViewById(R.id.txtTotalScore);
        txtResultQuestion = findViewById(R.id.txtTotalQuestion);
        progressBar = findViewById(R.id.doneProgressBar);
         btnTryAgain   =  findViewById(R.id.btnTryAgain);
         // Starts Home and finishes this activity so the results screen leaves the back stack.
         btnTryAgain.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 Intent intent = new Intent(Done.this,Home.class);
                     startActivity(intent);
                 finish();
             }
         });


        Bundle extra = getIntent().getExtras();
        // Without extras nothing is shown or saved, and the views keep their layout defaults.
        if (extra != null)

        {
        int score = extra.getInt("SCORE");
            int totalQuestion = extra.getInt("TOTAL");
            int correctAnswer = extra.getInt("CORRECT");
            // Integer division: with 5 questions checkPer is 2, so 1 correct gets the try-again
            // styling, 3 or more gets the congratulation gif, and exactly 2 gets neither.
            int checkPer = (totalQuestion/2);

            if (correctAnswer < checkPer){
                imIcon.setImageResource(R.mipmap.tryagin);
                txtResultScore.setTextColor(getResources().getColor(R.color.colorRed));
                lblHeading.setText("Good...Try again");
            }
            if (correctAnswer > checkPer){
                gifCongrates.setImageResource(R.drawable.congratesgif);
            }

            txtResultScore.setText(String.format("Score : %d",score));
            txtResultQuestion.setText(String.format("you are Completed : %d / %d",correctAnswer,totalQuestion));

            // The bar's range is the question count, so 3 correct out of 5 fills three fifths.
            progressBar.setMax(totalQuestion);
            progressBar.setProgress(correctAnswer);

            progressBar.getProgressDrawable().setColorFilter(Color.GREEN,PorterDuff.Mode.SRC_IN);





            // The key is "<user>_<category>", so a retry overwrites the previous score for that
            // category instead of adding one. Without a category (a restored process) nothing is saved.
            if (Common.CategoryId != null)
            questionScore.child(String.format("%s_%s",UserName,Common.CategoryId))
                    .setValue(new QuestionScore(String.format("%s_%s",UserName,Common.CategoryId),
                            UserName,
                            String.valueOf(score),
                            Common.CategoryId,
                            Common.CategoryName
                    ));
        }



    }
    /**
     * The default back handling finishes this activity, and Home is then started so back from
     * results lands on Home.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();
        startActivity(new Intent(Done.this,Home.class));

    }

    /**
     * Passes the category id and name captured in onCreate as extras named categoryID and
     * categoryName.
     */
    public void getResultSheet(View view) {

        Intent seeResultSheet = new Intent(Done.this,TheoryLessons.class);
        seeResultSheet.putExtra("categoryID",categoryID);
        seeResultSheet.putExtra("categoryName",categoryName);
        startActivity(seeResultSheet);

    }
}
