/*
 * Runs the quiz screens against the in-process database tree. Each test starts with the user
 * Nimal, two theory categories (01 Maths, 02 History) and three questions. The tests then drive
 * dashboard, Home, Playing and Done, and check the score, the saved Question_Score row, the result
 * image and heading, the lesson list, the score history and AddQuiz. The chosen category travels
 * between screens in the static fields of Common, so several tests set it directly before starting
 * a screen.
 */
package com.prineza.quizgo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prineza.quizgo.Model.Question;
import com.prineza.quizgo.Model.QuestionScore;

import org.junit.Before;
import org.junit.Test;

import java.util.List;
import java.util.Map;

public class QuizTest extends AppHarness {

    /**
     * Every question gets the answer texts A1 to D1, so the correct value must be one of these
     * texts for any button to score.
     */
    private void question(String key, String category, String question, String correct, String isImage) {
        firebase.child("Questions/" + key).setValue(Map.of("CategoryId", category, "Question", question,
                "AnswerA", "A1", "AnswerB", "B1", "AnswerC", "C1", "AnswerD", "D1",
                "CorrectAnswer", correct, "IsImageQuestion", isImage));
    }

    @Before
    public void data() {
        storeUser("Nimal");
        firebase.child("Theory/01/TheoryTitle").setValue("Maths");
        firebase.child("Theory/02/TheoryTitle").setValue("History");
        // Category 02 has q1 (a text question, answer B1) and q3 (an image question, answer C1).
        // Category 01 has only q2, whose answer is A1.
        question("q1", "02", "Who?", "B1", "false");
        question("q2", "01", "2+2?", "A1", "false");
        question("q3", "02", "https://img.example/q.png", "C1", "true");
    }

    /**
     * Sets the category to 02/History, because Done saves its row under the user and this
     * category. Done is then started straight from the extras instead of through a quiz.
     */
    private static Done done(int score, int total, int correct) {
        Common.CategoryId = "02";
        Common.CategoryName = "History";
        Intent result = new Intent().putExtra("SCORE", score).putExtra("TOTAL", total).putExtra("CORRECT", correct);
        // The explicit class name makes the intent target Done, as the intent from Playing would.
        return start(Done.class, result.setClassName("com.prineza.quizgo", Done.class.getName()));
    }

