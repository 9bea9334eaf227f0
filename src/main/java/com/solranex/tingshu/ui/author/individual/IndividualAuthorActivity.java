/*
 * Author profile screen with a header (avatar, name, title, follow toggle), an embedded web page
 * about the author, and a paged list of the author's programs. initView reads the author id from
 * the "id" extra, loads the web page and fires the details request and the first program-page
 * request. The presenter answers through setAuthorDetails and setAuthorPrograms. The author entity
 * kept from the details reply is the state the follow toggle reads and onFollowChanged updates.
 * Retry reruns all three loads from page 1.
 */
package com.solranex.tingshu.ui.author.individual;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseActivity;
import com.solranex.tingshu.entity.AuthorDetailsEntity;
import com.solranex.tingshu.entity.AuthorListEntity;
import com.solranex.tingshu.manager.ImageLoaderManager;
import com.solranex.tingshu.ui.WebViewActivity;
import com.solranex.tingshu.ui.programdetails.ProgramDetailsActivity;
import com.solranex.tingshu.widget.empty.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Collection;
import java.util.List;

import unnamed.AuthorProgramAdapter;
import unnamed.IndividualAuthorPresenter;
import unnamed.IndividualAuthorView;
import unnamed.LoginNavigator;
import unnamed.UserSession;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class IndividualAuthorActivity extends BaseActivity<IndividualAuthorPresenter> implements IndividualAuthorView {


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.iv_toolbar_sub)
    ImageView ivToolbarSub;
    @BindView(R.id.s_loading_ind)
    ImageView sLoadingInd;
    @BindView(R.id.linear_loading_ind)
    LinearLayout linearLoadingInd;
    @BindView(R.id.toolbar_subtitle)
    TextView toolbarSubtitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.web_views)
    WebView webViews;
    @BindView(R.id.recyler_list)
    RecyclerView recylerList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.img_author_logo)
    ImageView imgAuthorLogo;
    @BindView(R.id.tv_author_name)
    TextView tvAuthorName;
    @BindView(R.id.tv_author_state)
    TextView tvAuthorState;
    @BindView(R.id.linear_follow)
    LinearLayout linearFollow;
    @BindView(R.id.img_follow)
    ImageView imgFollow;
    @BindView(R.id.tv_follow_title)
    TextView tvFollowTitle;
    @BindView(R.id.tv_see_details)
    TextView tvSeeDetails;
    @BindView(R.id.empty_view)
    StateView emptyView;
    @BindView(R.id.img_webview_data)
    ImageView imgWebviewData;
    @BindView(R.id.linear_webview_data)
    LinearLayout linearWebviewData;


    /**
     * Id of the shown author, read from the intent in initView before any request or page load
     * uses it.
     */
    private String authorId;
    private AuthorProgramAdapter adapter;
    /**
     * Program page, 1-based. Refresh and retry reset it to 1; each load-more increments it before
     * the request.
     */
    private int page = 1;
    /**
     * Last details reply; its isFollow value decides which follow state the toggle requests next.
     */
    private AuthorDetailsEntity author;

    @Override
    public int getLayoutId() {
        return R.layout.activity_individual_author;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler after the base class onCreate has
        // run.
        ButterKnife.bind(this);
    }

    @Override
    public IndividualAuthorPresenter createPresenter() {
        return presenter = new IndividualAuthorPresenter(this);
    }


    //设置WebView
    public void setupWebView() {
        final WebSettings webSettings = webViews.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);//设置可以访问文件
        webSettings.setBuiltInZoomControls(true);//设置是否有缩放控件
        webSettings.setSupportZoom(true);
        webViews.setVerticalScrollBarEnabled(false); // 取消纵向滚动条
        webViews.setHorizontalScrollBarEnabled(false); // 取消横向滚动条
        webViews.clearCache(true); // 清除缓存
        webViews.clearHistory(); // 清除历史路径
        webViews.setLongClickable(true);
        // Returning true consumes the long press so the page's default long-press handling does
        // not run.
        webViews.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        webViews.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The binding's unbind nulls this field, so a progress callback that arrives after
                // the screen is gone returns here.
                if (linearWebviewData == null) return;

                // Progress 100 means the page has finished loading, so the linear_webview_data
                // placeholder is hidden; for lower values it stays visible.
                if (newProgress == 100) {
                    if (linearWebviewData != null) {
                        linearWebviewData.setVisibility(View.GONE);
                    }
                }
            }
        });
        webSettings.setLoadWithOverviewMode(true);
        // Consume move events so the embedded page does not scroll by itself
        webViews.setOnTouchListener((v, event) -> event.getAction() == MotionEvent.ACTION_MOVE);
        // authorId must already be set because it is appended as the query value; initView reads
        // it just before calling this method.
        webViews.loadUrl("https://www.audiobook.example/app/app_detail/#/?authorId=" + authorId);
    }

    @Override
    public void initData() {
        // One listener serves both gestures: load-more asks for the next page and refresh goes
        // back to page 1. Both replies arrive in setAuthorPrograms.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refresh) {
                page++;
                presenter.getAuthorPrograms(authorId, page);
            }

            @Override
            public void onRefresh(RefreshLayout refresh) {
                page = 1;
                presenter.getAuthorPrograms(authorId, page);
            }
        });
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    public void initView() {
        llTitle.setBackgroundResource(R.color.color_605AF0);
        toolbarTitle.setText("");
        emptyView.showLoading();
        // Read before setupWebView and the presenter calls, which all use authorId.
        authorId = getIntent().getStringExtra("id");
        setupWebView();
        presenter.getAuthorDetails(authorId);
        presenter.getAuthorPrograms(authorId, page);
        adapter = new AuthorProgramAdapter(R.layout.item_author_program);
        recylerList.setLayoutManager(new LinearLayoutManager(this));
        // The list does not take part in nested scrolling, leaving scroll handling to its parent.
        recylerList.setNestedScrollingEnabled(false);

        recylerList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The program id is turned into a String with + "" before it is put under "id".
                startActivity(new Intent(IndividualAuthorActivity.this, ProgramDetailsActivity.class)
                        .putExtra("id", IndividualAuthorActivity.this.adapter.getItem(position).getProgramId() + "")
                );
            }
        });
        emptyView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retry starts over: it requests page 1 of the programs, fetches the details
                // again, and reloads the author web page with the same URL as setupWebView.
                page = 1;
                presenter.getAuthorDetails(authorId);
                presenter.getAuthorPrograms(authorId, page);
                webViews.loadUrl("https://www.audiobook.example/app/app_detail/#/?authorId=" + authorId);
            }
        });

    }

    @Override
    public void setStatusBar() {
        ImmersionBar statusBar = ImmersionBar.with(this);
        // Uses the same colour as the llTitle background set in initView, so the status bar and
        // header match.
        statusBar.statusBarColor(R.color.color_605AF0);
        statusBar.statusBarDarkFont(false);
        statusBar.fitsSystemWindows(true);
        statusBar.statusBarAlpha(1.0f);
        statusBar.init();
    }

    @Override
    public void showBack() {
        super.showBack();
        // White back icon to suit the coloured header.
        mToolbar.setNavigationIcon(R.mipmap.icon_back_white);

    }

    @Override
    public void emptyData() {

    }

    @Override
    public void onAuthorDetailsError() {
        emptyView.showRetry();
    }

    @Override
    public void setAuthorDetails(AuthorDetailsEntity entity) {
        // Kept so that the follow toggle and onFollowChanged can later read and update isFollow.
        author = entity;
        emptyView.showContent();
        ImageLoaderManager.loadCircleImage(this, entity.getAvatar(), imgAuthorLogo);
        tvAuthorName.setText(entity.getName());
        tvAuthorState.setText(entity.getTitle());
        updateFollowState(entity.getIsFollow());
    }

    @Override
    public void onRequestFailed() {

    }

    @Override
    public void setAuthorPrograms(List<AuthorListEntity> authorListEntityList) {

        // Page 1 replaces the list; later pages are appended.
        if (page == 1) {
            adapter.setList((Collection) authorListEntityList);
        } else {
            adapter.addData((Collection) authorListEntityList);
        }

        refreshLayout.finishLoadMore();
    }

    @OnClick({R.id.linear_follow, R.id.tv_see_details})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_follow:
                if (UserSession.getInstance().isLoggedIn()) {
                    // Requests the opposite of the current state: isFollow 0 asks for 1, and any
                    // other value asks for 0. Logged-out users are sent to login instead.
                    presenter.followAuthor(authorId, author.getIsFollow() == 0 ? 1 : 0);
                } else {
                    LoginNavigator.toLogin(this);
                }
                break;
            case R.id.tv_see_details:
                startActivity(new Intent(this, WebViewActivity.class)
                        .putExtra("url", "https://www.audiobook.example/app/app_detail/#/?authorId=" + authorId)
                        .putExtra("title", "作者介绍")
                );
                break;
        }
    }

    /**
     * A value of 1 hides imgFollow and shows "已关注"; any other value shows imgFollow with "关注".
     */
    public void updateFollowState(int newState) {
        if (newState == 1) {
            imgFollow.setVisibility(View.GONE);
            tvFollowTitle.setText("已关注");
        } else {
            imgFollow.setVisibility(View.VISIBLE);
            tvFollowTitle.setText("关注");
        }
    }

    @Override
    public void onFollowChanged(int newState) {
        // Example: with isFollow 1, a tap sends 0 and the reply calls this method with 0. The
        // label becomes "关注", and because author now holds 0, the next tap sends 1.
        author.setIsFollow(newState);
        updateFollowState(newState);
    }
}
