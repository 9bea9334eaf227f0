/*
 * Receives player broadcasts, moves each one onto the activity's handler, and then updates the
 * playback screen according to an integer action code. onReceive wraps the intent and the code in
 * an ActionRunnable, whose run calls the static dispatchAction, which calls handleAction. Views
 * are therefore touched only from the thread behind activity.handler. Most codes read an
 * AudioPlayInfo parcel from a bundle extra and use it to set the seek bar, the time labels, the
 * rotating cover, the play and pause buttons and the list adapter's playing state. Codes without a
 * case are ignored.
 */
package com.solranex.tingshu.ui.audioplay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solranex.tingshu.manager.ImageLoaderManager;
import com.solranex.tingshu.musicpaly.constants.ConfigInfo;
import com.solranex.tingshu.musicpaly.entity.AudioPlayInfo;
import com.solranex.tingshu.widget.RotateImageView;

import unnamed.Logger;
import unnamed.PlayerBroadcast;
import unnamed.TimeFormatter;

public class PlaybackActionReceiver implements PlayerBroadcast.PlaybackCallback {
    /**
     * Every view and every piece of state read below goes through this activity reference; the
     * view binding fills and clears its view fields.
     */
    public final AudioPlayActivity activity;

    public PlaybackActionReceiver(AudioPlayActivity mAudioPlayActivity) {
        this.activity = mAudioPlayActivity;
    }

    /**
     * Static entry point used by ActionRunnable; it does nothing beyond calling handleAction on
     * the given receiver.
     */
    public static void dispatchAction(PlaybackActionReceiver receiver, Intent intent, int action) {
        receiver.handleAction(intent, action);
    }

    @Override
    public void onReceive(Context context, Intent intent, int actionId) {
        // Nothing is read from the intent here; decoding waits until the posted runnable runs, so
        // onReceive returns without touching any view.
        AudioPlayActivity activity = this.activity;
        // 切换到主线程处理
        activity.handler.post(new ActionRunnable(this, intent, actionId));
    }

