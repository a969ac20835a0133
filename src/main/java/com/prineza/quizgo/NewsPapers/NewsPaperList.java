package com.prineza.quizgo.NewsPapers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.prineza.quizgo.BackEndList;
import com.prineza.quizgo.PastPapers.paperviewer;
import com.prineza.quizgo.R;

/**
 * Lists news papers from the web back end, and opens a tapped paper in paperviewer.
 */
public class NewsPaperList extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_paper_list);

        // np_url fills txtNPURL, which clickNewsPaper reads back, so renaming that view means
        // changing both places. Entries missing np_name or np_url get no row.
        BackEndList.load(this, R.id.lvNewsPapers, "https://quiz-backend.example/quizdoapp/newspapers/newspaperlist.php",
                new String[]{"np_name", "np_url"}, R.layout.layout_newspaper, new int[]{R.id.txtNPName, R.id.txtNPURL});
    }

    /**
     * Handler for a tapped row; it reads that row's own hidden URL view.
     */
    public void clickNewsPaper(View view) {
        Intent intent = new Intent(NewsPaperList.this, paperviewer.class);
        // PPEE_URL matches the extra name the other lists open paperviewer with.
        intent.putExtra("PPEE_URL", ((TextView) view.findViewById(R.id.txtNPURL)).getText().toString());
        startActivity(intent);
    }
}
