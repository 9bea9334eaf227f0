/*
 * Shows one video album: it reads an album or album id from the launching intent, asks
 * VideoAlbumPresenter for the album details, and fills the header, a two-page tabbed pager and the
 * share action from the result. Control runs from initView and onResume into
 * presenter.getAlbumDetails, back through onAlbumLoaded or showError. The album field is the
 * shared state that setupTabs, updateAlbumInfo, updateBottomBar and the share click all read. Tabs
 * are built only on the first successful load, and later loads only hand the new album to the
 * existing video fragment.
 */
package com.solranex.tingshu.ui.album;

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
import com.solranex.tingshu.entity.ShareData;
import com.solranex.tingshu.entity.TabEntity;
import com.solranex.tingshu.entity.VideoDetailsEntity;
import com.solranex.tingshu.frament.album.AlbumVideoFragment;
import com.solranex.tingshu.frament.myvideoalbumbriefintroduction.MyVideoAlbumBriefIntroductionFragment;
import com.solranex.tingshu.frament.program.ProgramDetailsFragment;
import com.solranex.tingshu.manager.ImageLoaderManager;
import com.solranex.tingshu.widget.empty.StateView;
import com.solranex.tingshu.widget.tab.CommonTabLayout;

import java.util.ArrayList;

import com.flyco.tablayout.listener.CustomTabEntity;
import unnamed.Logger;
import com.flyco.tablayout.listener.OnTabSelectListener;
import unnamed.ShareDialog;
import unnamed.TabPagerAdapter;
import unnamed.VideoAlbumPresenter;
import unnamed.VideoAlbumView;

public class VideoAlbumActivity extends BaseActivity<VideoAlbumPresenter> implements VideoAlbumView {
    @BindView(R.id.thumb)
    public ImageView thumb;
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
    @BindView(R.id.tab_top)
    public CommonTabLayout tabTop;
    @BindView(R.id.relat_tab)
    public RelativeLayout relatTab;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    @BindView(R.id.img_video_share)
    public ImageView imgVideoShare;
    @BindView(R.id.tv_to_comment)
    public TextView tvToComment;
    @BindView(R.id.relat_bootom)
    public RelativeLayout relatBootom;
    @BindView(R.id.linear_share)
    public LinearLayout linearShare;
    @BindView(R.id.state_view)
    public StateView stateView;

    /**
     * Starts as the intent extra "albumId" (default 0) and is replaced by the id of a passed album
     * when one is present; a value of 0 or less stops initView before any request.
     */
    public int albumId;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    /**
     * May first come from the intent as a Serializable, then is replaced by every presenter
     * result; the header and share code check it for null before use.
     */
    public VideoDetailsEntity.Album album;
    public MyVideoAlbumBriefIntroductionFragment briefIntroductionFragment;
    public AlbumVideoFragment albumVideoFragment;
    public ProgramDetailsFragment programDetailsFragment;
    public boolean isShareEnabled;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the details again on every resume when a positive id is known; the reply goes
        // through onAlbumLoaded, which refreshes the header and the video fragment rather than
        // rebuilding the tabs.
        if (albumId <= 0) return;
        presenter.getAlbumDetails(albumId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_album;
    }

