/*
 * Shows a screen with an optional banner carousel, a three-column grid of hospital entries and a
 * vertical list of program columns, all filled from one MainDataEntity handed to showMainData.
 * initView starts the first load and wires pull-to-refresh and the retry button to
 * presenter.loadData, while initData creates both adapters. showMainData and onLoadError are the
 * success and failure callbacks, and each ends the refresh animation. Banner taps and grid taps
 * open other screens or launch a mini program, and the see-all label toggles the grid adapter
 * between expanded and collapsed. bannerList is shared between showMainData, which refills it, and
 * the banner click handler, which indexes into it.
 */
package com.solranex.tingshu.ui.hospitalcode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseActivity;
import com.solranex.tingshu.entity.MainDataEntity;
import com.solranex.tingshu.ui.WebViewActivity;
import com.solranex.tingshu.ui.program.MoreProgramActivity;
import com.solranex.tingshu.ui.programdetails.ProgramDetailsActivity;
import com.solranex.tingshu.widget.empty.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;
import unnamed.BannerImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.HomeRecommendAdapter;
import unnamed.HospitalCodePresenter;
import unnamed.HospitalCodeView;
import unnamed.HospitalTabAdapter;
import unnamed.ListUtils;
import unnamed.MiniProgramHelper;
import com.youth.banner.listener.OnBannerListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class HospitalCodeActivity extends BaseActivity<HospitalCodePresenter> implements HospitalCodeView {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.banner)
    public Banner banner;
    @BindView(R.id.recyler_list_program)
    public RecyclerView recylerListProgram;
    @BindView(R.id.srl_fresh)
    public SmartRefreshLayout srlFresh;
    @BindView(R.id.empty_view)
    public StateView emptyView;
    @BindView(R.id.linear)
    public LinearLayout linear;
    @BindView(R.id.recyler_list)
    public RecyclerView recylerList;
    @BindView(R.id.tv_see_all)
    public TextView tvSeeAll;
    /**
     * Backing list for the banner; click positions index into it, so it must hold the same items,
     * in the same order, as the images given to the banner.
     */
    public List<MainDataEntity.BannerListBean> bannerList = new ArrayList<>();
    /**
     * Both adapters are created in initData and dereferenced in showMainData, so initData must
     * have run before any data arrives.
     */
    public HomeRecommendAdapter programAdapter;
    public HospitalTabAdapter tabAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hospital_code;
    }

    @Override
    public boolean isLinearWhiteBg() {
        return true;
    }

    @Override
    public void showMainData(MainDataEntity mainDataEntity) {

        // Cleared on every load, so a refresh with no banners leaves no stale entries for the
        // click handler to read.
        bannerList.clear();
        if (mainDataEntity.getBannerList() == null || mainDataEntity.getBannerList().size() == 0) {
            linear.setVisibility(View.GONE);
        } else {
            if (linear.getVisibility() == View.GONE) {
                linear.setVisibility(View.VISIBLE);
            }
            bannerList.addAll(mainDataEntity.getBannerList());
            banner.setDelayTime(4000);
            banner.setImages(bannerList);
            banner.start();
        }
        if (mainDataEntity.getHospitalList() != null && mainDataEntity.getHospitalList().size() > 0) {
            recylerList.setVisibility(View.VISIBLE);
            // More than 6 entries, beyond two full rows of the 3-column grid, shows the see-all
            // toggle; with exactly 6 it stays hidden.
            if (mainDataEntity.getHospitalList().size() > 6) {
                tvSeeAll.setVisibility(View.VISIBLE);
            } else {
                tvSeeAll.setVisibility(View.GONE);
            }
            tabAdapter.setData(mainDataEntity.getHospitalList());
        } else {
            recylerList.setVisibility(View.GONE);
            tvSeeAll.setVisibility(View.GONE);
        }
        // The empty state appears only when banners, columns and hospitals are all empty; any one
        // non-empty list shows content instead.
        if (ListUtils.isEmpty(mainDataEntity.getBannerList()) && ListUtils.isEmpty(mainDataEntity.getColumnList()) && ListUtils.isEmpty(mainDataEntity.getHospitalList())) {
            emptyView.showEmpty();
        } else {
            emptyView.showContent();
        }
        if (mainDataEntity.getColumnList() == null || mainDataEntity.getColumnList().size() == 0) {
            // An empty list rather than nothing replaces columns left from a previous load.
            programAdapter.setNewData(new ArrayList<MainDataEntity.ColumnListBean>());
        } else {
            List<MainDataEntity.ColumnListBean> columnList = new ArrayList<>();
            columnList = mainDataEntity.getColumnList();
            if (columnList != null && columnList.size() >= 0) {
                // drop columns with an unsupported style, the first column is always kept
                for (int i = columnList.size()-1; i >0 ; i--) {
                    // Iterating backwards keeps the indices of unvisited items valid while items
                    // are removed; a style of "12" is dropped and "11" is kept.
                    if(Integer.parseInt(columnList.get(i).getColumnStyle())>11){
                        columnList.remove(i);
                    }
                }
            }
            programAdapter.setNewData(columnList);
        }
        // Both callbacks end the refresh so a pull-to-refresh spinner stops whether the load
        // succeeds or fails.
        srlFresh.finishRefresh();
    }

    @Override
    public void onLoadError() {
        // The retry view lets the user reload through the listener set in initView.
        emptyView.showRetry();
        srlFresh.finishRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay runs only between onStart and onStop, so the carousel does not keep cycling
        // while the screen is hidden.
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }


    @Override
    public HospitalCodePresenter createPresenter() {
        // The presenter receives this activity as its HospitalCodeView, which is how results reach
        // showMainData and onLoadError.
        this.presenter = new HospitalCodePresenter(this);
        return presenter;
    }


    @Override
    public void initView() {
        // The loading state stays until showMainData or onLoadError replaces it.
        emptyView.showLoading();
        banner.setImageLoader(new BannerImageLoader());
        srlFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadData();
            }
        });
        // The first load starts here; later loads come from pull-to-refresh and the retry button.
        presenter.loadData();
        // Only refresh is used on this screen; loading more is turned off.
        srlFresh.setEnableLoadMore(false);
        emptyView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                emptyView.showLoading();
                presenter.loadData();
            }
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // jumpCategory picks the target: 2 opens program details with the program id
                // passed as a string extra, 3 launches a mini program, 1 opens a web page titled
                // with the banner name; any other value does nothing.
                if (2 == bannerList.get(position).getJumpCategory()) {
                    startActivity(new Intent(HospitalCodeActivity.this, ProgramDetailsActivity.class).putExtra("id", bannerList.get(position).getProgramId() + ""));
                } else if (3 == bannerList.get(position).getJumpCategory()) {
                    openMiniProgram(bannerList.get(position).getMiniAppid(), bannerList.get(position).getMiniPath());
                } else if (1 == bannerList.get(position).getJumpCategory()) {
                    startActivity(new Intent(HospitalCodeActivity.this, WebViewActivity.class).putExtra("title", bannerList.get(position).getBannerName())
                            .putExtra("url", bannerList.get(position).getJumpUrl()));
                }
            }
        });
    }

    public void openMiniProgram(String miniAppid, String miniPath) {
        MiniProgramHelper.launch(this, miniAppid, miniPath);
    }

    @Override
    public void initData() {
        //分类数据
        recylerList.setNestedScrollingEnabled(false);
        // Three columns, which is why six items fill exactly two rows.
        recylerList.setLayoutManager(new GridLayoutManager(this, 3));
        tabAdapter = new HospitalTabAdapter(R.layout.hospital_top_tab);
        recylerList.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item's id is appended to the configured path, so an item with id 7
                // opens the path prefix followed by 7 in the hospital mini program.
                openMiniProgram(AppState.hospitalMiniAppId, AppState.hospitalMiniPath + tabAdapter.getItem(position).getId());
            }
        });

        //看听数据
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recylerListProgram.setLayoutManager(manager);
        // Starts empty until showMainData supplies columns.
        programAdapter = new HomeRecommendAdapter(new ArrayList<MainDataEntity.ColumnListBean>());
        recylerListProgram.setAdapter(programAdapter);
        programAdapter.setOnMoreItemClickListener(new HomeRecommendAdapter.OnMoreItemClickListener() {

            @Override
            public void itemClick(MainDataEntity.ColumnListBean columnListBean) {
                // The column id and name are passed on so the more-programs screen can show that
                // column.
                startActivity(new Intent(HospitalCodeActivity.this, MoreProgramActivity.class)
                        .putExtra("columnId", columnListBean.getId())
                        .putExtra("columnName", columnListBean.getColumnName()));
            }
        });
    }


    @OnClick({R.id.tv_see_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_see_all:
                // The flag is flipped before refresh so the adapter redraws in the new mode; the
                // label is then set to match the state just entered.
                tabAdapter.setExpanded(!tabAdapter.isExpanded());
                tabAdapter.refresh();
                if (tabAdapter.isExpanded()) {
                    tvSeeAll.setText("点击收起");
                } else {
                    tvSeeAll.setText("查看全部");
                }

                break;
        }
    }
}
