/*
 * Loads one packaged HTML page into a web view that fills the screen; the page is picked by the
 * integer extra "lista".
 */
package com.beldenex.micuadernoqr;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

/**
 * Shows the lesson page of the "lista" extra (1–7), assets/<lista>.html, opened by leerQR.
 */
public class webview extends AppCompatActivity {

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        mWebView = new WebView(this);   // Programmatically initialize the web view
        setContentView(mWebView);
        mWebView.loadUrl("file:///android_asset/" + getIntent().getIntExtra("lista", 0) + ".html");
    }
}
