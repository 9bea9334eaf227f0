/*
 * Lets the user pick a cover image for a local video from two pager pages: a video-screenshot
 * fragment at position 0 and a photo-album fragment at position 1. initView reads the extras.
 * initData then sizes the pager, builds both fragments and keeps the tab bar and pager in step. A
 * crop result goes to whichever page is on screen. The toolbar action either returns the chosen
 * path to the caller in reselect mode, or opens ReleaseVideoActivity with the video and the cover.
 */
package com.solranex.tingshu.ui.selectvideocover;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.solranex.tingshu.event.EditVideoEvent;
import com.solranex.tingshu.frament.photoalbumvideo.PhotoAlbumVideoFragment;
import com.solranex.tingshu.frament.screenshotvideo.ScreenshotVideoFragment;
import com.solranex.tingshu.ui.releasevideo.ReleaseVideoActivity;
import com.solranex.tingshu.widget.tab.CommonTabLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import com.flyco.tablayout.listener.CustomTabEntity;
import unnamed.Logger;
import unnamed.NetworkUtils;
import com.flyco.tablayout.listener.OnTabSelectListener;
import unnamed.TabPagerAdapter;
import unnamed.ToastUtils;
import unnamed.UriUtils;
import org.greenrobot.eventbus.Subscribe;
import com.gyf.immersionbar.ImmersionBar;
import com.yalantis.ucrop.UCrop;
import org.greenrobot.eventbus.EventBus;

public class SelectVideoCoverActivity extends BaseActivity {


