/*
 * Fetches all Theory entries through FireBaseDataBaseHelper and shows their titles in a plain
 * list. On a tap it stores the chosen key and title in Common, then starts Playing, which reads
 * Common.CategoryId to pick its questions. Only the DataIsLoaded callback acts; the other three
 * are empty.
 */
package com.prineza.quizgo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.prineza.quizgo.Model.Document;
import com.prineza.quizgo.Model.Gazette;
import com.prineza.quizgo.Model.Question;
import com.prineza.quizgo.Model.Theory;

import java.util.ArrayList;
import java.util.List;

/**
 * Start Quiz Menu: lists the quiz categories (the "Theory" entries) and starts the quiz of the
 * tapped one.
 */
public class Home extends AppCompatActivity {
    ListView lvCategories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        lvCategories = findViewById(R.id.lvCategories);
        new FireBaseDataBaseHelper().getTheoryAll(new FireBaseDataBaseHelper.DataStatus() {
            @Override
            public void DataIsLoaded(List<Theory> categories, final List<String> keys) {
                // titles is built in the order of categories, so a list position indexes titles
                // and keys alike. This holds as long as the helper delivers categories and keys in
                // step.
                final List<String> titles = new ArrayList<>();
                for (Theory category : categories) {
                    titles.add(category.getTheoryTitle());
                }
                lvCategories.setAdapter(new ArrayAdapter<>(Home.this, android.R.layout.simple_list_item_1, titles));
                lvCategories.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Common carries the choice to Playing instead of an intent extra, so it
                        // must be set before startActivity. For example, tapping the third row
                        // sets CategoryId to keys.get(2) and CategoryName to titles.get(2).
                        Common.CategoryId = keys.get(position);
                        Common.CategoryName = titles.get(position);
                        startActivity(new Intent(Home.this, Playing.class));
                    }
                });
            }

            @Override
            public void DataIsLoadedAnswer(List<Question> questions, List<String> keys) {
            }

            @Override
            public void DataIsLoadedDocument(List<Document> documents, List<String> keys) {
            }

            @Override
            public void DataIsLoadedGazette(List<Gazette> gazettes, List<String> keys) {
            }
        });
    }
}
