/*
 * Loads one gazette URL, passed by GazetteMain as the extra GazetteURL, into a WebView with
 * JavaScript turned on. myWebclient loads clicked links in the same view and hides the progress
 * bar when a page finishes. The back key first steps through the WebView history. Only when no
 * history is left does it fall through to onBackPressed.
 */
package com.prineza.quizgo.Gazette;

import android.content.Intent;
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

public class GazetteView extends AppCompatActivity {
    WebView webView;
    ProgressBar bar;
    String gazetteURL;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gazette_view);

        Bundle extras = getIntent().getExtras();
        if(extras !=null)
        {
            gazetteURL = extras.getString("GazetteURL");
            webView=findViewById(R.id.webView);
            bar=findViewById(R.id.progressBar2);
            // The client is set before loadUrl so that its callbacks also fire for the first page.
            webView.setWebViewClient(new myWebclient());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(gazetteURL);
        }
        else
        {
            gazetteURL = null;
            Toast.makeText(this, "අන්තර්ජාල සම්බන්දතාවය බිද වැටී ඇත.නැවත උත්සහ කරන්න", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so onBackPressed runs only once canGoBack is false.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * This runs after the WebView history is used up. It finishes this activity and brings back
     * the GazetteMain below, which keeps the gazette it shows.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(GazetteView.this, GazetteMain.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    public class myWebclient extends WebViewClient
    {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Nothing here shows the bar again, so it disappears after the first page finishes and
            // stays hidden for later links.
            bar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A link clicked in the page is loaded in this same WebView.
            view.loadUrl(url);
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