    @BindView(R.id.tab_top)
    public CommonTabLayout tabTop;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar_subtitle)
    public TextView toolbarSubtitle;
    @BindView(R.id.iv_toolbar_sub)
    public ImageView ivToolbarSub;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.ll_title)
    public LinearLayout llTitle;
    @BindView(R.id.tv_message)
    public TextView tvMessage;

    public String videoPath;
    public String albumName;
    /**
     * Decides both the toolbar label and what the toolbar action does, and is also passed to each
     * fragment.
     */
    public boolean isReselect;
    /**
     * Stays 0 when the screen is started through launchForResult, which sends no albumId.
     */
    public int albumId;

    public static void launch(Context context, String videoPath, String albumName
            , int albumId, boolean isReselect) {

        context.startActivity(new Intent(context, SelectVideoCoverActivity.class)
                .putExtra("videoPath", videoPath)
                .putExtra("albumName", albumName)
                .putExtra("isReselect", isReselect)
                .putExtra("albumId", albumId));

    }

    /**
     * Any EditVideoEvent closes this screen, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editVideo(EditVideoEvent event) {
        finish();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }


    /**
     * Tab entries and fragments are added in the same order, so index 0 is always the screenshot
     * page and index 1 the album page wherever getCurrentItem is compared.
     */
    public ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    public ScreenshotVideoFragment screenshotFragment;
    public PhotoAlbumVideoFragment photoAlbumFragment;
    public ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public void initData() {
        // Paired with the c call in onDestroy on the same EventBus.getDefault() object.
        EventBus.getDefault().register(this);
        llTitle.setBackgroundColor(getResources().getColor(R.color.color_00000000));
        // Reselect mode shows a confirm label and the normal flow shows a next-step label,
        // matching the two branches in onClick.
        if (isReselect) {
            toolbarSubtitle.setText("确定");
        } else {
            toolbarSubtitle.setText("下一步");
        }
        getToolbarTitle().setText("选择封面");
        toolbarSubtitle.setTextColor(getResources().getColor(R.color.color_ffffff));
        toolbarTitle.setTextColor(getResources().getColor(R.color.color_ffffff));
        toolbarSubtitle.setVisibility(View.VISIBLE);

        mToolbar.setNavigationIcon(R.mipmap.icon_back_white);
        // The preview is sized 16:9 across the screen width minus dp_72. With a width of 1080 px
        // and dp_72 at 216 px, (1080 - 216) * 9 / 16 = 486 px, truncated to an int. The four fixed
        // dimensions are then added to give the pager height.
        int screenWidth = (int) ((NetworkUtils.getScreenWidth(this) - getResources().
                getDimension(R.dimen.dp_72)) *9 / 16);
        int toobarheight = (int) getResources().getDimension(R.dimen.qb_px_10);
        int toobartabheight = (int) getResources().getDimension(R.dimen.qb_px_32);
        int sliderheight = (int) getResources().getDimension(R.dimen.qb_px_40);
        int tabheight = (int) getResources().getDimension(R.dimen.qb_px_10);
        int height = screenWidth + toobarheight + toobartabheight + sliderheight + tabheight;
        ViewGroup.LayoutParams layoutParams = viewpager.getLayoutParams();
        // This cast requires the pager's parent to be a LinearLayout; any other parent makes it
        // throw ClassCastException.
        LinearLayout.LayoutParams layoutParams1=(LinearLayout.LayoutParams)layoutParams;
        layoutParams1.height=height;
        viewpager.setLayoutParams(layoutParams1);


        // With no video there is nothing to capture from, so the screen closes, and the return
        // skips all fragment and tab setup.
        if (TextUtils.isEmpty(videoPath)) {
            ToastUtils.show(this, "视频为空");
            finish();
            return;
        }
        // A fragment the fragment manager already holds under this tag, for example after the
        // activity is recreated, is reused instead of creating a second copy; null means a new one
        // is built.
        screenshotFragment = (ScreenshotVideoFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
        if (screenshotFragment == null){
            screenshotFragment = ScreenshotVideoFragment.newInstance(videoPath, isReselect);
        }

        photoAlbumFragment = (PhotoAlbumVideoFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
        if (photoAlbumFragment == null){
            photoAlbumFragment = PhotoAlbumVideoFragment.newInstance(videoPath, isReselect);
        }


        fragments.add(screenshotFragment);
        fragments.add(photoAlbumFragment);

        tabEntities.add(new TabEntity("视频截图", R.mipmap.icon_back_white, R.mipmap.icon_back_white));
        tabEntities.add(new TabEntity("相册选择", R.mipmap.icon_back_white, R.mipmap.icon_back_white));
        tabTop.setTabData(tabEntities);
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(pagerAdapter);

        // A tab tap moves the pager, and the page listener below moves the tab back, so the two
        // stay in step from either side.
        tabTop.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewpager.setCurrentItem(position);
                // Only a tab tap onto the album page calls showSelectPhoto; swiping there runs
                // onPageSelected, which only updates the tab and the message.
                if (position == 1){
                    photoAlbumFragment.showSelectPhoto();
                }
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
                // The message view is visible only on the screenshot page.
                if (position == 0) {
                    tvMessage.setVisibility(View.VISIBLE);
                } else {
                    tvMessage.setVisibility(View.GONE);
                }
                tabTop.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void initView() {
        // initData reads videoPath and isReselect, so it depends on them being set here first.
        videoPath = getIntent().getStringExtra("videoPath");
        albumName = getIntent().getStringExtra("albumName");
        // Each missing extra falls back to the field's current value: false for isReselect and 0
        // for albumId.
        isReselect = getIntent().getBooleanExtra("isReselect", isReselect);
        albumId = getIntent().getIntExtra("albumId", albumId);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // 69: crop result
            if (requestCode == 69) {
                // The path goes only to the fragment on screen, so a crop started from either page
                // updates only that page.
                String path = UriUtils.getPath(SelectVideoCoverActivity.this, UCrop.getOutput(data));
                Logger.d("裁剪地址：" + path +"  "+viewpager.getCurrentItem());
                if (viewpager.getCurrentItem() == 0) {
                    screenshotFragment.setVideoScreenshotPath(path);
                } else if (viewpager.getCurrentItem() == 1) {
                    photoAlbumFragment.setVideoScreenshotPath(path);
                }
            }
        }
    }

    @OnClick({R.id.toolbar_subtitle, R.id.tv_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_subtitle:
                // Reselect mode returns whatever path the current page holds, under the
                // localCoverPath key, with no empty check, and then finishes.
                if (isReselect) {
                    Intent intent = new Intent();
                    intent.putExtra("localCoverPath", viewpager.getCurrentItem() == 0 ?
                            screenshotFragment.getVideoScreenshotPath() :
                            photoAlbumFragment.getVideoPhotoPath());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // In the normal flow an empty cover stops here with a toast. A non-empty path
                    // opens ReleaseVideoActivity, and this screen stays open until an
                    // EditVideoEvent arrives.
                    String cover = viewpager.getCurrentItem() == 0 ? screenshotFragment.getVideoScreenshotPath() : photoAlbumFragment.getVideoPhotoPath();
                    if (TextUtils.isEmpty(cover)) {
                        showtoast("请选择封面");
                        return;
                    }
                    ReleaseVideoActivity.startWithLocalVideo(this, videoPath, cover, albumName, albumId);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_video_cover;
    }

    @Override
    public void setStatusBar() {
        // Replaces the base status-bar setup. The chain runs on one ImmersionBar instance created for this
        // activity, with the black colour resource passed in.
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarColor(R.color.color_000000);
        statusBar.statusBarDarkFont(false);
        statusBar.fitsSystemWindows(true);
        statusBar.statusBarAlpha(1.0f);
        statusBar.init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * context must be an Activity for the cast; albumId is not sent, so the started screen keeps
     * it at 0.
     */
    public static void launchForResult(Context context, String videoPath, String albumName, boolean isReselect, int requestCode) {
        ((Activity) context).startActivityForResult(new Intent(context, SelectVideoCoverActivity.class)
                .putExtra("videoPath", videoPath)
                .putExtra("albumName", albumName)
                .putExtra("isReselect", isReselect), requestCode);
    }
}
