/*
 * Fetches a JSON array of timetable entries over HTTP with Volley and shows each one as a row of a
 * ListView. onCreate builds the request queue before anything else, because getDataTimeTable adds
 * its request to it. onCreate and onResume each show a toast when no network is active and then
 * start a fetch. Each row holds an id, a month and a URL. clickExamCalender reads the URL text
 * back from a row and opens TimeTableView with it.
 */
package com.prineza.quizgo.TImeTable;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import com.prineza.quizgo.MainDashboard;
import com.prineza.quizgo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TimeTableList extends AppCompatActivity {
    String exam_Name,exam_id,exam_month;
    String UserName,exam_department,exam_place,exam_date;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_table_list);
        // One request queue serves every fetch of this screen; it stops when the screen is destroyed.
        requestQueue = Volley.newRequestQueue(this);
        checkIC();getDataTimeTable();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the list is refetched every time the screen
        // comes back to the front.
        checkIC();getDataTimeTable();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        requestQueue.stop();
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen in the default case, and a new MainDashboard is then started
        // explicitly.
        super.onBackPressed();
        final Intent intent = new Intent(this, MainDashboard.class);
        startActivity(intent);
    }

    public void getDataTimeTable(){
        final ListView lv = findViewById(R.id.lvTimeTable);

        // The empty view shows while the list has no adapter or an empty one, which covers a
        // failed fetch or an empty array.
        lv.setEmptyView(findViewById(R.id.empty_list_view));
        String url="https://quizgo-data.example/quizdoapp/examdates/timetable.php";
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                List<HashMap<String, String>> list = new ArrayList<>();

                // An element that is not an object, or lacks any of the three keys, throws and is
                // skipped by the empty catch, so the list can hold fewer rows than the response.
                for (int i = 0; i < response.length(); i++) {

                    try {
                        JSONObject jsonObject = response.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("ed_id", jsonObject.getString("ed_id"));
                        map.put("ed_month", jsonObject.getString("ed_month"));
                        map.put("ed_url", jsonObject.getString("ed_url"));

                        list.add(map);
                    } catch (Exception e) {
                    }
                }
                // The two arrays pair by index: ed_id goes to txtTTID, ed_month to txtTTMonth and
                // ed_url to txtTTURL.
                String[] from = {"ed_id", "ed_month","ed_url"};
                SimpleAdapter adapter = new SimpleAdapter(TimeTableList.this, list, R.layout.layout_timetable, from,
                        new int[]{R.id.txtTTID, R.id.txtTTMonth, R.id.txtTTURL});
                lv.setAdapter(adapter);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any request or parse failure shows the same message that checkIC uses.
                Toast.makeText(TimeTableList.this, "අන්තර්ජාල සම්බන්දතාවය බිද වැටී ඇත.නැවත උත්සහ කරන්න", Toast.LENGTH_SHORT).show();
            }
        });
        requestQueue.add(request);
    }

    public void checkIC(){
        // Only warns; the caller still starts the fetch, and its error listener then reports the
        // failure.
        if (!isConnected()) {
            Toast.makeText(getApplicationContext(),"අන්තර්ජාල සම්බන්දතාවය බිද වැටී ඇත.නැවත උත්සහ කරන්න",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true only when an active network exists and is both available and connected; any
     * exception is logged and leaves the false default.
     */
    public boolean isConnected() {
        boolean connected = false;
        try {
            ConnectivityManager cm = (ConnectivityManager)
                    getApplicationContext().getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);
            NetworkInfo nInfo = cm.getActiveNetworkInfo();
            connected = nInfo != null && nInfo.isAvailable() && nInfo.isConnected();
            return connected;
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }
        return connected;
    }



    /**
     * Searches inside the given view for txtTTURL, so that view must contain a timetable row's URL
     * text.
     */
    public void clickExamCalender(View view){
        TextView FURL = view.findViewById(R.id.txtTTURL);
        String furl = FURL.getText().toString();
        Intent intent = new Intent(TimeTableList.this,TimeTableView.class);
        // TimeTableView reads the URL back under this same key.
        intent.putExtra("TT_URL",furl);
        startActivity(intent);
    }

}