    private static int imageOf(Done done, int id) {
        // The shadow reports which resource the drawable was made from, so a test can tell which
        // of the three result images was picked.
        return shadowOf(((ImageView) done.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void categoryQuizScoresAndSavesTheResult() {
        MainDashboard dashboard = start(MainDashboard.class);
        tap(dashboard, "ප්‍රශ්නාවලිය");
        ListView categories = opened(dashboard, Home.class).findViewById(R.id.lvCategories);
        // Theory keys 01 and 02 come in key order, so Maths is row 0 and History is row 1.
        assertEquals("History", ((TextView) row(categories, 1)).getText().toString());
        // Clicking the row must copy that row's key and title into Common.
        categories.performItemClick(row(categories, 1), 1, 1);
        assertEquals("02", Common.CategoryId);
        assertEquals("History", Common.CategoryName);

        Playing playing = opened((Home) categories.getContext(), Playing.class);
        // Only the two category 02 questions are loaded, in key order (q1, then q3). q2 of
        // category 01 is left out.
        assertEquals(List.of("Who?", "https://img.example/q.png"), List.of(Common.list_question.get(0).getQuestion(),
                Common.list_question.get(1).getQuestion()));
        assertEquals(2, Common.list_question.size());
        assertEquals("Who?", text(playing.getWindow().getDecorView(), R.id.txtQuestion));
        // B1 is right for q1. The quiz then moves to q3, an image question, so the image view
        // shows and the text view is hidden.
        click(playing, R.id.btnAnswerB);
        assertEquals(View.VISIBLE, playing.findViewById(R.id.imgQuestion).getVisibility());
        assertEquals(View.GONE, playing.findViewById(R.id.txtQuestion).getVisibility());
        // A1 is wrong for q3 (C1), and this second answer ends the quiz.
        click(playing, R.id.btnAnswerA);

        Done done = opened(playing, Done.class);
        // One correct answer out of two gives 10, which is 10 points for each correct answer.
        assertEquals(10, done.getIntent().getIntExtra("SCORE", -1));
        assertEquals(2, done.getIntent().getIntExtra("TOTAL", -1));
        assertEquals(1, done.getIntent().getIntExtra("CORRECT", -1));
        // The row is keyed by user and category as Nimal_02, and the score is stored as the text
        // "10".
        assertEquals(Map.of("Question_Score", "Nimal_02", "User", "Nimal", "Score", "10", "CategoryId", "02",
                "CategoryName", "History"), read("Question_Score/Nimal_02"));
    }

    @Test
    public void categoryWithoutQuestionsEndsAtZero() {
        // Category 03 has no questions, so Playing goes straight on to Done with a total of 0 and
        // 0 correct.
        Common.CategoryId = "03";
        Done done = opened(start(Playing.class), Done.class);
        assertEquals(0, done.getIntent().getIntExtra("TOTAL", -1));
        assertEquals(0, done.getIntent().getIntExtra("CORRECT", -1));
    }

    @Test
    public void resultFollowsHalfOfTheQuestions() {
        // 4 of 7 is over half, so the result shows the congratulations gif and heading and the two
        // formatted lines checked below.
        Done passed = done(40, 7, 4);
        assertEquals(R.drawable.congratesgif, imageOf(passed, R.id.gifCongrates));
        assertEquals("Congratulations !", text(passed.getWindow().getDecorView(), R.id.lblHeading));
        assertEquals("Score : 40", text(passed.getWindow().getDecorView(), R.id.txtTotalScore));
        assertEquals("you are Completed : 4 / 7", text(passed.getWindow().getDecorView(), R.id.txtTotalQuestion));

        // 2 of 7 is under half, so the result shows the try-again icon, the other heading and a
        // red score.
        Done failed = done(20, 7, 2);
        assertEquals(R.mipmap.tryagin, imageOf(failed, R.id.imIcon));
        assertEquals("Good...Try again", text(failed.getWindow().getDecorView(), R.id.lblHeading));
        assertEquals(failed.getResources().getColor(R.color.colorRed),
                ((TextView) failed.findViewById(R.id.txtTotalScore)).getCurrentTextColor());
        // Each Done saves the score over the same Nimal_02 row. The failing run came last, so the
        // row now holds "20".
        assertEquals("20", ((Map<?, ?>) read("Question_Score/Nimal_02")).get("Score"));

        // 3 of 7 is under 3.5, yet it still gets the congratulations heading, with the star icon
        // instead of the gif. The three cases therefore give three different images.
        Done half = done(30, 7, 3);
        assertEquals(android.R.drawable.star_big_on, imageOf(half, R.id.imIcon));
        assertEquals("Congratulations !", text(half.getWindow().getDecorView(), R.id.lblHeading));
    }

    @Test
    public void doneLeadsToQuizMenuAndLessons() {
        // Two lessons belong to category 02 and one to 01. Only the 02 lessons should appear for
        // History.
        firebase.child("TheoryLessons/02/l1/TLessonsName").setValue("Kings");
        firebase.child("TheoryLessons/02/l2/TLessonsName").setValue("Wars");
        firebase.child("TheoryLessons/01/l1/TLessonsName").setValue("Algebra");
        Done done = done(10, 1, 1);
        click(done, R.id.btnResultSheet);
        TheoryLessons lessons = opened(done, TheoryLessons.class);
        assertEquals("History", text(lessons.getWindow().getDecorView(), R.id.txtCategoryName));
        View list = lessons.findViewById(R.id.rvTheoryLessons);
        // Algebra of category 01 is left out. Kings and Wars follow the order of their keys, l1
        // and l2.
        assertEquals(2, count(list));
        assertEquals("Kings", ((TextView) row(list, 0)).getText().toString());
        assertEquals("Wars", ((TextView) row(list, 1)).getText().toString());

        // Both Try Again and the back key lead to Home. The back key is tried on a fresh Done,
        // because the first one has already moved on.
        click(done, R.id.btnTryAgain);
        opened(done, Home.class);
        Done again = done(10, 1, 1);
        again.onBackPressed();
        opened(again, Home.class);
    }

    @Test
    public void scoreHistoryShowsOnlyTheUsersCategories() {
        // Kamal's row in the same category must not show up, because the history is filtered to
        // Nimal.
        firebase.child("Question_Score/Nimal_01").setValue(new QuestionScore("Nimal_01", "Nimal", "30", "01", "Maths"));
        firebase.child("Question_Score/Kamal_01").setValue(new QuestionScore("Kamal_01", "Kamal", "50", "01", "Maths"));
        firebase.child("Question_Score/Nimal_02").setValue(new QuestionScore("Nimal_02", "Nimal", "20", "02", "History"));
        MainDashboard dashboard = start(MainDashboard.class);
        tap(dashboard, "මගේ ලකුණු");
        View list = opened(dashboard, ScoreDetail.class).findViewById(R.id.rvScoreDetail);
        assertEquals(2, count(list));
        // The rows follow the key order Nimal_01, then Nimal_02, each showing its category name
        // and score.
        assertEquals("Maths 30", text(row(list, 0), R.id.txt_name) + " " + text(row(list, 0), R.id.txt_score));
        assertEquals("History 20", text(row(list, 1), R.id.txt_name) + " " + text(row(list, 1), R.id.txt_score));
    }

    @Test
    public void addedQuestionIsAskedInItsCategory() {
        AddQuiz addQuiz = start(AddQuiz.class);
        // fields and values are paired by index, so both arrays must keep the same length and
        // order.
        int[] fields = {R.id.txtCategoryId, R.id.txtQuestion, R.id.txtAnswerA, R.id.txtAnswerB, R.id.txtAnswerC,
                R.id.txtAnswerD, R.id.txtCorrectAnswer, R.id.txtIsImageQuestion};
        String[] values = {"01", "3x3?", "6", "9", "12", "33", "9", "false"};
        for (int i = 0; i < fields.length; i++) {
            type(addQuiz, fields[i], values[i]);
        }
        click(addQuiz, R.id.btnAddQu);
        assertEquals("Add Quiz Question Successfully", toast());
        // Four children means the added question went under a new key next to q1 to q3 instead of
        // overwriting one of them.
        assertEquals(4, ((Map<?, ?>) read("Questions")).size());

        Common.CategoryId = "01";
        Playing playing = start(Playing.class);
        // The added question comes first in category 01, so its key sorts before q2.
        Question added = Common.list_question.get(0);
        assertEquals(List.of("3x3?", "6", "9", "12", "33", "9", "false"), List.of(added.getQuestion(), added.getAnswerA(),
                added.getAnswerB(), added.getAnswerC(), added.getAnswerD(), added.getCorrectAnswer(),
                added.getIsImageQuestion()));
        // B ("9") is right for the added question and A ("A1") is right for q2. Two correct
        // answers give 20, again 10 each.
        click(playing, R.id.btnAnswerB);
        click(playing, R.id.btnAnswerA);
        assertEquals(20, opened(playing, Done.class).getIntent().getIntExtra("SCORE", -1));
    }
}
