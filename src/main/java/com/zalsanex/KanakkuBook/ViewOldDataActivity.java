/*
 * Shows a server login page inside a WebView, with JavaScript and automatic image loading turned
 * on. The app_name string is passed as the appname query parameter. The nested client keeps every
 * followed link inside this same WebView.
 */
package com.zalsanex.KanakkuBook;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalsanex.DailyExpensesBook.R;

public class ViewOldDataActivity extends Activity {

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_old_data);
        WebView myWebView=(WebView)findViewById(R.id.wvOldData);
        OldDataWebClient wvClient=new OldDataWebClient();
        myWebView.setWebViewClient(wvClient);
        WebSettings webSettings=myWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
                myWebView.loadUrl("https://www.expense-server.example/login.php?appname=" + getString(R.string.app_name));
    }


    public static final class OldDataWebClient extends WebViewClient {

        public OldDataWebClient(){
            super();
        }


        /**
         * Loading each requested URL in the same view and returning true keeps all link navigation
         * inside this WebView rather than letting the system pick another app to open it.
         */
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

    }
}
