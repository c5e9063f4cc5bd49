package com.selmetec.dls.features.calendar;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.base.WebApiManager;
import app.binding.UrlBuilder;

import com.selmetec.dls.features.WebApi;
import com.selmetec.iss.R;

import ui.BaseActivity;

/**
 * The school calendar, a page of the school's service shown in a web view for the logged-in user.
 */
public final class WebCalendarActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_calendar);
        webView = findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // The page comes from the server that the "dls.server" setting names, as every request does.
        webView.loadUrl(UrlBuilder.serverUrl(WebApi.serviceBaseUrl + "kalendar.php?pk=" + WebApiManager.getInstance(this).getSavedKey()));
    }
}
