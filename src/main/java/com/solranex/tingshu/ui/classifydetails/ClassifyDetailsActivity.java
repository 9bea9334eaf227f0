/*
 * Shows one category page: a banner carousel, a four-column grid of sub-page tabs and a vertical
 * list of program columns. All three are filled from one MainDataEntity that the presenter fetches
 * for the Intent's pageId. initData builds the two lists and their click handlers, and initView
 * reads the extras, shows the loading state and starts the first fetch. Pull-to-refresh and the
 * retry button repeat the same fetch. The presenter answers through onMainSuccess, which rebuilds
 * all three sections and picks the content or empty state, or through onError, which shows the
 * retry state.
 */
package com.solranex.tingshu.ui.classifydetails;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseActivity;
import com.solranex.tingshu.entity.MainDataEntity;
import com.solranex.tingshu.ui.WebViewActivity;
import com.solranex.tingshu.ui.program.MoreProgramActivity;
import com.solranex.tingshu.ui.programdetails.ProgramDetailsActivity;
import com.solranex.tingshu.widget.empty.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;
import unnamed.BannerImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.ClassifyDetailsPresenter;
import unnamed.ClassifyDetailsView;
import unnamed.HomeRecommendAdapter;
import unnamed.ListUtils;
import unnamed.Logger;
import com.youth.banner.listener.OnBannerClickListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.TopTabAdapter;

/**
 * @ClassName : ClassifyDetailsActivity
 * @Description 分类详情
 */
public class ClassifyDetailsActivity extends BaseActivity<ClassifyDetailsPresenter> implements ClassifyDetailsView {


