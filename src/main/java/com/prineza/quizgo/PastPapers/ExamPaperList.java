/*
 * Shows the past-paper years of one exam and opens a chosen paper. onCreate calls getExamID, which
 * reads the exam id and name from the intent, fills the header and calls getExamYears. That method
 * sends a Volley GET for the exam's paper list and fills the ListView from the JSON array it
 * returns. A header image is loaded with Picasso, and tapping a row passes its paper URL to
 * paperviewer.
 */
package com.prineza.quizgo.PastPapers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.prineza.quizgo.Model.ExamPaperYears;
import com.prineza.quizgo.R;
import com.prineza.quizgo.ViewHolder.ExamPaperYearViewHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExamPaperList extends AppCompatActivity {
    String examID, examName;
    ExamPaperYearViewHolder adapter;
    private ArrayList<ExamPaperYears> list_data;
    private GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_paper_list);

        getExamID();

        ImageView img = findViewById(R.id.imgExam);
        Picasso.get().load("https://image.made-in-china.com/2f0j00IPYUCAkBMnqd/60g-Woodfree-Paper-Offset-Paper-for-Printing-Exam-Papers.jpg").into(img);


    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // super finishes this screen, and ExamsList is started anew.
        Intent MoveToExamsList = new Intent(this, ExamsList.class);
        startActivity(MoveToExamsList);
    }

    public void getExamID() {
        Bundle extras = getIntent().getExtras();
        // Without extras no request is sent, and only the toast is shown.
        if (extras != null) {

            examID = extras.getString("ppee_exam_id");
            examName = extras.getString("ppee_exam_name");
            TextView txtexamname = findViewById(R.id.txtExamName);

            txtexamname.setText(examName);

            //get years

            getExamYears();

        } else {
            examID = null;
            Toast.makeText(this, "අන්තර්ජාල සම්බන්දතාවය බිද වැටී ඇත.නැවත උත්සහ කරන්න", Toast.LENGTH_SHORT).show();
        }
    }

    public void getExamYears() {


        final ListView lv = findViewById(R.id.lvExamYears);

        //Hide listview give to textview
        lv.setEmptyView(findViewById(R.id.empty_list_view));

        // A new request queue is made on each call; Volley runs both listeners on the main thread,
        // so they can change views directly.
        RequestQueue queue = Volley.newRequestQueue(this);
        String url = "https://quizapp.example/quizdoapp/pastpaper/paperlist.php?exam_id="+examID;

        Response.Listener<JSONArray> res = new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray jsonArray) {
                List<Map<String, String>> ppaperlist = new ArrayList<Map<String, String>>();
                for(int i=0;i<jsonArray.length();i++){
                    // An element missing ppee_id, ppee_year or ppee_url throws and is left out,
                    // while the rest still show; for three objects where the second lacks
                    // ppee_url, the list gets two rows.
                    try {
                        JSONObject newObj = jsonArray.getJSONObject(i);
                        Map<String,String> datanum = new HashMap<String, String>();
                        datanum.put("ppee_id",newObj.getString("ppee_id"));
                        datanum.put("ppee_year",newObj.getString("ppee_year"));
                        datanum.put("ppee_url",newObj.getString("ppee_url"));
                        ppaperlist.add(datanum);
                    } catch (Exception ex) {
                    }
                }
                // Keys and view ids pair by position, so each layout_pastpaper02list row shows the
                // id, year and URL; clickExamPapers later reads the URL back from txtPPEE_URL.
                String[] from = new String[]{"ppee_id","ppee_year","ppee_url"};
                int[] to = new int[]{R.id.txtPPEE_ID, R.id.txtPPEE_Year, R.id.txtPPEE_URL};

                final SimpleAdapter adapter = new SimpleAdapter(ExamPaperList.this, ppaperlist, R.layout.layout_pastpaper02list, from, to);

                lv.setAdapter(adapter);
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Toast.makeText(ExamPaperList.this, "අන්තර්ජාල සම්බන්දතාවය බිද වැටී ඇත.නැවත උත්සහ කරන්න", Toast.LENGTH_SHORT).show();
            }
        };

        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET,url,null,res,errorListener);
        queue.add(request);




    }

    public void clickExamPapers(View view) {

        // view must contain txtPPEE_URL, as a list row does; the text shown there is the URL
        // handed to the viewer.
        String PPEEURL= ((TextView) view.findViewById(R.id.txtPPEE_URL)).getText().toString();
        Intent OpenPaperViewer = new Intent(this, paperviewer.class);
        OpenPaperViewer.putExtra("PPEE_URL",PPEEURL);
        startActivity(OpenPaperViewer);
    }
}
