/*
 * Drives the audio player screen. It reads the play source and flags from the launching Intent,
 * asks ProgramPlayPresenter for program details and a paged play list, and starts playback through
 * AudioPlayerManager once the first page arrives. The shared ConfigInfo singleton holds the play
 * list, the current index and the first and last page counters, and the adapter's list is kept in
 * step with it as pages are prepended or appended. Items for which ConfigInfo.canPlayIndex is true
 * are not played directly: their index goes into pendingPosition, the share flow runs, and a later
 * LoginSuccessEvent plays them. Collection state, the more menu, the quit timer, seek bar dragging
 * and a Wx login chain are wired through presenter callbacks, EventBus and QuitTimerManager
 * listeners set up in initView and released in onDestroy.
 */
package com.solranex.tingshu.ui.audioplay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseActivity;
import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.db.AudioDataModel;
import com.solranex.tingshu.db.UserTable;
import com.solranex.tingshu.entity.ProgramDetailsEntity;
import com.solranex.tingshu.entity.WxInfoEntity;
import com.solranex.tingshu.entity.WxTokenEntity;
import com.solranex.tingshu.event.AudioPlayEvent;
import com.solranex.tingshu.event.LoginSuccessEvent;
import com.solranex.tingshu.event.SaveChangeEvent;
import com.solranex.tingshu.event.WXEntryEvent;
import com.solranex.tingshu.manager.AliManager;
import com.solranex.tingshu.manager.AudioPlayerManager;
import com.solranex.tingshu.manager.DownLoadingManager;
import com.solranex.tingshu.manager.ImageLoaderManager;
import com.solranex.tingshu.manager.ProgramSqlManager;
import com.solranex.tingshu.manager.QuitTimerManager;
import com.solranex.tingshu.musicpaly.constants.ConfigInfo;
import com.solranex.tingshu.musicpaly.entity.AudioPlayInfo;
import com.solranex.tingshu.service.AudioPlayerService;
import com.solranex.tingshu.ui.login.phone.LoginPhoneActivity;
import com.solranex.tingshu.ui.login.wx.LoginActivity;
import com.solranex.tingshu.widget.RotateImageView;
import com.solranex.tingshu.widget.empty.StateView;
import com.solranex.tingshu.widget.seekbar.MusicSeekBar;
import com.solranex.tingshu.wxapi.WXEntryActivity;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import unnamed.UserSession;
import io.reactivex.functions.Consumer;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.WxLoginHelper;
import unnamed.CollectionView;
import unnamed.TopSmoothScroller;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.MoreMenuDialog;
import unnamed.AuxDialog;
import unnamed.TimingDialog;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import unnamed.ProgramPlayPresenter;
import unnamed.AudioPlayView;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import org.greenrobot.eventbus.EventBus;
import unnamed.Logger;
import unnamed.WxShareHelper;
import unnamed.WeakHandler;
import unnamed.ServiceUtils;
import io.reactivex.Observable;
import unnamed.PlayerBroadcast;
import unnamed.TimeFormatter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.AudioPlayAdapter;

public class AudioPlayActivity extends BaseActivity<ProgramPlayPresenter> implements AudioPlayView, CollectionView {
	@BindView(R.id.empty_view)
	public StateView emptyView;
	/**
	 * Normal edge length of the play and pause icons in pixels, read from a dimension in initView;
	 * the touch listeners grow the icons from this size while pressed and shrink them back to it.
	 */
	public int imageSize;
	@BindView(R.id.img_last_song)
	public ImageView imgLastSong;
	@BindView(R.id.img_next_song)
	public ImageView imgNextSong;
	@BindView(R.id.img_pause)
	public ImageView imgPause;
	@BindView(R.id.img_play)
	public ImageView imgPlay;
	@BindView(R.id.linear_last_song)
	public LinearLayout linearLastSong;
	@BindView(R.id.linear_next_song)
	public LinearLayout linearNextSong;
	@BindView(R.id.linear_pause)
	public LinearLayout linearPause;
	@BindView(R.id.linear_play)
	public LinearLayout linearPlay;
	@BindView(R.id.linear_timing)
	public LinearLayout linearTiming;
	@BindView(R.id.lrcseekbar)
	public MusicSeekBar lrcseekbar;
	@BindView(R.id.recyler_list)
	public RecyclerView recylerList;
	@BindView(R.id.rotate_view)
	public RotateImageView rotateView;
	@BindView(R.id.srl_fresh)
	public SmartRefreshLayout srlFresh;
	@BindView(R.id.tv_seek_time)
	public TextView tvSeekTime;
	@BindView(R.id.tv_song_duration)
	public TextView tvSongDuration;
	@BindView(R.id.tv_song_progress)
	public TextView tvSongProgress;
	@BindView(R.id.tv_timing)
	public TextView tvTiming;
	@BindView(R.id.view_seek_time_bg)
	public View viewSeekTimeBg;
	@BindView(R.id.view_transparent)
	public View viewTransparent;
	/**
	 * Created in initData, so initView and anything it triggers must not touch it before initData
	 * has run.
	 */
	public AudioPlayAdapter adapter;
	public TimingDialog timingDialog;
	/**
	 * From the "isContinuePlay" extra; in playCurrent it selects the branch that resumes paused
	 * playback instead of starting the track again.
	 */
	public boolean continuePlay = false;
	/**
	 * Index into ConfigInfo's play list. showProgramDetails sets it to -1 when the program needs
	 * login and has no free plays, and playCurrent then does nothing because it requires an index
	 * of 0 or more.
	 */
	public int currentIndex;
	/**
	 * Index that waits behind the share flow; -1 means nothing is waiting. resumePendingPlay plays
	 * it once a LoginSuccessEvent arrives.
	 */
	public int pendingPosition = -1;
	/**
	 * -1 until the presenter reports a status; onAddCollectionSuccess sets 1 and
	 * onRemoveCollectionSuccess sets 0. The toolbar button loads the status first while it is
	 * still negative and the user is logged in.
	 */
	public int collectionState = -1;
	/**
	 * Starts from the "isPositionPlay" extra and can be replaced by onProgressRestored; when true,
	 * playCurrent resumes the track at its saved progress.
	 */
	public boolean positionPlay = false;
	public LinearLayoutManager layoutManager;
	public ProgramDetailsEntity programDetails;
	public PlayerBroadcast listenerHelper;
	public MoreMenuDialog moreMenu;
	public WxShareHelper wxShareHelper;
	/**
	 * Backing list handed to the adapter on the first page load; it is filled from ConfigInfo's
	 * play list, not from the page that was just loaded.
	 */
	public List<AudioPlayInfo> playList = new ArrayList<>();
	/**
	 * Main-looper handler whose callback forwards every message to dispatchMessage;
	 * updateNavigation also uses it to post the delayed list scroll.
	 */
	public WeakHandler handler;
	public WxLoginHelper wxLoginHelper;
	/**
	 * Play source string from the Intent. It chooses the branches in playCurrent and initView and
	 * is also passed to the presenter, the adapter and ConfigInfo's title.
	 */
	public String playType;
	/**
	 * Intent extra key under which callers pass the play source that becomes playType.
	 */
	public static String playSourceKey = "PLAY_SOURCE";

