/*
 * Displays an exam paper URL in a WebView. onCreate calls getURL, which reads the PPEE_URL extra
 * and, when it is present, calls showExamPaper to bind the views and load the page. The nested
 * client hides the progress bar once a page finishes. The back key steps back through the
 * WebView's history before it leaves the screen.
 */
package com.prineza.quizgo.PastPapers;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.prineza.quizgo.R;

public class paperviewer extends AppCompatActivity {

    WebView webView;
    ProgressBar bar;
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paperviewer);
        getURL();
    }

    public void getURL(){
        Bundle params = getIntent().getExtras();
        if (params!=null){
            url = params.getString("PPEE_URL");

            showExamPaper();
        }
        else {
            url = null;
            Toast.makeText(this, "අන්තර්ජාල සම්බන්දතාවය බිද වැටී ඇත.නැවත උත්සහ කරන්න", Toast.LENGTH_SHORT).show();
        }
    }

    public void showExamPaper(){
        webView = findViewById(R.id.webView);
        bar = findViewById(R.id.progressBar2);

        webView.setWebViewClient(new myWebclient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Relies on showExamPaper having set webView; back goes to the previous page while there
        // is one, and otherwise the activity handles it.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack())
        {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }


    public class myWebclient extends WebViewClient{
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The bar is only ever hidden, so it disappears after the first page finishes and
            // stays hidden for later pages.
            bar.setVisibility(View.GONE);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Followed links are loaded into this same WebView.
            view.loadUrl(url);
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

}
