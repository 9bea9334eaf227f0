package com.solranex.tingshu.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * AI云诊网页：页面需要拍照或选择文件（capture=all），交给系统选择器
 */
public class AiYunWebViewActivity extends WebViewActivity {

    public static final int FILE_CHOOSER_REQUEST_CODE = 301;

    public ValueCallback<Uri[]> filePathCallback;

    public static void start(Activity context, String title, String url) {
        context.startActivity(new Intent(context, AiYunWebViewActivity.class)
                .putExtra("title", title)
                .putExtra("url", url));
    }

    @Override
    public WebChromeClient createChromeClient() {
        WebChromeClient progressClient = super.createChromeClient();
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressClient.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                }
                filePathCallback = callback;
                try {
                    startActivityForResult(params.createIntent(), FILE_CHOOSER_REQUEST_CODE);
                } catch (Exception e) {
                    filePathCallback = null;
                    return false;
                }
                return true;
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_REQUEST_CODE && filePathCallback != null) {
            filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            filePathCallback = null;
        }
    }
}