    public final void handleAction(Intent intent, int actionId) {
        // A null rotateView means the bindings have been cleared, and a finishing activity gets no
        // more updates, so broadcasts that arrive late are dropped before any case runs.
        RotateImageView rotateImageView = activity.rotateView;
        if (rotateImageView == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        // Codes 0 and 19 are accepted but do nothing. Codes 6 and 666 produce the same paused
        // state. Codes 2 and 22222 both switch to the playing state, but only 2 reads the info for
        // the duration and the highlighted item.
        switch (actionId) {
            case 0:
                break;
            case 1:
                //播放开始
                Logger.log("播放开始初始化");
                if (activity.lrcseekbar == null) {
                    return;
                }
                // setDragClick is set false while a new item initialises, and case 66666 sets it
                // true again.
                activity.lrcseekbar.setDragClick(false);
                // The bundle extra and the parcel inside it use the same fixed keys in every case;
                // here the parcel decides whether the bar is re-enabled and its buffer mark reset
                // to 0.
                Bundle bundle0 = intent.getBundleExtra(
                        "com.solranex.tingshu.receiver.audio.action.bundle.key");
                AudioPlayInfo audioPlayInfo0 = bundle0.getParcelable("com.solranex.tingshu.receiver.audio.action.data.key");
                if (audioPlayInfo0 != null) {
                    activity.lrcseekbar.setEnabled(true);
                    activity.lrcseekbar.setSecondaryProgress(0);
                    // The title and cover are taken from the item only for the two collection play
                    // types; other types keep whatever the activity already shows.
                    if (activity.playType.equals("PROGRAM_COLLECTION") || activity.playType.equals("PROGRAM_RIGHT_PLAYING_COLLECTION")) {
                        activity.getToolbarTitle().setText(audioPlayInfo0.getTitle());
                        ImageLoaderManager.loadCircleImage(activity, audioPlayInfo0.getImageUrl(), activity.rotateView);
                    }
                }
                break;
            case 2:
                //开始播放
                Logger.log("开始播放");
                activity.rotateView.resumeRotation();
                activity.adapter.setPlaying(true);
                // Visibility is changed only where needed, so the play button is hidden and the
                // pause button shown.
                if (activity.linearPlay.getVisibility() == View.VISIBLE) {
                    activity.linearPlay.setVisibility(View.GONE);
                }
                if (activity.linearPause.getVisibility() == View.GONE) {
                    activity.linearPause.setVisibility(View.VISIBLE);
                }
                Bundle bundle2 = intent.getBundleExtra(
                        "com.solranex.tingshu.receiver.audio.action.bundle.key");
                AudioPlayInfo audioPlayInfo2 = bundle2.getParcelable("com.solranex.tingshu.receiver.audio.action.data.key");
                if (audioPlayInfo2 != null) {
                    // The bar's max becomes the item's duration cast to int, and the current
                    // progress is applied right after, within that new range.
                    activity.lrcseekbar.setMax((int) audioPlayInfo2.getDuration());//初始化进度条
                    activity.lrcseekbar.setProgress(audioPlayInfo2.getPlayProgress());
                    activity.tvSongDuration.setText(TimeFormatter.formatTime((int) audioPlayInfo2.getDuration()));//初始化总时间
                    activity.adapter.setPlayingItem(audioPlayInfo2.getAudioId());
                }
                break;
            case 3:
                //播放进度
                Bundle bundle3 = intent.getBundleExtra(
                        "com.solranex.tingshu.receiver.audio.action.bundle.key");
                AudioPlayInfo audioPlayInfo3 = bundle3.getParcelable("com.solranex.tingshu.receiver.audio.action.data.key");
                if (audioPlayInfo3 != null) {
                    // Regular ticks update both the progress label and the bar; case 7 moves only
                    // the bar.
                    activity.tvSongProgress.setText(TimeFormatter.formatTime(audioPlayInfo3.getPlayProgress()));
                    activity.lrcseekbar.setProgress(audioPlayInfo3.getPlayProgress());
                }
                break;
            case 6:
                RotateImageView rotateImageView1 = activity.rotateView;
                if (rotateImageView1 != null) {
                    rotateImageView1.pauseRotation();
                }
                if (activity.linearPlay.getVisibility() == View.GONE) {
                    activity.linearPlay.setVisibility(View.VISIBLE);
                }
                if (activity.linearPause.getVisibility() == View.VISIBLE) {
                    activity.linearPause.setVisibility(View.GONE);
                }
                activity.adapter.setPlaying(false);
                break;
            case 7:
                //播放进度刷新
                Bundle bundle7 = intent.getBundleExtra(
                        "com.solranex.tingshu.receiver.audio.action.bundle.key");
                AudioPlayInfo audioPlayInfo7 = bundle7.getParcelable("com.solranex.tingshu.receiver.audio.action.data.key");
                if (audioPlayInfo7 != null) {
                    activity.lrcseekbar.setProgress(audioPlayInfo7.getPlayProgress());
                }
                break;
            case 8:
                //缓冲进度
                Bundle bundle8 = intent.getBundleExtra(
                        "com.solranex.tingshu.receiver.audio.action.bundle.key");
                AudioPlayInfo audioPlayInfo8 = bundle8.getParcelable("com.solranex.tingshu.receiver.audio.action.data.key");
                if (audioPlayInfo8 != null) {
                    //设置二次进度
                    if (activity.lrcseekbar != null) {
                        // The division runs before the multiply. With max 250000 and buffer 40,
                        // 250000 / 100 = 2500 and 2500 * 40 = 100000. With max 99, 99 / 100 is 0,
                        // so the mark stays at 0 until the buffer reaches 98.
                        int secondaryProgress = activity.lrcseekbar.getMax() / 100
                                * audioPlayInfo8.getBufferPercent();
                        // At 98 percent or more the mark jumps to the full max, so a nearly
                        // complete buffer shows as complete.
                        if (audioPlayInfo8.getBufferPercent() >= 98) {
                            activity.lrcseekbar.setSecondaryProgress(activity.lrcseekbar.getMax());
                        } else {
                            activity.lrcseekbar.setSecondaryProgress(secondaryProgress);
                        }
                    }

                }
                break;
            case 19:
                break;
            case 666:
                RotateImageView rotateImageView2 = activity.rotateView;
                if (rotateImageView2 != null) {
                    rotateImageView2.pauseRotation();
                }
                if (activity.linearPlay.getVisibility() == View.GONE) {
                    activity.linearPlay.setVisibility(View.VISIBLE);
                }
                if (activity.linearPause.getVisibility() == View.VISIBLE) {
                    activity.linearPause.setVisibility(View.GONE);
                }
                activity.adapter.setPlaying(false);
                break;
            // Sending 1717 closes this screen outright.
            case 1717:
                activity.finish();
                break;
            case 10000:
                Logger.log("ACTION_CODE_POSITION");
                Bundle writeBundle = intent.getBundleExtra(
                        "com.solranex.tingshu.receiver.audio.action.bundle.key");
                // For 10000 the same data key carries an int rather than a parcel, and that
                // position is passed to updateNavigation.
                int mPosition = writeBundle.getInt("com.solranex.tingshu.receiver.audio.action.data.key");
                activity.updateNavigation(mPosition);
                break;
            case 22222:
                activity.adapter.setPlaying(true);
                if (activity.linearPlay.getVisibility() == View.VISIBLE) {
                    activity.linearPlay.setVisibility(View.GONE);
                }
                if (activity.linearPause.getVisibility() == View.GONE) {
                    activity.linearPause.setVisibility(View.VISIBLE);
                }
                activity.rotateView.resumeRotation();
                break;
            case 33333:
                //跳到下一曲
                activity.pendingPosition = ConfigInfo.getInstance().getCurrentIndex() + 1;
                activity.showShareDialog();
                break;
            case 66666:
                Bundle bundle66666 = intent.getBundleExtra(
                        "com.solranex.tingshu.receiver.audio.action.bundle.key");
                AudioPlayInfo audioPlayInfo66666 = bundle66666.getParcelable("com.solranex.tingshu.receiver.audio.action.data.key");
                if (audioPlayInfo66666 != null) {
                    // On 66666 the progress label is set to the full duration, so both time labels
                    // show the same value.
                    activity.tvSongProgress.setText(TimeFormatter.formatTime((int) audioPlayInfo66666.getDuration()));
                }
                RotateImageView rotateImageView3 = activity.rotateView;
                if (rotateImageView3 != null) {
                    rotateImageView3.pauseRotation();
                }
                activity.lrcseekbar.setDragClick(true);
                if (audioPlayInfo66666 != null) {
                    activity.adapter.updatePlayingItem(audioPlayInfo66666.getAudioId());
                }
                // The buttons switch to play only when ConfigInfo reports paused or stopped; if
                // neither holds, they stay as they are, though the cover has already stopped
                // rotating.
                if (ConfigInfo.getInstance().isPlayPaused()) {
                    if (activity.linearPlay.getVisibility() == View.GONE) {
                        activity.linearPlay.setVisibility(View.VISIBLE);
                    }
                    if (activity.linearPause.getVisibility() == View.VISIBLE) {
                        activity.linearPause.setVisibility(View.GONE);
                    }
                    activity.adapter.setPlaying(false);
                } else if (ConfigInfo.getInstance().isPlayStopped()) {
                    if (activity.linearPlay.getVisibility() == View.GONE) {
                        activity.linearPlay.setVisibility(View.VISIBLE);
                    }
                    if (activity.linearPause.getVisibility() == View.VISIBLE) {
                        activity.linearPause.setVisibility(View.GONE);
                    }
                    activity.adapter.setPlaying(false);
                }
                break;
        }
    }
}
