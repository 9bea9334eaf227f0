/*
 * Shows a video category as two swipeable pages, "new" and "hot". Each page is a VideoFragment
 * given the category's pageId, and two header tabs mirror whichever page is current. Every page
 * change, from a swipe or a tab click, goes through the ViewPager's onPageSelected listener. That
 * listener resets the video in the page being left, flips the tab highlights and records the page
 * in selectedTab. Tab clicks only move the pager, and the back key is consumed while the current
 * page's video is fullscreen.
 */
package com.solranex.tingshu.ui.classify;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseActivity;
import com.solranex.tingshu.frament.video.VideoFragment;

import java.util.ArrayList;

import unnamed.Logger;
import unnamed.TabPagerAdapter;
import unnamed.VideClassifyListPresenter;
import unnamed.VideClassifyListView;

/**
 * @ClassName : VideClassifyListActivity
 * @Description 视频分类列表
 */
public class VideClassifyListActivity extends BaseActivity<VideClassifyListPresenter> implements VideClassifyListView{

    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.linear_top_tab)
    LinearLayout linearTopTab;

    /**
     * Page list handed to the adapter; index 0 is the new page and index 1 the hot page, matching
     * the pager positions used everywhere else in this class.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private String pageId;
    private String pageName;

    /**
     * Kept as fields so the page listener and the back-key handler can reach each page's video
     * controls directly.
     */
    private VideoFragment newFragment;
    private VideoFragment hotFragment;

    // 1 = "new" tab, 2 = "hot" tab
    private int selectedTab = 1;

    @Override
    public boolean isVideo() {
        return true;
    }

    @Override
    public VideClassifyListPresenter createPresenter() {
        // Stores the presenter in the inherited field as well as returning it.
        return presenter=new VideClassifyListPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vide_classify_list;
    }

    @Override
    public void initData() {
    }


    @Override
    public void initView() {
        // pageId comes from the launching Intent and is forwarded into both fragments' arguments;
        // a missing extra passes null along.
        pageId = getIntent().getStringExtra("pageId");
        pageName = getIntent().getStringExtra("pageName");
        // When no name is passed, the toolbar title is left as it already was.
        if (!TextUtils.isEmpty(pageName)){
            getToolbarTitle().setText(pageName);
        }
        tvNew.setSelected(true);
        // The tag matches the name FragmentPagerAdapter gives the page at position 0 of this
        // pager. After the activity is recreated, the restored fragment is reused instead of
        // building a duplicate, and arguments are set only on a fresh instance.
        newFragment= (VideoFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" +0);
        if (null==newFragment){
            newFragment = new VideoFragment();
            Bundle bundle=new Bundle();
            bundle.putString("tag", "new");
            bundle.putString("pageId", pageId);
            bundle.putInt("sourceState", 2);
            // label mirrors the page: 1 for new here, 2 for hot below.
            bundle.putInt("label",1);
            newFragment.setArguments(bundle);
        }
        // Same restore-or-create lookup for the page at position 1.
        hotFragment= (VideoFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" +1);
        if (null==hotFragment){
            hotFragment = new VideoFragment();
            Bundle bundle=new Bundle();
            bundle.putString("tag", "hot");
            bundle.putString("pageId", pageId);
            bundle.putInt("sourceState", 2);
            bundle.putInt("label",2);
            hotFragment.setArguments(bundle);
        }
        fragments.add(newFragment);
        fragments.add(hotFragment);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                Logger.log(position+"--"+selectedTab);
                // Acting only when the page and selectedTab disagree makes a repeated selection of
                // the same page a no-op. For example, on the new page (selectedTab 1) a swipe to
                // position 1 resets newFragment's video, sets selectedTab to 2 and highlights the
                // hot tab.
                if (position == 0&&selectedTab == 2) {
                    hotFragment.videoInitialState();
                    selectedTab = 1;
                    tvNew.setSelected(true);
                    tvHot.setSelected(false);
                } else if (position == 1&&selectedTab == 1) {
                    newFragment.videoInitialState();
                    selectedTab = 2;
                    tvNew.setSelected(false);
                    tvHot.setSelected(true);
                    viewpager.setCurrentItem(1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the visible page's video is fullscreen the back press is consumed here, so the
        // default back handling is skipped; otherwise it falls through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (viewpager.getCurrentItem()==0){
                if (newFragment.isVideoFullscreen()) {
                    return true;
                }
            }else if (viewpager.getCurrentItem()==1){
                if (hotFragment.isVideoFullscreen()){
                    return true;
                }
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Clicks only change the highlight and the pager page. selectedTab is updated by
     * onPageSelected once the pager switches, so the guard compares against the last page actually
     * selected.
     */
    @OnClick({R.id.tv_new, R.id.tv_hot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_new:
                if (selectedTab == 1) {
                    return;
                }
                tvNew.setSelected(true);
                tvHot.setSelected(false);
                viewpager.setCurrentItem(0);
                break;
            case R.id.tv_hot:
                if (selectedTab == 2) {
                    return;
                }
                tvNew.setSelected(false);
                tvHot.setSelected(true);
                viewpager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Public hook that switches the top tab strip between two background colour resources,
     * depending on fullscreen state.
     */
    public void setTopTabBackground(boolean isFullScreen){
        linearTopTab.setBackgroundResource(isFullScreen? R.color.color_ffffff: R.color.color_00000000);
    }
}
