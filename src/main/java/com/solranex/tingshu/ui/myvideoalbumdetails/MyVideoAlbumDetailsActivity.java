/*
 * Shows one of the user's video albums as a two-page screen, an introduction page and a catalogue
 * page, kept in step with a tab strip. The album id arrives in the launching intent, and initView
 * shows a loading state and asks the presenter for the album. The presenter answers through
 * onAlbumVideoInfo or onLoadFailed. onAlbumVideoInfo waits until the catalogue fragment is ready,
 * then stores the album, fills the introduction page and calls updateViews for the header and
 * catalogue. An EditVideoEvent refreshes the catalogue and reloads the album, and the stored album
 * also feeds the share dialog.
 */
package com.solranex.tingshu.ui.myvideoalbumdetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseActivity;
import com.solranex.tingshu.entity.AlbumVideoInfoEntity;
import com.solranex.tingshu.entity.ShareData;
import com.solranex.tingshu.entity.TabEntity;
import com.solranex.tingshu.event.EditVideoEvent;
import com.solranex.tingshu.frament.myvideoalbumbriefintroduction.MyVideoAlbumBriefIntroductionFragment;
import com.solranex.tingshu.frament.myvideoalbumcatalogue.MyVideoAlbumCatalogueFragment;
import com.solranex.tingshu.manager.ImageLoaderManager;
import com.solranex.tingshu.widget.empty.StateView;
import com.solranex.tingshu.widget.tab.CommonTabLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import com.flyco.tablayout.listener.CustomTabEntity;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.MyVideoAlbumDetailsPresenter;
import unnamed.MyVideoAlbumDetailsView;
import com.flyco.tablayout.listener.OnTabSelectListener;
import unnamed.ShareDialog;
import unnamed.TabPagerAdapter;

