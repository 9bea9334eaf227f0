// Stand-in for ijkplayer 0.8 (tv.danmaku.ijk.media:ijkplayer-java), which no registry here serves: hands every call on
// to android.media.MediaPlayer and maps its listeners; ijk options are kept but have no effect.
package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private final MediaPlayer player = new MediaPlayer();
    private final Map<String, Object> options = new HashMap<>();
    private String dataSource;
    private float speed = 1.0f;

    public IjkMediaPlayer() {
    }

    /** Stored only: the platform player has no ijk/ffmpeg options. */
    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    @Override
    public void setDataSource(String path) throws IOException {
        dataSource = path;
        player.setDataSource(path);
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    @Override
    public void prepareAsync() {
        player.prepareAsync();
    }

    @Override
    public void start() {
        player.start();
        applySpeed();
    }

    @Override
    public void stop() {
        player.stop();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public boolean isPlaying() {
        try {
            return player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    @Override
    public void seekTo(long msec) {
        // This stub narrows the long position to an int for the platform player, so a position
        // beyond Integer.MAX_VALUE milliseconds wraps around; ijkplayer's own player takes the
        // full long.
        player.seekTo((int) msec);
    }

    @Override
    public long getCurrentPosition() {
        try {
            return player.getCurrentPosition();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    @Override
    public long getDuration() {
        try {
            return player.getDuration();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    @Override
    public void release() {
        player.release();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setAudioStreamType(int streamtype) {
        // This stub passes the stream type on to MediaPlayer, whereas ijkplayer's IjkMediaPlayer
        // ignores this call.
        player.setAudioStreamType(streamtype);
    }

    /** Playback speed; taken over at once while playing, otherwise on the next start(). */
    public void setSpeed(float speed) {
        this.speed = speed > 0 ? speed : 1.0f;
        if (isPlaying()) {
            applySpeed();
        }
    }

    private void applySpeed() {
        // Below API level 23 the stored speed is never applied in this stub, so playback stays at
        // normal rate; ijkplayer changes the rate through its own engine on any Android version.
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                PlaybackParams params = player.getPlaybackParams().setSpeed(speed);
                player.setPlaybackParams(params);
            } catch (RuntimeException ignored) {
                // a player that cannot change speed keeps playing at normal speed
            }
        }
    }

    @Override
    public void setOnPreparedListener(final OnPreparedListener listener) {
        player.setOnPreparedListener(listener == null ? null : mp -> listener.onPrepared(this));
    }

    @Override
    public void setOnCompletionListener(final OnCompletionListener listener) {
        player.setOnCompletionListener(listener == null ? null : mp -> listener.onCompletion(this));
    }

    @Override
    public void setOnBufferingUpdateListener(final OnBufferingUpdateListener listener) {
        player.setOnBufferingUpdateListener(listener == null ? null
                : (mp, percent) -> listener.onBufferingUpdate(this, percent));
    }

    @Override
    public void setOnSeekCompleteListener(final OnSeekCompleteListener listener) {
        player.setOnSeekCompleteListener(listener == null ? null : mp -> listener.onSeekComplete(this));
    }

    @Override
    public void setOnErrorListener(final OnErrorListener listener) {
        player.setOnErrorListener(listener == null ? null
                : (mp, what, extra) -> listener.onError(this, what, extra));
    }
}
