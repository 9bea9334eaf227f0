/*
 * Shows one program's detail screen: a collapsing header with cover, authors and anchors, and
 * three pager tabs for the introduction, the audio catalogue and the comments. The presenter loads
 * the program details first, and onProgramDetailsLoaded fills the header and hands the first audio
 * page back to the presenter, whose onAudioListLoaded callback fills the catalogue adapter. The
 * audio pages loaded so far span minPage to maxPage; loadNextPage and loadPreviousPage widen that
 * range, and onAudioListFailed narrows it again. Playing goes through playAudioList, which writes
 * the playlist, page range and program id into the shared ConfigInfo singleton before opening
 * AudioPlayActivity. A WeChat login runs as a callback chain: startWxLogin, then the WXEntryEvent
 * subscriber, then token, user info and finally onWxLoginSuccess.
 */
package com.solranex.tingshu.ui.myprogram;

import android.content.Context;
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
import com.solranex.tingshu.event.EditAudioEvent;
import com.solranex.tingshu.event.LoginSuccessEvent;
import com.solranex.tingshu.event.WXEntryEvent;
import com.solranex.tingshu.frament.comment.CommentFragment;
import com.solranex.tingshu.frament.myprogram.MyProgramAudioFragment;
import com.solranex.tingshu.frament.myvideoalbumbriefintroduction.MyVideoAlbumBriefIntroductionFragment;
import com.solranex.tingshu.manager.AliManager;
import com.solranex.tingshu.manager.AudioPlayerManager;
import com.solranex.tingshu.manager.ImageLoaderManager;
import com.solranex.tingshu.musicpaly.constants.ConfigInfo;
import com.solranex.tingshu.musicpaly.entity.AudioPlayInfo;
import com.solranex.tingshu.ui.audioplay.AudioPlayActivity;
import com.solranex.tingshu.ui.author.individual.IndividualAuthorActivity;
import com.solranex.tingshu.ui.author.mechanism.MechanismAutherActivity;
import com.solranex.tingshu.ui.comment.CommentPublishActivity;
import com.solranex.tingshu.ui.login.phone.LoginPhoneActivity;
import com.solranex.tingshu.widget.empty.StateView;
import com.solranex.tingshu.widget.tab.CommonTabLayout;
import com.solranex.tingshu.wxapi.WXEntryActivity;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.flyco.tablayout.listener.CustomTabEntity;
import unnamed.LoginNavigator;
import unnamed.Logger;
import unnamed.NetworkCallback;
import unnamed.NetworkUtils;
import com.flyco.tablayout.listener.OnTabSelectListener;
import unnamed.PlayModel;
import com.solranex.tingshu.ui.myprogram.PlaybackEventListener;
import unnamed.PlayerBroadcast;
import unnamed.SpUtils;
import unnamed.ProgramDetailsPresenter;
import unnamed.ProgramDetailsView;
import unnamed.ShareDialog;
import com.gyf.immersionbar.ImmersionBar;
import unnamed.TabPagerAdapter;
import unnamed.TagAdapter;
import unnamed.ToastUtils;
import unnamed.UserSession;
import unnamed.WeakHandler;
import unnamed.WxAuthHelper;
import unnamed.WxLoginPresenter;
import unnamed.WxLoginView;

public class MyProgramDetailsActivity extends BaseActivity<ProgramDetailsPresenter> implements ProgramDetailsView, WxLoginView {

