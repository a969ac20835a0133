/*
 * Loads the URL passed in the TT_URL extra into a WebView with JavaScript enabled, and hides a
 * progress bar once a page finishes loading.
 */
package com.prineza.quizgo.TImeTable;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.prineza.quizgo.R;

public class TimeTableView extends AppCompatActivity {
    WebView webview;
    String TT_URL;
    ProgressBar progressbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_table_view);
        Bundle extras = getIntent().getExtras();
        // With no extras the URL is left null and a toast is shown.
        if(extras != null){
            TT_URL = extras.getString("TT_URL");
        }else {
            TT_URL = null;
            Toast.makeText(TimeTableView.this, "අන්තර්ජාල සම්බන්දතාවය බිද වැටී ඇත.නැවත උත්සහ කරන්න", Toast.LENGTH_SHORT).show();
        }
        webview = findViewById(R.id.webviewPDF);
        progressbar = findViewById(R.id.progressbar);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webview.loadUrl(TT_URL);
        // Hides the bar whenever a page finishes; nothing shows it again, so later navigations
        // inside the view have no progress indicator.
        webview.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageFinished(WebView view, String url) {
                progressbar.setVisibility(View.GONE);
            }
        });

    }
}
