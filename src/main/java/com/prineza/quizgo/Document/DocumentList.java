/*
 * Asks FireBaseDataBaseHelper for the document list and, in the document callback, hands the
 * documents and their keys to a new DocumentsViewHolder that fills the recycler view. The other
 * three DataStatus callbacks do nothing here. A row tap reaches clickDocument, which reads the URL
 * text held in that row and opens paperviewer with it.
 */
package com.prineza.quizgo.Document;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.prineza.quizgo.FireBaseDataBaseHelper;
import com.prineza.quizgo.Model.Document;
import com.prineza.quizgo.Model.Gazette;
import com.prineza.quizgo.Model.Question;
import com.prineza.quizgo.Model.Theory;
import com.prineza.quizgo.PastPapers.paperviewer;
import com.prineza.quizgo.R;
import com.prineza.quizgo.ViewHolder.DocumentsViewHolder;

import java.util.List;

/**
 * Lists documents from FireBaseDataBaseHelper and opens a tapped row's URL in paperviewer.
 */
public class DocumentList extends AppCompatActivity {

    /**
     * Kept as a field so the anonymous callback, which can run after onCreate returns, can reach
     * it.
     */
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_list);

        recyclerView = findViewById(R.id.rvDocuments);
        new FireBaseDataBaseHelper().getDocuments(new FireBaseDataBaseHelper.DataStatus() {
            @Override
            public void DataIsLoaded(List<Theory> categories, List<String> keys) {
            }

            @Override
            public void DataIsLoadedAnswer(List<Question> questions, List<String> keys) {
            }

            @Override
            public void DataIsLoadedDocument(List<Document> documents, List<String> keys) {
                // DocumentList.this is needed here, since inside the anonymous class plain this is
                // the callback object.
                new DocumentsViewHolder().setConfig(recyclerView, DocumentList.this, documents, keys);
            }

            @Override
            public void DataIsLoadedGazette(List<Gazette> gazettes, List<String> keys) {
            }
        });
    }

    /**
     * Handler for a tapped row; it reads that row's own hidden URL view.
     */
    public void clickDocument(View view) {
        // view is the tapped row, so the lookup finds that row's own URL view rather than one
        // elsewhere on screen. This relies on the row layout holding txtDocumentURL.
        String documentURL = ((TextView) view.findViewById(R.id.txtDocumentURL)).getText().toString();
        Intent intent = new Intent(DocumentList.this, paperviewer.class);
        // PPEE_URL is the same extra key NewsPaperList uses when it opens paperviewer.
        intent.putExtra("PPEE_URL", documentURL);
        startActivity(intent);
    }
}
