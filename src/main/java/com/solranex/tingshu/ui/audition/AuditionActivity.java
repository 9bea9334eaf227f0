/*
 * Plays one audio track on a preview screen. The launching intent supplies a path and a cover
 * image. initView pauses the shared AudioPlayerManager and startPlayback builds an IjkMediaPlayer,
 * whose listeners drive the play/pause buttons and the seek bar. The playback position flows from
 * a background HandlerThread, which polls the player every 1000 ms, through an EventBus
 * AuditionEvent to editAudio on the main thread. The player field is shared across those threads,
 * so releasePlayer and the poll lock on the same monitor, and onDestroy unregisters, releases the
 * player and then stops the thread.
 */
package com.solranex.tingshu.ui.audition;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseActivity;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.event.AuditionEvent;
import com.solranex.tingshu.manager.AudioPlayerManager;
import com.solranex.tingshu.manager.ImageLoaderManager;
import com.solranex.tingshu.musicpaly.constants.ConfigInfo;
import com.solranex.tingshu.widget.RotateImageView;
import com.solranex.tingshu.widget.seekbar.MusicSeekBar;

import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.Logger;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.WeakHandler;

public class AuditionActivity extends BaseActivity {

    public String audioPath;
    public String coverUrl;


    /**
     * Track length in milliseconds, set in onPrepared; it stays 0 before that, so buffering
     * updates that arrive earlier compute a secondary progress of 0.
     */
    public long duration = 0;
    /**
     * Null before startPlayback, after releasePlayer and after any playback error; the seek and
     * button handlers check it before use.
     */
    public IjkMediaPlayer player;

    /**
     * The only what value onProgressMessage acts on; each such message triggers one position poll
     * and schedules the next.
     */
    private static final int PROGRESS_MESSAGE = 0;

    /**
     * Owns the looper that progressHandler runs on, so position polling stays off the main thread;
     * releaseHandlers quits it.
     */
    public HandlerThread handlerThread;
    public WeakHandler mainHandler;
    public WeakHandler progressHandler;


