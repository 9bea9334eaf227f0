/*
 * Shows the downloaded episodes of the one program passed in the intent and keeps the list's
 * playing indicator in step with the shared player. initView checks the program, creates a handler
 * on the main looper and registers a PlayerBroadcast whose PlaybackListener forwards events to
 * that handler. initData builds the adapter, asks the presenter for the list, and wires item
 * clicks and pull-to-refresh. showAudioList fills the header and adapter and recomputes
 * currentProgramPlaying, which the playback callbacks read. Tapping an episode writes a new play
 * list and index into the ConfigInfo singleton and opens the player screen.
 */
package com.solranex.tingshu.ui.download.downloadeddetails;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseActivity;
import com.solranex.tingshu.db.AudioDataModel;
import com.solranex.tingshu.entity.ProgramDetailsEntity;
import com.solranex.tingshu.event.CollectionStateEvent;
import com.solranex.tingshu.event.ProgramUpdateEvent;
import com.solranex.tingshu.manager.AudioPlayerManager;
import com.solranex.tingshu.manager.ImageLoaderManager;
import com.solranex.tingshu.musicpaly.constants.ConfigInfo;
import com.solranex.tingshu.musicpaly.entity.AudioPlayInfo;
import com.solranex.tingshu.ui.audioplay.AudioPlayActivity;
import com.solranex.tingshu.ui.download.downloaddelete.DownloadDeleteActivity;
import com.solranex.tingshu.ui.programdetails.ProgramDetailsActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.DownloadedDetailsAdapter;
import unnamed.DownloadedDetailsPresenter;
import unnamed.DownloadedDetailsView;
import unnamed.PlayerBroadcast;
import unnamed.ToastUtils;
import unnamed.WeakHandler;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class DownloadedDetailsActivity extends BaseActivity<DownloadedDetailsPresenter> implements DownloadedDetailsView {

    @BindView(R.id.img_program_logo)
    public ImageView imgProgramLogo;
    @BindView(R.id.tv_program_name)
    public TextView tvProgramName;
    @BindView(R.id.recyler_list)
    public RecyclerView recylerList;
    @BindView(R.id.tv_audio_num)
    public TextView tvAudioNum;
    @BindView(R.id.srl_fresh)
    public SmartRefreshLayout srlFresh;
    public DownloadedDetailsAdapter adapter;
    public ProgramDetailsEntity programDetails;
    @BindView(R.id.app_bar)
    public AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_layout)
    public CollapsingToolbarLayout toolbarLayout;
    public PlayerBroadcast playStateReceiver;
    public WeakHandler handler;
    /**
     * True when ConfigInfo's play list belongs to this program. Only checkCurrentProgramPlaying
     * sets it, and PlaybackListener reads it before touching the adapter's playing state.
     */
    public boolean currentProgramPlaying;


    @Override
    public DownloadedDetailsPresenter createPresenter() {
        presenter = new DownloadedDetailsPresenter(this);
        return presenter;
    }

    @Override
    public void initView() {
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        programDetails = (ProgramDetailsEntity) getIntent().getSerializableExtra("programDetailsEntity");
        // Without a program there is nothing to show, so the screen closes before the handler or
        // the receiver is created.
        if (programDetails == null) {
            ToastUtils.showToast(this, getResources().getString(R.string.parameter_error));
            finish();
            return;
        }
        srlFresh.setEnableLoadMore(false);
        // Created before the receiver is registered, because PlaybackListener posts every event to
        // this handler; the callback itself only returns true.
        handler = new WeakHandler<>(Looper.getMainLooper(), this, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                return true;
            }
        });
        initPlayStateListener();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mToolbarTitle.setText("下载详情");
    }

    public final void initPlayStateListener() {
        playStateReceiver = new PlayerBroadcast();
        playStateReceiver.setPlaybackCallback(new PlaybackListener(this));
        playStateReceiver.register(this);
    }

    @Override
    public void initData() {
        if (programDetails == null) {
            return;
        }
        adapter = new DownloadedDetailsAdapter(R.layout.item_audio_download_play);
        recylerList.setLayoutManager(new LinearLayoutManager(this));
        recylerList.setAdapter(adapter);
        presenter.getDownloadList(programDetails.getId());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startPlayback(position);
            }
        });
        srlFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getDownloadList(programDetails.getId());
            }
        });
        //设置播放状态
        if (AudioPlayerManager.getInstance(this).getmPlayStatus() == 0) {
            adapter.setPlaying(true);
        }
        //设置已经播放
        if (ConfigInfo.getInstance().getPlayList() != null && ConfigInfo.getInstance().getPlayList().size() > 0 && !"PROGRAM_COLLECTION".equals(ConfigInfo.getInstance().getTitle())) {
            adapter.setPlayingAudio(ConfigInfo.getInstance().getBufferSize(), -1);
        }

    }

    /**
     * 播放
     */
    public void startPlayback(int position) {
        // Builds a program entity from this screen's id and from the first entry's description,
        // name, author and cover. The list cannot be empty here because the click came from one of
        // its items.
        ProgramDetailsEntity programDetailsEntity = new ProgramDetailsEntity();
        ProgramDetailsEntity.AudioListBean audioListBean = new ProgramDetailsEntity.AudioListBean();
        audioListBean.setPageSize(30);
        programDetailsEntity.setId(programDetails.getId());
        programDetailsEntity.setAudioList(audioListBean);
        programDetailsEntity.setProgramDes(adapter.getData().get(0).getProgramDes());
        programDetailsEntity.setProgramName(adapter.getData().get(0).getProgramName());
        programDetailsEntity.setAuthor(adapter.getData().get(0).getAuthor());
        programDetailsEntity.setCoverUrl(adapter.getData().get(0).getCoverUrl());
        List<AudioPlayInfo> playList = AudioPlayerManager.getInstance(DownloadedDetailsActivity.this).getPlayListModel(adapter.getData(), programDetailsEntity);
        // The tap continues the current playback when the player status is 0 or 1 and
        // ConfigInfo.getBufferSize() equals the tapped entry's id. With status 1 and a valid
        // current index, the previous item's position is copied to the new entry at the tapped
        // index. That copy assumes getPlayListModel yields one entry per adapter item, in order.
        boolean isCurrentPlayList = false;
        if ((AudioPlayerManager.getInstance(context).getmPlayStatus() == 0 || AudioPlayerManager.getInstance(context).getmPlayStatus() == 1)
                && ConfigInfo.getInstance().getBufferSize() == adapter.getData().get(position).getId()) {
            isCurrentPlayList = true;
            if (AudioPlayerManager.getInstance(context).getmPlayStatus() == 1
                    && ConfigInfo.getInstance().getCurrentIndex() < ConfigInfo.getInstance().getPlayList().size()) {
                AudioPlayInfo prePlay = ConfigInfo.getInstance().getPlayList().get(ConfigInfo.getInstance().getCurrentIndex());
                if (prePlay.getProgramId() == adapter.getData().get(position).getId()) {
                    playList.get(position).setPosition(prePlay.getPosition());
                }
            }
        }
        // The shared player state is overwritten with the new list, the tapped index, and this
        // program's page size, id and cover before the player screen starts.
        ConfigInfo.getInstance().setTotalPage(1);
        ConfigInfo.getInstance().setLastPage(1);
        ConfigInfo.getInstance().setFirstPage(1);
        ConfigInfo.getInstance().setPlayList(playList);
        ConfigInfo.getInstance().setCurrentIndex(position);
        ConfigInfo.getInstance().setRetryCount(programDetailsEntity.getAudioList().getPageSize());
        ConfigInfo.getInstance().setPlayStatus(programDetailsEntity.getId());
        ConfigInfo.getInstance().setAudioUrl(programDetailsEntity.getCoverUrl());
        startActivity(new Intent(DownloadedDetailsActivity.this, AudioPlayActivity.class)
                .putExtra(AudioPlayActivity.playSourceKey, "PROGRAM_DOWNLOAD")
                .putExtra("program_details", programDetailsEntity)
                .putExtra("isContinuePlay", isCurrentPlayList));

    }

    /**
     * 检查是否在播放当前专辑
     */
    public boolean checkCurrentProgramPlaying() {
        // Playback belongs to this program when the first play list entry's getFileSize value
        // equals the program id; a PROGRAM_COLLECTION title never counts. The result is stored in
        // currentProgramPlaying as well as returned.
        if ("PROGRAM_COLLECTION".equals(ConfigInfo.getInstance().getTitle())) {
            currentProgramPlaying = false;
            return false;
        }
        boolean temp;
        if (programDetails != null && ConfigInfo.getInstance().getPlayList() != null && ConfigInfo.getInstance().getPlayList().size() > 0 && programDetails.getId() == ConfigInfo.getInstance().getPlayList().get(0).getFileSize()) {
            temp = true;
        } else {
            temp = false;
        }
        currentProgramPlaying = temp;
        return temp;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoListenRxEvent(ProgramUpdateEvent programUpdateEvent) {
        // Only state 1 reloads the downloaded list.
        if (1 == programUpdateEvent.getState()) {
            presenter.getDownloadList(programDetails.getId());
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_downloaded_details;
    }

    @OnClick({R.id.linear_delete, R.id.tv_details})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_delete:
                // Both screens receive the program id: the delete screen as an int extra named
                // program, the details screen as a string extra named id.
                startActivity(new Intent(this, DownloadDeleteActivity.class).putExtra("program", programDetails.getId()));
                break;
            case R.id.tv_details:
                startActivity(new Intent(this, ProgramDetailsActivity.class).putExtra("id", programDetails.getId() + ""));
                break;
        }
    }


    @Override
    public void showAudioList(List<AudioDataModel> list) {
        srlFresh.finishRefresh();
        // Header views are filled from the intent's program on every load; the count label is
        // filled only for a non-null list.
        ImageLoaderManager.loadRoundImage(this, programDetails.getCoverUrl(), imgProgramLogo, (int) getResources().getDimension(R.dimen.qb_px_5));
        tvProgramName.setText(programDetails.getProgramName());
        adapter.setNewData(list);
        if (list != null) {
            String format = String.format(getResources().getString(R.string.audio_num), list.size());
            tvAudioNum.setText(format);
        }
        // Recomputed after each load, so later playback events know whether this program is the
        // one playing.
        checkCurrentProgramPlaying();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stateEvent(CollectionStateEvent collectionStateEvent) {
        // Events for other programs are ignored; for this program the event's id, order index and
        // collection state go to the adapter.
        if (programDetails != null && collectionStateEvent.getProgramId() == programDetails.getId()) {
            adapter.updateCollectionState(collectionStateEvent.getId(), collectionStateEvent.getOrderIndex(), collectionStateEvent.getCollectionState());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is null when initView finished early for a missing program, so
        // unregistering is guarded.
        if (playStateReceiver != null) {
            playStateReceiver.unregister(this);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
