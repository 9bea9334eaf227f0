/*
 * Base activity that shows a page in a WebView. initView sets up the views and settings, and
 * initData loads the url extra, or shows a toast and finishes when that extra is empty. http and
 * https links stay in the WebView, and any other scheme is handed to the system. Back goes through
 * the page history before leaving, and the WebView is destroyed with the activity. Subclasses swap
 * in their own chrome client through createChromeClient.
 */
package com.solranex.tingshu.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseActivity;
import com.solranex.tingshu.base.BasePresenter;

/**
 * 网页：标题 "title"，地址 "url"，"isShowMUsicLoad" 为 false 时不显示正在播放
 */
public class WebViewActivity extends BaseActivity<BasePresenter> {

    public WebView webView;
    public ProgressBar progressBar;
    public String url;

    public static void start(Context context, String title, String url) {
        context.startActivity(new Intent(context, WebViewActivity.class)
                .putExtra("title", title)
                .putExtra("url", url));
    }

    /**
     * Same as start.
     */
    public static void launch(Context context, String title, String url) {
        start(context, title, url);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.progress_bar);
        String title = getIntent().getStringExtra("title");
        // A missing title shows as empty text rather than "null".
        if (getToolbarTitle() != null) {
            getToolbarTitle().setText(title == null ? "" : title);
        }
        // The extra defaults to true, so the loading indicator is hidden only when a caller passes
        // false.
        if (!getIntent().getBooleanExtra("isShowMUsicLoad", true) && linearLoadingInd != null) {
            linearLoadingInd.setVisibility(View.GONE);
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport together with overview mode fits wide pages to the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the page itself. Any other scheme, such as
                // tel:, is sent as ACTION_VIEW, and returning true keeps the WebView from loading
                // it.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)));
                } catch (Exception e) {
                    // 没有可以打开的应用
                }
                return true;
            }
        });
        // Uses the overridable method so that a subclass's client replaces this one.
        webView.setWebChromeClient(createChromeClient());
    }

    public WebChromeClient createChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    // The bar hides at 100 and shows again below that, for example when a new page
                    // starts loading.
                    progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            }
        };
    }

    @Override
    public void initData() {
        url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            showtoast("链接地址为空");
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and leaves the activity only when there is none.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Stops loading and destroys the WebView before the base cleanup; after destroy it
            // must not be used again.
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
