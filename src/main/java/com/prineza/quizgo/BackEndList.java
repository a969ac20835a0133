package com.prineza.quizgo;

import android.app.Activity;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills a screen's list from a JSON array of the web back end, a row per element. The screen's
 * empty_list_view shows until rows arrive, and a failed request shows the connection toast.
 */
public class BackEndList {

    /**
     * The keys pair by position with the row layout's view ids; an element missing a key is
     * skipped.
     */
    public static void load(final Activity activity, int listId, String url, final String[] keys,
                            final int rowLayout, final int[] rowViews) {
        // The lookups go through the activity, so the caller must have set its content view first.
        final ListView lv = activity.findViewById(listId);
        // Set before the request goes out, so the empty view shows while loading and stays if no
        // row arrives.
        lv.setEmptyView(activity.findViewById(R.id.empty_list_view));
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // A fresh list per response; an empty array gives an empty adapter, which leaves
                // empty_list_view showing.
                List<HashMap<String, String>> list = new ArrayList<>();
                for (int i = 0; i < response.length(); i++) {
                    try {
                        JSONObject jsonObject = response.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<>();
                        for (String key : keys) {
                            map.put(key, jsonObject.getString(key));
                        }
                        list.add(map);
                    } catch (Exception e) {
                    }
                }
                // SimpleAdapter fills rowViews[i] from keys[i], so both arrays need the same
                // length and order.
                lv.setAdapter(new SimpleAdapter(activity, list, rowLayout, keys, rowViews));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(activity, "අන්තර්ජාල සම්බන්දතාවය බිද වැටී ඇත.නැවත උත්සහ කරන්න", Toast.LENGTH_SHORT).show();
            }
        });
        // Volley delivers both callbacks on the main thread, so they can set the adapter and show
        // the toast directly.
        Volley.newRequestQueue(activity).add(request);
    }
}
