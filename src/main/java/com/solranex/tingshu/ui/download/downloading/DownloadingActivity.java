/*
 * Shows a two-tab screen whose first page is the downloaded list and whose second page is the
 * in-progress download list, each held in a ViewPager. initData builds the tab titles and the
 * fragment list in the same order and installs the pager adapter. initView wires two-way syncing:
 * picking a tab moves the pager, and swiping the pager highlights the tab. refreshDownloaded lets
 * other code ask the downloaded fragment to reload its programs.
 */
package com.solranex.tingshu.ui.download.downloading;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseActivity;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.entity.TabEntity;
import com.solranex.tingshu.frament.downloaded.DownloadedFragment;
import com.solranex.tingshu.frament.downloading.DownloadingFragment;
import com.solranex.tingshu.widget.tab.CommonTabLayout;

import java.util.ArrayList;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import unnamed.TabPagerAdapter;

public class DownloadingActivity extends BaseActivity {
    /**
     * Kept separately from the fragments list so refreshDownloaded can reach it. It stays null
     * until initData runs.
     */
    public DownloadedFragment downloadedFragment;

    @BindView(R.id.tab_top)
    public CommonTabLayout tabTop;

    @BindView(R.id.tool_bar)
    public Toolbar toolBar;

    @BindView(R.id.view_pager)
    public ViewPager viewPager;

    @BindView(R.id.view_top)
    public View viewTop;
    public ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    public ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Must not be called before initData, or the fragment reference is still null.
     */
    public void refreshDownloaded() {
        this.downloadedFragment.RefreshProgram();
    }

    @Override // com.solranex.tingshu.base.BaseActivity
    public void initData() {
        // The titles read "downloaded" and "downloading". The same icon resource is passed for
        // both icon arguments of each tab.
        ArrayList<CustomTabEntity> arrayList = this.tabEntities;
        int i = R.mipmap.icon_back_white;
        arrayList.add(new TabEntity("已下载", i, i));
        this.tabEntities.add(new TabEntity("正在下载", i, i));
        this.tabTop.setTabData(this.tabEntities);
        // Fragment order must match tab order, because tab and page positions are used
        // interchangeably: 0 is the downloaded list and 1 is the downloading list.
        DownloadedFragment downloadedFragment = new DownloadedFragment();
        this.downloadedFragment = downloadedFragment;
        this.fragments.add(downloadedFragment);
        this.fragments.add(new DownloadingFragment());
        this.viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), this.fragments));
    }

    @Override // com.solranex.tingshu.base.BaseActivity
    public void initView() {
        // Tab to page direction of the sync. Reselecting the current tab does nothing.
        this.tabTop.setOnTabSelectListener(new OnTabSelectListener() {
            @Override // unnamed.OnTabSelectListener
            public void onTabSelect(int position) {
                DownloadingActivity.this.viewPager.setCurrentItem(position);
            }

            @Override // unnamed.OnTabSelectListener
            public void onTabReselect(int position) {
            }
        });
        // Page to tab direction, so a swipe also moves the tab highlight. Only onPageSelected is
        // used.
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public void onPageSelected(int arg0) {
                DownloadingActivity.this.tabTop.setCurrentTab(arg0);
            }

            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    @Override // com.solranex.tingshu.base.BaseActivity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override // com.solranex.tingshu.base.BaseActivity
    public void setStatusBar() {
        // Dark status-bar text over the theme color; titleBar offsets viewTop so the content sits
        // below the status bar.
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.titleBar(this.viewTop);
        statusBar.statusBarColor(R.color.appThemeColor);
        statusBar.init();
    }

    @Override // com.solranex.tingshu.base.BaseActivity
    public BasePresenter createPresenter() {
        // The screen has no presenter and returns null.
        return null;
    }

    @Override // com.solranex.tingshu.base.BaseActivity
    public int getLayoutId() {
        return R.layout.activity_downloading;
    }

    @OnClick({R.id.img_back})
    public void onViewClicked(View view) {
        // img_back is the only view bound to this handler, so the id check always matches.
        if (view.getId() == R.id.img_back) {
            finish();
        }
    }
}
