/*
 * Reads the viewUser extra and listens to the whole Question_Score node. On every change it
 * rebuilds the list of that user's records and puts a new adapter on the recycler view. The
 * adapter is an anonymous class that inflates score_detail_layout rows and fills each with the
 * category name and score at that position.
 */
package com.prineza.quizgo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prineza.quizgo.Model.QuestionScore;
import com.prineza.quizgo.ViewHolder.ScoreDetailViewHolder;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Score history of the user in the viewUser extra: one row per category played, from
 * "Question_Score".
 */
public class ScoreDetail extends AppCompatActivity {
    private RecyclerView recyclerView;
    /**
     * Name whose scores are shown; it is compared exactly with each record's User.
     */
    String viewUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_detail);

        // The extra must be present, because the filter below calls equals on this value.
        viewUser = getIntent().getStringExtra("viewUser");
        recyclerView = findViewById(R.id.rvScoreDetail);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // addValueEventListener stays attached. onDataChange runs once with the current data and
        // again after each change under Question_Score, each time replacing the adapter.
        FirebaseDatabase.getInstance().getReference("Question_Score").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // final so the adapter's methods can read it. Each change builds its own list, so
                // an adapter never sees records from a later change.
                final List<QuestionScore> scores = new ArrayList<>();
                for (DataSnapshot keyNode : dataSnapshot.getChildren()) {
                    QuestionScore score = keyNode.getValue(QuestionScore.class);
                    // Filtering happens on the device: every user's records are read and only
                    // matching ones kept. For example, records for users A and B with viewUser B
                    // keep only B's rows.
                    if (viewUser.equals(score.getUser())) {
                        scores.add(score);
                    }
                }
                recyclerView.setAdapter(new RecyclerView.Adapter<ScoreDetailViewHolder>() {
                    @NonNull
                    @Override
                    public ScoreDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                        // Inflating with the parent but false takes the parent's layout params
                        // while leaving attachment to the RecyclerView.
                        return new ScoreDetailViewHolder(LayoutInflater.from(ScoreDetail.this)
                                .inflate(R.layout.score_detail_layout, parent, false));
                    }

                    @Override
                    public void onBindViewHolder(@NonNull ScoreDetailViewHolder holder, int position) {
                        holder.txt_name.setText(scores.get(position).getCategoryName());
                        // Score is stored as a String, so setText shows it exactly as saved.
                        holder.txt_score.setText(scores.get(position).getScore());
                    }

                    @Override
                    public int getItemCount() {
                        return scores.size();
                    }
                });
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });
    }
}