public class MyVideoAlbumDetailsActivity extends BaseActivity<MyVideoAlbumDetailsPresenter> implements MyVideoAlbumDetailsView{
    @BindView(R.id.tab_top)
    public CommonTabLayout tabTop;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    /**
     * Built in initView in the same order as fragments, so tab index i and page i show the same
     * content.
     */
    public ArrayList<CustomTabEntity> tabEntities=new ArrayList<>();//0 简介，1目录
    public ArrayList<Fragment> fragments=new ArrayList<>();
    @BindView(R.id.thumb)
    public ImageView thumb;
    public MyVideoAlbumBriefIntroductionFragment briefIntroductionFragment;//简介
    public MyVideoAlbumCatalogueFragment catalogueFragment;//目录
    @BindView(R.id.linear_back)
    public LinearLayout linearBack;
    @BindView(R.id.tv_title_name)
    public TextView tvTitleName;
    @BindView(R.id.linear_title)
    public RelativeLayout linearTitle;
    @BindView(R.id.img_logo)
    public ImageView imgLogo;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_play_num)
    public TextView tvPlayNum;
    @BindView(R.id.constraint)
    public ConstraintLayout constraint;
    @BindView(R.id.relat_tab)
    public RelativeLayout relatTab;
    @BindView(R.id.img_video_share)
    public ImageView imgVideoShare;
    @BindView(R.id.tv_to_comment)
    public TextView tvToComment;
    @BindView(R.id.linear_share)
    public LinearLayout linearShare;
    @BindView(R.id.relat_bootom)
    public RelativeLayout relatBootom;
    @BindView(R.id.state_view)
    public StateView stateView;

    /**
     * Read from the "id" extra in initView; when the extra is absent it stays 0, because this
     * field's default is passed as the fallback.
     */
    public int albumId;
    /**
     * Null until the first successful load; updateViews and the share button both skip their work
     * while it is null.
     */
    public AlbumVideoInfoEntity albumInfo;

    /**
     * The id goes in the "id" extra, which initView reads back into albumId.
     */
    public static void start(Context context,int albumId) {
        Intent intent = new Intent(context, MyVideoAlbumDetailsActivity.class);
        intent.putExtra("id",albumId);
        context.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_video_album_details;
    }

    @Override
    public MyVideoAlbumDetailsPresenter createPresenter() {
        presenter = new MyVideoAlbumDetailsPresenter(this);
        return presenter;
    }

    @Override
    public void initView() {
        albumId = getIntent().getIntExtra("id", albumId);
        // Registered here and unregistered in onDestroy, so editVideo only receives events between
        // those two calls.
        EventBus.getDefault().register(this);
        stateView.showLoading();
        ((MyVideoAlbumDetailsPresenter) presenter).getAlbumVideoInfo(albumId);
        // Retry repeats the same load for the same albumId and switches back to the loading state
        // first.
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                stateView.showLoading();
                ((MyVideoAlbumDetailsPresenter) presenter).getAlbumVideoInfo(albumId);
            }
        });
        //简介
        briefIntroductionFragment = (MyVideoAlbumBriefIntroductionFragment)getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
        // Reuses a fragment already attached under the pager's switcher tag for page 0, for
        // example one restored by the fragment manager, and creates a new one only when none is
        // found, so the field points at the fragment actually shown.
        if (briefIntroductionFragment == null) {
            briefIntroductionFragment =  new MyVideoAlbumBriefIntroductionFragment();
        }
        //目录
        catalogueFragment = (MyVideoAlbumCatalogueFragment)getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
        if (catalogueFragment == null) {
            catalogueFragment = new MyVideoAlbumCatalogueFragment();
        }
        // Insertion order fixes the page indices: 0 is the introduction, 1 is the catalogue.
        fragments.add(briefIntroductionFragment);
        fragments.add(catalogueFragment);
        tabEntities.add(new TabEntity("\u4ecb\u7ecd", R.mipmap.icon_back_white, R.mipmap.icon_back_white));
        tabEntities.add(new TabEntity("\u76ee\u5f55", R.mipmap.icon_back_white, R.mipmap.icon_back_white));
        tabTop.setTabData(tabEntities);
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),fragments);
        viewpager.setAdapter(tabPagerAdapter);
        // Opens on the catalogue page; the tab is set to the same index by hand because the sync
        // listeners below are only added afterwards and would not see this first change.
        viewpager.setCurrentItem(1);
        tabTop.setCurrentTab(1);
        // Tab taps drive the pager and page swipes drive the tabs, so the two stay on the same
        // index.
        tabTop.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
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
                tabTop.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the onViewClicked handler to this activity.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.linear_back, R.id.linear_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_back:
                finish();
                break;
            case R.id.linear_share:
                // Sharing does nothing until the album has loaded; the numeric id becomes a string
                // by concatenation with an empty string.
                if (albumInfo != null)
                    share(albumInfo.getId() + "", "https://cdn.example/image/20221124001.jpg", albumInfo.getAlbumCover(), albumInfo.getMiniCode(), albumInfo.getAlbumName());
                break;
        }
    }

    @Override
    public void onAlbumVideoInfo(AlbumVideoInfoEntity albumInfo) {
        // While the catalogue fragment's adapter is still null, this re-posts itself on the pager
        // every 50 ms and returns. The album is applied only once that fragment has built its
        // list, and the state view and albumInfo stay untouched until then.
        if (catalogueFragment.myVideoAlbumitemAdapter == null) {   // 目录页还未建好: 建好后再显示
            viewpager.postDelayed(() -> onAlbumVideoInfo(albumInfo), 50);
            return;
        }
        stateView.showContent();
        this.albumInfo = albumInfo;
        // The introduction page gets the description text and the creator description.
        briefIntroductionFragment.setText(albumInfo.getDes());
        briefIntroductionFragment.setImgDetails(albumInfo.getCreatorDes());
        updateViews();
    }
    public void updateViews() {
        if (albumInfo == null)
            return;
        ImageLoaderManager.loadImage(this, albumInfo.getAlbumCover(), thumb);
        // Only the first creator in the list is shown; with a null or empty list the logo is
        // hidden and the name text is left as it was.
        if (albumInfo.getCreatorList() != null && albumInfo.getCreatorList().size() > 0) {
            ImageLoaderManager.loadCircleImage(this,albumInfo.getCreatorList().get(0).getAvatar(),imgLogo,R.mipmap.default_placehoder_min_16_9);
            tvName.setText(albumInfo.getCreatorList().get(0).getName());
        } else {
            imgLogo.setVisibility(View.GONE);
        }
        tvTitleName.setText(albumInfo.getAlbumName());
        // The catalogue receives both the video list and the whole album.
        catalogueFragment.setDataList(albumInfo.getVideoList(),albumInfo);
    }
    @Override
    public void onLoadFailed() {
        // Shows the retry view, whose listener from initView reloads the album.
        stateView.showRetry();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editVideo(EditVideoEvent event) {
        // Reloads without switching to the loading state; the result comes back through
        // onAlbumVideoInfo, which replaces albumInfo and redraws the views.
        catalogueFragment.refreshData();
        ((MyVideoAlbumDetailsPresenter)presenter).getAlbumVideoInfo(albumId);
    }
    /**
     * 分享
     */
    public void share(String id, String banner, String shareBanner,  String sharMiniProgram, String shareTitle) {
        ShareData shareData = new ShareData();
        // The share type is fixed at 3 for every album share, and banner goes to the video-session
        // banner while shareBanner goes to the share banner.
        shareData.setShareType(3);
        shareData.setShareBanner(shareBanner);
        shareData.setVideoSessionBanner(banner);
        shareData.setShareMiniProgram(sharMiniProgram);
        shareData.setShareTitle(shareTitle);
        shareData.setId(id);
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setShareData(shareData);
        shareDialog.show();
    }
    /**
     * Returns null until the first load completes.
     */
    public AlbumVideoInfoEntity getAlbumInfo() {
        return albumInfo;
    }
}