    /**
     * Puts the track location under "path" and the cover under "coverUrl", the two extras initView
     * reads back.
     */
    public static void launch(Context context, String path,String cover) {
        context.startActivity(new Intent(context, AuditionActivity.class).putExtra("path", path).putExtra("coverUrl",cover));
    }



    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_audition;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and hooks onViewClicked through AuditionActivity_ViewBinding.
        ButterKnife.bind(this);

    }

    @Override
    public void initView() {
        getToolbarTitle().setText("试听");
        audioPath = getIntent().getStringExtra("path");
        coverUrl = getIntent().getStringExtra("coverUrl");

        // Registration comes before the empty-path check, so the unregister in onDestroy has a
        // matching register even when finish() runs below.
        EventBus.getDefault().register(this);

        // TextUtils.isEmpty rejects both null and an empty string, so a launch without the "path"
        // extra closes the screen without creating a player or handlers.
        if (TextUtils.isEmpty(audioPath)) {
            showtoast("无效地址");
            finish();
        } else {
            // Pauses the app's shared player so two tracks do not sound at once.
            AudioPlayerManager.getInstance(this).pause();
            //播放已停止
            ImageLoaderManager.loadCircleImage(this,coverUrl,rotateView);
            // prepareAsync inside startPlayback returns without waiting, and onPrepared is the
            // first place progressHandler is used.
            startPlayback();
            mainHandler = new WeakHandler<>(Looper.getMainLooper(), this, new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    onMainMessage(msg);
                    return true;
                }
            });

            handlerThread = new HandlerThread("AudioPlayerServiceThread", Process.THREAD_PRIORITY_BACKGROUND);
            handlerThread.start();
            // Messages sent here are handled on handlerThread, not on the main thread.
            progressHandler = new WeakHandler<>(handlerThread.getLooper(), this, new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    onProgressMessage(msg);
                    return true;
                }
            });
        }
    }

    @Override
    public void initData() {
        // While dragging, a time bubble replaces the play/pause controls; on release the bubble
        // hides and the player seeks.
        lrcseekbar.setOnMusicListener(new MusicSeekBar.OnMusicListener() {
            @Override
            public void onTrackingTouchStart(MusicSeekBar musicSeekBar) {

            }

            @Override
            public void onProgressChanged(MusicSeekBar musicSeekBar) {
                tvSeekTime.setText(TimeUtils.formatTime(lrcseekbar.getProgress()) + "/" + TimeUtils.formatTime(lrcseekbar.getMax()));
                // Only the first change of a drag switches the overlay; later changes just refresh
                // the text, which shows progress and max in the milliseconds set by onPrepared.
                if (tvSeekTime.getVisibility() == View.GONE) {
                    viewTransparent.setVisibility(View.GONE);
                    linearPlay.setVisibility(View.GONE);
                    linearPause.setVisibility(View.GONE);
                    viewSeekTimeBg.setVisibility(View.VISIBLE);
                    tvSeekTime.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTrackingTouchFinish(MusicSeekBar musicSeekBar) {
                viewTransparent.setVisibility(View.VISIBLE);
                viewSeekTimeBg.setVisibility(View.GONE);
                tvSeekTime.setVisibility(View.GONE);
                int seekpoint = lrcseekbar.getProgress();
                if (seekpoint > lrcseekbar.getMax()) {

                } else {
                    // Shows the dropped position at once; onSeekComplete later overwrites it with
                    // the player's actual position.
                    tvSongProgress.setText(TimeUtils.formatTime(seekpoint));

                    // the player is released after a playback error
                    if (player == null) {
                        return;
                    }

                    // Both paths show the pause button, because onSeekComplete calls start(), so a
                    // seek also resumes a paused track.
                    if (player.isPlaying()) {
                        player.seekTo(seekpoint);
                        linearPlay.setVisibility(View.GONE);
                        linearPause.setVisibility(View.VISIBLE);
                    } else {
                        player.seekTo(seekpoint);
                        linearPlay.setVisibility(View.GONE);
                        linearPause.setVisibility(View.VISIBLE);
                    }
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
    }

    /**
     * The player is released before the handlers; a poll that runs in between finds player null
     * under the lock and posts nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        releasePlayer();
        releaseHandlers();
    }


    /**
     * Releases any earlier player, builds a new one for audioPath, sets its options and listeners
     * and starts asynchronous preparation. Any exception during setup goes to onPlayError, which
     * releases the half-built player.
     */
    public final void startPlayback() {
        try {

            if (null != player) {
                releasePlayer();
            }

            boolean isNetwork = audioPath.contains("http");


            player = new IjkMediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);

            player.setDataSource(audioPath);

            Logger.d("播放路径：" + player.getDataSource());
            // 2048*1000 = 2,048,000 is passed as the player's max-buffer-size option.
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-buffer-size", 2048*1000);
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1);
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 0);
            // --------------------直播断流--------------------
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "reconnect", 1);

            player.setSpeed(ConfigInfo.getInstance().getVolume());

            player.prepareAsync();

            // Brings the text and bar to the position the player actually reached, then resumes
            // playback.
            player.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(IMediaPlayer iMediaPlayer) {
                    Logger.d("onSeekComplete------");
                    AuditionActivity.this.tvSongProgress.setText(TimeUtils.formatTime((int) iMediaPlayer.getCurrentPosition()));
                    AuditionActivity.this.lrcseekbar.setProgress((int) iMediaPlayer.getCurrentPosition());
                    AuditionActivity.this.player.start();

                }
            });

            player.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
                    Logger.d("onBufferingUpdate");
                    // i is the buffered percentage; 0 leaves the secondary progress unchanged, and
                    // 98 or more fills it to the bar's max.
                    if (i != 0) {
                        if (lrcseekbar != null) {
                            if (i >= 98) {
                                lrcseekbar.setSecondaryProgress(lrcseekbar.getMax());
                            } else {
                                // The cast applies to duration/100 before the multiply, so the
                                // remainder is dropped: for duration 180050 and i = 50,
                                // (180050/100)*50 = 1800*50 = 90000.
                                int first = (int) (duration / 100) * i;
                                lrcseekbar.setSecondaryProgress(first);
                            }
                        }
                    }
                }
            });
            // Swaps back to the play button; the poll keeps running but posts nothing, since
            // isPlaying is false.
            player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer iMediaPlayer) {
                    Logger.d("onCompletion------");

                    if (linearPlay.getVisibility() == View.GONE) {
                        linearPlay.setVisibility(View.VISIBLE);
                    }

                    if (linearPause.getVisibility() == View.VISIBLE) {
                        linearPause.setVisibility(View.GONE);
                    }

                }
            });

            // Records the duration and sets it as the bar's max, so seek bar progress and seekTo
            // share milliseconds. It then starts playback and the polling chain.
            player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer iMediaPlayer) {
                    Logger.d("onPrepared------" + iMediaPlayer.getDuration() + "-" + iMediaPlayer.getCurrentPosition());
                    lrcseekbar.setDragClick(false);
                    lrcseekbar.setEnabled(true);
                    duration = iMediaPlayer.getDuration();
                    tvSongDuration.setText(TimeUtils.formatTime((int) iMediaPlayer.getDuration()));
                    tvSongProgress.setText(TimeUtils.formatTime((int) iMediaPlayer.getCurrentPosition()));
                    lrcseekbar.setMax((int) iMediaPlayer.getDuration());
                    player.start();

                    // Removing first keeps a single polling chain if preparation completes again
                    // for a new player.
                    progressHandler.removeMessages(PROGRESS_MESSAGE);
                    progressHandler.sendEmptyMessage(PROGRESS_MESSAGE);

                    if (linearPlay.getVisibility() == View.VISIBLE) {
                        linearPlay.setVisibility(View.GONE);
                    }

                    if (linearPause.getVisibility() == View.GONE) {
                        linearPause.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Logs the what/extra codes and releases the player through onPlayError; returning
            // false reports the error as not handled.
            player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                    Logger.d("==" + i + "===" + i1 + "--");

                    onPlayError();
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("播放异常", e.getMessage());
            onPlayError();
        }
    }

    /**
     * Leaves player null, which turns later seek and button actions into no-ops.
     */
    public final void onPlayError() {
        releasePlayer();
        ToastUtils.show(getApplicationContext(), "播放歌曲出错");
    }

    /**
     * Each field is null-checked because initView skips creating them when the path is empty.
     * Pending messages are removed before the thread quits.
     */
    public final void releaseHandlers() {
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (progressHandler != null) {
            progressHandler.removeCallbacksAndMessages(null);
        }
        if (handlerThread != null) {
            handlerThread.quit();
        }
    }

    public final void releasePlayer() {
        // Same monitor as the poll in onProgressMessage, so a poll never reads a player that is
        // mid-release.
        synchronized (this) {
            if (player != null) {
                if (player.isPlaying()) {
                    player.stop();
                }
                player.release();
                player = null;
            }
        }
        System.gc();
    }


    public final void onMainMessage(final Message msg) {


    }

    // Posts the playback position once per second while the player is playing
    public final void onProgressMessage(final Message msg) {
        // The re-send at the end runs whether or not a position was posted, so the chain continues
        // while paused or released until releaseHandlers removes it.
        switch (msg.what) {
            case PROGRESS_MESSAGE:
                synchronized (this) {
                    if (player != null){
                        if (player.isPlaying()) {
                            // Posting through EventBus hands the millisecond position to editAudio
                            // on the main thread, since this runs on handlerThread.
                            EventBus.getDefault().post(new AuditionEvent((int) player.getCurrentPosition()));
                        }
                    }
                }
                progressHandler.sendEmptyMessageDelayed(PROGRESS_MESSAGE, 1000);
                break;
            default:
                break;
        }
    }

    /**
     * ThreadMode.MAIN delivers every AuditionEvent posted while registered on the main thread,
     * where the views can be changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editAudio(AuditionEvent AuditionEvent) {
        tvSongProgress.setText(TimeUtils.formatTime(AuditionEvent.getProgress()));
        lrcseekbar.setProgress(AuditionEvent.getProgress());
    }


    /**
     * The bound fields are public so AuditionActivity_ViewBinding can assign them in its
     * constructor and clear them in unbind.
     */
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
    @BindView(R.id.rotate_view)
    public RotateImageView rotateView;
    @BindView(R.id.view_transparent)
    public View viewTransparent;
    @BindView(R.id.img_play)
    public ImageView imgPlay;
    @BindView(R.id.linear_play) public LinearLayout linearPlay;
    @BindView(R.id.img_pause)
    public ImageView imgPause;
    @BindView(R.id.linear_pause) public LinearLayout linearPause;
    @BindView(R.id.relat_rotate)
    public RelativeLayout relatRotate;
    @BindView(R.id.tv_song_progress)
    public TextView tvSongProgress;
    @BindView(R.id.lrcseekbar)
    public MusicSeekBar lrcseekbar;
    @BindView(R.id.tv_song_duration)
    public TextView tvSongDuration;
    @BindView(R.id.view_seek_time_bg)
    public View viewSeekTimeBg;
    @BindView(R.id.tv_seek_time)
    public TextView tvSeekTime;


    /**
     * The two buttons swap visibility so only the applicable action shows; with no player, after
     * an error, taps change nothing.
     */
    @OnClick({R.id.linear_pause, R.id.linear_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_pause:
                if (player != null) {
                    try {
                        player.pause();
                    } catch (Exception e) {
                        Logger.d("hep", "暂停异常");
                    }
                    if (linearPlay.getVisibility() == View.GONE) {
                        linearPlay.setVisibility(View.VISIBLE);
                    }

                    if (linearPause.getVisibility() == View.VISIBLE) {
                        linearPause.setVisibility(View.GONE);
                    }
                }

                break;
            case R.id.linear_play:
                if (player != null) {
                    try {
                        player.start();
                    } catch (Exception e) {
                        Logger.d("hep", "暂停异常");
                    }

                    if (linearPlay.getVisibility() == View.VISIBLE) {
                        linearPlay.setVisibility(View.GONE);
                    }

                    if (linearPause.getVisibility() == View.GONE) {
                        linearPause.setVisibility(View.VISIBLE);
                    }


                }
                break;
        }
    }
}
