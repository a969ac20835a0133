package com.prineza.quizgo.CurrentInfo;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.prineza.quizgo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists current information entries fetched as a JSON array, a title and its text a row.
 */
public class CurrentInfo extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_info);

        final ListView lv = (ListView) findViewById(R.id.lvCurrentInfo);
        lv.setEmptyView(findViewById(R.id.empty_list_view));
        String url = "https://quiz-backend.example/quizdoapp/currentinfo/currentinfo.php";
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                List<HashMap<String, String>> list = new ArrayList<>();
                // An element missing a key is skipped.
                for (int i = 0; i < response.length(); i++) {
                    try {
                        JSONObject jsonObject = response.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("ci_title", jsonObject.getString("ci_title"));
                        map.put("ci_description", jsonObject.getString("ci_description"));
                        list.add(map);
                    } catch (Exception e) {
                    }
                }
                lv.setAdapter(new SimpleAdapter(CurrentInfo.this, list, R.layout.layout_current_info,
                        new String[]{"ci_title", "ci_description"}, new int[]{R.id.txtCITitle, R.id.txtCIDescription}));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(CurrentInfo.this, "අන්තර්ජාල සම්බන්දතාවය බිද වැටී ඇත.නැවත උත්සහ කරන්න", Toast.LENGTH_SHORT).show();
            }
        });
        Volley.newRequestQueue(this).add(request);
    }
}
