/*
 * Builds a home page from one MainDataEntity that the presenter fetches for the pageId passed in
 * the launching intent. initView starts the first request and wires pull-to-refresh and the retry
 * button to repeat it. initData sets up a three-column grid of page entries and a vertical list of
 * columns. showMainData fills the banner, grid and column list from each response and switches the
 * state view between content and empty, while showError switches it to retry; both end the refresh
 * animation. The bannerList field is shared: showMainData refills it and the banner click listener
 * indexes into it by position.
 */
package com.solranex.tingshu.ui.qigonghome;

import android.content.Intent;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.solranex.tingshu.ui.qigongmorenews.QiGongMoreNewsListActivity;
import com.solranex.tingshu.ui.qigongnewslist.QiGongNewsListActivity;
import com.solranex.tingshu.ui.qigongsportmember.QiGongSportMemberActivity;
import com.solranex.tingshu.ui.qigongvideolist.QiGongVideoListActivity;
import com.solranex.tingshu.widget.empty.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import unnamed.BannerImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.ListUtils;
import unnamed.MiniProgramHelper;
import com.youth.banner.listener.OnBannerListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import unnamed.QiGongColumnAdapter;
import unnamed.QiGongHomePresenter;
import unnamed.QiGongHomeView;
import unnamed.QiGongPageAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class QiGongHomeActivity extends BaseActivity<QiGongHomePresenter> implements QiGongHomeView {

    @BindView(R.id.toolbar_title) public TextView toolbarTitle;
    @BindView(R.id.iv_toolbar_sub) public ImageView ivToolbarSub;
    @BindView(R.id.s_loading_ind) public ImageView sLoadingInd;
    @BindView(R.id.linear_loading_ind) public LinearLayout linearLoadingInd;
    @BindView(R.id.toolbar_subtitle) public TextView toolbarSubtitle;
    @BindView(R.id.toolbar) public Toolbar toolbar;
    @BindView(R.id.ll_title) public LinearLayout llTitle;
    @BindView(R.id.banner) public Banner banner;
    @BindView(R.id.linear) public LinearLayout linear;
    @BindView(R.id.recyler_list) public RecyclerView recylerList;
    @BindView(R.id.recyler_list_program) public RecyclerView recylerListProgram;
    @BindView(R.id.empty_view) public StateView emptyView;
    @BindView(R.id.srl_fresh) public SmartRefreshLayout srlFresh;

    public QiGongPageAdapter pageAdapter;
    /**
     * Read once in initView from the "pageId" intent extra and reused for every reload; it is null
     * if the extra is absent.
     */
    public String pageId;
    public QiGongColumnAdapter columnAdapter;
    /**
     * Holds the banners of the latest response; it is cleared on each load, so click positions
     * line up with the images last given to the banner.
     */
    public List<MainDataEntity.BannerListBean> bannerList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_qi_gong_home;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public QiGongHomePresenter createPresenter() {
        presenter = new QiGongHomePresenter(this);
        return presenter;
    }

    @Override
    public void initData() {

        // Nested scrolling is turned off so the grid does not take part in nested scroll handling
        // with an enclosing scrolling container.
        recylerList.setNestedScrollingEnabled(false);
        recylerList.setLayoutManager(new GridLayoutManager(this, 3));
        pageAdapter = new QiGongPageAdapter(R.layout.hospital_top_tab);
        recylerList.setAdapter(pageAdapter);
        pageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatch is by page type. Each branch parses the item's string id with
                // Integer.parseInt, which throws NumberFormatException if the id is not a plain
                // integer. Clicks on types other than 4, 12 and 13 do nothing.
                switch (pageAdapter.getItem(position).getPageType()) {
                    case 4:
                        //视频
                        QiGongVideoListActivity.start(QiGongHomeActivity.this, Integer.parseInt(pageAdapter.getItem(position).getId()), pageAdapter.getItem(position).getPageName());
                        break;
                    case 12:
                        //气功动态
                        QiGongNewsListActivity.launch(QiGongHomeActivity.this, pageAdapter.getItem(position).getMenuType(),
                                Integer.parseInt(pageAdapter.getItem(position).getId()), pageAdapter.getItem(position).getPageName());
                        break;
                    case 13:
                        //会员
                        QiGongSportMemberActivity.launch(QiGongHomeActivity.this, Integer.parseInt(pageAdapter.getItem(position).getId()), pageAdapter.getItem(position).getPageName());
                        break;
                    default:
                        break;
                }
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recylerListProgram.setLayoutManager(manager);
        // The adapter starts with an empty list and gets its data only through setNewData in
        // showMainData.
        columnAdapter = new QiGongColumnAdapter(new ArrayList<MainDataEntity.ColumnListBean>());
        recylerListProgram.setAdapter(columnAdapter);
        columnAdapter.setOnMoreItemClickListener(new QiGongColumnAdapter.OnMoreItemClickListener() {
            @Override
            public void itemClick(MainDataEntity.ColumnListBean columnList) {
                // Type 2 columns open the news list with the id parsed to an int; any other type
                // opens MoreProgramActivity with the id passed on as a string under "columnId".
                if (columnList.getType() == 2) {
                    QiGongMoreNewsListActivity.start(QiGongHomeActivity.this, Integer.parseInt(columnList.getId()), columnList.getColumnName());
                } else {
                    startActivity(new Intent(QiGongHomeActivity.this, MoreProgramActivity.class)
                            .putExtra("columnId", columnList.getId()).putExtra("columnName", columnList.getColumnName()));
                }
            }
        });
    }

    @Override
    public void initView() {
        getToolbarTitle().setText("健身气功");
        pageId = getIntent().getStringExtra("pageId");
        // The loading state is shown before the first request and stays until showMainData or
        // showError replaces it.
        emptyView.showLoading();
        banner.setImageLoader(new BannerImageLoader());
        srlFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull reloads the whole page with the same pageId; load-more is switched off
                // below, so a pull is the only gesture that reloads.
                presenter.getMainData(pageId);
            }
        });
        presenter.getMainData(pageId);
        srlFresh.setEnableLoadMore(false);
        emptyView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retry shows the loading state again before re-requesting, so the retry button
                // does not stay up while the request runs.
                emptyView.showLoading();
                presenter.getMainData(pageId);
            }
        });


        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

                // jumpCategory picks the target. 2 opens program details with the numeric program
                // id turned into a string. 3 opens a mini program by app id and path. 1 opens a
                // web view titled with the banner name. Any other value ignores the click.
                if (2 == bannerList.get(position).getJumpCategory()) {
                    startActivity(new Intent(QiGongHomeActivity.this, ProgramDetailsActivity.class)
                            .putExtra("id", "" + bannerList.get(position).getProgramId()));
                } else if (3 == bannerList.get(position).getJumpCategory()) {
                    openMiniProgram(bannerList.get(position).getMiniAppid(), bannerList.get(position).getMiniPath());
                } else if (1 == bannerList.get(position).getJumpCategory()) {
                    startActivity(new Intent(QiGongHomeActivity.this, WebViewActivity.class)
                            .putExtra("title", bannerList.get(position).getBannerName())
                            .putExtra("url", bannerList.get(position).getJumpUrl()));
                }
            }
        });
    }

    @Override
    public void showError() {
        emptyView.showRetry();
        // finishRefresh is called here and at the end of showMainData, so a pull-to-refresh
        // spinner stops whether the load succeeds or fails.
        srlFresh.finishRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Auto-play is started in onStart and stopped in onStop, pausing the banner's cycling
        // while the activity is not visible.
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    //小程序
    public void openMiniProgram(String miniAppId, String miniPath) {
        MiniProgramHelper.launch(QiGongHomeActivity.this, miniAppId, miniPath);
    }

    @Override
    public void showMainData(MainDataEntity t) {
        //banner
        bannerList.clear();
        // A null or empty banner list hides the whole banner section and leaves bannerList empty.
        // A non-empty one shows the section again if an earlier load hid it, and restarts the
        // banner with 4000 ms between images.
        if (t.getBannerList() == null || t.getBannerList().size() == 0) {
            linear.setVisibility(View.GONE);
        } else {
            if (linear.getVisibility() == View.GONE) {
                linear.setVisibility(View.VISIBLE);
            }
            bannerList.addAll(t.getBannerList());
            banner.setDelayTime(4000);
            banner.setImages(bannerList);
            banner.start();
        }

        if (t.getPageList() != null && t.getPageList().size() > 0) {
            recylerList.setVisibility(View.VISIBLE);
            pageAdapter.setNewData(t.getPageList());
        } else {
            recylerList.setVisibility(View.GONE);
        }

        // The empty state is chosen only when all four lists are empty, and the hospital list
        // counts toward this check although none of the views here display it.
        if (ListUtils.isEmpty(t.getBannerList()) && ListUtils.isEmpty(t.getColumnList()) && ListUtils.isEmpty(t.getHospitalList()) && ListUtils.isEmpty(t.getPageList())) {
            emptyView.showEmpty();
        } else {
            emptyView.showContent();
        }

        //专栏
        if (t.getColumnList() == null || t.getColumnList().size() == 0) {
            // A fresh empty list clears columns left over from an earlier load.
            columnAdapter.setNewData(new ArrayList<MainDataEntity.ColumnListBean>());
        } else {
            List<MainDataEntity.ColumnListBean> arrayList = new ArrayList<>();
            List<MainDataEntity.ColumnListBean> columnList = t.getColumnList();
            if (columnList != null && columnList.size() >= 0) {
                // Columns whose columnStyle parses to more than 11 are dropped, walking from the
                // end so a removal never shifts an index still to be visited: styles [3, 12, 5]
                // are checked at i = 2, 1, 0 and leave [3, 5]. The removal edits the response's
                // own list in place, and a non-numeric style makes parseInt throw.
                for (int i = columnList.size() - 1; i >= 0; i--) {
                    if (Integer.parseInt(columnList.get(i).getColumnStyle()) > 11) {
                        columnList.remove(i);
                    }
                }
            }

            columnAdapter.setNewData(columnList);

        }
        srlFresh.finishRefresh();
    }
}
