/*
 * "My collections" screen with two tabs, audio and video. Each tab is a record fragment created
 * with argument 2 and shown in a ViewPager. Tab clicks move the pager and page swipes move the tab
 * highlight, so the two listeners keep both in step. initData relies on tabTop and viewpager
 * having been found in initView.
 */
package com.solranex.tingshu.ui.user.collection;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseActivity;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.entity.TabEntity;
import com.solranex.tingshu.frament.user.audio.AudioRecordFragment;
import com.solranex.tingshu.frament.user.video.VideoRecordFragment;
import com.solranex.tingshu.widget.tab.CommonTabLayout;

import java.util.ArrayList;

import unnamed.TabPagerAdapter;

/**
 * 我的收藏：音频专辑 / 视频
 */
public class UserCollectionActivity extends BaseActivity<BasePresenter> {

    public CommonTabLayout tabTop;
    public ViewPager viewpager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_collection;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        getToolbarTitle().setText("我的收藏");
        tabTop = findViewById(R.id.tab_top);
        viewpager = findViewById(R.id.viewpager);
    }

    @Override
    public void initData() {
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity("音频", 0, 0));
        tabEntities.add(new TabEntity("视频", 0, 0));
        // Fragment order must match tab order (0 audio, 1 video), because positions are passed
        // across unchanged in both directions.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(AudioRecordFragment.newInstance(2));
        fragments.add(VideoRecordFragment.newInstance(2));
        viewpager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments));
        tabTop.setTabData(tabEntities);
        tabTop.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Changing the page fires onPageSelected below, which calls setCurrentTab with
                // this same position.
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabTop.setCurrentTab(position);
            }
        });
    }
}
