/*
 * Shows one web page full screen under a toolbar. onCreate reads the title and URL extras, turns
 * on JavaScript and loads the page. The system back key steps back through the page's own history
 * before it closes the screen, and onDestroy tears the WebView down.
 */
package com.garmedex.frame.app.webview;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garmedex.frame.app.R;

/**
 * A web page inside the app (agreements, policies, lists): shows the page at the URL of extra
 * "webView" under the title of extra "title". The toolbar's back button closes it.
 */
@Route(path = "/frame/SimpleWebActivity")
public class SimpleWebActivity extends AppCompatActivity {

    private WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_activity_simple_web);
        TextView titleView = findViewById(R.id.public_toolbar_title);
        titleView.setText(getIntent().getStringExtra("title"));
        findViewById(R.id.public_toolbar_back).setOnClickListener(v -> finish());
        webView = findViewById(R.id.frame_simple_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // links of the page open in this screen too
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("webView");
        // Without the URL extra nothing is loaded, and the screen stays blank under its title.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the pages opened inside the view; only with no history left does the
        // screen close.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
