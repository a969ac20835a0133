/*
 * Lists theory entries. onCreate asks FireBaseDataBaseHelper for all theories and hands the loaded
 * list and keys to TheoryViewHolder.setConfig, which binds them into the RecyclerView. The other
 * DataStatus callbacks are left empty. Tapping a row reads the URL text held in that row and opens
 * paperviewer with it.
 */
package com.prineza.quizgo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.prineza.quizgo.Model.Document;
import com.prineza.quizgo.Model.Gazette;
import com.prineza.quizgo.Model.Question;
import com.prineza.quizgo.Model.Theory;
import com.prineza.quizgo.PastPapers.paperviewer;
import com.prineza.quizgo.ViewHolder.TheoryViewHolder;

import java.util.List;

public class Theories extends AppCompatActivity {
    String theoryURL;
    private RecyclerView recyclerView;
    TextView TheoryURL, empty_RecyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theories);

        recyclerView = findViewById(R.id.rvTheory);
        //RecyclerView
        new FireBaseDataBaseHelper().getTheoryAll(new FireBaseDataBaseHelper.DataStatus() {
            @Override
            public void DataIsLoaded(List<Theory> theories, List<String> keys) {
                new TheoryViewHolder().setConfig(recyclerView, Theories.this, theories, keys);
            }

            @Override
            public void DataIsLoadedGazette(List<Gazette> gazettes, List<String> keys) {
            }

            @Override
            public void DataIsLoadedDocument(List<Document> documents, List<String> keys) {
            }

            @Override
            public void DataIsLoadedAnswer(List<Question> question, List<String> keys) {
            }
        });
    }

    /**
     * Does not call super, so the press does not finish this screen; it starts MainDashboard
     * instead.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainDashboard.class));
    }

    /**
     * view.findViewById searches only the clicked view's subtree, so the URL comes from the tapped
     * row, which must contain a TheoryURL TextView. The text goes to paperviewer under the
     * PPEE_URL extra.
     */
    public void clickTheoryDesc(View view) {
        TheoryURL = view.findViewById(R.id.TheoryURL);
        theoryURL = TheoryURL.getText().toString();
        Intent intent = new Intent(this, paperviewer.class);
        intent.putExtra("PPEE_URL",theoryURL);
        startActivity(intent);
    }
}