    public void setupTabs() {
        // Album type 2 uses the brief-introduction page built from the creator and album
        // descriptions; every other type uses ProgramDetailsFragment. Either one becomes page 0.
        if (album.getAlbumType() == 2) {


            // Looks for a page-0 fragment the fragment manager already holds under this fixed tag,
            // such as one restored after recreation, so it is reused and a second instance is not
            // created.
            briefIntroductionFragment = (MyVideoAlbumBriefIntroductionFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
            if (briefIntroductionFragment == null) {
                briefIntroductionFragment = MyVideoAlbumBriefIntroductionFragment
                        .getInstance(album.getCreatorDes(),album.getAlbumDes());
            }
        } else {
            programDetailsFragment = (ProgramDetailsFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");

            if (programDetailsFragment == null) {
                programDetailsFragment = new ProgramDetailsFragment();
            }
        }

        // Same reuse lookup for page 1, the album video list.
        albumVideoFragment = (AlbumVideoFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");

        if (albumVideoFragment == null) {
            albumVideoFragment = AlbumVideoFragment.newInstance(album);
        }
        // The order of the adds sets the page indices, 0 for the introduction and 1 for the
        // videos, and the two tab labels below are added in the same order, so tab i always
        // matches page i.
        if (album.getAlbumType() == 2) {
            fragments.add(briefIntroductionFragment);
        } else {
            fragments.add(programDetailsFragment);
        }


        fragments.add(albumVideoFragment);
        tabEntities.add(new TabEntity("介绍", R.mipmap.icon_back_white, R.mipmap.icon_back_white));
        tabEntities.add(new TabEntity("目录", R.mipmap.icon_back_white, R.mipmap.icon_back_white));
        tabTop.setTabData(tabEntities);

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);

        // This listener and the page listener below keep the tab bar and the pager in step in both
        // directions, and each also recomputes the bottom bar.
        tabTop.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewpager.setCurrentItem(position);
                updateBottomBar();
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
                updateBottomBar();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Opens on page 1 and selects tab 1 so the pager and tab bar agree from the start.
        viewpager.setCurrentItem(1);
        tabTop.setCurrentTab(1);
    }

    public String getShareUrl() {
        return "https://www.audioapp.example/app/app_detail/#/?albumId=" + album.getId();
    }

    public void updateAlbumInfo() {
        if (album == null) {
            return;
        }
        ImageLoaderManager.loadImage(this, album.getAlbumCover(), thumb);
        // Creator avatar and name come only from the first creator; with no creators the logo is
        // hidden and the name text is left as it was.
        if (album.getCreatorList() != null && album.getCreatorList().size() > 0) {
            ImageLoaderManager.loadCircleImage(this, album.getCreatorList().get(0).getAvatar(), imgLogo,
                    R.mipmap.default_placehoder_min_16_9);
            tvName.setText(album.getCreatorList().get(0).getName());
        } else {
            imgLogo.setVisibility(View.GONE);
        }
        tvPlayNum.setText(album.getPlayCount());
        tvTitleName.setText(album.getAlbumName());
    }

    /**
     * On tab 0 the bottom bar is always shown. On the other tab it is hidden exactly when the
     * video fragment reports its buy button showing, and left unchanged if that fragment does not
     * exist yet.
     */
    public void updateBottomBar() {
        if (tabTop.getCurrentTab() == 0) {
            relatBootom.setVisibility(View.VISIBLE);
        } else if (albumVideoFragment != null) {
            relatBootom.setVisibility(albumVideoFragment.getBottomBuyBtShow() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        albumId = getIntent().getIntExtra("albumId", 0);
        album = (VideoDetailsEntity.Album) getIntent().getSerializableExtra("album");
        if (album != null) albumId = album.getId();
        // Without a positive id the method returns before requesting anything and before the retry
        // listener is set.
        if (albumId <= 0) return;
        presenter.getAlbumDetails(albumId);
        Logger.log("albumId:" + albumId);
        // Retry shows the loading state and repeats the request with the same albumId.
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                stateView.showLoading();
                presenter.getAlbumDetails(albumId);
            }
        });
    }

    @OnClick({R.id.linear_back, R.id.linear_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_back:
                finish();
                break;
            case R.id.linear_share:
                // Sharing does nothing until an album is known; the numeric id is passed on as a
                // string.
                if (album != null) {
                    share(album.getId() + "", album.getSharePic(), album.getAlbumCover(), album.getMiniPic(),
                            album.getAlbumName());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public VideoAlbumPresenter createPresenter() {
        // The new presenter is stored in the inherited field as well as returned.
        presenter = new VideoAlbumPresenter(this);
        return presenter;
    }

    @Override
    public void onAlbumLoaded(VideoDetailsEntity.Album album) {
        stateView.showContent();
        this.album = album;
        if (albumVideoFragment == null) {
            setupTabs();
        } else if (albumVideoFragment.isAdded()) {
            // Not yet added (both loads came back before the first layout), it takes the album from its arguments.
            albumVideoFragment.setAlbum(this.album);
        }
        updateAlbumInfo();
    }

    @Override
    public void showError() {
        // Failures switch the state view to its retry state, whose listener was set in initView.
        stateView.showRetry();
    }

    /**
     * Builds a type-3 ShareData: the cover becomes the share banner, the share picture the
     * video-session banner and the mini picture the mini-program image. It then shows the dialog
     * centred.
     */
    public void share(String albumId, String shareAlbumPic, String albumCover, String miniPic, String albumName) {
        ShareData shareData = new ShareData();
        shareData.setShareType(3);
        shareData.setShareBanner(albumCover);
        shareData.setVideoSessionBanner(shareAlbumPic);
        shareData.setShareMiniProgram(miniPic);
        shareData.setShareTitle(albumName);
        shareData.setId(albumId);
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setShareData(shareData);
        shareDialog.showAtCenter();
    }
}
