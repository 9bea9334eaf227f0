/*
 * Sends and receives in-app broadcasts that carry a player action code and an optional payload
 * between the playback service and the screens. Senders use the static helpers, which build an
 * intent for one fixed action string, aim it at the app package, and put the code under KEY_CODE
 * and any data inside a Bundle under KEY_BUNDLE. A receiving screen creates an instance, sets one
 * callback, then calls register and later unregister with the same context; the callback gets the
 * code already extracted.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.solranex.tingshu.musicpaly.entity.AudioPlayInfo;

/**
 * 播放器广播：服务与界面之间传递播放指令和播放状态（动作码放在 intent 里）
 */
public class PlayerBroadcast {
    public static final String PACKAGE = "com.solranex.tingshu";
    public static final String ACTION = "com.solranex.tingshu.receiver.audio.action";
    public static final String KEY_CODE = "com.solranex.tingshu.receiver.audio.action.code.key";
    public static final String KEY_BUNDLE = "com.solranex.tingshu.receiver.audio.action.bundle.key";
    public static final String KEY_DATA = "com.solranex.tingshu.receiver.audio.action.data.key";

    // 状态/指令码
    public static final int ACTION_NULL = 0;
    public static final int ACTION_INIT = 1;
    public static final int ACTION_PLAYING = 2;
    public static final int ACTION_PROGRESS = 3;
    public static final int ACTION_PLAY = 4;
    public static final int ACTION_STOP = 6;
    public static final int ACTION_BUFFERING = 8;
    public static final int ACTION_SPEED = 41;
    public static final int ACTION_SEEK = 77;
    public static final int ACTION_PAUSE = 666;
    public static final int ACTION_CLOSE = 1717;
    public static final int ACTION_POSITION = 10000;
    public static final int ACTION_RESUME = 22222;
    public static final int ACTION_NEXT_LOCKED = 33333;
    public static final int ACTION_COMPLETE = 66666;

    public interface PlaybackCallback {
        void onReceive(Context context, Intent intent, int action);
    }

    /**
     * Only one callback is held; every setter variant below replaces it, so the last call wins.
     */
    private PlaybackCallback callback;
    /**
     * Tracks registration so a repeated register or unregister does nothing, instead of
     * registering twice or failing.
     */
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (callback != null && intent != null && ACTION.equals(intent.getAction())) {
                // A missing code arrives as -1, which matches none of the action constants.
                callback.onReceive(context, intent, intent.getIntExtra(KEY_CODE, -1));
            }
        }
    };

    public void setListener(PlaybackCallback callback) {
        this.callback = callback;
    }

    public void setPlayStateListener(PlaybackCallback callback) {
        setListener(callback);
    }

    public void setOnActionListener(PlaybackCallback callback) {
        setListener(callback);
    }

    public void setPlaybackCallback(PlaybackCallback callback) {
        setListener(callback);
    }

    public void addReceiver(PlaybackCallback callback) {
        setListener(callback);
    }

    public void register(Context context) {
        if (!registered) {
            // From API 33 the flagged form is available, and RECEIVER_NOT_EXPORTED keeps
            // broadcasts from other apps from reaching this receiver.
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(receiver, new IntentFilter(ACTION), Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, new IntentFilter(ACTION));
            }
            registered = true;
        }
    }

    public void unregister(Context context) {
        if (registered) {
            try {
                // If the system reports the receiver as not registered, the exception is ignored
                // and the flag is still cleared.
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignored) {
            }
            registered = false;
        }
    }

    public void addListener(Context context) {
        register(context);
    }

    public void removeListener(Context context) {
        unregister(context);
    }

    public static Intent buildIntent(int action) {
        Intent intent = new Intent(ACTION);
        // Setting the package confines delivery to receivers in that package.
        intent.setPackage(PACKAGE);
        intent.putExtra(KEY_CODE, action);
        // An empty Bundle is attached so receivers can read KEY_BUNDLE without a null check.
        intent.putExtra(KEY_BUNDLE, new Bundle());
        return intent;
    }

    public static Intent buildIntent(int action, AudioPlayInfo info) {
        Intent intent = buildIntent(action);
        Bundle bundle = new Bundle();
        if (info != null) {
            // A null info leaves the new Bundle empty; it still replaces the one that
            // buildIntent(action) added.
            bundle.putParcelable(KEY_DATA, info);
        }
        intent.putExtra(KEY_BUNDLE, bundle);
        return intent;
    }

    public static void send(Context context, int action) {
        context.sendBroadcast(buildIntent(action));
    }

    public static void send(Context context, int action, AudioPlayInfo info) {
        context.sendBroadcast(buildIntent(action, info));
    }

    public static void sendInt(Context context, int action, int value) {
        Intent intent = buildIntent(action);
        Bundle bundle = new Bundle();
        // The int goes under KEY_DATA, the same key used for AudioPlayInfo, so receivers must use
        // the action code to know which type to read.
        bundle.putInt(KEY_DATA, value);
        intent.putExtra(KEY_BUNDLE, bundle);
        context.sendBroadcast(intent);
    }

    public static void sendPrepared(Context context, AudioPlayInfo info) {
        send(context, ACTION_PLAYING, info);
    }

    public static void sendProgress(Context context, AudioPlayInfo info) {
        send(context, ACTION_PROGRESS, info);
    }

    public static void sendBuffering(Context context, AudioPlayInfo info) {
        send(context, ACTION_BUFFERING, info);
    }
}
