/*
 * Shows one news item as two swipeable tabs: the first hosts a web page for the item, and the
 * second a video fragment for the same id. initView reads the id from the intent, sets a fixed
 * toolbar title and calls setupTabs. setupTabs builds the fragments, the matching tab entries and
 * the pager adapter. A tab listener and a page listener each push their selection to the other,
 * keeping the tab strip and the pager in step.
 */
package com.solranex.tingshu.ui.qigongnewsdetails;

import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseActivity;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.entity.TabEntity;
import com.solranex.tingshu.frament.newsdetailsvideo.NewsDetailsVideoFragment;
import com.solranex.tingshu.frament.program.ProgramDetailsFragment;
import com.solranex.tingshu.widget.tab.CommonTabLayout;

import java.util.ArrayList;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import unnamed.TabPagerAdapter;

public class QIgongNewsDetailsActivity extends BaseActivity {
    @BindView(R.id.tab_top)
    public CommonTabLayout tabTop;
    @BindView(R.id.relat_tab)
    public RelativeLayout relatTab;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    /**
     * Item id from the intent; it stays 0 when the extra is missing, because the field's own value
     * is the default.
     */
    public int newsId;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    public ProgramDetailsFragment programFragment;
    public NewsDetailsVideoFragment videoFragment;

    public static void start(Context context, int newsId) {
        Intent intent = new Intent(context, QIgongNewsDetailsActivity.class);
        intent.putExtra("newsId", newsId);
        context.startActivity(intent);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        newsId = getIntent().getIntExtra("newsId", newsId);
        getToolbarTitle().setText("活动专栏");
        setupTabs();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qigong_news_details;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    public void setupTabs() {
        // A fragment already registered under this tag is reused, so a new one is built only when
        // the lookup returns null.
        programFragment = (ProgramDetailsFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
        if (programFragment == null) {
            // The web fragment gets the detail address for newsId with an added hide=1 parameter.
            programFragment = ProgramDetailsFragment.newInstance("https://h5.news.example/activity/news_detail/#/?id=" + newsId + "&hide=1");
        }
        videoFragment = (NewsDetailsVideoFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
        if (videoFragment == null) {
            videoFragment = NewsDetailsVideoFragment.newInstance(newsId);
        }
        // An index in fragments must match the same index in tabEntities: position 0 is the web
        // page and position 1 the video.
        fragments.add(programFragment);
        fragments.add(videoFragment);
        tabEntities.add(new TabEntity("活动图片", R.mipmap.icon_back_white, R.mipmap.icon_back_white));
        tabEntities.add(new TabEntity("活动视频", R.mipmap.icon_back_white, R.mipmap.icon_back_white));

        tabTop.setTabData(tabEntities);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        tabTop.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tapping a tab moves the pager; reselecting the current tab does nothing.
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int postion) {
                // Swiping updates the tab strip, completing the two-way sync with the tab listener
                // above.
                tabTop.setCurrentTab(postion);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }
}
