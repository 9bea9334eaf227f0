/*
 * Adds a file chooser to the base web page. The chrome client keeps the parent's progress
 * handling, and when the page asks for files it stores the WebView callback and opens the system
 * picker with FILE_CHOOSER_REQUEST_CODE. onActivityResult returns the picked URIs, or null on
 * cancel, to that callback and then clears it, so each request gets exactly one answer.
 */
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

    /**
     * Callback for the open chooser. It must get exactly one value, so an old one is answered with
     * null before it is replaced.
     */
    public ValueCallback<Uri[]> filePathCallback;

    public static void start(Activity context, String title, String url) {
        context.startActivity(new Intent(context, AiYunWebViewActivity.class)
                .putExtra("title", title)
                .putExtra("url", url));
    }

    @Override
    public WebChromeClient createChromeClient() {
        // Wraps the parent's client so the progress bar still updates.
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
                    // When the picker intent cannot start, the callback is dropped and false is
                    // returned, so WebView is told the chooser was not shown.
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
            filePathCallback.onReceiveValue(pickedUris(resultCode, data));
            filePathCallback = null;
        }
    }

    /** 选择器返回的文件（可多选），取消时为 null */
    public static Uri[] pickedUris(int resultCode, Intent data) {
        // Multiple picks arrive as ClipData and take priority over the single data URI.
        if (resultCode != RESULT_OK || data == null) {
            return null;
        }
        if (data.getClipData() != null && data.getClipData().getItemCount() > 0) {
            Uri[] uris = new Uri[data.getClipData().getItemCount()];
            for (int i = 0; i < uris.length; i++) {
                uris[i] = data.getClipData().getItemAt(i).getUri();
            }
            return uris;
        }
        return data.getData() == null ? null : new Uri[]{data.getData()};
    }
}
