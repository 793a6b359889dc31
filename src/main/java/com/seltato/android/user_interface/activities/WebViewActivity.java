/*
 * Opens a web page inside the app. onCreate reads a title and a URL from the intent extras, sets
 * up the toolbar, and configures the web view with JavaScript enabled and an error handler. It
 * then starts loading the page. Load errors from both the older and the newer WebViewClient
 * callbacks end up in one handler, which shows the error description as a short toast.
 */
package com.seltato.android.user_interface.activities;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltato.android.R;
import com.seltato.android.user_interface.BaseActivity;

public class WebViewActivity extends BaseActivity {
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.webView)
  WebView webView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_webview);
    ButterKnife.bind(this);
    String title = getIntent().getStringExtra("extra_key_title_text");
    setupToolbar(toolbar, title);
    // Settings and the client are installed before loadUrl so the first page already runs scripts
    // and reports errors.
    setupWebView();
    // Callers must store the URL under exactly this key, which is spelled differently from the
    // title key.
    String url = getIntent().getStringExtra("EXTRA_KEY_WEB_URL");
    webView.loadUrl(url);
  }

  @SuppressLint("SetJavaScriptEnabled")
  private void setupWebView() {
    webView.getSettings().setJavaScriptEnabled(true);
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        Toast.makeText(WebViewActivity.this, description, Toast.LENGTH_SHORT).show();
      }

      // The system calls this overload only on API 23 and above; it unpacks the request and error
      // into the four-argument form.
      @TargetApi(android.os.Build.VERSION_CODES.M)
      @Override
      public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
        // Redirect to deprecated method, so you can use it in all SDK versions
        onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
      }

    });
  }
}
