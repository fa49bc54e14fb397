/*
 * In-app browser: sets the screen title from the "title" extra and loads the "url" extra in the
 * WebView. Back steps through the page history before it leaves the screen.
 */
package com.belvinex.jiaoyou.activity;

import android.os.Bundle;
import android.webkit.WebViewClient;

import com.belvinex.jiaoyou.activity.base.BaseActivity;

import databinding.ActivityWebPageBinding;

/**
 * Shows a web page (extras title, url) in the app, such as the agreements.
 */
public class WebPageActivity extends BaseActivity {

    public ActivityWebPageBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebPageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(getIntent().getStringExtra("title"));
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
