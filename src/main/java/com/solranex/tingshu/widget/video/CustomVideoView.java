/*
 * Video view whose start also pauses the app's shared audio player when that player reports status
 * 0; pause and resume only defer to the parent.
 */
package com.solranex.tingshu.widget.video;

import android.content.Context;
import android.util.AttributeSet;

import com.solranex.tingshu.manager.AudioPlayerManager;

import xyz.doikki.videoplayer.player.VideoView;

public class CustomVideoView extends VideoView {
    public CustomVideoView(Context context) {
        super(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void pause() {
        super.pause();

    }

    @Override
    public void start() {
        super.start();
        // The video starts first, and the audio player is paused only when its status is 0; any
        // other status leaves it playing as it was.
        if(AudioPlayerManager.getInstance(getContext()).getPlayStatus() == 0){
            AudioPlayerManager.getInstance(getContext()).pause();
        }

    }

    @Override
    public void resume() {
        super.resume();
    }
}
