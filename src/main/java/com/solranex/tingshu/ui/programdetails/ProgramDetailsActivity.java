/*
 * Shows one album's detail screen. It requests the album named by the "id" intent extra, fills the
 * collapsing header, and builds three pages: introduction, episode list and comments. Presenter
 * results come back through the view callbacks, which update the audio fragment's adapter and the
 * two paging counters, currentPage and loadedPage. New playback goes through playAudioList, which
 * writes the queue, index, page range and album id into the ConfigInfo singleton before opening
 * AudioPlayActivity; later visits read that state to tell whether this album is already playing.
 * Episodes that need login park their index in pendingPlayIndex until refreshAudioList replays it
 * after a LoginSuccessEvent.
 */
package com.solranex.tingshu.ui.programdetails;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.solranex.tingshu.application.TSApplication;
import com.solranex.tingshu.base.BaseActivity;
import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.db.AudioDataModel;
import com.solranex.tingshu.db.UserTable;
import com.solranex.tingshu.entity.ProgramDetailsEntity;
import com.solranex.tingshu.entity.ShareData;
import com.solranex.tingshu.entity.TabEntity;
import com.solranex.tingshu.entity.WxInfoEntity;
import com.solranex.tingshu.entity.WxTokenEntity;
import com.solranex.tingshu.event.CollectionStateEvent;
import com.solranex.tingshu.event.LoginSuccessEvent;
import com.solranex.tingshu.event.WXEntryEvent;
import com.solranex.tingshu.frament.comment.CommentFragment;
import com.solranex.tingshu.frament.myvideoalbumbriefintroduction.MyVideoAlbumBriefIntroductionFragment;
import com.solranex.tingshu.frament.program.ProgramAudioFragment;
import com.solranex.tingshu.frament.program.ProgramDetailsFragment;
import com.solranex.tingshu.manager.AliManager;
import com.solranex.tingshu.manager.AudioPlayerManager;
import com.solranex.tingshu.manager.ImageLoaderManager;
import com.solranex.tingshu.musicpaly.constants.ConfigInfo;
import com.solranex.tingshu.musicpaly.entity.AudioPlayInfo;
import com.solranex.tingshu.ui.audioplay.AudioPlayActivity;
import com.solranex.tingshu.ui.author.individual.IndividualAuthorActivity;
import com.solranex.tingshu.ui.author.mechanism.MechanismAutherActivity;
import com.solranex.tingshu.ui.comment.CommentPublishActivity;
import com.solranex.tingshu.ui.download.downloadlist.DownloadListActivity;
import com.solranex.tingshu.ui.login.phone.LoginPhoneActivity;
import com.solranex.tingshu.ui.login.wx.LoginActivity;
import com.solranex.tingshu.ui.programintroduce.ProgramIntroduceActivity;
import com.solranex.tingshu.widget.empty.StateView;
import com.solranex.tingshu.widget.tab.CommonTabLayout;
import com.solranex.tingshu.wxapi.WXEntryActivity;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import io.reactivex.functions.Consumer;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.gyf.immersionbar.ImmersionBar;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.LoginNavigator;
import unnamed.Logger;
import unnamed.NetworkCallback;
import unnamed.NetworkUtils;
import com.flyco.tablayout.listener.OnTabSelectListener;
import unnamed.PlayerBroadcast;
import unnamed.SpUtils;
import unnamed.ProgramDetailsPresenter;
import unnamed.ProgramDetailsView;
import unnamed.ProgramTagAdapter;
import unnamed.ShareDialog;
import unnamed.TabPagerAdapter;
import unnamed.ToastUtils;
import unnamed.UserSession;
import unnamed.WeakHandler;
import unnamed.WxLoginHelper;
import unnamed.WxLoginPresenter;
import unnamed.WxLoginView;
import io.reactivex.Observable;

/**
 * 专辑详情页
 */

