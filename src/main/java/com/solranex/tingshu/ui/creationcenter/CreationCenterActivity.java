/*
 * Hosts a two-tab screen whose pages are a video-album fragment and an audio-album fragment in a
 * ViewPager. Listeners in both directions keep the tab strip and the pager in step. The activity
 * also receives image-crop results, passes the cropped file's path to the fragment whose page is
 * showing, and shows an error when cropping fails. A back image finishes the activity, and the
 * status bar is styled with the app theme color, with the top view treated as the title bar.
 */
package com.solranex.tingshu.ui.creationcenter;

import android.app.Activity;
import android.content.Intent;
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
import com.solranex.tingshu.frament.myaudioalbum.MyAudiAlbumFragment;
import com.solranex.tingshu.frament.myvideoalbum.MyVideoAlbumFragment;
import com.solranex.tingshu.widget.tab.CommonTabLayout;

import java.util.ArrayList;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.yalantis.ucrop.UCrop;
import unnamed.Logger;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import unnamed.TabPagerAdapter;
import unnamed.UriUtils;

public class CreationCenterActivity extends BaseActivity {

    @BindView(R.id.view_top)
    public View viewTop;
    @BindView(R.id.tool_bar)
    public Toolbar toolBar;
    @BindView(R.id.tab_top)
    public CommonTabLayout tabTop;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;

    /**
     * These two lists run in parallel: tab entry i labels fragment i. Both must be filled in the
     * same order so a tab index and a pager position refer to the same page.
     */
    public ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    public ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * These references are kept apart from the list so a crop result can be handed directly to the
     * video or audio fragment.
     */
    public MyVideoAlbumFragment videoAlbumFragment;
    public MyAudiAlbumFragment audioAlbumFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_creation_center;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is created; this screen only hosts fragments and routes results.
        return null;
    }

    @Override
    public void initData() {
        tabEntities.add(new TabEntity("视频专辑", R.mipmap.icon_back_white, R.mipmap.icon_back_white));
        tabEntities.add(new TabEntity("音频专辑", R.mipmap.icon_back_white, R.mipmap.icon_back_white));
        tabTop.setTabData(tabEntities);

        videoAlbumFragment = new MyVideoAlbumFragment();
        fragments.add(videoAlbumFragment);
        audioAlbumFragment = new MyAudiAlbumFragment();
        fragments.add(audioAlbumFragment);

        // The adapter receives the fragment list built above, so page 0 is the video-album
        // fragment and page 1 is the audio-album fragment.
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        //viewPager设置adapter
        viewPager.setAdapter(pagerAdapter);

    }

    @Override
    public void initView() {
        // A tab tap moves the pager, and the page listener below does the reverse. This keeps the
        // tabs and pages aligned whichever one the user touches.
        tabTop.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabTop.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 69: crop request, 96: crop error result
        if (resultCode == Activity.RESULT_OK && requestCode == 69) {
            String newUrl = UriUtils.getPath(this, UCrop.getOutput(data));
            Logger.log("裁剪地址：" + newUrl);
            if (viewPager.getCurrentItem() == 0) {
                videoAlbumFragment.setAlbumPath(newUrl);
            } else if (viewPager.getCurrentItem() == 1) {
                audioAlbumFragment.setAlbumPath(newUrl);
            }
        } else if (resultCode == 96) {
            Logger.log("裁剪失败：" + UCrop.getError(data));
            showError("裁剪图片失败");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the @BindView fields and wires the @OnClick handler below through the generated
        // binding class.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }


    @Override
    public void setStatusBar() {
        // Sets dark status-bar icons on the theme color. titleBar(viewTop) makes viewTop take up
        // the status-bar area so content is not drawn beneath the bar. None of these settings take
        // effect until init() is called.
        ImmersionBar styler = ImmersionBar.with(this);
        styler.statusBarDarkFont(true);
        styler.titleBar(viewTop);
        styler.statusBarColor(R.color.appThemeColor);
        styler.init();
    }
}
