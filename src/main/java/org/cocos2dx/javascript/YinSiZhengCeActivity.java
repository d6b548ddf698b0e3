/*
 * Shows a full-screen WebView page for a URL. ShowActivity passes the URL as the "url" extra of
 * the intent, and onCreate loads that extra into a new WebView set as the whole content view.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows a privacy policy page in a WebView.
 */
public class YinSiZhengCeActivity extends Activity {

    public static void ShowActivity(Activity activity, String url) {
        Intent intent = new Intent(activity, YinSiZhengCeActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