	/**
	 * Registers a PlaybackActionReceiver and this activity as a listener on a new PlayerBroadcast;
	 * onDestroy removes the listener again.
	 */
	public final void initListenerHelper() {
		this.listenerHelper = new PlayerBroadcast();
		this.listenerHelper.addReceiver(new PlaybackActionReceiver(this));
		this.listenerHelper.addListener(this);
	}

	@Override
	public void onRemoveCollectionSuccess() {
		// Keeps the cached state in step so the next showMoreMenu offers collect instead of
		// uncollect; the SaveChangeEvent lets other subscribers refresh their collection data.
		this.collectionState = 0;
		showCollectToast("收藏已取消", false);
		EventBus.getDefault().post(new SaveChangeEvent());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onAddCollectionSuccess() {
		// Counterpart of onRemoveCollectionSuccess: marks the program as collected and shows the
		// toast with its success icon.
		this.collectionState = 1;
		showCollectToast("收藏成功", true);
		EventBus.getDefault().post(new SaveChangeEvent());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binds the @BindView fields and @OnClick handlers to the inflated layout; the view fields
		// stay null until this call.
		ButterKnife.bind(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (this.listenerHelper != null) {
			this.listenerHelper.removeListener(this);
		}
		// Clears the singleton's listener so the timer stops calling into this destroyed activity
		// and no longer holds a reference to it.
		QuitTimerManager.get().setOnTimerListener(null);
		// Balances the register call in initView.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Starts or resumes playback of the current item, choosing how by playType and the Intent
	 * flags. The outer guard requires a valid index into ConfigInfo's list and a bound rotateView,
	 * so with currentIndex -1 or an empty list nothing happens.
	 */
	public void playCurrent() {
		if (this.currentIndex >= 0 && ConfigInfo.getInstance().getPlayList() != null && ConfigInfo.getInstance().getPlayList().size() > this.currentIndex && this.rotateView != null) {
			// For the two "right playing" sources the track may already be loaded: status 0 only
			// restarts the cover rotation, and a fresh play happens only when the status is
			// neither 1 nor 5 and the index is not gated by canPlayIndex.
			if ("PROGRAM_RIGHT_PLAYING".equals(this.playType) || "PROGRAM_RIGHT_PLAYING_COLLECTION".equals(this.playType)) {
				if (AudioPlayerManager.getInstance(this).getPlayStatus() == 0) {
					this.rotateView.resumeRotation();
				} else if (1 != AudioPlayerManager.getInstance(this).getPlayStatus() && 5 != AudioPlayerManager.getInstance(this).getPlayStatus() && !ConfigInfo.getInstance().canPlayIndex(this.currentIndex)) {
					AudioPlayerManager.getInstance(this).play(ConfigInfo.getInstance().getPlayList().get(this.currentIndex));
					this.rotateView.resumeRotation();
				}
				// Refreshes the buttons and seek bar for these sources whichever branch ran above.
				updatePlayControls(ConfigInfo.getInstance().getPlayList().get(this.currentIndex));
			} else if (this.positionPlay) {
				// Resumes from the progress stored on the item, for example one saved by a seek or
				// restored by the presenter.
				AudioPlayerManager.getInstance(this).playToPosition(ConfigInfo.getInstance().getPlayList().get(this.currentIndex), ConfigInfo.getInstance().getPlayList().get(this.currentIndex).getProgress());
			} else if (!this.continuePlay) {
				// A gated index is not played here; it has to come through the share and login
				// path instead.
				if (!ConfigInfo.getInstance().canPlayIndex(this.currentIndex)) {
					AudioPlayerManager.getInstance(this).play(ConfigInfo.getInstance().getPlayList().get(this.currentIndex));
					this.rotateView.resumeRotation();
				}
			} else {
				// Status 1 is paused: resume the current track
				if (1 == AudioPlayerManager.getInstance(this).getPlayStatus()) {
					AudioPlayerManager.getInstance(this).rePlay();
				}
				this.rotateView.resumeRotation();
				updatePlayControls(ConfigInfo.getInstance().getPlayList().get(this.currentIndex));
			}
		}
	}

	/**
	 * Handles the toolbar more button and the player controls. Previous is ignored at index 0, and
	 * next is ignored at the last index.
	 */
	@OnClick({R.id.iv_toolbar_sub, R.id.linear_play, R.id.linear_pause, R.id.linear_timing, R.id.linear_last_song, R.id.linear_next_song})
	public void onViewClicked(View view2) {
		switch (view2.getId()) {
			case R.id.iv_toolbar_sub :
				if (ConfigInfo.getInstance().getPlayList() != null && ConfigInfo.getInstance().getPlayList().size() != 0) {
					// With the status known, or with no user logged in, the menu opens at once;
					// otherwise the status is loaded with isToast true, and showCollectionStatus
					// opens the menu when the result arrives.
					if (this.collectionState >= 0 || !UserSession.getInstance().isLoggedIn()) {
						showMoreMenu();
						return;
					} else {
						this.presenter.loadCollectionStatus(this.programDetails.getId(), true);
						return;
					}
				}
				return;
			case R.id.linear_last_song :
				if (ConfigInfo.getInstance().getCurrentIndex() > 0) {
					AudioPlayerManager.getInstance(this).pre();
					return;
				}
				return;
			case R.id.linear_next_song :
				// Next plays directly when ConfigInfo says the current item is last or when the
				// following index is not gated; in that path the extra check stops next() at the
				// final index, for example index 9 of 10 items.
				if (ConfigInfo.getInstance().isLast() || !ConfigInfo.getInstance().canPlayIndex(ConfigInfo.getInstance().getCurrentIndex() + 1)) {
					if (ConfigInfo.getInstance().getCurrentIndex() == ConfigInfo.getInstance().getPlayList().size() - 1) {
						return;
					}
					AudioPlayerManager.getInstance(this).next();
					return;
				}
				// A gated next item is remembered instead of played: with currentIndex 3 the
				// pending index becomes 4, or 0 when currentIndex is -1, and the share flow
				// starts.
				this.pendingPosition = this.currentIndex < 0 ? 0 : ConfigInfo.getInstance().getCurrentIndex() + 1;
				showShareDialog();
				return;
			case R.id.linear_pause :
				AudioPlayerManager.getInstance(this).pause();
				return;
			case R.id.linear_play :
				AudioPlayerManager.getInstance(this).rePlay();
				return;
			case R.id.linear_timing :
				showTimingDialog();
				return;
			default:
				return;
		}
	}

	/**
	 * Builds a custom centred toast from the toast_style layout; true shows the success icon,
	 * false hides the image view.
	 */
	public final void showCollectToast(String message, boolean isPlayed) {
		View layout = LayoutInflater.from(this).inflate(R.layout.toast_style, null);
		ImageView imageMessage = (ImageView) layout.findViewById(R.id.img_message);
		TextView messageText = (TextView) layout.findViewById(R.id.tv_message);
		if (isPlayed) {
			imageMessage.setImageResource(R.mipmap.toast_collection_success);
		} else {
			imageMessage.setVisibility(8);
		}
		messageText.setText(message);
		Toast toast = new Toast(getApplicationContext());
		// Gravity value 17 centres the toast and duration 0 is the short length.
		toast.setGravity(17, 0, 0);
		toast.setDuration(0);
		toast.setView(layout);
		toast.show();
	}

	/**
	 * Creates the share helper once and then reuses it; the request code is set again on each call
	 * before sharing starts.
	 */
	public void showShareDialog() {
		if (this.wxShareHelper == null) {
			this.wxShareHelper = new WxShareHelper(this, WXEntryActivity.requestCode1003);
		}
		this.wxShareHelper.setRequestCode(WXEntryActivity.requestCode1003);
		this.wxShareHelper.share();
	}

	@Override
	public void initData() {
		// The adapter marks currentIndex as selected and receives playType before the first page
		// is requested, so the first showPlayList can rely on both.
		this.adapter = new AudioPlayAdapter(R.layout.item_audio_play);
		this.recylerList.setLayoutManager(this.layoutManager = new LinearLayoutManager(this));
		this.recylerList.setAdapter(this.adapter);
		this.adapter.setSelectedPosition(this.currentIndex);
		this.adapter.setPlayType(this.playType);
		this.emptyView.showLoading();
		// Loads the first page with scrollToTop and isPlay both true; the result arrives in
		// showPlayList or showPlayListError.
		this.presenter.loadPlayListByMode(ConfigInfo.getInstance().getFirstPage(), true, true);
		this.adapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Same gate as the next button: a gated item waits in pendingPosition behind the
				// share flow, any other item is played directly from the adapter's data.
				if (ConfigInfo.getInstance().canPlayIndex(position)) {
					AudioPlayActivity.this.pendingPosition = position;
					AudioPlayActivity.this.showShareDialog();
				} else {
					EventBus.getDefault().post(new AudioPlayEvent(0));
					AudioPlayerManager.getInstance(AudioPlayActivity.this).play(AudioPlayActivity.this.adapter.getData().get(position));
					AudioPlayActivity.this.updateNavigation(position);
				}
			}
		});
		// Turns on the adapter's playing indicator only when the player reports status 0 at setup.
		if (AudioPlayerManager.getInstance(this).getmPlayStatus() == 0) {
			this.adapter.setShowPlaying(true);
		}
	}

