/*
 * Turns player broadcasts into playing-state updates on the program details audio list. onReceive
 * does no work itself. It wraps each intent and action in a PlaybackEventPoster and posts it to
 * the activity's messageHandler, and that handler's thread later runs handlePlaybackAction. Each
 * action code then sets the playing flag, the playing audio or the current program id on the audio
 * fragment's adapter. Most cases act only when the activity's isOwnProgram is set.
 */
package com.solranex.tingshu.ui.myprogram;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solranex.tingshu.musicpaly.constants.ConfigInfo;
import com.solranex.tingshu.musicpaly.entity.AudioPlayInfo;

import unnamed.Logger;
import unnamed.PlayModel;
import unnamed.PlayerBroadcast;

public class PlaybackEventListener implements PlayerBroadcast.PlaybackCallback{
    final MyProgramDetailsActivity activity;
    PlaybackEventListener(MyProgramDetailsActivity activity){
        this.activity=activity;
    }

    /**
     * Static entry point that lets PlaybackEventPoster reach the private handler.
     */
    static void dispatchToHandler(PlaybackEventListener activity,Intent intent, int action) {
        activity.handlePlaybackAction(intent, action);
            }

    @Override
    public void onReceive(@NonNull Context context, @Nullable Intent intent, int action) {
        // Posting defers handling until messageHandler runs the runnable, rather than running it
        // inside onReceive.
        activity.messageHandler.post(new PlaybackEventPoster(this,intent,action));
            }

    private void handlePlaybackAction(Intent intent, int action) {
              // Codes in each pair share one handler. Codes other than those listed are ignored.
              switch (action) {
            case 2:
            case 22222: {
                Logger.log("开始播放");
                if(activity.isOwnProgram){
                    MyProgramDetailsActivity.getAudioFragmentOf(activity).programDetailsAudioAdapter.setPlaying(true);
                }
            }
            break;
            case 6:
            case 666: {
                if(activity.isOwnProgram){
                    MyProgramDetailsActivity.getAudioFragmentOf(activity).programDetailsAudioAdapter.setPlaying(false);
                }
            }
            break;
            case 1: {
                // Ownership is refreshed before isOwnProgram is read, so the check below uses the
                // current value.
                activity.updateOwnership();
                Logger.log("MyProgramDetailsActivity播放开始初始化"+activity.isOwnProgram);
                AudioPlayInfo audioPlayInfo = intent.getBundleExtra("com.solranex.tingshu.receiver.audio.action.bundle.key").getParcelable("com.solranex.tingshu.receiver.audio.action.data.key");
                if(activity.isOwnProgram){
                    MyProgramDetailsActivity.getAudioFragmentOf(activity).programDetailsAudioAdapter.setPlaying(true);
                    // Besides turning playing on, the adapter is told which program and bitrate
                    // are now playing.
                    MyProgramDetailsActivity.getAudioFragmentOf(activity).programDetailsAudioAdapter.setPlayingAudio(audioPlayInfo.getProgramId(),audioPlayInfo.getBitrate());

                }
            }
            break;
            // Unlike the other cases, this one updates the current program id without checking
            // isOwnProgram. It only ever clears the playing flag, when the shared ConfigInfo
            // reports paused or stopped, and otherwise leaves the flag as it was.
            case 66666: {
                AudioPlayInfo audioPlayInfo = intent.getBundleExtra("com.solranex.tingshu.receiver.audio.action.bundle.key").getParcelable("com.solranex.tingshu.receiver.audio.action.data.key");
                // With no AudioPlayInfo in the bundle the current program id stays unchanged, but
                // the paused and stopped checks still run.
                if (audioPlayInfo != null) {
                    MyProgramDetailsActivity.getAudioFragmentOf(activity).programDetailsAudioAdapter.setCurrentProgramId(audioPlayInfo.getProgramId());
                }
                if (ConfigInfo.getInstance().isLast()) {
                    MyProgramDetailsActivity.getAudioFragmentOf(activity).programDetailsAudioAdapter.setPlaying(false);
                } else if (ConfigInfo.getInstance().hasNext()) {
                    MyProgramDetailsActivity.getAudioFragmentOf(activity).programDetailsAudioAdapter.setPlaying(false);
                }
            }
            break;
            default:
                break;
        }
        }

    /**
     * 播放模式改变；默认不处理，页面按需覆盖
     */
    public void onPlayModelChanged(boolean isCustomPlayList, PlayModel before, PlayModel playModel, AudioPlayInfo nextPlayInfo) {
    }
}
