/*
 * Shows a detail screen for one sport member, picked by an int id carried in the launching Intent,
 * as two tabs: a web-page fragment built from that id and a video fragment. start puts the id into
 * the Intent, and initView reads it back before calling setupTabs, because both fragments are
 * created from the id. The tab strip and the ViewPager each have a listener that moves the other,
 * so taps and swipes stay in step.
 */
package com.solranex.tingshu.ui.qigongsportmemberdetails;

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
import com.solranex.tingshu.frament.program.ProgramDetailsFragment;
import com.solranex.tingshu.frament.sportmembervideo.SportMemberVideoFragment;
import com.solranex.tingshu.widget.tab.CommonTabLayout;

import java.util.ArrayList;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import unnamed.TabPagerAdapter;

public class QiGongSportMemberDetailsActivity extends BaseActivity {

    @BindView(R.id.tab_top)
    public CommonTabLayout tabTop;

    @BindView(R.id.relat_tab)
    public RelativeLayout relatTab;

    @BindView(R.id.viewpager)
    public ViewPager viewpager;

    /**
     * Stays 0 until initView copies the extra in; the fragments built in setupTabs depend on it.
     */
    public int sportId;

    public ProgramDetailsFragment programFragment;

    public SportMemberVideoFragment videoFragment;

    public ArrayList<Fragment> fragments = new ArrayList<>();

    public ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    /**
     * The "sportId" key written here must match the key initView reads, or the screen falls back
     * to the default id.
     */
    public static void start(Context context, int sportId) {
        Intent intent = new Intent(context, QiGongSportMemberDetailsActivity.class);
        intent.putExtra("sportId", sportId);
        context.startActivity(intent);
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter for this screen; all content is produced by the two fragments.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qi_gong_sport_member_details;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // When the extra is absent the field's own value is the default, which is 0 the first time
        // through.
        sportId = getIntent().getIntExtra("sportId", sportId);
        getToolbarTitle().setText("专家风采");
        setupTabs();
    }
    public void setupTabs() {
        // Reuse fragments the pager adapter may already have restored
        programFragment =(ProgramDetailsFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
        if (programFragment == null) {
            // The page address ends with sportId as its id value, so sportId must already be read
            // when this runs.
            programFragment = ProgramDetailsFragment.newInstance("https://h5.app.example/activity/sport_member_detail/#/?id="+sportId);
        }
        videoFragment = (SportMemberVideoFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
        if (videoFragment == null) {
            videoFragment = SportMemberVideoFragment.newInstance(sportId);
        }
        // List order fixes pager positions: programFragment is page 0 and videoFragment page 1.
        // tabEntities are added in the same order so tab index and page index refer to the same
        // content.
        fragments.add(programFragment);
        fragments.add(videoFragment);
        // Both tabs pass the same icon for their selected and unselected states.
        tabEntities.add(new TabEntity("简介", R.mipmap.icon_back_white, R.mipmap.icon_back_white));
        tabEntities.add(new TabEntity("专家视频", R.mipmap.icon_back_white, R.mipmap.icon_back_white));
        tabTop.setTabData(tabEntities);
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(tabPagerAdapter);
        tabTop.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tap on tab N shows page N; this relies on tabs and fragments sharing one
                // order.
                viewpager.setCurrentItem(position);
            }
            @Override
            public void onTabReselect(int position) {

            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // A swipe to page N highlights tab N, closing the loop with onTabSelect above.
                tabTop.setCurrentTab(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
