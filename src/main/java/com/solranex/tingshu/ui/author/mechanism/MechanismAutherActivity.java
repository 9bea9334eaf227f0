/*
 * Shows an organisation-style author page. initView reads the author id from the launching Intent,
 * shows the loading state, starts the embedded intro page in the WebView and asks the presenter
 * for the author details. The presenter answers through showAuthorDetails or showError.
 * showAuthorDetails fills the logo, the name, a horizontal hot-author list and a vertical
 * hot-program list, and keeps the entity in authorDetails. When the user is logged in, a follow
 * click reads authorDetails to request the opposite state, and onFollowStateChanged writes the
 * result back before redrawing the button. Other taps open related screens, each carrying this
 * author id.
 */
package com.solranex.tingshu.ui.author.mechanism;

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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseActivity;
import com.solranex.tingshu.entity.AuthorDetailsEntity;
import com.solranex.tingshu.manager.ImageLoaderManager;
import com.solranex.tingshu.ui.WebViewActivity;
import com.solranex.tingshu.ui.author.allauthor.AllAuthorActivity;
import com.solranex.tingshu.ui.author.allprogram.AllProgramActivity;
import com.solranex.tingshu.ui.author.individual.IndividualAuthorActivity;
import com.solranex.tingshu.ui.programdetails.ProgramDetailsActivity;
import com.solranex.tingshu.widget.empty.StateView;

import unnamed.AuthorProgramAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.HotAuthorAdapter;
import unnamed.ListDividerDecoration;
import unnamed.LoginNavigator;
import unnamed.Logger;
import unnamed.MechanismAutherPresenter;
import unnamed.MechanismAutherView;
import com.gyf.immersionbar.ImmersionBar;
import unnamed.UserSession;

public class MechanismAutherActivity extends BaseActivity<MechanismAutherPresenter> implements MechanismAutherView {
    @BindView(R.id.img_mechanism_logo)
    public ImageView imgMechanismLogo;
    @BindView(R.id.tv_mechanism_name)
    public TextView tvMechanismName;
    @BindView(R.id.web_views)
    public WebView webViews;
    @BindView(R.id.tv_see_details)
    public TextView tvSeeDetails;
    @BindView(R.id.recyler_list)
    public RecyclerView recylerList;
    @BindView(R.id.recyler_list_2)
    public RecyclerView recylerList2;
    @BindView(R.id.linear_hot_author)
    public LinearLayout linearHotAuthor;
    @BindView(R.id.card_hot_program)
    public CardView cardHotProgram;

    @BindView(R.id.empty_view)
    public StateView emptyView;