public class ProgramDetailsActivity extends BaseActivity<ProgramDetailsPresenter> implements ProgramDetailsView, WxLoginView {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.img_title_bg)
    public ImageView imgTitleBg;
    @BindView(R.id.img_back)
    public ImageView imgBack;
    @BindView(R.id.linear_bottom)
    public LinearLayout linearBottom;
    /**
     * Album id taken from the "id" intent extra in initView. It is passed unchanged, even when
     * null, to the presenter, the download list and the comment screen.
     */
    public String programId;
    /**
     * Null until onProgramDetailsSuccess runs, so handlers that can fire earlier check it first.
     * That method empties the entity's audio data list, so later code reads episodes from the
     * adapter instead.
     */
    public ProgramDetailsEntity programDetails;
    @BindView(R.id.img_program_logo)
    public ImageView imgProgramLogo;
    @BindView(R.id.img_logo_bg)
    public ImageView imgLogoBg;
    @BindView(R.id.img_anchor_head)
    public ImageView imgAnchorHead;
    @BindView(R.id.tv_anchor_name)
    public TextView tvAnchorName;
    @BindView(R.id.linear_anchor)
    public LinearLayout linearAnchor;
    @BindView(R.id.tab_top)
    public CommonTabLayout tabTop;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    @BindView(R.id.tv_program_name)
    public TextView tvProgramName;
    @BindView(R.id.tv_mechanism_name)
    public TextView tvMechanismName;
    @BindView(R.id.app_bar)
    public AppBarLayout appBarLayout;
    @BindView(R.id.linear_author)
    public LinearLayout linearAuthor;
    @BindView(R.id.tv_author)
    public TextView tvAuthor;
    @BindView(R.id.bt_exit)
    public TextView btExit;
    @BindView(R.id.empty_view)
    public StateView emptyView;

    /**
     * Total collapse distance of the app bar in pixels. Zero means it has not been measured yet;
     * the offset listener then tries to read it and ignores the event if it is still zero.
     */
    public int scrollRange = 0;
    @BindView(R.id.view_title_bg)
    public View viewTitleBg;
    @BindView(R.id.toolbar_layout)
    public CollapsingToolbarLayout toolbarLayout;

    /**
     * Absolute offset from the previous app bar callback. Starting at -1 guarantees the first
     * callback differs from it and is processed.
     */
    public int lastOffset = -1;

    /**
     * Filled together with pageFragments in initTabs, so tab i always labels page i.
     */
    public ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    public ProgramDetailsFragment detailsFragment;
    public ProgramAudioFragment audioFragment;
    public MyVideoAlbumBriefIntroductionFragment videoIntroFragment;
    public CommentFragment commentFragment;
    public ArrayList<Fragment> pageFragments = new ArrayList<>();
    /**
     * Adapter index to start playback from; -1 means none. It is set from the play record in
     * onProgramDetailsSuccess, or from the selection when the bottom play button is pressed.
     */
    public int playIndex = -1;
    //播放回调

    public PlayerBroadcast callbackHelper;
    /**
     * The callback returns true for every message, so anything posted to this handler is consumed
     * with no further action.
     */
    public WeakHandler uiHandler;

    /**
     * Written only by checkPlayingSameProgram. It is read when choosing playIndex and handed to
     * the adapter whenever a page is inserted or appended.
     */
    public boolean playingSameProgram;

    /**
     * Static accessor so code holding only an activity reference can read the flag.
     */
    public static boolean isPlayingSameProgram(ProgramDetailsActivity activity) {
        return activity.playingSameProgram;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_program_details;
    }

    @Override
    public void initView() {
        // Hides the action bar's built-in title. The header instead toggles mToolbarTitle, a field
        // not declared in this class, when it collapses.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        programId = getIntent().getStringExtra("id");
        Logger.log("id=" + programId);
        // Handler on the main looper with a no-op callback; it is not otherwise used in this
        // class.
        uiHandler = new WeakHandler<>(Looper.getMainLooper(), this, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                return true;
            }
        });
        //注册播放监听
        initCallbackHelper();
        // Retry reloads the whole album, not a single page, and shows the loading state until
        // onProgramDetailsSuccess or onProgramDetailsError replaces it.
        emptyView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                emptyView.showLoading();
                presenter.getProgramDetails(programId);
            }
        });
        // Shows the compact title bar only while the header is fully collapsed. Example with
        // scrollRange 300: going from offset -280 to -300 shows it, and going back to -250 hides
        // it.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == 0) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }

                // Without this return, a zero range would match an offset of 0: lastOffset -1 is
                // less than 0, so the title bar would appear while the header is at rest.
                if (scrollRange == 0) {
                    return;
                }
                int absOffset = Math.abs(verticalOffset);

                // Only changes of offset are handled; repeated callbacks with the same offset
                // change nothing.
                if (lastOffset != absOffset) {

                    if (lastOffset < scrollRange && absOffset == scrollRange) {
                        viewTitleBg.setVisibility(View.VISIBLE);
                        imgTitleBg.setVisibility(View.VISIBLE);
                        mToolbarTitle.setVisibility(View.VISIBLE);
                    } else if (absOffset < scrollRange && lastOffset == scrollRange) {
                        mToolbarTitle.setVisibility(View.GONE);
                        viewTitleBg.setVisibility(View.GONE);
                        imgTitleBg.setVisibility(View.GONE);
                    }
                    // Recorded after both checks, because each branch compares against the
                    // previous offset.
                    lastOffset = absOffset;
                }
            }
        });
    }

    @Override
    public void initData() {
        // Requests the album first, then shows the loading state that the success or error
        // callback later replaces.
        presenter.getProgramDetails(programId);
        emptyView.showLoading();
        new ProgramTagAdapter(R.layout.item_program_details_tag);
    }

    @Override
    public void setStatusBar() {
        // Makes the status bar fully transparent through ImmersionBar.
        ImmersionBar statusBarConfig = ImmersionBar.with(this);
        statusBarConfig.barAlpha(0f);
        statusBarConfig.init();
    }

    @Override
    public ProgramDetailsPresenter createPresenter() {
        // The login presenter is built here as well, so both presenters exist before any callback
        // can use them. This activity serves as the view for both, since it implements both view
        // interfaces.
        wxLoginPresenter = new WxLoginPresenter(this);
        return presenter = new ProgramDetailsPresenter(this);
    }

    /**
     * Lowest page of the episode list currently loaded. loadPreviousPage lowers it before
     * requesting, and onAudioListError raises it back if the request fails.
     */
    public int currentPage;

    /**
     * Needs programDetails to be set before it runs. It builds the three pages, and page 0 depends
     * on the program type: type 2 gets the video introduction built from the creator and program
     * descriptions, and any other type gets the details fragment.
     */
    public void initTabs() {
        if (programDetails.getProgramType() == 2) {
            // This tag format is the one androidx FragmentPagerAdapter gives the fragments it
            // adds. Looking a fragment up by tag reuses one the fragment manager already holds
            // instead of creating a second instance.
            videoIntroFragment = (MyVideoAlbumBriefIntroductionFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + 0);
            if (videoIntroFragment == null) {
                videoIntroFragment = MyVideoAlbumBriefIntroductionFragment.getInstance(programDetails.getCreatorDes(), programDetails.getProgramDes());
            }
        } else {
            detailsFragment = (ProgramDetailsFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + 0);
            if (detailsFragment == null) {
                detailsFragment = new ProgramDetailsFragment();
            }
        }


        // Pages 1 and 2 are reused the same way, using the same tag format with indexes 1 and 2.
        audioFragment = (ProgramAudioFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + 1);
        if (audioFragment == null) {
            audioFragment = new ProgramAudioFragment();
        }
        commentFragment = (CommentFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + 2);
        if (commentFragment == null) {
            commentFragment = CommentFragment.newInstance("" + programDetails.getId(), 2);
        }

        // Clearing both lists first means a repeated call rebuilds the three pages instead of
        // adding three more.
        pageFragments.clear();
        tabEntities.clear();
        if (programDetails.getProgramType() == 2) {
            pageFragments.add(videoIntroFragment);
        } else {
            pageFragments.add(detailsFragment);
        }
        pageFragments.add(audioFragment);
        pageFragments.add(commentFragment);
        tabEntities.add(new TabEntity("简介", R.mipmap.icon_back_white, R.mipmap.icon_back_white));
        tabEntities.add(new TabEntity("目录", R.mipmap.icon_back_white, R.mipmap.icon_back_white));
        tabEntities.add(new TabEntity("评论", R.mipmap.icon_back_white, R.mipmap.icon_back_white));
        // Every tab uses the same icon for both states; only the text tells the tabs apart.
        tabTop.setTabData(tabEntities);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), pageFragments);
        viewpager.setAdapter(adapter);
        // Both the pager and the tab bar start on page 1, the episode list, so they begin in step.
        viewpager.setCurrentItem(1);
        tabTop.setCurrentTab(1);
        // This listener and the page-change listener below mirror each other: a tap moves the
        // pager, and a swipe moves the tab indicator.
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

        if (audioFragment == null) {
            finish();
        }

    }

    /**
     * Highest page of the episode list currently loaded. loadNextPage raises it before requesting,
     * and onAudioListError lowers it again on failure.
     */
    public int loadedPage;

    //计算当前节目的page
    public int computeAudioPage() {
        int page = 1;
        // Rounds beginIndex up to its page number. With a page size of 20: beginIndex 45 gives
        // 45/20+1 = 3, beginIndex 40 gives 2, and beginIndex 0 gives 0. A page size of zero throws
        // ArithmeticException.
        int beginIndex = programDetails.getBeginIndex();
        if (beginIndex % programDetails.getAudioList().getPageSize() == 0) {
            page = beginIndex / programDetails.getAudioList().getPageSize();
        } else {
            page = beginIndex / programDetails.getAudioList().getPageSize() + 1;
        }
        Logger.log(page + "------=======================-------");
        return page;
    }

    /**
     * 重新加载播放列表
     */
    public void loadAudioPage() {
        // Clears any parked episode before anything else, so a stale pending index cannot be
        // replayed. Logged-in users get the play list for the page that holds beginIndex; everyone
        // else is sent to login.
        pendingPlayIndex = -1;
        if (UserSession.getInstance().isLogin()) {
            presenter.getPlayList("" + programDetails.getId(), computeAudioPage());
        } else {
            startWxLogin();
        }
    }


    /**
     * 设置播放器的回调
     */
    public final void initCallbackHelper() {
        // The broadcast helper is registered here and unregistered in onDestroy. Play-state
        // changes go to a PlayStateListener that holds this activity.
        callbackHelper = new PlayerBroadcast();
        callbackHelper.setPlayStateListener(new PlayStateListener(this));
        callbackHelper.register(this);
    }

    /**
     * Treats this album as already queued when the first entry in ConfigInfo's play list has this
     * album's id. The result is also stored in playingSameProgram as a side effect.
     */
    public boolean checkPlayingSameProgram() {
        // A queue whose title is "PROGRAM_COLLECTION" never counts as this album, even when its
        // entries come from it.
        if ("PROGRAM_COLLECTION".equals(ConfigInfo.getInstance().getTitle())) {
            playingSameProgram = false;
            return false;
        }
        if (programDetails != null) {
            if (ConfigInfo.getInstance().getPlayList().size() > 0) {
                if (programDetails.getId() == ConfigInfo.getInstance().getPlayList().get(0).getProgramId()) {
                    playingSameProgram = true;
                    return true;
                }
            }
        }
        playingSameProgram = false;
        return false;
    }

    /**
     * 加载下一页
     */
    public void loadNextPage() {
        // Advances loadedPage before requesting. Example: with 5 pages in total and loadedPage 5,
        // no request is sent; the no-more-data footer is added instead and load-more is switched
        // off.
        if (loadedPage < programDetails.getAudioList().getTotalPage()) {
            loadedPage++;
            presenter.getAudioList(programId, loadedPage, false);
        } else {
            // The footer is inflated against the decor view only to get layout params; the false
            // argument keeps it from being attached there.
            audioFragment.srlFresh.finishLoadMoreWithNoMoreData();
            View footerNoMorePlayAudio = LayoutInflater.from(this).inflate(R.layout.footer_audio_play, (ViewGroup) getWindow().getDecorView(), false);
            audioFragment.programDetailsAudioAdapter.addFooterView(footerNoMorePlayAudio, -1, android.widget.LinearLayout.VERTICAL);
            audioFragment.srlFresh.setEnableLoadMore(false);
        }
    }

    /**
     * 加载上一页
     */
    public void loadPreviousPage() {
        // Moves currentPage down by one and requests that page with isRefresh true, so the results
        // are inserted at the top. On page 1 it only closes the refresh indicator, because no
        // earlier page exists.
        if (currentPage > 1) {
            currentPage--;
            presenter.getAudioList(programId, currentPage, true);
        } else {
            audioFragment.srlFresh.finishRefresh(1000);
        }
    }

    /**
     * 刷新播放列表
     */
    public void refreshAudioList() {
        // Called after login. It redraws the rows with the new login state, hides the bottom play
        // button and refreshes the comments.
        audioFragment.programDetailsAudioAdapter.notifyDataSetChanged();
        btExit.setVisibility(View.GONE);
        // Replays the episode that onAudioItemClick parked while waiting for login, using the
        // adapter's current data.
        if (pendingPlayIndex >= 0) {
            playAudioList(pendingPlayIndex, audioFragment.programDetailsAudioAdapter.getData(), false);
        }
        if (commentFragment != null) {
            commentFragment.refreshComment();
        }
    }

    /**
     * Request code for publishing a comment; onActivityResult matches it to refresh the comment
     * page.
     */
    public static final int viewRequestCode = 19;


    /**
     * Adapter index of an episode waiting on login, or -1. Set by onAudioItemClick and cleared by
     * loadAudioPage, by the login-gated play button, and by login events that started on other
     * screens.
     */
    public int pendingPlayIndex = -1;
    public WxLoginPresenter wxLoginPresenter;

    /**
     * The helper is created once and reused on later calls.
     */
    public void startWxLogin() {
        if (null == wxLoginHelper) {
            wxLoginHelper = new WxLoginHelper(this, WXEntryActivity.requestCode1002);


        }
        // The request type is set again on every call, so this page's logins always carry
        // requestCode1002, which autoListenRxEvent checks for.
        wxLoginHelper.setRequestType(WXEntryActivity.requestCode1002);
        wxLoginHelper.show();
    }

    public WxLoginHelper wxLoginHelper;


    /**
     * Logged-in users open the download list with the album id and entity; others go to the login
     * screen with isGoHome false. Nothing happens if the album has not loaded yet.
     */
    public void openDownloadList() {
        if (UserSession.getInstance().isLogin()) {
            if (programDetails != null) {

                startActivity(new Intent(this, DownloadListActivity.class).putExtra("id", programId).putExtra("program_details", programDetails));
            }
        } else {
            context.startActivity(new Intent(context, LoginActivity.class).putExtra("isGoHome", false));
        }
    }

    /**
     * 微信登录后回调
     *
     * @param autoListenRxEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoListenRxEvent(WXEntryEvent autoListenRxEvent) {
        // Only events with state "0" are handled; any other state is ignored without changing
        // anything.
        if ("0".equals(autoListenRxEvent.getState())) {
            Logger.log(WXEntryActivity.defaultRequestCode + "--");
            // WXEntryActivity.defaultRequestCode is static and shared with other screens. A match
            // with requestCode1002 shows that this page started the login.
            if (WXEntryActivity.defaultRequestCode == WXEntryActivity.requestCode1002) {

                //阿里云埋点，绑定账号
                AliManager.getInstance().bindWxSuccess();

                // Starts a chain of callbacks: onWxTokenSuccess requests user info,
                // onWxUserInfoSuccess performs the login, and onWxLoginSuccess handles the result.
                wxLoginPresenter.getWxToken(autoListenRxEvent.getCode());
            } else {//在其他界面触发，这里不处理
                Logger.log("不是在这个界面触发，不处理");
                // The login belongs to another screen, so any episode parked here is dropped
                // instead of being played later.
                pendingPlayIndex = -1;
            }
        }
    }

    /**
     * ButterKnife routes clicks on these view ids to this method, which switches on the clicked
     * view's id.
     */
    @OnClick({R.id.bt_exit, R.id.img_back, R.id.linear_top_share, R.id.tv_program_download, R.id.enter_comment, R.id.tv_add_shelf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relat_introduction:
                //作者、主播已在 onProgramDetailsSuccess 里填入 programDetails
                if (programDetails != null) {
                    startActivity(new Intent(this, ProgramIntroduceActivity.class).putExtra("programDetailsEntity", programDetails));
                }
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.linear_top_share:
                // Returns early until the album has loaded.
                if (programDetails == null) return;
                ShareData shareData = new ShareData();
                shareData.setShareType(1);
                // Uses the share picture as the banner, falling back to the cover URL when the
                // share picture is empty.
                shareData.setShareBanner(TextUtils.isEmpty(programDetails.getSharePic()) ? programDetails.getCoverUrl() : programDetails.getSharePic());
                shareData.setShareMiniProgram(programDetails.getMiniPic());
                shareData.setShareTitle(programDetails.getProgramName());
                shareData.setId(programDetails.getId() + "");

                ShareDialog shareDialog = new ShareDialog(this);
                shareDialog.setShareData(shareData);
                shareDialog.show();
                break;
            case R.id.bt_exit:
                // Albums with playAuth 2 need a logged-in user before the bottom button plays
                // anything.
                if (audioFragment == null) return;
                if (programDetails.getPlayAuth() == 2 && !UserSession.getInstance().isLogin()) {
                    pendingPlayIndex = -1;
                    startWxLogin();
                    return;
                }


                //判断有没有为空，没有跳转到播放列表去播放
                if (audioFragment.programDetailsAudioAdapter.getData() == null || audioFragment.programDetailsAudioAdapter.getData().size() == 0) {
                    ToastUtils.show(this, "该节目没有音频");
                    return;
                }

                // Starts from the highlighted episode when there is one; otherwise from the first.
                if (audioFragment.programDetailsAudioAdapter.getSelectedPosition() >= 0) {
                    playIndex = audioFragment.programDetailsAudioAdapter.getSelectedPosition();
                } else
                    playIndex = 0;

                // ConfigInfo.getPlayStatus() holds the album id that playAudioList stored. If it
                // matches this album and the player status is 0 or 1, the player screen opens with
                // isContinuePlay true and the queue is left as it is.
                if ((AudioPlayerManager.getInstance(context).getmPlayStatus() == 0 || AudioPlayerManager.getInstance(context).getmPlayStatus() == 1) && ConfigInfo.getInstance().getPlayStatus() == programDetails.getId()) {//当前直接播放跳转到音频播放页(同1个专辑)
                    Intent intent = new Intent(this, AudioPlayActivity.class);
                    intent.putExtra(AudioPlayActivity.playSourceKey, "PROGRAM_DETAILS");
                    intent.putExtra("program_details", programDetails);
                    intent.putExtra("isContinuePlay", true);
                    startActivity(intent);
                } else {//未播放启动播放
                    playAudioList(playIndex, audioFragment.programDetailsAudioAdapter.getData(), false);
                }
                break;
            case R.id.enter_comment:
                if (UserSession.getInstance().isLogin()) {//已登录
                    CommentPublishActivity.startForResult(this, viewRequestCode, programId, 2);
                } else {
                    LoginNavigator.toLogin(this);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Delegates the login check to the adapter per row, so only rows it flags wait for login; all
     * other rows start playback straight away.
     */
    public void onAudioItemClick(int position) {
        if (programDetails == null) return;

        boolean isNeedLogin = audioFragment.programDetailsAudioAdapter.isNeedLogin(position);
        if (isNeedLogin) {
            //需要登录后播放
            pendingPlayIndex = position;
            startWxLogin();
        } else {
            playAudioList(position, audioFragment.programDetailsAudioAdapter.getData(), false);
        }
    }

    /**
     * Fills the whole screen from the album response. It builds the pages, chooses the episode to
     * resume, lays out authors, anchors and cover art, sets both paging counters, and hands the
     * first page of episodes to the presenter.
     */
    @Override
    public void onProgramDetailsSuccess(ProgramDetailsEntity programDetailsEntity) {
        // The repost runs this whole method again, so the window check repeats until the pager is
        // attached.
        if (viewpager.getWindowToken() == null) {
            //页面还没挂到窗口上时 ViewPager 建不出分页，挂上后再处理
            viewpager.post(() -> onProgramDetailsSuccess(programDetailsEntity));
            return;
        }
        programDetails = programDetailsEntity;

        // Must come before the adapter calls below, because audioFragment is assigned inside
        // initTabs.
        initTabs();
        audioFragment.programDetailsAudioAdapter.setPlayAuth(programDetails.getPlayAuth());
        audioFragment.programDetailsAudioAdapter.setPlayNumber(programDetails.getPlayNumber());

        //检测专辑的播放情况，当前是否在播放该专辑
        if (AudioPlayerManager.getInstance(this).getmPlayStatus() == 0) {
            //检测缓冲队列的歌，有没有选中其中的一个
            if (checkPlayingSameProgram()) {
                //播放列表是排队上的，不能显示正在播放
                if (!"PROGRAM_COLLECTION".equals(ConfigInfo.getInstance().getTitle())) {
                    //播放列表存在，设置置顶显示正在播放
                    audioFragment.programDetailsAudioAdapter.setShowPlaying(true);
                }
            }
        }
        // Searches the first page for the episode to resume. If this album is queued, it matches
        // the id stored in ConfigInfo under getBufferSize; otherwise it takes the first item with
        // lastListenFlag 1.
        for (int index = 0; index < programDetailsEntity.getAudioList().getDataList().size(); index++) {
            ProgramDetailsEntity.AudioListBean.DataList data = programDetailsEntity.getAudioList().getDataList().get(index);
            // checkPlayingSameProgram runs only when the player status is 0. For any other status
            // this flag keeps whatever value it already had, which is false on a fresh activity.
            if (playingSameProgram) {
                if (data.getId() == ConfigInfo.getInstance().getBufferSize()) {
                    playIndex = index;
                    break;
                }
            } else {
                // Turns off the adapter's select-first mode, so the row picked below is
                // highlighted instead of the first one.
                if (1 == data.getLastListenFlag()) {
                    audioFragment.programDetailsAudioAdapter.setSelectFirst(false);

                    playIndex = index;
                    break;
                }
            }

        }
        // A resumable episode changes the button text to "continue listening" and highlights that
        // row.
        if (playIndex >= 0) {
            btExit.setText("继续听");
            audioFragment.programDetailsAudioAdapter.setSelectedPosition(playIndex);
        } else {
            playIndex = -1;
        }
        // Runs after the resume label is set, so for albums with playAuth 2 a logged-out user
        // always sees the login prompt instead.
        if (programDetails.getPlayAuth() == 2 && !UserSession.getInstance().isLogin()) {
            btExit.setText("登录免费听");
        }
        // Clearing first keeps a repeated call from duplicating the author entries.
        linearAuthor.removeAllViews();
        if (programDetails.getAuthorArr()!=null&&programDetails.getAuthorArr().size()>0){
            for (int i=0;i<programDetails.getAuthorArr().size();i++){
                // The first author's name and description are copied into the entity's single
                // author fields, which the introduction screen reads.
                if (i==0){
                    programDetails.setAuthor(programDetails.getAuthorArr().get(0).getName());
                    programDetails.setAuthorDes(programDetails.getAuthorArr().get(0).getDesc());
                }
                TextView textView=(TextView) LayoutInflater.from(this).inflate(R.layout.add_author,null, false);

                textView.setText(" "+programDetails.getAuthorArr().get(i).getName());
                // The tag stores the author's index, which AuthorClickListener uses to find the
                // author on click.
                textView.setTag(i);
                textView.setOnClickListener(new AuthorClickListener());
                linearAuthor.addView(textView);
            }
        }else {
            linearAuthor.setVisibility(View.GONE);
        }


        // The play count text is shown in tvMechanismName, and the view is hidden when the text is
        // empty.
        if (!TextUtils.isEmpty(programDetails.getPlayCount())) {

            tvMechanismName.setText(programDetails.getPlayCount());
        } else {
            tvMechanismName.setVisibility(View.GONE);
        }

        if (programDetails.getAnchorArr()!=null&&programDetails.getAnchorArr().size()>0){
            // Starts with a leading space and adds each name followed by a space. Anchors "A" and
            // "B" give " A B ", which is appended to the anchor title string.
            StringBuffer nameBuffer=new StringBuffer(" ");
            for (int i=0;i<programDetails.getAnchorArr().size();i++){
                nameBuffer.append(programDetails.getAnchorArr().get(i).getName()+" ");
                if (i==0){
                    programDetails.setZhubo(programDetails.getAnchorArr().get(0).getName());
                    programDetails.setZhuboDes(programDetails.getAnchorArr().get(0).getDesc());
                }
            }

            tvAnchorName.setText(getResources().getString(R.string.program_anchor_title) + nameBuffer);
        } else {
            linearAnchor.setVisibility(View.GONE);
        }

        // detailsFragment is assigned only for non-type-2 programs, so the video introduction page
        // is skipped here.
        if (detailsFragment != null) {
            detailsFragment.loadUrl(programDetails.getId());
        }

        // Passes the total episode count, plus the begin and end indexes, to the episode page
        // header.
        audioFragment.setAudioAllNum(programDetails.getAudioList().getTotalRecord());
        audioFragment.setDailyUpdate(programDetails.getBeginIndex(), programDetails.getEndIndex());

        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) imgProgramLogo.getLayoutParams(); //取控件当前的布局参数
        // Uses getType, not getProgramType as initTabs does: types 2 and 3 get a 124-unit-tall
        // logo, and every other type gets 90.
        if (programDetails.getType() == 2 || programDetails.getType() == 3) {
            linearParams.height = (int) getResources().getDimension(R.dimen.qb_px_124);
        } else {
            linearParams.height = (int) getResources().getDimension(R.dimen.qb_px_90);//控件的高设成90
        }
        Logger.log("programDetailsEntity.getType()=" + programDetails.getType());
        imgProgramLogo.setLayoutParams(linearParams); //使设置好的布局参数应用到控件 imgProgramLogo 上

        ImageLoaderManager.loadDefaultImage(this, programDetails.getCoverUrl(), imgProgramLogo);
        // The same cover URL feeds the sharp logo and two blurred backgrounds, with 15 passed as
        // the blur argument.
        ImageLoaderManager.loadBlurImage(this, programDetails.getCoverUrl(), imgLogoBg, 15);
        ImageLoaderManager.loadBlurImage(this, programDetails.getCoverUrl(), imgTitleBg, 15);
        tvProgramName.setText(programDetails.getProgramName());
        mToolbarTitle.setText(programDetails.getProgramName());

        // Both paging counters start at the page the response came from, so the loaded range is
        // exactly one page.
        currentPage = programDetails.getAudioList().getPageNumber();
        loadedPage = programDetails.getAudioList().getPageNumber();
        // The first page is converted to AudioDataModel and handed to the presenter. Clearing the
        // entity's list afterwards leaves the entity carried in later intents without episode
        // items.
        presenter.saveAudioList(AudioPlayerManager.getInstance(this).getAudioDataModel(programDetailsEntity.getAudioList().getDataList(), programDetailsEntity), false);
        programDetailsEntity.getAudioList().getDataList().clear();
        // Reads the collapse range again after 500 ms, once the header views above have been
        // filled. The offset listener otherwise keeps the first nonzero range it measured.
        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                if (appBarLayout != null && !isFinishing()) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
            }
        });
    }

    /**
     * Opens the author page for the tapped entry. Only authors with isClick 1 open anything: type
     * 2 goes to the organization screen, type 1 to the individual screen, and other types do
     * nothing.
     */
    public class AuthorClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            int position= (int) view.getTag();
            Logger.log("position:"+position);
            // An index beyond the current author list is only logged.
            if (position<programDetails.getAuthorArr().size()){
                if (programDetails.getAuthorArr().get(position).getIsClick()==1){
                    if (programDetails.getAuthorArr().get(position).getType()==2){
                        startActivity(new Intent(ProgramDetailsActivity.this, MechanismAutherActivity.class)
                                .putExtra("id",programDetails.getAuthorArr().get(position).getId()+""));
                    }else  if (programDetails.getAuthorArr().get(position).getType()==1){
                        startActivity(new Intent(ProgramDetailsActivity.this, IndividualAuthorActivity.class)
                                .putExtra("id",programDetails.getAuthorArr().get(position).getId()+""));
                    }
                }
            }else {
                Logger.log("position:00000000000"+position);
            }

        }

    }

    /**
     * Adds a page of episodes. Before the first rows arrive, an empty result shows the fragment's
     * empty state and hides the bottom bar, while a non-empty result shows the list.
     */
    @Override
    public void onAudioListSuccess(List<AudioDataModel> dataModels, boolean isRefresh) {

        if (audioFragment == null) {
            return;
        }
        if (audioFragment.programDetailsAudioAdapter.getData() == null || audioFragment.programDetailsAudioAdapter.getData().size() == 0) {
            //空数据的适配
            if (dataModels.size() == 0) {
                audioFragment.emptyView.showEmpty();
                linearBottom.setVisibility(View.GONE);
            } else if (audioFragment.programDetailsAudioAdapter.getData() == null || audioFragment.programDetailsAudioAdapter.getData().size() == 0) {
                if (dataModels.size() > 0) {
                    audioFragment.emptyView.showContent();
                }
            }
        }
        // Pages loaded with isRefresh true are earlier pages and go to the top; all others are
        // appended, so the adapter stays in page order.
        if (isRefresh) {
            audioFragment.programDetailsAudioAdapter.insertAudioList(0, dataModels, playingSameProgram);
        } else {
            audioFragment.programDetailsAudioAdapter.appendAudioList(dataModels, playingSameProgram);
        }
        // Both refresh indicators are closed, whichever direction triggered the load.
        emptyView.showContent();

        audioFragment.srlFresh.finishRefresh();
        audioFragment.srlFresh.finishLoadMore();
    }

    /**
     * Undoes the page step that loadPreviousPage or loadNextPage made before requesting, so the
     * same page is fetched on the next try.
     */
    @Override
    public void onAudioListError(String msg, boolean isRefresh) {
        if (audioFragment == null) {
            return;
        }
        // With no rows yet the whole screen shows retry, and neither counter is adjusted.
        if (audioFragment.programDetailsAudioAdapter.getData() == null || audioFragment.programDetailsAudioAdapter.getData().size() == 0) {
            emptyView.showRetry();
        } else {
            // Example: currentPage went from 3 to 2 for a pull down; the failure moves it back to
            // 3.
            if (isRefresh) {
                currentPage++;
            } else {
                loadedPage--;
            }
        }
        //关闭刷新控件
        audioFragment.srlFresh.finishRefresh();
        audioFragment.srlFresh.finishLoadMore();

    }

    @Override
    public void onComplete() {

    }

    /**
     * Starts playing the reloaded page at the entry for beginIndex. With beginIndex 45 and a page
     * size of 20, (45-1) % 20 = 4, the fifth item of page 3.
     */
    @Override
    public void onPlayListSuccess(List<AudioDataModel> dataModels) {
        //记录list翻页前的索引
        int position = (programDetails.getBeginIndex() - 1) % programDetails.getAudioList().getPageSize();
        Logger.log(position + "------=======================------=====-");
        playAudioList(position, dataModels, true);
    }

    /**
     * Shows retry for the whole screen; the retry listener then reloads the album.
     */
    @Override
    public void onProgramDetailsError(String errorMsg) {
        emptyView.showRetry();

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    /**
     * 跳转到播放页
     *
     * @param clickIndex
     */
    public void playAudioList(final int clickIndex, final List<AudioDataModel> list, final boolean isReplaceListInterface) {
        // Fills the shared player state and opens the player. isReplaceListInterface is true only
        // for a freshly loaded single page from onPlayListSuccess, and false when the adapter's
        // own list is used.
        if (audioFragment == null) {
            return;
        }
        // Everything below runs only if NetworkUtils reports onAvailable; otherwise the click has
        // no effect here.
        NetworkUtils.checkNetwork(new NetworkCallback() {
            @Override
            public void onAvailable() {
                boolean isPositionPlay = false;
                // The converted entries keep the same order as list, so clickIndex addresses both.
                List<AudioPlayInfo> audioPlayInfos = AudioPlayerManager.getInstance(ProgramDetailsActivity.this).getPlayListModel(list, programDetails);
                btExit.setText("继续听");
                boolean isContinuePlay = false;
                //播放状态或者暂停状态且是同一首，直接跳转
                if ((AudioPlayerManager.getInstance(context).getmPlayStatus() == 0 || AudioPlayerManager.getInstance(context).getmPlayStatus() == 1) && ConfigInfo.getInstance().getBufferSize() == list.get(clickIndex).getId()) {
                    // The clicked episode is already loaded in the player, so the player continues
                    // it instead of restarting.
                    isContinuePlay = true;
                    //暂停状态时沿用播放列表中记录的进度
                    if (AudioPlayerManager.getInstance(context).getmPlayStatus() == 1 && ConfigInfo.getInstance().getCurrentIndex() < ConfigInfo.getInstance().getPlayList().size()) {
                        // The bounds check prevents an out-of-range read when the stored index
                        // lies beyond the current queue.
                        AudioPlayInfo audioPlayInfo = ConfigInfo.getInstance().getPlayList().get(ConfigInfo.getInstance().getCurrentIndex());
                        if (audioPlayInfo.getAudioId() == list.get(clickIndex).getId()) {
                            audioPlayInfos.get(clickIndex).setProgress(audioPlayInfo.getProgress());
                        }
                    }
                } else {
                    //已登录且点击的是上次收听的音频，从记录的播放点播放，否则从头播放
                    if (UserSession.getInstance().isLogin() && !isReplaceListInterface && audioFragment.programDetailsAudioAdapter.getSelectedPosition() == clickIndex) {
                        // The record is keyed by user id and album id and holds audio id,
                        // underscore, position. Example: a key "88_12" with value "345_60000"
                        // resumes audio 345 at 60000 when that audio is clicked.
                        String audioPositionInfo = (String) SpUtils.get(TSApplication.getInstance(), UserSession.getInstance().getUserId() + "_" + programDetails.getId(), "");
                        // Requiring the underscore after index 0 keeps the audio id part
                        // non-empty. A non-numeric position makes Integer.parseInt throw
                        // NumberFormatException.
                        if (!TextUtils.isEmpty(audioPositionInfo) && audioPositionInfo.indexOf("_") > 0) {
                            String audioId = audioPositionInfo.substring(0, audioPositionInfo.indexOf("_"));
                            String audioPosition = audioPositionInfo.substring(audioPositionInfo.indexOf("_") + 1);
                            //播放记录播放
                            isPositionPlay = TextUtils.equals(audioId, "" + list.get(clickIndex).getId()) && Integer.parseInt(audioPosition) > 0;
                            // Only a positive stored position is applied; 0 or an id mismatch
                            // starts the episode from the beginning.
                            if (isPositionPlay) {
                                audioPlayInfos.get(clickIndex).setProgress(Integer.parseInt(audioPosition));
                            }
                        }
                    } else if (UserSession.getInstance().isLogin() && isReplaceListInterface && audioFragment.programDetailsAudioAdapter.getSelectedPosition() >= 0 && audioFragment.programDetailsAudioAdapter.getData().get(audioFragment.programDetailsAudioAdapter.getSelectedPosition()).getId() == list.get(clickIndex).getId()) {
                        //换页后的列表，点击的是上次收听的音频时从播放记录播放
                        String audioPositionInfo = (String) SpUtils.get(TSApplication.getInstance(), UserSession.getInstance().getUserId() + "_" + programDetails.getId(), "");
                        // Same record lookup as above, but the clicked item was matched to the
                        // highlighted row by id, because the replacement list's indexes differ
                        // from the adapter's.
                        if (!TextUtils.isEmpty(audioPositionInfo) && audioPositionInfo.indexOf("_") > 0) {
                            String audioId = audioPositionInfo.substring(0, audioPositionInfo.indexOf("_"));
                            String audioPosition = audioPositionInfo.substring(audioPositionInfo.indexOf("_") + 1);
                            //播放记录播放
                            isPositionPlay = TextUtils.equals(audioId, "" + list.get(clickIndex).getId()) && Integer.parseInt(audioPosition) > 0;
                            if (isPositionPlay) {
                                audioPlayInfos.get(clickIndex).setProgress(Integer.parseInt(audioPosition));
                            }
                        }

                    }
                }

                //播放配置信息
                ConfigInfo.getInstance().setTotalPage(programDetails.getAudioList().getTotalPage());
                // A replacement list holds one page, so the first and last page are both the page
                // computed from beginIndex. Otherwise the player gets the full loaded range, from
                // currentPage to loadedPage.
                if (isReplaceListInterface) {
                    //判断换页后的播放方式
                    int page = computeAudioPage();
                    ConfigInfo.getInstance().setLastPage(page);
                    ConfigInfo.getInstance().setFirstPage(page);
                } else {
                    ConfigInfo.getInstance().setLastPage(loadedPage);
                    ConfigInfo.getInstance().setFirstPage(currentPage);
                }
                // The play number and playAuth are stored under ConfigInfo's elapsed-time and
                // play-mode setters.
                ConfigInfo.getInstance().setElapsedTime(programDetails.getPlayNumber());
                ConfigInfo.getInstance().setPlayMode(programDetails.getPlayAuth());

                //加载到播放缓冲里面
                ConfigInfo.getInstance().setPlayList(audioPlayInfos);
                // Must be set together with the list, because ConfigInfo's current index addresses
                // this queue.
                ConfigInfo.getInstance().setCurrentIndex(clickIndex);


                ConfigInfo.getInstance().setRetryCount(programDetails.getAudioList().getPageSize());
                // Storing the album id here is what the bottom play button compares against to
                // decide whether to continue instead of replaying.
                ConfigInfo.getInstance().setPlayStatus(programDetails.getId());
                ConfigInfo.getInstance().setAudioUrl(programDetails.getCoverUrl());
                Intent intent = new Intent(ProgramDetailsActivity.this, AudioPlayActivity.class);
                intent.putExtra(AudioPlayActivity.playSourceKey, "PROGRAM_DETAILS");
                intent.putExtra("program_details", programDetails);
                // The flags tell the player whether to continue the loaded episode and whether a
                // saved position was applied.
                intent.putExtra("isContinuePlay", isContinuePlay);
                intent.putExtra("isPositionPlay", isPositionPlay);
                startActivity(intent);
            }
        });

    }

    @Override
    public boolean isShowBacking() {
        return false;
    }


    /**
     * Second step of the login chain: the fetched user info and token are handed to the login
     * call.
     */
    @Override
    public void onWxUserInfoSuccess(WxInfoEntity wxInfoEntity, WxTokenEntity wxTokenEntity) {
        wxLoginPresenter.wxLogin(wxInfoEntity, wxTokenEntity);
    }

    /**
     * First step of the login chain: the token is used to request the user's info.
     */
    @Override
    public void onWxTokenSuccess(WxTokenEntity wxTokenEntity) {
        wxLoginPresenter.getWxUserInfo(wxTokenEntity);
    }

    @Override
    public void onUserInfoResult(BaseModel<UserTable> userTableBaseModel) {

    }

    @Override
    public void onWxLoginSuccess(UserTable userTable, String accessToken) {

        // When bindMobile is "1", the phone screen opens with the access token passed as "unionid"
        // and state "1". Otherwise the login is reported to analytics.
        if ("1".equals(userTable.getBindMobile())) {
            startActivityForResult(new Intent(this, LoginPhoneActivity.class).putExtra("unionid", accessToken).putExtra("state", "1"), 0);
        } else {
            //第一次登录注册埋点
            if (0 == userTable.getIsNew()) {
                // A registration event is sent only when isNew is 0; the account update below is
                // sent in both cases.
                com.alibaba.sdk.android.man.MANServiceProvider.getService().getMANAnalytics().userRegister(userTable.getPersonalTel());
                Logger.log("--------------------------+++++++++++++++++++++++++--------------------------------" + userTable.getPersonalTel());
            }
            MANServiceProvider.getService().getMANAnalytics().updateUserAccount(userTable.getPersonalTel(), userTable.getUserId());
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log(UserSession.getInstance().isLogin() + "---======----" + resultCode + "===" + requestCode);
        if (resultCode == RESULT_OK) {
            Logger.log(UserSession.getInstance().isLogin() + "-------");
        }

        // A published comment refreshes the comment list and switches to the comment page, index
        // 2.
        if (requestCode == viewRequestCode && resultCode == RESULT_OK) {
            if (commentFragment != null) {
                commentFragment.refreshComment();
                viewpager.setCurrentItem(2);
            }

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the activity being destroyed before initView registered the
        // receiver.
        if (callbackHelper != null) {
            callbackHelper.unregister(this);
        }
    }


    /**
     * Applies a collection change to the matching episode row. Events for other albums, or
     * arriving before the album loads, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stateEvent(CollectionStateEvent collectionStateEvent) {
        if (null != programDetails) {
            if (collectionStateEvent.getProgramId() == programDetails.getId()) {
                audioFragment.programDetailsAudioAdapter.updateCollectionState(collectionStateEvent.getId(), collectionStateEvent.getOrderIndex(), collectionStateEvent.getCollectionState());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccessEvent(LoginSuccessEvent loginSuccessEvent) {
        // Only albums with playAuth 2 change with login state, so only they refresh the list and
        // replay any parked episode.
        if (programDetails != null && programDetails.getPlayAuth() == 2) {
            //如果需要登录
            //刷新所有数据
            refreshAudioList();
        }
    }


}
