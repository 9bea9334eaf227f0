/*
 * Overlay for a list item before playback and while it loads, holding a cover image, a start icon,
 * a loading spinner, a play-count row and a mobile-data warning layer. onPlayStateChanged decides
 * which of these are visible. State 0 shows the cover and the start icon, 1 swaps the start icon
 * for the spinner, and 8 raises the warning. States -1 and 3 through 7 hide the whole view after
 * restoring the start icon. The warning's button records mobile-data consent in UserSession and
 * VideoViewManager, then starts playback through the attached controller.
 */
package com.solranex.tingshu.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solranex.tingshu.R;

import xyz.doikki.videoplayer.player.VideoViewManager;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.controller.ControlWrapper;
import unnamed.UserSession;

/**
 * 准备播放界面
 */
public class CustomListPrepareView extends FrameLayout implements IControlComponent{
    /**
     * Start icon, shown in the idle look and hidden while loading.
     */
    public ImageView startPlayView;

    /**
     * Mobile-data warning layer, shown only by play state 8 and hidden by states 0 and 1 and by
     * its own button.
     */
    public FrameLayout netWarningLayout;

    public ImageView thumbView;

    /**
     * Play-count row; setPlayNumState, and false from the boolean constructor, change its
     * visibility.
     */
    public LinearLayout playNumLayout;

    public TextView playNumView;

    /**
     * Spinner shown only while state 1 is current.
     */
    public ProgressBar loadingView;

    /**
     * Set by attach; the consent button calls start on it, so attach must come first.
     */
    public ControlWrapper controller;
    /**
     * Defaults to true; only the boolean constructor stores another value.
     */
    public boolean showPlayNum = true;