    @BindView(R.id.app_bar)
    public AppBarLayout appBarLayout;
    @BindView(R.id.bt_exit)
    public TextView btExit;
    @BindView(R.id.empty_view)
    public StateView emptyView;
    @BindView(R.id.img_anchor_head)
    public ImageView imgAnchorHead;
    @BindView(R.id.img_back)
    public ImageView imgBack;
    @BindView(R.id.img_logo_bg)
    public ImageView imgLogoBg;
    @BindView(R.id.img_program_logo)
    public ImageView imgProgramLogo;
    @BindView(R.id.img_title_bg)
    public ImageView imgTitleBg;
    @BindView(R.id.linear_anchor)
    public LinearLayout linearAnchor;
    @BindView(R.id.linear_author)
    public LinearLayout linearAuthor;
    @BindView(R.id.linear_author_content)
    public LinearLayout linearAuthorContent;
    @BindView(R.id.linear_bottom)
    public LinearLayout linearBottom;
    @BindView(R.id.tab_top)
    public CommonTabLayout tabTop;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_layout)
    public CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.tv_anchor_name)
    public TextView tvAnchorName;
    @BindView(R.id.tv_author)
    public TextView tvAuthor;
    @BindView(R.id.tv_mechanism_name)
    public TextView tvMechanismName;
    @BindView(R.id.tv_program_name)
    public TextView tvProgramName;
    @BindView(R.id.view_title_bg)
    public View viewTitleBg;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;

    /**
     * Last absolute app bar offset seen by the offset listener; starting at -1 makes the first
     * reported offset always count as a change.
     */
    public int lastOffset = -1;
    /**
     * Total collapse distance of the app bar, read lazily in the offset listener and read again
     * 500 ms after details load, once the header content is laid out.
     */
    public int scrollRange;
    public ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    public ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Position in the catalogue adapter to play or resume, or -1 when none is known; set from the
     * selection, the last-listened item or the player's current audio.
     */
    public int playingIndex = -1;
    public ProgramDetailsEntity programDetails;
    /**
     * Read from the "id" extra in initView; it stays 0 if the extra is absent.
     */
    public int programId;

    public ProgramDetailsEntity getProgramDetailsEntity() {
        return programDetails;
    }

    public int getProgramIdValue() {
        return programId;
    }

    public MyVideoAlbumBriefIntroductionFragment briefFragment;
    public MyProgramAudioFragment audioFragment;

    /**
     * Static accessor for the catalogue tab fragment, which is null until initView has run.
     */
    public static MyProgramAudioFragment getAudioFragmentOf(MyProgramDetailsActivity activity) {
        return activity.audioFragment;
    }
    public CommentFragment commentFragment;

    /**
     * 计算加载的页数
     */
    public int calculatePageNumber() {
        int pageNumber = programDetails.getBeginIndex() / programDetails.getAudioList().getPageSize();
        int isPageNumber = programDetails.getBeginIndex() % programDetails.getAudioList().getPageSize();
        if (isPageNumber == 0) {
            pageNumber = programDetails.getBeginIndex() / programDetails.getAudioList().getPageSize();
        } else {
            pageNumber = programDetails.getBeginIndex() / programDetails.getAudioList().getPageSize() + 1;
        }
        Logger.log(pageNumber + "------=======================-------");
        return pageNumber;
    }

    public PlayerBroadcast networkHelper;

    /**
     * Creates a player broadcast helper and registers it against this activity; onDestroy
     * unregisters it, so the two calls must stay paired.
     */
    public final void initNetworkHelper() {
        networkHelper = new PlayerBroadcast();
        networkHelper.setListener(new PlaybackEventListener(this) {
            @Override
            public void onPlayModelChanged(boolean isCustomPlayList, PlayModel before, PlayModel playModel, AudioPlayInfo nextPlayInfo) {
            }
        });
        networkHelper.register(this);
    }

    public boolean isOwnProgram;

    /**
     * Marks the program as the player's own when the player is not in collection mode and
     * ConfigInfo's play status equals this program's id; playAudioList stores the program id there
     * through setPlayStatus. The result is cached in isOwnProgram, which decides how the current
     * item is found and how pages are added.
     */
    public boolean updateOwnership() {
        if ("PROGRAM_COLLECTION".equals(ConfigInfo.getInstance().getTitle())) {
            isOwnProgram = false;
            return false;
        }
        if (programDetails != null && programDetails.getId() == ConfigInfo.getInstance().getPlayStatus()) {
            isOwnProgram = true;
            return true;
        }
        isOwnProgram = false;
        return false;
    }

    /**
     * Lowest and highest audio page loaded so far; both start at the page number of the first
     * response and are reset to 0 by reloadData.
     */
    public int maxPage, minPage;

    /**
     * Moves maxPage forward before requesting it, so a failure must step it back (done in
     * onAudioListFailed). Once the last page is loaded, load-more is switched off and a single
     * footer is added, guarded by the footer count so repeated pulls do not stack footers.
     */
    public void loadNextPage() {
        if (maxPage < programDetails.getAudioList().getTotalPage()) {
            //加载更多
            //更新当前页数
            ++maxPage;
            presenter.loadAudioPage(programId, maxPage, false);
        } else {
            audioFragment.srlFresh.finishLoadMoreWithNoMoreData();
            if (audioFragment.programDetailsAudioAdapter.getFooterLayoutCount() == 0) {
                View footView = LayoutInflater.from(this).inflate(R.layout.footer_audio_play, (ViewGroup) this.getWindow().getDecorView(), false);
                audioFragment.programDetailsAudioAdapter.addFooterView(footView, -1, android.widget.LinearLayout.VERTICAL);
                audioFragment.srlFresh.setEnableLoadMore(false);
            }
        }
    }

    /**
     * Starts over from the program details: the adapter is emptied so the fresh first page is not
     * appended to old rows, and page bounds and the playing index are reset before the request,
     * since onProgramDetailsLoaded sets them again.
     */
    public void reloadData() {
        audioFragment.programDetailsAudioAdapter.removeAllFooterView();
        audioFragment.programDetailsAudioAdapter.setNewData(new ArrayList<>());   // 重新加载: 先清空, 不在旧列表后追加
        minPage = 0;
        maxPage = 0;
        playingIndex = -1;
        audioFragment.srlFresh.setNoMoreData(false);
        audioFragment.srlFresh.setEnableLoadMore(true);
        presenter.loadProgramDetails(programId);
        emptyView.showLoading();
    }

    /**
     * Pulling down loads the page before minPage and inserts it at the top; at page 1 or below
     * there is nothing earlier, so a full reload is done instead.
     */
    public void loadPreviousPage() {
        //有分页
        if (minPage > 1) {
            --minPage;
            presenter.loadAudioPage(programId, minPage, true);
        } else {
            reloadData();
        }
    }

    /**
     * Starts this screen for a program id, carried in the "id" extra that initView reads.
     */
    public static void launch(Context context, int id) {
        context.startActivity(new Intent(context, MyProgramDetailsActivity.class)
                .putExtra("id", id));
    }

    public int pendingPlayIndex = -1;

    /**
     * Redraws the catalogue and hides the play button after a login, plays pendingPlayIndex when
     * it is 0 or more, and reloads comments.
     */
    public void refreshAll() {
        audioFragment.programDetailsAudioAdapter.notifyDataSetChanged();
        btExit.setVisibility(View.GONE);
        if (pendingPlayIndex >= 0) {
            MyProgramDetailsActivity.this.playAudioList(pendingPlayIndex, audioFragment.programDetailsAudioAdapter.getData(), false);
        }
        if (commentFragment != null)
            commentFragment.refreshComment();
    }

    public WxAuthHelper wxAuthHelper;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log(UserSession.getInstance().isLogin() + "---======----" + resultCode + "===" + requestCode);
        if (resultCode == RESULT_OK) {
            Logger.log(UserSession.getInstance().isLogin() + "-------");
        }
        // Request code 19 is the one passed to CommentPublishActivity.startForResult below; after
        // a published comment the comment list is refreshed and the pager jumps to tab 2, the
        // comment tab.
        if (requestCode == 19 && resultCode == RESULT_OK) {
            if (commentFragment != null) {
                commentFragment.refreshComment();
                viewpager.setCurrentItem(2);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // Needs programId, so it depends on initView having read the intent extra before this
        // runs.
        presenter.loadProgramDetails(programId);
        emptyView.showLoading();
        new TagAdapter(R.layout.item_program_details_tag);
    }

    @Override
    public void initView() {
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Falls back to the current field value, 0, when the launching intent has no "id" extra.
        programId = getIntent().getIntExtra("id", programId);
        Logger.log("id=" + programId);
        // The callback consumes every message and does nothing with it.
        messageHandler = new WeakHandler<>(Looper.getMainLooper(), this, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                return true;
            }
        });
        initNetworkHelper();
        // Retry shows the loading state again and repeats the details request.
        emptyView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                emptyView.showLoading();
                presenter.loadProgramDetails(programId);
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The range is 0 until the app bar is laid out, so it is fetched on demand and the
                // event is ignored while it stays 0.
                if (scrollRange == 0) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }

                if (scrollRange == 0) return;
                int absOffset = Math.abs(verticalOffset);
                if (lastOffset == absOffset) {
                    return;
                }
                // Shows the toolbar title and its backgrounds only when the bar becomes fully
                // collapsed and hides them as soon as it leaves that state, e.g. with range 300,
                // offsets 280 then 300 show them and 300 then 290 hide them; offsets between the
                // two ends change nothing.
                if (lastOffset < scrollRange && absOffset == scrollRange) {
                    viewTitleBg.setVisibility(View.VISIBLE);
                    imgTitleBg.setVisibility(View.VISIBLE);
                    mToolbarTitle.setVisibility(View.VISIBLE);
                } else if (absOffset < scrollRange && lastOffset == scrollRange) {
                    mToolbarTitle.setVisibility(View.GONE);
                    viewTitleBg.setVisibility(View.GONE);
                    imgTitleBg.setVisibility(View.GONE);
                }
                lastOffset = absOffset;
            }
        });

        // Looks fragments up by the tag a FragmentPagerAdapter gives each page, view pager id plus
        // position, so fragments that survived a recreation are reused instead of duplicated;
        // positions 0, 1 and 2 must match the list order below.
        briefFragment = (MyVideoAlbumBriefIntroductionFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
        if (briefFragment == null)
            briefFragment = new MyVideoAlbumBriefIntroductionFragment();
        audioFragment = (MyProgramAudioFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
        if (audioFragment == null)
            audioFragment = new MyProgramAudioFragment();
        commentFragment = (CommentFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":2");
        if (commentFragment == null)
            commentFragment = CommentFragment.newInstance("" + programId, 2);
        fragments.add(briefFragment);
        fragments.add(audioFragment);
        fragments.add(commentFragment);
        // The three tab titles must stay in the same order as the fragments list, as tab index and
        // page index are used interchangeably.
        tabEntities.add(new TabEntity("简介", R.mipmap.icon_back_white, R.mipmap.icon_back_white));
        tabEntities.add(new TabEntity("目录", R.mipmap.icon_back_white, R.mipmap.icon_back_white));
        tabEntities.add(new TabEntity("评论", R.mipmap.icon_back_white, R.mipmap.icon_back_white));
        //设置TabLayout的数据
        tabTop.setTabData(tabEntities);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        //设置Viewpaper
        viewpager.setCurrentItem(1);
        tabTop.setCurrentTab(1);
        // Tab clicks move the pager and page changes move the tab, keeping both in step in either
        // direction.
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
            public void onPageSelected(int i) {
                tabTop.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }
        });
        if (audioFragment == null) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_program_details;
    }

    @Override
    public void setStatusBar() {
        ImmersionBar statusBarHelper = ImmersionBar.with(this);
        // Fully transparent status bar, so the blurred header image shows behind it.
        statusBarHelper.barAlpha(0.0f);
        statusBarHelper.init();
    }

    @Override
    public boolean isShowBacking() {
        // Returning false leaves the base toolbar without its back action; img_back closes the
        // screen instead.
        return false;
    }


    @OnClick({R.id.img_back, R.id.linear_top_share, R.id.bt_exit, R.id.enter_comment, R.id.linear_author_content, R.id.linear_anchor})
    public void onViewClicked(View view) {
        Intent itent;
        switch (view.getId()) {
            case R.id.bt_exit:
                if (audioFragment == null) return;
                // Programs with play auth 2 need a login to play, so a logged-out user is sent to
                // WeChat authorization instead and no pending playback is kept.
                if (programDetails.getPlayAuth() == 2 && !UserSession.getInstance().isLogin()) {
                    pendingPlayIndex = -1;
                    startWxLogin();
                    return;
                }
                if (audioFragment.programDetailsAudioAdapter.getData() == null ||
                        audioFragment.programDetailsAudioAdapter.getData().size() == 0) {
                    ToastUtils.show(this, "该节目没有音频");
                    return;
                }
                // Plays the selected row when there is one, otherwise the first row.
                if (audioFragment.programDetailsAudioAdapter.getSelectedPosition() >= 0) {
                    playingIndex = audioFragment.programDetailsAudioAdapter.getSelectedPosition();
                } else {
                    playingIndex = 0;
                }
                // If the player is in status 0 or 1 and its playlist came from this program, the
                // player screen is reopened to continue rather than restarting playback from this
                // list.
                if (((0 == AudioPlayerManager.getInstance(context).getmPlayStatus()) || (1 == AudioPlayerManager.getInstance(context).getmPlayStatus()))
                        && ConfigInfo.getInstance().getPlayStatus() == programDetails.getId()) {
                    itent = new Intent(this, AudioPlayActivity.class);
                    itent.putExtra(AudioPlayActivity.playSourceKey, "PROGRAM_DETAILS").putExtra("program_details", programDetails);
                    startActivity(itent
                            .putExtra("isContinuePlay", true));
                } else {
                    playAudioList(playingIndex, audioFragment.programDetailsAudioAdapter.getData(), false);
                }

                break;
            case R.id.enter_comment:
                if (UserSession.getInstance().isLogin()) {
                    // Uses request code 19 so onActivityResult can refresh comments after
                    // publishing.
                    CommentPublishActivity.startForResult(this, 19, "" + programId, 2);
                } else {
                    LoginNavigator.toLogin(this);
                }
                break;
            case R.id.img_back:
                finish();
                break;

            case R.id.linear_top_share:
                // Sharing needs the loaded details; the share picture falls back to the cover URL
                // when empty.
                if (programDetails == null) {
                    return;
                }
                ShareData shareData = new ShareData();
                shareData.setShareType(1);
                shareData.setShareBanner(TextUtils.isEmpty(programDetails.getSharePic()) ? programDetails.getCoverUrl() : programDetails.getSharePic());
                shareData.setShareMiniProgram(programDetails.getMiniCode());
                shareData.setShareTitle(programDetails.getProgramName());
                shareData.setId("" + programDetails.getId());
                ShareDialog shareDialog = new ShareDialog(this);
                shareDialog.setShareData(shareData);
                shareDialog.showDialog();
                break;
        }
    }

    @Override
    public void onProgramDetailsFailed(String message) {
        emptyView.showRetry();
    }

    @Override
    public void onProgramDetailsLoaded(ProgramDetailsEntity programDetailsEntity) {
        // The catalogue fragment's adapter can still be null when the response arrives, so the
        // call is retried every 50 ms on the pager until it exists.
        if (audioFragment.programDetailsAudioAdapter == null) {   // 目录页还未建好: 建好后再显示
            viewpager.postDelayed(() -> onProgramDetailsLoaded(programDetailsEntity), 50);
            return;
        }
        this.programDetails = programDetailsEntity;
        this.briefFragment.setText(programDetails.getProgramDes());
        this.briefFragment.setImgDetails(programDetails.getCreatorDes());
        this.audioFragment.programDetailsAudioAdapter.setPlayNumber(programDetails.getPlayNumber());
        // Only marks the adapter as playing when the player is in status 0 and this program owns
        // the player's list; updateOwnership already returns false in collection mode, so that
        // title check repeats it.
        if (AudioPlayerManager.getInstance(this).getmPlayStatus() == 0 && this.updateOwnership() && !"PROGRAM_COLLECTION".equals(ConfigInfo.getInstance().getTitle()))
            this.audioFragment.programDetailsAudioAdapter.setPlaying(true);
        // Finds the item to resume: for the player's own program, the audio whose id equals
        // ConfigInfo's buffer size value; otherwise the first item flagged as last listened, which
        // also turns the playing mark off. The loop stops at the first match.
        for (int i = 0; i < programDetailsEntity.getAudioList().getDataList().size(); i++) {
            ProgramDetailsEntity.AudioListBean.DataList dataList = this.programDetails.getAudioList().getDataList().get(i);
            //最近播放的位置
            if (isOwnProgram) {
                if (dataList.getId() == ConfigInfo.getInstance().getBufferSize()) {
                    playingIndex = i;
                    break;
                }
            } else {
                if (1 == dataList.getLastListenFlag()) {
                    audioFragment.programDetailsAudioAdapter.setShowPlayingMark(false);
                    playingIndex = i;
                    break;
                }
            }
        }
        // A found index changes the button text and selects that row; with no match playingIndex
        // stays -1.
        if (playingIndex >= 0) {
            btExit.setText("继续听");
            this.audioFragment.programDetailsAudioAdapter.setSelectedPosition(playingIndex);
        } else {
            playingIndex = -1;
        }
        // Runs after the resume text is set, so the login prompt text wins for logged-out users on
        // programs with play auth 2.
        if (this.programDetails.getPlayAuth() == 2 && !UserSession.getInstance().isLogin()) {
            btExit.setText("登录免费听");
        }
        // The first author's name and description are copied onto the entity; each author gets its
        // own clickable text view tagged with its index, which AuthorClickListener reads back.
        if (this.programDetails.getAuthorArr() != null &&
                this.programDetails.getAuthorArr().size() > 0) {
            linearAuthorContent.removeAllViews();
            for (int i = 0; i < this.programDetails.getAuthorArr().size(); i++) {
                if (i == 0) {
                    this.programDetails.setAuthor(this.programDetails.getAuthorArr().get(0).getName());
                    this.programDetails.setAuthorDes(this.programDetails.getAuthorArr().get(0).getDesc());
                }
                TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.add_author, null, false);
                textView.setText(" " + programDetails.getAuthorArr().get(i).getName());
                textView.setTag(i);
                textView.setOnClickListener(new AuthorClickListener());
                linearAuthorContent.addView(textView);
            }
        } else {
            linearAuthor.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(this.programDetails.getPlayCount())) {
            tvMechanismName.setText(this.programDetails.getPlayCount());
        } else {
            tvMechanismName.setVisibility(View.GONE);
        }
        // Anchor names are joined with spaces, e.g. names A and B give " A B ", and the first
        // anchor's name and description are copied onto the entity.
        if (this.programDetails.getAnchorArr() != null && this.programDetails.getAnchorArr().size() > 0) {
            StringBuffer bs = new StringBuffer(" ");
            for (int i = 0; i < this.programDetails.getAnchorArr().size(); i++) {
                bs.append(this.programDetails.getAnchorArr().get(i).getName() + " ");
                if (i == 0) {
                    this.programDetails.setZhubo(this.programDetails.getAnchorArr().get(0).getName());
                    this.programDetails.setZhuboDes(this.programDetails.getAnchorArr().get(0).getDesc());
                }
            }
            tvAnchorName.setText(getResources().getString(R.string.program_anchor_title) + bs);
        } else {
            linearAnchor.setVisibility(View.GONE);
        }
        LinearLayout.LayoutParams vp = (LinearLayout.LayoutParams) this.imgProgramLogo.getLayoutParams();
        // Types 2 and 3 get the taller cover height, other types the shorter one.
        if (this.programDetails.getType() == 2 || this.programDetails.getType() == 3) {
            vp.height = (int) this.getResources().getDimension(R.dimen.qb_px_124);
        } else {
            vp.height = (int) this.getResources().getDimension(R.dimen.qb_px_90);
        }
        Logger.log("programDetailsEntity.getType()=" + this.programDetails.getType());
        this.imgProgramLogo.setLayoutParams(vp);
        ImageLoaderManager.loadDefaultImage(this, this.programDetails.getCoverUrl(), this.imgProgramLogo);
        ImageLoaderManager.loadBlurImage(this, this.programDetails.getCoverUrl(), this.imgLogoBg, 15);
        ImageLoaderManager.loadBlurImage(this, this.programDetails.getCoverUrl(), this.imgTitleBg, 15);
        this.tvProgramName.setText(this.programDetails.getProgramName());
        this.mToolbarTitle.setText(this.programDetails.getProgramName());
        // The first response fixes both page bounds at its own page number, so later loads extend
        // outward from there.
        minPage = this.programDetails.getAudioList().getPageNumber();
        maxPage = this.programDetails.getAudioList().getPageNumber();
        // The first page is converted to adapter models and passed to the presenter, which leads
        // to onAudioListLoaded; the entity's own list is then emptied, so programDetails, which is
        // later put into player intents, carries no page items.
        presenter.setAudioList(AudioPlayerManager.getInstance(this).getAudioDataModel(programDetails.getAudioList().getDataList(), programDetails), false);
        programDetails.getAudioList().getDataList().clear();

        // The collapse range is read again 500 ms later, after the header views filled above have
        // changed its height, while the view still exists and the screen is not finishing.
        Observable.timer(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                if (appBarLayout != null && !isFinishing()) {
                    MyProgramDetailsActivity.this.scrollRange = appBarLayout.getTotalScrollRange();
                }
            }
        });
    }

    @Override
    public void onAudioListLoaded(List<AudioDataModel> audioDataModels, boolean isLoadPrevious) {
        if (audioFragment == null) return;
        // While the adapter is still empty, the first batch decides whether the catalogue shows
        // its empty state or its content.
        if (audioFragment.programDetailsAudioAdapter.getData() == null || audioFragment.programDetailsAudioAdapter.getData().size() == 0) {
            if (audioDataModels.size() == 0) {
                audioFragment.emptyView.showEmpty();
            }
        }
        if (audioFragment.programDetailsAudioAdapter.getData() == null || audioFragment.programDetailsAudioAdapter.getData().size() == 0) {
            if (audioDataModels.size() > 0) {
                audioFragment.emptyView.showContent();
            }
        }
        // Earlier pages go to the top and later pages to the bottom, so the list stays in page
        // order.
        if (isLoadPrevious) {
            audioFragment.programDetailsAudioAdapter.insertAudioList(0, audioDataModels, isOwnProgram);
        } else {
            audioFragment.programDetailsAudioAdapter.appendAudioList(audioDataModels, isOwnProgram);
        }
        emptyView.showContent();
        // Both indicators are finished because either a pull to refresh or a load more may be the
        // request that just completed.
        audioFragment.srlFresh.finishRefresh();
        audioFragment.srlFresh.finishLoadMore();
    }

    @Override
    public void onAudioListFailed(String failingReason, boolean isFirstPage) {
        if (audioFragment == null) return;
        // With nothing shown yet the whole screen offers retry; otherwise the page bound moved
        // before the request is moved back, minPage up after a previous-page request and maxPage
        // down after a next-page one.
        if (audioFragment.programDetailsAudioAdapter.getData() == null || audioFragment.programDetailsAudioAdapter.getData().size() == 0) {
            emptyView.showRetry();
        } else {
            if (isFirstPage) {
                minPage++;
            } else {
                maxPage--;
            }
        }

        audioFragment.srlFresh.finishRefresh();
        audioFragment.srlFresh.finishLoadMore();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoListenRxEvent(WXEntryEvent loginSuccessEvent) {
        //登录
        if ("0".equals(loginSuccessEvent.getState())) {
            Logger.log(WXEntryActivity.defaultRequestCode + "--");
            //微信授权
            if (WXEntryActivity.defaultRequestCode == WXEntryActivity.requestCode1004) {
                AliManager.getInstance().bindWxSuccess();
                wxLoginPresenter.getWxToken(loginSuccessEvent.getCode());
            } else {
                Logger.log("不是在这个界面触发，不处理");
                pendingPlayIndex = -1;
            }
        }
    }

    /**
     * Plays only rows with status 2, shifting the chosen index down by each skipped row before it,
     * e.g. statuses [1,2,1,2] with index 3 skip rows 0 and 2, giving list [row1,row3] and index 1,
     * still row 3.
     */
    public void playDownloadedList(int mPlayingIndex) {
        if (programDetails != null) {
            List<AudioDataModel> list = new ArrayList<>();
            int index = 0, chosen = mPlayingIndex;
            for (AudioDataModel data :
                    audioFragment.programDetailsAudioAdapter.getData()) {
                if (data.getStatus() != 2) {
                    if (index++ < chosen) mPlayingIndex--;
                    continue;
                }
                index++;
                list.add(data);
            }
            playAudioList(mPlayingIndex, list, false);
        }
    }

    /**
     * Everything runs only once the network check reports a connection; position must be a valid
     * index into list.
     */
    public void playAudioList(final int position, final List<AudioDataModel> list, final boolean isContinuePlay) {
        if (audioFragment == null) return;
        NetworkUtils.checkNetwork(new NetworkCallback() {

            @Override
            public void onAvailable() {
                // Builds the player's list from the given rows; list1 and list have the same
                // positions, which the progress updates below rely on.
                List<AudioPlayInfo> list1 = AudioPlayerManager.getInstance(MyProgramDetailsActivity.this).getPlayListModel(list, programDetails);
                btExit.setText("继续听");
                boolean isContinuePlay1 = false, isBuffer = false;
                // Case one: the player is in status 0 or 1 and ConfigInfo's buffer size equals the
                // chosen audio id, so playback continues; in status 1 with a valid current index,
                // the progress of the current play entry is copied when it is the same audio.
                if (((0 == AudioPlayerManager.getInstance(context).getmPlayStatus() || 1 == AudioPlayerManager.getInstance(context).getmPlayStatus())
                        && ConfigInfo.getInstance().getBufferSize() == list.get(position).getId())) {
                    if ((AudioPlayerManager.getInstance(context).getmPlayStatus() == 1 && ConfigInfo.getInstance().getCurrentIndex() < ConfigInfo.getInstance().getPlayList().size())) {
                        AudioPlayInfo audioPlayInfo = ConfigInfo.getInstance().getPlayList().get(ConfigInfo.getInstance().getCurrentIndex());
                        if (audioPlayInfo.getAudioId() == list.get(position).getId()) {
                            list1.get(position).setProgress(audioPlayInfo.getProgress());
                        }
                    }
                    isContinuePlay1 = true;
                } else if (UserSession.getInstance().isLogin() && !isContinuePlay
                        && audioFragment.programDetailsAudioAdapter.getSelectedPosition() == position) {
                    // 本地记录格式为 "音频id_进度"
                    String s = (String) SpUtils.get(TSApplication.getInstance(), UserSession.getInstance().getUserId() + "_" + MyProgramDetailsActivity.this.programDetails.getId(), "");
                    // The stored value is split at its first underscore, e.g. "1234_56000" gives
                    // audio id "1234" and progress "56000"; the progress must parse as an int and
                    // is applied only when the id matches and the progress is positive.
                    if (!TextUtils.isEmpty(s) && s.indexOf("_") > 0) {
                        String s1 = s.substring(0, s.indexOf("_"));
                        String s2 = s.substring(s.indexOf("_") + 1);

                        if (TextUtils.equals(s1, "" + list.get(position).getId())) {
                            if (Integer.parseInt(s2) > 0) {
                                list1.get(position).setProgress(Integer.parseInt(s2));
                                isBuffer = true;
                            }
                        }
                    }
                } else if (UserSession.getInstance().isLogin() && isContinuePlay
                        && audioFragment.programDetailsAudioAdapter.getSelectedPosition() >= 0
                        && audioFragment.programDetailsAudioAdapter.getData().get(audioFragment.programDetailsAudioAdapter.getSelectedPosition()).getId() == list.get(position).getId()) {
                    String s = (String) SpUtils.get(TSApplication.getInstance(), UserSession.getInstance().getUserId() + "_" + MyProgramDetailsActivity.this.programDetails.getId(), "");
                    if (!TextUtils.isEmpty(s) && s.indexOf("_") > 0) {
                        String s1 = s.substring(0, s.indexOf("_"));
                        String s2 = s.substring(s.indexOf("_") + 1);

                        if (TextUtils.equals(s1, "" + list.get(position).getId())) {
                            if (Integer.parseInt(s2) > 0) {
                                list1.get(position).setProgress(Integer.parseInt(s2));
                                isBuffer = true;
                            }
                        }
                    }
                }
                ConfigInfo.getInstance().setTotalPage(programDetails.getAudioList().getTotalPage());
                // A continued play records the page holding beginIndex as both first and last
                // page; otherwise the currently loaded range is recorded.
                if (isContinuePlay) {
                    int currentPagePosition = calculatePageNumber();
                    ConfigInfo.getInstance().setLastPage(currentPagePosition);
                    ConfigInfo.getInstance().setFirstPage(currentPagePosition);
                } else {
                    ConfigInfo.getInstance().setLastPage(maxPage);
                    ConfigInfo.getInstance().setFirstPage(minPage);
                }
                ConfigInfo.getInstance().setElapsedTime(programDetails.getPlayNumber());
                ConfigInfo.getInstance().setPlayMode(MyProgramDetailsActivity.this.programDetails.getPlayAuth());
                // These ConfigInfo values form the player's shared state and must be set before
                // AudioPlayActivity starts, since the intent carries only the details and two
                // flags.
                ConfigInfo.getInstance().setPlayList(list1);
                ConfigInfo.getInstance().setCurrentIndex(position);
                ConfigInfo.getInstance().setRetryCount(programDetails.getAudioList().getPageSize());
                ConfigInfo.getInstance().setPlayStatus(programDetails.getId());
                ConfigInfo.getInstance().setAudioUrl(programDetails.getCoverUrl());
                Intent intent = new Intent(MyProgramDetailsActivity.this, AudioPlayActivity.class);
                intent.putExtra(AudioPlayActivity.playSourceKey, "PROGRAM_CREATE")
                        .putExtra("program_details", programDetails)
                        .putExtra("isContinuePlay", isContinuePlay1)
                        .putExtra("isPositionPlay", isBuffer);
                startActivity(intent);

            }
        });
    }

    public WeakHandler messageHandler;

    public WxLoginPresenter wxLoginPresenter;

    @Override
    public ProgramDetailsPresenter createPresenter() {
        // Both presenters are created here; the returned one is also assigned to presenter
        // directly, so it is usable before the base class stores the return value.
        wxLoginPresenter = new WxLoginPresenter(this);
        return presenter = new ProgramDetailsPresenter(this);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onRequestComplete() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editAudio(EditAudioEvent event) {
        // Any audio edit triggers a full reload of details and catalogue.
        reloadData();
    }

    @Override
    public void onWxLoginSuccess(UserTable userTable, String personalOpenidWeb) {
        // Bind mobile "1" sends the user to phone binding with the union id; otherwise the
        // analytics account is updated, and registration is also recorded when isNew is 0.
        if ("1".equals(userTable.getBindMobile())) {
            //未绑定手机号
            startActivityForResult(new Intent(this, LoginPhoneActivity.class).putExtra("unionid", personalOpenidWeb)
                            .putExtra("state", "1"),
                    0);
        } else {
            //绑定了手机号
            if (userTable.getIsNew() == 0) {
                MANServiceProvider.getService().getMANAnalytics().userRegister(userTable.getPersonalTel());
                Logger.log("--------------------------+++++++++++++++++++++++++--------------------------------" + userTable.getPersonalTel());
            }
            MANServiceProvider.getService().getMANAnalytics().updateUserAccount(userTable.getPersonalTel(), userTable.getUserId());
        }
    }

    @Override
    public void onWxTokenLoaded(WxTokenEntity wxTokenEntity) {
        // Second step of the WeChat chain: the token is used to fetch the user profile.
        wxLoginPresenter.getWxUserInfo(wxTokenEntity);
    }

    @Override
    public void onWxInfoLoaded(WxInfoEntity wxTokenEntity, WxTokenEntity patternEntity) {
        // Third step: profile and token together perform the app login, ending in
        // onWxLoginSuccess.
        wxLoginPresenter.wxLogin(wxTokenEntity, patternEntity);
    }

    @Override
    public void onUserInfoResult(BaseModel<UserTable> userTableBaseModel) {
    }

    /**
     * The helper is created once and reused; the request code is set again on each call so the
     * WXEntryEvent handler recognizes this screen's authorization.
     */
    public void startWxLogin() {
        if (wxAuthHelper == null) {
            wxAuthHelper = new WxAuthHelper(this, WXEntryActivity.requestCode1004);
        }
        wxAuthHelper.setRequestCode(WXEntryActivity.requestCode1004);
        wxAuthHelper.authorize();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccessEvent(LoginSuccessEvent loginSuccessEvent) {
        // Only programs with play auth 2 depend on login, so only they are redrawn after a login.
        if (programDetails != null && programDetails.getPlayAuth() == 2) {
            refreshAll();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the register call in initNetworkHelper.
        if (networkHelper != null) {
            networkHelper.unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stateEvent(CollectionStateEvent collectionStateEvent) {
        // Events for other programs are ignored; matching ones update the row by audio id and
        // order index.
        if (programDetails != null && collectionStateEvent.getProgramId() == programDetails.getId())
            audioFragment.programDetailsAudioAdapter.updateCollectionState(collectionStateEvent.getId(), collectionStateEvent.getOrderIndex(), collectionStateEvent.getCollectionState());
    }

    /**
     * Opens the author page for the index stored in the clicked view's tag, only when the author
     * is marked clickable; type 2 opens the institution author screen, type 1 the individual one,
     * passing the id as a string.
     */
    public class AuthorClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            Logger.log("position:" + position);
            // The index was set when the author views were built and is checked again against the
            // current list size.
            if (position < programDetails.getAuthorArr().size()) {
                if (programDetails.getAuthorArr().get(position).getIsClick() == 1) {
                    if (programDetails.getAuthorArr().get(position).getType() == 2) {
                        startActivity(new Intent(MyProgramDetailsActivity.this, MechanismAutherActivity.class).putExtra("id", "" + programDetails.getAuthorArr().get(position).getId()));
                    } else if (programDetails.getAuthorArr().get(position).getType() == 1) {
                        startActivity(new Intent(MyProgramDetailsActivity.this, IndividualAuthorActivity.class).putExtra("id", "" + programDetails.getAuthorArr().get(position).getId()));
                    }

                }
            } else {
                Logger.log("position:" + "00000000000" + position);
            }
        }
    }
}
