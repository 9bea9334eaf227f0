/*
 * A bottom sheet menu for the current audio. Callers set the menu type, audio info and collection
 * state through setters that call refresh, and show() refreshes again. Values set before the
 * layout exists therefore take effect once the dialog is shown. Any tap dismisses the dialog
 * first. The two WeChat entries share the audio directly, while the collect, timing, speed and
 * download entries are handed to the listener.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.solranex.tingshu.R;
import com.solranex.tingshu.manager.AudioSplManager;
import com.solranex.tingshu.musicpaly.entity.AudioPlayInfo;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Locale;

/**
 * 播放页“更多”菜单：分享到微信好友/朋友圈、收藏、定时、倍速、下载。
 * menuType 2 是播放页菜单（全部功能），其它类型不显示定时和倍速。
 */
public class MoreMenuDialog extends Dialog implements View.OnClickListener {

    /**
     * The speed entry calls onAux, timing calls onTiming, download calls onDownload, and collect
     * calls onCollect or onUncollect depending on collectionState. Each call receives the current
     * songInfo, which may be null if none was set.
     */
    public interface OnMenuItemClickListener {
        void onDownload(AudioPlayInfo currentInfo);

        void onAux(AudioPlayInfo currentInfo);

        void onTiming(AudioPlayInfo currentInfo);

        void onCollect(AudioPlayInfo currentInfo);

        void onUncollect(AudioPlayInfo currentInfo);
    }

    /**
     * Only this type shows the timing and speed entries; any other value hides them.
     */
    public static final int MENU_TYPE_PLAYER = 2;

    public final Activity activity;
    public OnMenuItemClickListener listener;
    public int menuType = MENU_TYPE_PLAYER;
    public AudioPlayInfo songInfo;
    public String playType;
    /**
     * Only 1 counts as collected. Any other value shows the uncollected icon and text, and a tap
     * then calls onCollect.
     */
    public int collectionState;
    public String shareUrl;
    /**
     * Milliseconds; used only in the share description.
     */
    public long duration;

    public MoreMenuDialog(Activity activity) {
        super(activity, R.style.custom_dialog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_more_menu);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.bottom_animation);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(true);
        // The cancel id matches no branch in onClick, so tapping it only dismisses the dialog.
        for (int id : new int[]{R.id.linear_menu_wx, R.id.linear_menu_circle, R.id.linear_menu_collect,
                R.id.linear_menu_timing, R.id.linear_menu_speed, R.id.linear_menu_download, R.id.tv_menu_cancel}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void show() {
        super.show();
        refresh();
    }

    public void setOnTypeClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
        refresh();
    }

    public void setSongInfo(AudioPlayInfo songInfo, String playType) {
        this.songInfo = songInfo;
        this.playType = playType;
        refresh();
    }

    /** 1: 已收藏 */
    public void setCollectionState(int collectionState) {
        this.collectionState = collectionState;
        refresh();
    }

    public void setShareUrl(String shareUrl) {
        // Does not refresh, because the share URL is not shown in the menu; it is read only when a
        // share starts.
        this.shareUrl = shareUrl;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** Whether the current audio is already in the user's download list. */
    public boolean isDownloaded() {
        // Looks up the download by program id and audio id; returns false when no audio is set.
        return songInfo != null
                && AudioSplManager.getInstance().getUserDownloadAudio(songInfo.getProgramId(), songInfo.getAudioId()) != null;
    }

    public int getSelectedSongId() {
        // Returns 0 when no audio is set.
        return songInfo == null ? 0 : songInfo.getAudioId();
    }

    private void refresh() {
        View timing = findViewById(R.id.linear_menu_timing);
        // Before onCreate the layout is not in place, so this returns early; show() calls refresh
        // again afterwards.
        if (timing == null) {
            return;
        }
        int playerOnly = menuType == MENU_TYPE_PLAYER ? View.VISIBLE : View.GONE;
        timing.setVisibility(playerOnly);
        findViewById(R.id.linear_menu_speed).setVisibility(playerOnly);
        boolean collected = collectionState == 1;
        ((ImageView) findViewById(R.id.img_menu_collect))
                .setImageResource(collected ? R.mipmap.audio_liking : R.mipmap.audio_liking_false);
        ((TextView) findViewById(R.id.tv_menu_collect)).setText(collected ? "已收藏" : "收藏");
        boolean downloaded = isDownloaded();
        ((ImageView) findViewById(R.id.img_menu_download))
                .setImageResource(downloaded ? R.mipmap.audio_downloaded : R.mipmap.audio_download);
        ((TextView) findViewById(R.id.tv_menu_download)).setText(downloaded ? "已下载" : "下载");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Dismisses before anything else, so the menu closes even when there is no listener or
        // WeChat is missing.
        dismiss();
        if (id == R.id.linear_menu_wx) {
            share(SendMessageToWX.Req.WXSceneSession);
            return;
        }
        if (id == R.id.linear_menu_circle) {
            share(SendMessageToWX.Req.WXSceneTimeline);
            return;
        }
        // The listener check comes after the share branches, so sharing works without a listener.
        if (listener == null) {
            return;
        }
        if (id == R.id.linear_menu_collect) {
            // The dialog never changes collectionState itself, so the caller must call
            // setCollectionState after the result to keep the icon and label correct.
            if (collectionState == 1) {
                listener.onUncollect(songInfo);
            } else {
                listener.onCollect(songInfo);
            }
        } else if (id == R.id.linear_menu_timing) {
            listener.onTiming(songInfo);
        } else if (id == R.id.linear_menu_speed) {
            listener.onAux(songInfo);
        } else if (id == R.id.linear_menu_download) {
            listener.onDownload(songInfo);
        }
    }

    /** Shares the audio page as a WeChat music message. */
    private void share(int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
        if (!api.isWXAppInstalled()) {
            ToastUtils.show(activity, activity.getString(R.string.install_wechat));
            return;
        }
        WXMusicObject music = new WXMusicObject();
        music.musicUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(music);
        // Falls back to the app name as the title when no audio is set.
        msg.title = songInfo == null ? activity.getString(R.string.app_name) : songInfo.getAudioName();
        String program = songInfo == null || songInfo.getProgramName() == null ? "" : songInfo.getProgramName();
        long seconds = duration / 1000;
        // Example: a duration of 185000 ms gives 185 s, formatted as the program name followed by
        // 03:05. A duration of zero or less leaves only the program name.
        msg.description = duration > 0
                ? String.format(Locale.CHINA, "%s %02d:%02d", program, seconds / 60, seconds % 60) : program;
        Bitmap logo = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.logo);
        // If the logo cannot be decoded, the message is sent without a thumbnail.
        if (logo != null) {
            msg.thumbData = BitmapUtils.bitmapToBytes(BitmapUtils.compressBitmapTo16K(logo), false);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = BitmapUtils.buildTransaction("music");
        req.message = msg;
        // WXSceneSession sends to a chat, and WXSceneTimeline posts to Moments; the value comes
        // from the tapped entry.
        req.scene = scene;
        api.sendReq(req);
    }
}