	@Override
	public void initView() {
		// Wraps the activity with the main looper so messages are handled on the UI thread and
		// passed to dispatchMessage.
		this.handler = new WeakHandler<>(Looper.getMainLooper(), this, new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				AudioPlayActivity.this.dispatchMessage(msg);
				return true;
			}
		});
		// Must be paired with the unregister call in onDestroy; the two @Subscribe methods receive
		// events only while registered.
		EventBus.getDefault().register(this);
		getSubImage().setVisibility(View.VISIBLE);
		getSubImage().setImageResource(R.mipmap.audio_play_more);
		this.srlFresh.setEnableLoadMore(true);
		this.srlFresh.finishLoadMore();
		this.srlFresh.setEnableAutoLoadMore(true);
		this.srlFresh.setEnableRefresh(true);
		initListenerHelper();
		this.imageSize = (int) getResources().getDimension(R.dimen.qb_px_30);
		// The Intent values are read before the presenter and ConfigInfo receive playType, since
		// both use it straight away.
		this.playType = getIntent().getStringExtra(playSourceKey);
		this.continuePlay = getIntent().getBooleanExtra("isContinuePlay", false);
		this.positionPlay = getIntent().getBooleanExtra("isPositionPlay", false);
		ConfigInfo.getInstance().setTitle(this.playType);
		this.currentIndex = ConfigInfo.getInstance().getCurrentIndex();
		this.presenter.setPlayMode(this.playType);
		// Every source except the default one must come with program details and a non-empty play
		// list; without a list the screen shows a toast and closes before any listener is
		// attached.
		if (!"PROGRAM_RIGHT_DEFALUT".equals(this.playType)) {
			this.programDetails = (ProgramDetailsEntity) getIntent().getSerializableExtra("program_details");
			if (ConfigInfo.getInstance().getPlayList() == null || ConfigInfo.getInstance().getPlayList().size() == 0) {
				showtoast("播放列表为空");
				finish();
				return;
			}
			this.presenter.initProgram(this.programDetails);
			Logger.log(this.programDetails.getPlayAuth() + "--------" + this.programDetails.getPlayNumber());
			// The two collection sources skip loading the current item's audio here.
			if (!"PROGRAM_COLLECTION".equals(this.playType) && !"PROGRAM_RIGHT_PLAYING_COLLECTION".equals(this.playType)) {
				this.presenter.loadAudio(ConfigInfo.getInstance().getPlayList().get(this.currentIndex).getAudioId());
			}
			getToolbarTitle().setText(this.programDetails.getProgramName());
		}
		this.srlFresh.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				// Pull down loads the previous page, if there is one
				if (ConfigInfo.getInstance().getFirstPage() > 1) {
					ConfigInfo.getInstance().setFirstPage(ConfigInfo.getInstance().getFirstPage() - 1);
					AudioPlayActivity.this.presenter.loadPlayListByMode(ConfigInfo.getInstance().getFirstPage(), true, false);
					return;
				}
				// Already on page 1, so nothing is requested; the refresh indicator is closed
				// after 1000 ms.
				AudioPlayActivity.this.srlFresh.finishRefresh(1000);
			}
		});
		this.srlFresh.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {
				if (ConfigInfo.getInstance().getLastPage() >= ConfigInfo.getInstance().getTotalPage()) {
					// No further page: stop loading and show the list footer
					AudioPlayActivity.this.srlFresh.finishLoadMoreWithNoMoreData();
					AudioPlayActivity.this.adapter.addFooterView(LayoutInflater.from(AudioPlayActivity.this).inflate(R.layout.footer_audio_play, (ViewGroup) AudioPlayActivity.this.getWindow().getDecorView(), false));
					return;
				}
				// The page counter goes up before the request, for example from 2 to 3;
				// showPlayListError turns it back to 2 if the load fails.
				ConfigInfo.getInstance().setLastPage(ConfigInfo.getInstance().getLastPage() + 1);
				AudioPlayActivity.this.presenter.loadPlayListByMode(ConfigInfo.getInstance().getLastPage(), false, false);
			}
		});
		this.emptyView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
			@Override
			public void onRetryClick() {
				// Retries the same first-page load that initData starts.
				AudioPlayActivity.this.emptyView.showLoading();
				AudioPlayActivity.this.presenter.loadPlayListByMode(ConfigInfo.getInstance().getFirstPage(), true, true);
			}
		});
		this.lrcseekbar.setOnMusicListener(new MusicSeekBar.OnMusicListener() {
			@Override
			public void onTrackingTouchStart(MusicSeekBar musicSeekBar) {
			}

			@Override
			public void onProgressChanged(MusicSeekBar musicSeekBar) {
				// While dragging, the overlay shows progress and maximum as formatted times, and
				// the normal controls are swapped for it once, on the first change while the
				// overlay is still hidden.
				AudioPlayActivity.this.tvSeekTime.setText(TimeFormatter.format(AudioPlayActivity.this.lrcseekbar.getProgress()) + "/" + TimeFormatter.format(AudioPlayActivity.this.lrcseekbar.getMax()));
				if (AudioPlayActivity.this.tvSeekTime.getVisibility() == View.GONE) {
					AudioPlayActivity.this.viewTransparent.setVisibility(View.GONE);
					AudioPlayActivity.this.linearLastSong.setVisibility(View.GONE);
					AudioPlayActivity.this.linearNextSong.setVisibility(View.GONE);
					AudioPlayActivity.this.linearPlay.setVisibility(View.GONE);
					AudioPlayActivity.this.linearPause.setVisibility(View.GONE);
					AudioPlayActivity.this.viewSeekTimeBg.setVisibility(View.VISIBLE);
					AudioPlayActivity.this.tvSeekTime.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onTrackingTouchFinish(MusicSeekBar musicSeekBar) {
				AudioPlayActivity.this.viewTransparent.setVisibility(View.VISIBLE);
				AudioPlayActivity.this.linearLastSong.setVisibility(View.VISIBLE);
				AudioPlayActivity.this.linearNextSong.setVisibility(View.VISIBLE);
				AudioPlayActivity.this.viewSeekTimeBg.setVisibility(View.GONE);
				AudioPlayActivity.this.tvSeekTime.setVisibility(View.GONE);
				// Saves the dragged position on the current item so that seekto and any later
				// position play start from it.
				int progress = AudioPlayActivity.this.lrcseekbar.getProgress();
				AudioPlayInfo playInfo = ConfigInfo.getInstance().getPlayList().get(ConfigInfo.getInstance().getCurrentIndex());
				if (playInfo != null && progress <= AudioPlayActivity.this.lrcseekbar.getMax()) {
					playInfo.setProgress(progress);
					AudioPlayActivity.this.tvSongProgress.setText(TimeFormatter.format(progress));
					// For any status other than 1 the player seeks at once and the pause button is
					// shown; at status 1 it stays as it is and the play button stays visible.
					if (1 != AudioPlayerManager.getInstance(AudioPlayActivity.this).getmPlayStatus()) {
						AudioPlayerManager.getInstance(AudioPlayActivity.this).seekto(playInfo);
						AudioPlayActivity.this.linearPlay.setVisibility(View.GONE);
						AudioPlayActivity.this.linearPause.setVisibility(View.VISIBLE);
						return;
					}
					AudioPlayActivity.this.linearPlay.setVisibility(View.VISIBLE);
					AudioPlayActivity.this.linearPause.setVisibility(View.GONE);
				}
			}

			@Override
			public String getTimeText() {
				return null;
			}

			@Override
			public String getLrcText() {
				return null;
			}
		});
		this.linearPlay.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				Logger.log("---" + hasFocus);
			}
		});
		// Enlarge the button icon while it is pressed
		this.linearPlay.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				switch (motionEvent.getAction()) {
					case 0:
						LinearLayout.LayoutParams pressedParams = (LinearLayout.LayoutParams) AudioPlayActivity.this.imgPlay.getLayoutParams();
						int expandSize = (AudioPlayActivity.this.imageSize * 10) / 8;
						pressedParams.width = expandSize;
						pressedParams.height = expandSize;
						AudioPlayActivity.this.imgPlay.setLayoutParams(pressedParams);
						return false;
					case 1:
						LinearLayout.LayoutParams releasedParams = (LinearLayout.LayoutParams) AudioPlayActivity.this.imgPlay.getLayoutParams();
						releasedParams.width = AudioPlayActivity.this.imageSize;
						releasedParams.height = AudioPlayActivity.this.imageSize;
						AudioPlayActivity.this.imgPlay.setLayoutParams(releasedParams);
						return false;
					default:
						return false;
				}
			}
		});
		// Same press-to-enlarge behaviour as the play button, applied to the pause icon.
		this.linearPause.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case 0:
						LinearLayout.LayoutParams pressedParams = (LinearLayout.LayoutParams) AudioPlayActivity.this.imgPause.getLayoutParams();
						int expandSize = (AudioPlayActivity.this.imageSize * 10) / 8;
						pressedParams.width = expandSize;
						pressedParams.height = expandSize;
						AudioPlayActivity.this.imgPause.setLayoutParams(pressedParams);
						return false;
					case 1:
						LinearLayout.LayoutParams releasedParams = (LinearLayout.LayoutParams) AudioPlayActivity.this.imgPause.getLayoutParams();
						releasedParams.width = AudioPlayActivity.this.imageSize;
						releasedParams.height = AudioPlayActivity.this.imageSize;
						AudioPlayActivity.this.imgPause.setLayoutParams(releasedParams);
						return false;
					default:
						return false;
				}
			}
		});
		QuitTimerManager.get().setOnTimerListener(new QuitTimerManager.OnTimerListener() {
			@Override
			public void onStop() {
				if (AudioPlayActivity.this != null) {
					AudioPlayActivity.this.linearTiming.setVisibility(View.GONE);
				}
			}

			@Override
			public void onTimer(long remain) {
				if (AudioPlayActivity.this.linearTiming.getVisibility() == View.GONE) {
					AudioPlayActivity.this.linearTiming.setVisibility(View.VISIBLE);
				}
				int time = (int) remain;
				AudioPlayActivity.this.tvTiming.setText(TimeFormatter.formatCountdown(time) + "后停止播放");
				if (AudioPlayActivity.this.timingDialog != null && AudioPlayActivity.this.timingDialog.isShowing()) {
					AudioPlayActivity.this.timingDialog.updateCountdown(time);
				}
			}
		});
	}

	/**
	 * Runs on the main thread after a login elsewhere; for programs with play auth 2 it plays the
	 * index left waiting in pendingPosition.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void loginSuccessEvent(LoginSuccessEvent loginSuccessEvent) {
		if (this.programDetails.getPlayAuth() == 2) {
			resumePendingPlay();
		}
	}

	/**
	 * Loads the round cover, plays the current item, and sets the previous and next icons for
	 * ConfigInfo's current index. The icons are updated right away, even when playback waits for
	 * the service to start.
	 */
	public void loadCoverAndPlay() {
		ImageLoaderManager.loadCircleImage(this, this.programDetails.getCoverUrl(), this.rotateView);
		if (ServiceUtils.isServiceRunning(this, "com.solranex.tingshu.service.AudioPlayerService")) {
			playCurrent();
		} else {
			// Start the player service and give it a second before playing
			AudioPlayerService.startPlayerService(this);
			// Plays after a one-second delay on the main thread and skips the call if the activity
			// is finishing by then.
			Observable.timer(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
				@Override
				public void accept(Long aLong) throws Exception {
					if (!AudioPlayActivity.this.isFinishing()) {
						AudioPlayActivity.this.playCurrent();
					} else {
						Logger.log("hep", "播放节目已经被关闭");
					}
				}
			});
		}
		updateNavigation(ConfigInfo.getInstance().getCurrentIndex());
	}

	/**
	 * Clears the adapter's selection; if an index is waiting, it becomes currentIndex, that item
	 * is played, and the navigation follows it. pendingPosition is not reset here.
	 */
	public void resumePendingPlay() {
		this.adapter.clearSelection();
		if (this.pendingPosition >= 0) {
			this.currentIndex = this.pendingPosition;
			AudioPlayerManager.getInstance(this).play(ConfigInfo.getInstance().getPlayList().get(this.pendingPosition));
			updateNavigation(this.currentIndex);
		}
	}

	/**
	 * Builds the menu and its listeners once, then refreshes it on every call with the adapter's
	 * current song, the play source, the cached collection state, a share URL built from the
	 * program and audio ids, and the song duration.
	 */
	public void showMoreMenu() {
		if (this.moreMenu == null) {
			this.moreMenu = new MoreMenuDialog(this);
			this.moreMenu.setOnTypeClickListener(new MoreMenuDialog.OnMenuItemClickListener() {
				@Override
				public void onDownload(AudioPlayInfo currentInfo) {
					if (!UserSession.getInstance().isLoggedIn()) {
						AudioPlayActivity.this.context.startActivity(new Intent(AudioPlayActivity.this.context, LoginActivity.class).putExtra("isGoHome", false));
					} else if (!AudioPlayActivity.this.moreMenu.isDownloaded()) {
						List<AudioDataModel> downloads = new ArrayList<>();
						downloads.add(AudioPlayerManager.getInstance(AudioPlayActivity.this).getAudioDataModel(AudioPlayActivity.this.moreMenu.getSelectedSongId()));
						ProgramSqlManager.getInstance().setUserProgram(AudioPlayActivity.this.programDetails);
						DownLoadingManager.getInstance().startAudioDownload(downloads);
						AudioPlayActivity.this.showtoast(R.string.joined_download_list);
					}
				}

				@Override
				public void onAux(AudioPlayInfo currentInfo) {
					AudioPlayActivity.this.showAuxDialog();
				}

				@Override
				public void onTiming(AudioPlayInfo currentInfo) {
					AudioPlayActivity.this.showTimingDialog();
				}

				// Collect and uncollect both send a user who is not logged in to the login screen;
				// otherwise the presenter answers through onAddCollectionSuccess or
				// onRemoveCollectionSuccess.
				@Override
				public void onCollect(AudioPlayInfo currentInfo) {
					if (!UserSession.getInstance().isLoggedIn()) {
						AudioPlayActivity.this.context.startActivity(new Intent(AudioPlayActivity.this.context, LoginActivity.class).putExtra("isGoHome", false));
					} else {
						AudioPlayActivity.this.presenter.addCollection(AudioPlayActivity.this.programDetails.getId());
					}
				}

				@Override
				public void onUncollect(AudioPlayInfo currentInfo) {
					if (!UserSession.getInstance().isLoggedIn()) {
						AudioPlayActivity.this.context.startActivity(new Intent(AudioPlayActivity.this.context, LoginActivity.class).putExtra("isGoHome", false));
					} else {
						AudioPlayActivity.this.presenter.removeCollection(AudioPlayActivity.this.programDetails.getId());
					}
				}
			});
		}
		this.moreMenu.setMenuType(2);
		this.moreMenu.setSongInfo(this.adapter.getCurrentSong(), this.playType);
		this.moreMenu.setCollectionState(this.collectionState);
		this.moreMenu.setShareUrl("https://h5.audioplay.example/play/" + this.programDetails.getId() + "/" + this.adapter.getCurrentSong().getAudioId() + "?onlyMusic=true");
		this.moreMenu.setDuration(this.adapter.getCurrentSong().getDuration());
		this.moreMenu.show();
	}

	/**
	 * Keeps the dialog in timingDialog so the timer listener can push countdown updates into it.
	 */
	public void showTimingDialog() {
		this.timingDialog = new TimingDialog(this);
		this.timingDialog.show();
	}

	public void showAuxDialog() {
		new AuxDialog(this).show();
	}

	/**
	 * Only state "0" continues: the code from the entry event starts the token request, and
	 * onWxToken and onWxInfo then pass each result on to the next wxLoginHelper step.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void autoListenRxEvent(WXEntryEvent event) {
		if ("0".equals(event.getState())) {
			AliManager.getInstance().bindWxSuccess();
			this.wxLoginHelper.requestToken(event.getCode());
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_audio_play;
	}

	/**
	 * Stores the details and loads the collection status without opening the menu. Play auth 2
	 * with zero play number and no logged-in user sets currentIndex to -1 so that playCurrent will
	 * not start.
	 */
	@Override
	public void showProgramDetails(ProgramDetailsEntity details) {
		this.programDetails = details;
		this.presenter.loadCollectionStatus(details.getId(), false);
		if (2 == details.getPlayAuth() && details.getPlayNumber() == 0 && !UserSession.getInstance().isLoggedIn()) {
			this.currentIndex = -1;
		} else {
			this.currentIndex = ConfigInfo.getInstance().getCurrentIndex();
		}
		getToolbarTitle().setText(details.getProgramName());
	}

	@Override
	public ProgramPlayPresenter createPresenter() {
		this.wxLoginHelper = new WxLoginHelper(this);
		this.presenter = new ProgramPlayPresenter(this);
		return this.presenter;
	}

	/**
	 * Chooses the previous and next icons from the position: a one-item list disables both,
	 * position 0 disables previous, the last position disables next, and any other position
	 * enables both. After 800 ms the list smooth-scrolls to the position, provided initData has
	 * set layoutManager.
	 */
	public void updateNavigation(final int position) {
		if (ConfigInfo.getInstance().getPlayList().size() == 1) {
			this.imgLastSong.setBackgroundResource(R.mipmap.audio_last_unclickable);
			this.imgNextSong.setBackgroundResource(R.mipmap.audio_next_unclickable);
		} else if (position == 0) {
			this.imgLastSong.setBackgroundResource(R.mipmap.audio_last_unclickable);
			this.imgNextSong.setBackgroundResource(R.mipmap.audio_play_next_song);
		} else if (position == ConfigInfo.getInstance().getPlayList().size() - 1) {
			this.imgLastSong.setBackgroundResource(R.mipmap.audio_play_last_song);
			this.imgNextSong.setBackgroundResource(R.mipmap.audio_next_unclickable);
		} else {
			this.imgLastSong.setBackgroundResource(R.mipmap.audio_play_last_song);
			this.imgNextSong.setBackgroundResource(R.mipmap.audio_play_next_song);
		}
		this.handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (AudioPlayActivity.this.layoutManager != null) {
					TopSmoothScroller mSmoothScroller = new TopSmoothScroller(AudioPlayActivity.this);
					mSmoothScroller.setTargetPosition(position);
					AudioPlayActivity.this.layoutManager.startSmoothScroll(mSmoothScroller);
				}
			}
		}, 800L);
	}

	public void dispatchMessage(Message msg) {
		int i = msg.what;
	}

	@Override
	public void showCollectionStatus(int isCollection, boolean isToast) {
		this.collectionState = isCollection;
		if (isToast) {
			showMoreMenu();
		}
	}

	/**
	 * Picks the visible button from the player status: statuses 1 and 5 show play and hide pause,
	 * status 5 also clears the playing indicator, and any other status shows pause. The seek bar
	 * and time labels are then set from ConfigInfo's time and the item's progress.
	 */
	public void updatePlayControls(AudioPlayInfo item) {
		if (1 == AudioPlayerManager.getInstance(this).getmPlayStatus()) {
			if (this.linearPlay.getVisibility() == View.GONE) {
				this.linearPlay.setVisibility(View.VISIBLE);
			}
			if (this.linearPause.getVisibility() == View.VISIBLE) {
				this.linearPause.setVisibility(View.GONE);
			}
		} else if (5 == AudioPlayerManager.getInstance(this).getmPlayStatus()) {
			if (this.linearPlay.getVisibility() == View.GONE) {
				this.linearPlay.setVisibility(View.VISIBLE);
			}
			if (this.linearPause.getVisibility() == View.VISIBLE) {
				this.linearPause.setVisibility(View.GONE);
			}
			this.adapter.setShowPlaying(false);
		} else {
			if (this.linearPlay.getVisibility() == View.VISIBLE) {
				this.linearPlay.setVisibility(View.GONE);
			}
			if (this.linearPause.getVisibility() == View.GONE) {
				this.linearPause.setVisibility(View.VISIBLE);
			}
		}
		this.lrcseekbar.setMax((int) ConfigInfo.getInstance().getLastUpdateTime());
		this.lrcseekbar.setProgress(item.getProgress());
		this.lrcseekbar.setSecondaryProgress(ConfigInfo.getInstance().getTotalCount());
		this.tvSongDuration.setText(TimeFormatter.format((int) ConfigInfo.getInstance().getLastUpdateTime()));
		this.tvSongProgress.setText(TimeFormatter.format(item.getProgress()));
		// The buffered amount is a percentage; 98 and above counts as fully buffered
		if (ConfigInfo.getInstance().getTotalCount() != 0 && this.lrcseekbar != null) {
			if (ConfigInfo.getInstance().getTotalCount() >= 98) {
				this.lrcseekbar.setSecondaryProgress(this.lrcseekbar.getMax());
				return;
			}
			// Below 98 the secondary progress is (lastUpdateTime / 100) times the percentage,
			// using integer division: with lastUpdateTime 3000 and 40 this gives 30 * 40 = 1200.
			this.lrcseekbar.setSecondaryProgress((int) (ConfigInfo.getInstance().getLastUpdateTime() / 100L) * ConfigInfo.getInstance().getTotalCount());
		}
	}

	@Override
	public void onProgressRestored(boolean positionPlay2) {
		this.positionPlay = positionPlay2;
	}

	@Override
	public void showPlayList(List<AudioPlayInfo> loadedList, boolean scrollToTop, boolean isPlay) {
		if (this.adapter.getData() == null || this.adapter.getData().size() == 0) {
			this.playList.addAll(ConfigInfo.getInstance().getPlayList());
			this.adapter.setSelectedPosition(this.currentIndex);
			this.adapter.setNewData(this.playList);
			if (!isPlay) {
				// When isPlay is false, ConfigInfo's list is replaced by the loaded page only
				// after the adapter has been filled from the old list.
				ConfigInfo.getInstance().setPlayList(loadedList);
			}
			loadCoverAndPlay();
		} else if (scrollToTop) {
			if (this.adapter.getSelectedPosition() >= 0) {
				// Prepending moves the selected row, for example from 5 to 25 when 20 items are
				// inserted, so the highlight stays on the same track.
				this.adapter.setSelectedPosition(this.adapter.getSelectedPosition() + loadedList.size());
			}
			this.adapter.insertData(0, loadedList);
			ConfigInfo.getInstance().insertPlayList(loadedList, 0);
		} else {
			this.adapter.addData((Collection) loadedList);
			Logger.log(this.adapter.getData().size() + "====");
			ConfigInfo.getInstance().appendPlayList(loadedList);
		}
		this.emptyView.showContent();
		this.srlFresh.finishRefresh();
		this.srlFresh.finishLoadMore();
	}

	@Override
	public void showPlayListError(String errorMessage, boolean isRefresh) {
		if (this.adapter.getData() == null || this.adapter.getData().size() == 0) {
			this.emptyView.showEmpty();
		} else if (isRefresh) {
			ConfigInfo.getInstance().setFirstPage(ConfigInfo.getInstance().getFirstPage() + 1);
		} else {
			ConfigInfo.getInstance().setLastPage(ConfigInfo.getInstance().getLastPage() - 1);
		}
		this.srlFresh.finishRefresh();
		this.srlFresh.finishLoadMore();
	}

	@Override
	public void onWxToken(WxTokenEntity entity) {
		this.wxLoginHelper.requestUserInfo(entity);
	}

	@Override
	public void onWxInfo(WxInfoEntity entity, WxTokenEntity tokenEntity) {
		this.wxLoginHelper.loginWithWx(entity, tokenEntity);
	}

	@Override
	public void onUserInfo(UserTable loginResultTable, String unionid) {
		// A bind-mobile value of "1" sends the user on to phone login with the unionid and stops
		// here; any other value reports the account to analytics, and also reports a registration
		// when isNew is 0.
		if ("1".equals(loginResultTable.getBindMobile())) {
			startActivityForResult(new Intent(this, LoginPhoneActivity.class).putExtra("unionid", unionid).putExtra("state", "1"), 0);
			return;
		}
		Logger.log("***6765*****");
		if (loginResultTable.getIsNew() == 0) {
			MANServiceProvider.getService().getMANAnalytics().userRegister(loginResultTable.getPersonalTel());
			Logger.log("--------------------------+++++++++++++++++++++++++--------------------------------" + loginResultTable.getPersonalTel());
		}
		MANServiceProvider.getService().getMANAnalytics().updateUserAccount(loginResultTable.getPersonalTel(), loginResultTable.getUserId());
	}

	@Override
	public void onUserModel(BaseModel<UserTable> model) {
	}

	@Override
	public void onLoadStart() {
	}

	@Override
	public void onLoadEnd() {
	}

	@Override
	public void onLoadError() {
	}

	@Override
	public Context getContext() {
		return this;
	}

}
