package com.belderen.krishnajanmashtamishubhkamnaye.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.belderen.krishnajanmashtamishubhkamnaye.util.AppHelper;

/**
 * Opens the Facebook page in a WebView when no app can open the link.
 */
public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.applyTheme(this);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(AppHelper.FACEBOOK_PAGE_URL);
    }
}