    @BindView(R.id.recyler_list_program)
    RecyclerView recylerListProgram;
    @BindView(R.id.srl_fresh)
    SmartRefreshLayout srlFresh;
    @BindView(R.id.empty_view)
    StateView emptyView;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyler_list)
    RecyclerView recylerList;
    @BindView(R.id.banner)
    Banner banner;

    /**
     * Mirrors the images handed to the banner so a click position maps back to its entry; it must
     * always be replaced together with the banner's images.
     */
    private List<MainDataEntity.BannerListBean> bannerList = new ArrayList<>();

    private TopTabAdapter topTabAdapter;

    private HomeRecommendAdapter programAdapter;
    private String pageId;
    private String pageName;


    @Override
    public boolean isLinearWhiteBg() {
        return true;
    }

    @Override
    public ClassifyDetailsPresenter createPresenter() {
        return presenter = new ClassifyDetailsPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_classify_details;
    }

    @Override
    public void initData() {
        recylerList.setNestedScrollingEnabled(false);
        // Nested scrolling is turned off for the tab grid, which lays out four items per row.
        recylerList.setLayoutManager(new GridLayoutManager(this, 4));
        topTabAdapter = new TopTabAdapter(R.layout.home_top_tab);
        recylerList.setAdapter(topTabAdapter);
        topTabAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only tabs of pageType 2 react; other types are ignored. The new activity gets
                // the tab's id and name as its pageId and pageName, so categories can nest to any
                // depth.
                if (topTabAdapter.getItem(position).getPageType() == 2){//2分类
                    startActivity(new Intent(ClassifyDetailsActivity.this, ClassifyDetailsActivity.class).putExtra("pageId", topTabAdapter.getData().get(position).getId())
                            .putExtra("pageName", topTabAdapter.getData().get(position).getPageName()));
                }
            }
        });
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recylerListProgram.setLayoutManager(layoutManager);
        programAdapter = new HomeRecommendAdapter(new ArrayList<>());
        recylerListProgram.setAdapter(programAdapter);
        // The column's more link opens the full program list for that column, passing its id and
        // name.
        programAdapter.setOnMoreItemClickListener(new HomeRecommendAdapter.OnMoreItemClickListener() {
            @Override
            public void itemClick(MainDataEntity.ColumnListBean columnBean) {
                startActivity(new Intent(ClassifyDetailsActivity.this, MoreProgramActivity.class).putExtra("columnId", columnBean.getId())
                        .putExtra("columnName",columnBean.getColumnName()));
            }
        });
    }

    @Override
    public void initView() {
        pageId = getIntent().getStringExtra("pageId");
        Logger.log("pageId"+pageId);
        pageName = getIntent().getStringExtra("pageName");
        // The loading state stays until onMainSuccess or onError replaces it.
        emptyView.showLoading();
        getToolbarTitle().setText(pageName);
        banner.setImageLoader(new BannerImageLoader());
        srlFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getMainData(pageId);
            }
        });

        presenter.getMainData(pageId);
        // Only pull-to-refresh is offered; there is no paging.
        srlFresh.setEnableLoadMore(false);

        emptyView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retry returns to the loading state before repeating the same request.
                emptyView.showLoading();
                presenter.getMainData(pageId);
            }
        });
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                //1外链 2专辑 3小程序
                if (2 == bannerList.get(position).getJumpCategory()) {
                    // jumpCategory 2 opens the program page, with the numeric program id converted
                    // to a String extra. 3 launches a WeChat mini program, 1 opens the jump URL in
                    // the web view, and any other value does nothing.
                    startActivity(new Intent(ClassifyDetailsActivity.this, ProgramDetailsActivity.class).putExtra("id", bannerList.get(position).getProgramId() + ""));
                } else if (3 == bannerList.get(position).getJumpCategory()) {
                    //打开微信小程序
                    IWXAPI api = WXAPIFactory.createWXAPI(ClassifyDetailsActivity.this, "YOUR_WECHAT_APP_ID");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    // In the WeChat SDK request, userName carries the mini program's id and path
                    // carries the page to open inside it.
                    req.userName = bannerList.get(position).getMiniAppid();
                    req.path = bannerList.get(position).getMiniPath();
                    req.miniprogramType = AppState.miniProgramType;
                    api.sendReq(req);
                } else if (1 == bannerList.get(position).getJumpCategory()) {
                    startActivity(new Intent(ClassifyDetailsActivity.this, WebViewActivity.class).putExtra("title", bannerList.get(position).getBannerName()).putExtra("url", bannerList.get(position).getJumpUrl()));
                }
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onError() {
        // Also ends any pull-to-refresh animation, so a failed refresh doesn't leave the spinner
        // running.
        emptyView.showRetry();
        srlFresh.finishRefresh();
    }

    @Override
    public void onMainSuccess(MainDataEntity mainDatasEntity) {
        //banner
        bannerList.clear();
        // bannerList is cleared first so a refresh replaces entries rather than appending. When
        // the new data has no banners, the whole banner container is hidden.
        if (mainDatasEntity.getBannerList() == null || mainDatasEntity.getBannerList().size() == 0) {
            linear.setVisibility(View.GONE);
        } else {
            if (linear.getVisibility() == View.GONE) {
                linear.setVisibility(View.VISIBLE);
            }
            bannerList.addAll(mainDatasEntity.getBannerList());
            // Each slide stays 4000 ms before the next.
            banner.setDelayTime(4000);
            banner.setImages(bannerList);
            banner.start();
        }

        if (mainDatasEntity.getPageList() == null || mainDatasEntity.getPageList().size() <= 0) {
            recylerList.setVisibility(View.GONE);
        } else {
            recylerList.setVisibility(View.VISIBLE);
            topTabAdapter.setNewData(mainDatasEntity.getPageList());
        }

        // The empty state appears only when banners, columns and page tabs are all missing; any
        // one of them is enough to show content. For example, no banners and no columns but three
        // tabs shows the content with only the tab grid.
        if (ListUtils.isEmpty(mainDatasEntity.getBannerList()) && ListUtils.isEmpty(mainDatasEntity.getColumnList()) && ListUtils.isEmpty(mainDatasEntity.getPageList())) {
            emptyView.showEmpty();
        } else {
            emptyView.showContent();
        }

        if (mainDatasEntity.getColumnList() == null || mainDatasEntity.getColumnList().size() == 0) {
            programAdapter.setNewData(new ArrayList<>());
        } else {
            List<MainDataEntity.ColumnListBean> columnList = new ArrayList<>();
            columnList = mainDatasEntity.getColumnList();
            if (columnList != null && columnList.size() >= 0) {
                // drop columns whose style is above 11
                for (int i = columnList.size() - 1; i >= 0; i--) {
                    // columnStyle must be a numeric string, or parseInt throws. The loop runs from
                    // the end so a removal doesn't shift indices still to visit. For example,
                    // styles 3, 12, 5 become 3, 5.
                    int columnId = Integer.parseInt(columnList.get(i).getColumnStyle());
                    if (columnId > 11) {
                        columnList.remove(i);
                    }
                }
            }
            programAdapter.setNewData(columnList);
        }

        // Ends the refresh animation after every successful load, including the first one started
        // from initView.
        srlFresh.finishRefresh();
    }

    @Override
    public void onStart() {
        // Autoplay runs only while the activity is visible: it is started here and stopped in
        // onStop.
        super.onStart();
        //开始自动轮播
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束自动轮播
        banner.stopAutoPlay();
    }
}
