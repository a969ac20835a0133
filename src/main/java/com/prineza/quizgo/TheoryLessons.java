/*
 * Shows the categoryName extra as a heading and listens to the child of TheoryLessons named by the
 * categoryID extra. Each change collects the child keys and lesson objects in matching order. Both
 * lists go to a new TheoryLessonsViewHolder, which fills the recycler view.
 */
package com.prineza.quizgo;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.prineza.quizgo.ViewHolder.TheoryLessonsViewHolder;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lesson list of one category (extras categoryID and categoryName), from
 * "TheoryLessons/<categoryID>".
 */
public class TheoryLessons extends AppCompatActivity {
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theory_lessons);

        ((TextView) findViewById(R.id.txtCategoryName)).setText(getIntent().getStringExtra("categoryName"));
        recyclerView = findViewById(R.id.rvTheoryLessons);

        // The categoryID extra names the child path, so the screen depends on the caller supplying
        // it. The listener stays attached, so edits to that category's lessons refresh the list
        // while it is open.
        FirebaseDatabase.getInstance().getReference("TheoryLessons").child(getIntent().getStringExtra("categoryID"))
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        // The model class shares this activity's simple name, so it is written
                        // with its full package name.
                        List<com.prineza.quizgo.Model.TheoryLessons> lessons = new ArrayList<>();
                        List<String> keys = new ArrayList<>();
                        for (DataSnapshot keyNode : dataSnapshot.getChildren()) {
                            // keys and lessons grow in the same loop, so keys.get(i) is always the
                            // key of lessons.get(i).
                            keys.add(keyNode.getKey());
                            lessons.add(keyNode.getValue(com.prineza.quizgo.Model.TheoryLessons.class));
                        }
                        // A new view holder is configured on each change, passing the whole
                        // current list rather than only what changed.
                        new TheoryLessonsViewHolder().setConfig(recyclerView, TheoryLessons.this, lessons, keys);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                    }
                });
    }
}
