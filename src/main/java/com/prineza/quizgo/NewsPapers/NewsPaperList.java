package com.prineza.quizgo.NewsPapers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.prineza.quizgo.PastPapers.paperviewer;
import com.prineza.quizgo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists news papers fetched as a JSON array, and opens a tapped paper in paperviewer.
 */
public class NewsPaperList extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_paper_list);

        final ListView lv = (ListView) findViewById(R.id.lvNewsPapers);
        lv.setEmptyView(findViewById(R.id.empty_list_view));
        String url = "https://quiz-backend.example/quizdoapp/newspapers/newspaperlist.php";
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                List<HashMap<String, String>> list = new ArrayList<>();
                // An element missing a key is skipped.
                for (int i = 0; i < response.length(); i++) {
                    try {
                        JSONObject jsonObject = response.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("np_name", jsonObject.getString("np_name"));
                        map.put("np_url", jsonObject.getString("np_url"));
                        list.add(map);
                    } catch (Exception e) {
                    }
                }
                lv.setAdapter(new SimpleAdapter(NewsPaperList.this, list, R.layout.layout_newspaper,
                        new String[]{"np_name", "np_url"}, new int[]{R.id.txtNPName, R.id.txtNPURL}));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(NewsPaperList.this, "අන්තර්ජාල සම්බන්දතාවය බිද වැටී ඇත.නැවත උත්සහ කරන්න", Toast.LENGTH_SHORT).show();
            }
        });
        Volley.newRequestQueue(this).add(request);
    }

    /**
     * Handler for a tapped row; it reads that row's own hidden URL view.
     */
    public void clickNewsPaper(View view) {
        Intent intent = new Intent(NewsPaperList.this, paperviewer.class);
        intent.putExtra("PPEE_URL", ((TextView) view.findViewById(R.id.txtNPURL)).getText().toString());
        startActivity(intent);
    }
}
