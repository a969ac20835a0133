/*
 * Shows the list of gazettes and passes a chosen one on to GazetteMain. onCreate asks
 * FireBaseDataBaseHelper for the gazettes. When its callback delivers the list and its keys,
 * GazetteViewHolder binds them to the RecyclerView. clickGazette takes a row view, reads the name
 * and three URLs back out of that row's TextViews, and sends them to GazetteMain as Intent extras.
 */
package com.prineza.quizgo.Gazette;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.prineza.quizgo.FireBaseDataBaseHelper;
import com.prineza.quizgo.MainDashboard;
import com.prineza.quizgo.Model.Document;
import com.prineza.quizgo.Model.Gazette;
import com.prineza.quizgo.Model.Question;
import com.prineza.quizgo.Model.Theory;
import com.prineza.quizgo.R;
import com.prineza.quizgo.ViewHolder.GazetteViewHolder;

import java.util.List;

public class GazetteList extends AppCompatActivity {

    private RecyclerView recyclerView;
    /**
     * These fields are set again on each clickGazette call from the clicked row, and they only
     * carry values into the Intent.
     */
    TextView txtGazetteName,txtGazetteURLEnglish,txtGazetteURLSinhala,txtGazetteURLTamil;
    String GazetteName,GazetteURLEnglish,GazetteURLSinhala,GazetteURLTamil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gazette_list);

        recyclerView = findViewById(R.id.rvGazettes);
        // The helper reports through one callback object with four methods. Only the gazette
        // method does anything here; the other three are left empty.
        new FireBaseDataBaseHelper().getGazettes(new FireBaseDataBaseHelper.DataStatus() {
            @Override
            public void DataIsLoaded(List<Theory> categories, List<String> keys) {
            }
            @Override
            public void DataIsLoadedAnswer(List<Question> questions, List<String> keys) {
            }

            @Override
            public void DataIsLoadedDocument(List<Document> documents, List<String> keys) {
            }

            @Override
            public void DataIsLoadedGazette(List<Gazette> gazettes, List<String> keys) {
                // The list and its keys are bound here, so the RecyclerView stays empty until this
                // callback runs.
                new GazetteViewHolder().setConfig(recyclerView, GazetteList.this, gazettes, keys);
            }
        });
    }
    @Override
    public void onBackPressed() {
        // There is no super call, so this screen is not finished; MainDashboard is started on top
        // of it.
        startActivity(new Intent(GazetteList.this,   MainDashboard.class));
    }

    public void clickGazette(View view) {
        // view.findViewById searches the given view and its children, not the whole screen, so the
        // view passed in must hold all four of these ids.
        txtGazetteName = view.findViewById(R.id.txtGazetteName);
        txtGazetteURLEnglish = view.findViewById(R.id.txtGazetteEnglishURL);
        txtGazetteURLSinhala = view.findViewById(R.id.txtGazetteSinhalaURL);
        txtGazetteURLTamil = view.findViewById(R.id.txtGazetteTamilURL);

        GazetteName=txtGazetteName.getText().toString();
        GazetteURLEnglish=txtGazetteURLEnglish.getText().toString();
        GazetteURLSinhala=txtGazetteURLSinhala.getText().toString();
        GazetteURLTamil=txtGazetteURLTamil.getText().toString();

        Intent intent = new Intent(GazetteList.this,GazetteMain.class);
        // These keys must match the ones GazetteMain reads from its extras.
        intent.putExtra("GazetteName",GazetteName);
        intent.putExtra("GazetteURLEnglish",GazetteURLEnglish);
        intent.putExtra("GazetteURLSinhala",GazetteURLSinhala);
        intent.putExtra("GazetteURLTamil",GazetteURLTamil);
        startActivity(intent);
    }
}
