/*
 * Shows a program's detail page in a WebView with a progress bar above it. newInstance stores the
 * page address in the arguments; initData reads it back, configures the WebView, and loads either
 * the share address of a hosting VideoAlbumActivity or that argument. loadUrl lets the host switch
 * later to the detail page for a numeric id. The WebChromeClient keeps the progress bar showing
 * and updated until loading reaches 100.
 */
package com.solranex.tingshu.frament.program;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseFragment;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.ui.album.VideoAlbumActivity;

import unnamed.Logger;

public class ProgramDetailsFragment extends BaseFragment<BasePresenter> implements BaseView {
    @BindView(R.id.web_views)
    public WebView webViews;
    @BindView(R.id.scroll_view)
    public NestedScrollView scrollView;
    public Unbinder unbinder;

    @BindView(R.id.my_progress_bar)
    public ProgressBar myProgressBar;
    /**
     * Null when there are no arguments or no "url" entry; then nothing loads unless the host is a
     * VideoAlbumActivity.
     */
    public String webUrl;

    public static ProgramDetailsFragment newInstance(String url) {
        ProgramDetailsFragment fragment = new ProgramDetailsFragment();
        Bundle args = new Bundle();
        // The key "url" must match the one initData reads back.
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_program_details;
    }

    @Override
    public void initData() {

        if (getArguments() != null) {
            webUrl = getArguments().getString("url");
        }


        WebSettings webSettings = webViews.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //支持内容重新布局
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        webSettings.setJavaScriptEnabled(true); // 支持js
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        webSettings.setBuiltInZoomControls(true); //设置支持缩放
        webSettings.setSupportZoom(true);
        // Clearing the cache, including disk files, and the history makes each new fragment fetch
        // its page again instead of showing a cached copy.
        webViews.clearCache(true);
        webViews.clearHistory();

        webViews.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress){
                super.onProgressChanged(view,progress);
                // The callback can still arrive after onDestroyView has unbound the views and set
                // this field to null, so it returns early in that case.
                if (myProgressBar == null) {
                    return;
                }
                // At 100 the bar is hidden; any lower value, e.g. 40, shows it again at 40, so a
                // later load shows the bar again.
                if (progress == 100) {
                    if (myProgressBar != null) {
                        myProgressBar.setVisibility(View.GONE);
                    }
                } else {
                    myProgressBar.setVisibility(View.VISIBLE);
                    myProgressBar.setProgress(progress);
                }
            }
        });

        webSettings.setLoadWithOverviewMode(true);

        // A VideoAlbumActivity host takes precedence: its share address loads, the "url" argument
        // is ignored and the background colour stays unchanged.
        if (getActivity() instanceof VideoAlbumActivity) {
            webViews.loadUrl(((VideoAlbumActivity) getActivity()).getShareUrl());
        } else {
            if (!TextUtils.isEmpty(webUrl)) {
                scrollView.setBackgroundColor(getResources().getColor(R.color.color_f8f8f8));
                webViews.loadUrl(webUrl);


            }
        }
        Logger.log("-------");
        Logger.log(webUrl + "-");


    }


    /**
     * Appends the id as the query after the fixed address's "#" part, e.g. 42 ends the address
     * with ?id=42; the view must still be bound.
     */
    public void loadUrl(int prive_id) {
        Logger.log("https://www.audio-app.example/app/app_detail/#/?id=" + prive_id);
        webViews.loadUrl("https://www.audio-app.example/app/app_detail/#/?id=" + prive_id);
    }

    @Override
    public void setStatusBar() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void updateViews() {
    }

    @Override
    public void initView() {
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new BasePresenter(this);
        return presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls webViews, scrollView and myProgressBar, which is why the progress
        // callback checks for null.
        unbinder.unbind();
    }

}