    public HotAuthorAdapter hotAuthorAdapter;
    public AuthorProgramAdapter programAdapter;
    /**
     * Set by showAuthorDetails and updated by onFollowStateChanged. The follow click reads its
     * follow flag, and the field stays null until the first details response arrives.
     */
    public AuthorDetailsEntity authorDetails;
    /**
     * Read from the Intent extra "id" in initView. It builds the intro page URL and goes to every
     * presenter call and every screen opened from here.
     */
    public String authorId;
    @BindView(R.id.iv_toolbar_sub)
    public ImageView ivToolbarSub;
    @BindView(R.id.toolbar_subtitle)
    public TextView toolbarSubtitle;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.s_loading_ind)
    public ImageView sLoadingInd;
    @BindView(R.id.linear_loading_ind)
    public LinearLayout linearLoadingInd;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.ll_title)
    public LinearLayout llTitle;
    @BindView(R.id.img_follow)
    public ImageView imgFollow;
    @BindView(R.id.tv_follow_title)
    public TextView tvFollowTitle;
    @BindView(R.id.linear_follow)
    public LinearLayout linearFollow;
    @BindView(R.id.img_webview_data)
    public ImageView imgWebviewData;
    @BindView(R.id.linear_webview_data)
    public LinearLayout linearWebviewData;
    @BindView(R.id.tv_all_author)
    public TextView tvAllAuthor;
    @BindView(R.id.tv_all_program)
    public TextView tvAllProgram;

    /**
     * Turns the WebView into a fixed preview of the author's intro page. JavaScript and zoom
     * support are on, but zoom buttons and scroll bars are hidden. Long presses are swallowed and
     * drag moves are blocked. It must run after authorId is set, because the loaded URL is built
     * from it.
     */
    public void initWebView() {
        WebSettings settings = webViews.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置此属性，可任意比例缩放最大视图大小
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        webViews.setVerticalScrollBarEnabled(false);
        webViews.setHorizontalScrollBarEnabled(false);
        // Clears the cache and history before the load, so the page is fetched fresh and back
        // navigation has nothing to return to.
        webViews.clearCache(true);
        webViews.clearHistory();
        webViews.setLongClickable(true);
        //屏蔽长按
        webViews.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true marks the long press as consumed, so the page gets no selection
                // or context menu.
                return true;
            }
        });
        webViews.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Returns early when the bound overlay field is null, so a late progress callback
                // never touches a cleared view.
                if (linearWebviewData == null)
                    return;

                // Only the final 100 tick hides the loading overlay; any lower value such as 60
                // leaves it showing.
                if (newProgress == 100) {
                    if (linearWebviewData != null)
                        //加载完毕进度条消失
                        linearWebviewData.setVisibility(View.GONE);
                }
            }
        });
        //适应屏幕
        settings.setLoadWithOverviewMode(true);
        //拦截滑动事件，禁止网页滚动
        webViews.setOnTouchListener((v,event)->{
            // Consuming every ACTION_MOVE stops the page from scrolling or panning. Down and up
            // events return false, so taps still reach the page.
            if (event.getAction()== MotionEvent.ACTION_MOVE){
                return true;
            }

            return false;
        });
        webViews.loadUrl("https://www.listenhub.example/app/app_detail/#/?authorId=" + authorId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mechanism_auther;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Read before initWebView and the presenter request, since both use it. It is null if the
        // launching Intent carries no "id" extra.
        authorId = getIntent().getStringExtra("id");
        // The loading state stays until the presenter calls showAuthorDetails, which shows the
        // content, or showError, which shows the retry view.
        emptyView.showLoading();
        initWebView();
        presenter.getAuthorDetails(authorId);
        llTitle.setBackgroundResource(R.color.color_2D6CF9);
        toolbarTitle.setText("");
        hotAuthorAdapter = new HotAuthorAdapter(R.layout.item_mechanism_individual);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recylerList.setLayoutManager(linearLayoutManager);
        recylerList.setAdapter(hotAuthorAdapter);
        // Puts a gap of qb_px_8, rounded to whole pixels, between the horizontal hot-author cards.
        // For example, 8.4 px rounds to 8.
        ListDividerDecoration addItemDecoration = new ListDividerDecoration(this, LinearLayoutManager.HORIZONTAL
                , getResources().getColor(R.color.color_f8f8f8)
                , Math.round(getResources().getDimension(R.dimen.qb_px_8)), true);
        Logger.log("====" + getResources().getDimension(R.dimen.qb_px_8));
        recylerList.addItemDecoration(addItemDecoration);

        programAdapter = new AuthorProgramAdapter(R.layout.item_author_program);
        recylerList2.setLayoutManager(new LinearLayoutManager(this));
        // Turns off nested scrolling so the program list does not scroll on its own inside the
        // page.
        recylerList2.setNestedScrollingEnabled(false);
        recylerList2.setAdapter(programAdapter);

        hotAuthorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the individual author screen for the tapped hot author, passing its author
                // id under "id".
                startActivity(new Intent(MechanismAutherActivity.this, IndividualAuthorActivity.class)
                        .putExtra("id", hotAuthorAdapter.getItem(position).getAuthorId()));
            }
        });

        programAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Concatenating with "" always sends the program id extra as a String, whatever
                // type getProgramId returns. For example, 42 becomes "42".
                startActivity(new Intent(MechanismAutherActivity.this, ProgramDetailsActivity.class)
                        .putExtra("id", "" + programAdapter.getItem(position).getProgramId()));
            }
        });

        emptyView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retry repeats both loads started in initView: the details request and the intro
                // page.
                presenter.getAuthorDetails(authorId);
                webViews.loadUrl("https://www.listenhub.example/app/app_detail/#/?authorId=" + authorId);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setStatusBar() {
        ImmersionBar statusBarHelper = ImmersionBar.with(this);
        statusBarHelper.statusBarColor(R.color.color_2D6CF9);
        statusBarHelper.statusBarDarkFont(false);
        statusBarHelper.fitsSystemWindows(true);
        statusBarHelper.statusBarAlpha(1.0f);
        // Applies the settings chained above; none of them take effect until this call.
        statusBarHelper.init();
    }

    @Override
    public void showBack() {
        super.showBack();
        // Swaps in the white back arrow after the base setup, so it shows against the coloured
        // title bar.
        mToolbar.setNavigationIcon(R.mipmap.icon_back_white);
    }

    @Override
    public void showError() {
        // Replaces the loading state with the retry view, whose listener reissues both loads.
        emptyView.showRetry();
    }

    @Override
    public void showAuthorDetails(AuthorDetailsEntity authorDetailsEntity) {
        // Kept for the follow toggle, which reads the current follow flag from it.
        authorDetails = authorDetailsEntity;
        emptyView.showContent();
        // Each section is shown only when its list is non-null and non-empty; otherwise its whole
        // container is hidden.
        if (authorDetailsEntity.getHotAuthorList() != null && authorDetailsEntity.getHotAuthorList().size() > 0) {
            hotAuthorAdapter.addData(authorDetailsEntity.getHotAuthorList());
            linearHotAuthor.setVisibility(View.VISIBLE);
        } else {
            linearHotAuthor.setVisibility(View.GONE);
        }

        if (authorDetailsEntity.getHotProgramList() != null && authorDetailsEntity.getHotProgramList().size() > 0) {
            programAdapter.addData(authorDetailsEntity.getHotProgramList());
            cardHotProgram.setVisibility(View.VISIBLE);
        } else {
            cardHotProgram.setVisibility(View.GONE);
        }

        ImageLoaderManager.loadCircleImage(this, authorDetailsEntity.getAvatar(), imgMechanismLogo);
        tvMechanismName.setText(authorDetailsEntity.getName());
        updateFollowState(authorDetailsEntity.getIsFollow());
    }

    @Override
    public void onFollowStateChanged(int isFYes) {
        // Writes the new state into the cached entity first, so the next click toggles from it,
        // then redraws the button.
        authorDetails.setIsFollow(isFYes);
        updateFollowState(isFYes);
    }

    /**
     * A value of 1 means followed: the follow icon is hidden and the label reads "已关注". Any other
     * value, including 0, shows the icon and the label "关注".
     */
    public void updateFollowState(int followState) {
        if (followState == 1) {
            imgFollow.setVisibility(View.GONE);
            tvFollowTitle.setText("已关注");
        } else {
            imgFollow.setVisibility(View.VISIBLE);
            tvFollowTitle.setText("关注");
        }
    }

    @Override
    public MechanismAutherPresenter createPresenter() {
        presenter = new MechanismAutherPresenter(this);
        return presenter;
    }

    @Override
    public void hideLoading() {

    }

    @OnClick({R.id.linear_follow, R.id.tv_see_details, R.id.tv_all_author, R.id.tv_all_program})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_follow:
                if (UserSession.getInstance().isLoggedIn()) {
                    // Requests the opposite state: 0 becomes 1, and any other value becomes 0. The
                    // button is redrawn only when the presenter calls onFollowStateChanged.
                    presenter.followAuthor(authorId, authorDetails.getIsFollow() == 0 ? 1 : 0);
                } else {
                    // Sends a logged-out user to login, and no follow request is made.
                    LoginNavigator.toLogin(this);
                }
                break;
            case R.id.tv_see_details:
                // Opens the same intro page in the general web screen, titled "机构介绍" (organisation
                // introduction).
                startActivity(new Intent(MechanismAutherActivity.this, WebViewActivity.class)
                        .putExtra("url", "https://www.listenhub.example/app/app_detail/#/?authorId=" + authorId)
                        .putExtra("title", "机构介绍"));
                break;
            case R.id.tv_all_author:
                // The all-authors and all-programs screens receive the id under "authorId", unlike
                // the item taps, which use "id".
                startActivity(new Intent(this, AllAuthorActivity.class)
                        .putExtra("authorId", authorId));
                break;
            case R.id.tv_all_program:
                startActivity(new Intent(this, AllProgramActivity.class)
                        .putExtra("authorId", authorId));
                break;
        }
    }
}