    /**
     * Inflates the prepare layout into this view and wires the consent button. None of the
     * constructors call setVisibility, so the view keeps its default visibility until the first
     * play state arrives. All four constructors repeat these steps, so a change to one must be
     * copied to the others.
     */
    public CustomListPrepareView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.video_custom_list_prepare_view, this, true);

        startPlayView = (ImageView) findViewById(R.id.start_play);
        netWarningLayout = (FrameLayout) findViewById(R.id.net_warning_layout);

        LinearLayout title =  (LinearLayout) findViewById(R.id.linear_title);
        playNumLayout =  (LinearLayout) findViewById(R.id.linear_play_num);
        TextView titleView =  (TextView) findViewById(R.id.tv_title_name);
        playNumView =  (TextView) findViewById(R.id.tv_play_num);
        thumbView =  (ImageView) findViewById(R.id.thumb);
        loadingView =  (ProgressBar) findViewById(R.id.loading);

        // Hides the warning, records consent in both places, then calls start on the controller
        // (not replay).
        findViewById(R.id.status_btn).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                netWarningLayout.setVisibility(View.GONE);
                UserSession.getInstance().saveMobileNetworkAllowed(true);
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                controller.start();
            }
        });
        // Here the field still holds its default of true, so this branch does not hide the row.
        if(!showPlayNum) {
            playNumLayout.setVisibility(GONE);
        }
    }

    /**
     * Used when inflated from XML, with the same steps as the one-argument constructor.
     */
    public CustomListPrepareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.video_custom_list_prepare_view, this, true);

        startPlayView = (ImageView) findViewById(R.id.start_play);
        netWarningLayout = (FrameLayout) findViewById(R.id.net_warning_layout);

        LinearLayout title =  (LinearLayout) findViewById(R.id.linear_title);
        playNumLayout =  (LinearLayout) findViewById(R.id.linear_play_num);
        TextView titleView =  (TextView) findViewById(R.id.tv_title_name);
        playNumView =  (TextView) findViewById(R.id.tv_play_num);
        thumbView =  (ImageView) findViewById(R.id.thumb);
        loadingView =  (ProgressBar) findViewById(R.id.loading);

        findViewById(R.id.status_btn).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                netWarningLayout.setVisibility(View.GONE);
                UserSession.getInstance().saveMobileNetworkAllowed(true);
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                controller.start();
            }
        });
        if(!showPlayNum) {
            playNumLayout.setVisibility(GONE);
        }
    }

    /**
     * Lets the caller choose whether the play-count row is shown.
     */
    public CustomListPrepareView(Context context, boolean showPlayNum) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.video_custom_list_prepare_view, this, true);

        startPlayView = (ImageView) findViewById(R.id.start_play);
        netWarningLayout = (FrameLayout) findViewById(R.id.net_warning_layout);

        LinearLayout title =  (LinearLayout) findViewById(R.id.linear_title);
        playNumLayout =  (LinearLayout) findViewById(R.id.linear_play_num);
        TextView titleView =  (TextView) findViewById(R.id.tv_title_name);
        playNumView =  (TextView) findViewById(R.id.tv_play_num);
        thumbView =  (ImageView) findViewById(R.id.thumb);
        loadingView =  (ProgressBar) findViewById(R.id.loading);

        findViewById(R.id.status_btn).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                netWarningLayout.setVisibility(View.GONE);
                UserSession.getInstance().saveMobileNetworkAllowed(true);
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                controller.start();
            }
        });
        // This reads the parameter, which shadows the field, so passing false hides the row. The
        // field is stored afterwards for later reads.
        if(!showPlayNum) {
            playNumLayout.setVisibility(GONE);
        }
        this.showPlayNum = showPlayNum;
    }

    /**
     * Style-aware variant with the same steps.
     */
    public CustomListPrepareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.video_custom_list_prepare_view, this, true);

        startPlayView = (ImageView) findViewById(R.id.start_play);
        netWarningLayout = (FrameLayout) findViewById(R.id.net_warning_layout);

        LinearLayout title =  (LinearLayout) findViewById(R.id.linear_title);
        playNumLayout =  (LinearLayout) findViewById(R.id.linear_play_num);
        TextView titleView =  (TextView) findViewById(R.id.tv_title_name);
        playNumView =  (TextView) findViewById(R.id.tv_play_num);
        thumbView =  (ImageView) findViewById(R.id.thumb);
        loadingView =  (ProgressBar) findViewById(R.id.loading);

        findViewById(R.id.status_btn).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                netWarningLayout.setVisibility(View.GONE);
                UserSession.getInstance().saveMobileNetworkAllowed(true);
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                controller.start();
            }
        });
        if(!this.showPlayNum) {
            playNumLayout.setVisibility(GONE);
        }
    }

    @Override
    public void attach(ControlWrapper controller) {
        this.controller = controller;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // States without a case, such as 2, leave the view and all its children as they are.
        switch (playState) {
            // Resets to the idle look: the view is raised, the spinner and warning are hidden, and
            // the start icon and cover are shown.
            case 0:
                setVisibility(VISIBLE);
                bringToFront();
                loadingView.setVisibility(View.GONE);
                netWarningLayout.setVisibility(GONE);
                startPlayView.setVisibility(VISIBLE);
                thumbView.setVisibility(VISIBLE);
                break;
            // Swaps the start icon for the spinner and clears any warning. The cover keeps its
            // current visibility.
            case 1:
                bringToFront();
                setVisibility(VISIBLE);
                startPlayView.setVisibility(GONE);
                netWarningLayout.setVisibility(GONE);
                loadingView.setVisibility(View.VISIBLE);
                break;
            // Like 3 to 7, this restores the start icon and hides the spinner before hiding the
            // view. The next time the view shows, it shows the start icon rather than a spinner.
            case -1:
                startPlayView.setVisibility(VISIBLE);
                loadingView.setVisibility(View.GONE);
                setVisibility(GONE);
                break;
            case 7:
                startPlayView.setVisibility(VISIBLE);
                loadingView.setVisibility(View.GONE);
                setVisibility(GONE);
                break;
            case 3:
            case 4:
            case 5:
            case 6:
                startPlayView.setVisibility(VISIBLE);
                loadingView.setVisibility(View.GONE);
                setVisibility(GONE);
                break;
            // Shows the view and raises the warning above its siblings. The start icon, spinner
            // and cover keep their current visibility.
            case 8:
                setVisibility(VISIBLE);
                netWarningLayout.setVisibility(VISIBLE);
                netWarningLayout.bringToFront();
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void setProgress(int videoWidth, int videoHeight) {

    }

    @Override
    public void onVisibilityChanged(boolean isShow, Animation animation) {

    }

    @Override
    public void onLockStateChanged(boolean locked) {

    }

    @Override
    public View getView() {
        return this;
    }

    public void setPlayNum(String playNum) {
        // Sets only the text; whether the row shows depends on setPlayNumState or the showPlayNum
        // constructor.
        playNumView.setText(playNum);
    }

    /**
     * Takes a View visibility constant (VISIBLE, INVISIBLE or GONE) and applies it to the whole
     * play-count row, overriding what the constructor set.
     */
    public void setPlayNumState(int visibility) {
        playNumLayout.setVisibility(visibility);
    }
}
