/*
 * Requests the exam list as a JSON array through Volley and turns each element into an ExamPapers.
 * The list becomes the grid's adapter through ExamPaperViewHolder. A failed request only shows a
 * toast and leaves the grid empty. A cell tap reaches clickExam, which passes that cell's exam id
 * and name to ExamPaperList.
 */
package com.prineza.quizgo.PastPapers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.prineza.quizgo.Model.ExamPapers;
import com.prineza.quizgo.R;
import com.prineza.quizgo.ViewHolder.ExamPaperViewHolder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Grid of exams from the web back end; a tapped cell opens that exam's paper years.
 */
public class ExamsList extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exams_list);

        // Declared final so the response listener, which runs after onCreate has returned, can set
        // the grid's adapter.
        final GridView gridView = findViewById(R.id.gvExams);
        String url = "https://quizapp.example/quizdoapp/pastpaper/examlist.php";
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                ArrayList<ExamPapers> exams = new ArrayList<>();
                // An entry missing any of the three keys is skipped.
                for (int i = 0; i < response.length(); i++) {
                    try {
                        JSONObject jsonObject = response.getJSONObject(i);
                        // getString throws on a missing key, and the catch drops only that
                        // element. For example, a reply of three elements whose second lacks
                        // exam_name yields two cells, the first and third in their order.
                        exams.add(new ExamPapers(jsonObject.getString("exam_id"), jsonObject.getString("exam_name"),
                                jsonObject.getString("exam_imageurl")));
                    } catch (Exception e) {
                    }
                }
                // The adapter is set once per reply with the whole list built above.
                gridView.setAdapter(new ExamPaperViewHolder(ExamsList.this, R.layout.grid_examlist, exams));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(ExamsList.this, "අන්තර්ජාල සම්බන්දතාවය බිද වැටී ඇත.නැවත උත්සහ කරන්න", Toast.LENGTH_SHORT).show();
            }
        });
        // A new request queue is made on each onCreate, so reopening or recreating the screen
        // sends a fresh request.
        Volley.newRequestQueue(this).add(request);
    }

    /**
     * Handler for a tapped cell; it reads that cell's own id and name views.
     */
    public void clickExam(View view) {
        Intent intent = new Intent(ExamsList.this, ExamPaperList.class);
        // Both values are read from text views inside the tapped cell, so the grid_examlist layout
        // must hold txtIDExam and txtNameExam.
        intent.putExtra("ppee_exam_id", ((TextView) view.findViewById(R.id.txtIDExam)).getText().toString());
        intent.putExtra("ppee_exam_name", ((TextView) view.findViewById(R.id.txtNameExam)).getText().toString());
        startActivity(intent);
    }
}
