/*
 * Connects the playback screen's layout to the activity. The constructor looks up each required
 * view by id, stores it in the activity's fields and attaches click listeners, and unbind reverses
 * all of that. The activity can use those fields only between the two calls, and unbind must run
 * at most once. Afterwards the fields are null, and PlaybackActionReceiver checks rotateView for
 * that before touching any view. Six clickable views are also kept here, so their listeners can be
 * detached without going back to the activity.
 */
package com.solranex.tingshu.ui.audioplay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;
import com.solranex.tingshu.widget.RotateImageView;
import com.solranex.tingshu.widget.empty.StateView;
import com.solranex.tingshu.widget.seekbar.MusicSeekBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AudioPlayActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null here means the bindings are already
     * released, which is how unbind rejects a second call.
     */
    public AudioPlayActivity target;

    /**
     * Click-bound views are held here, separately from the activity's fields, so unbind can remove
     * their listeners; toolbarSubView has no activity field at all.
     */
    public View linearPlayView;
    public View linearPauseView;
    public View linearLastSongView;
    public View linearNextSongView;
    public View linearTimingView;
    public View toolbarSubView;

    /**
     * source is the root view searched by id. Each lookup throws if the id is absent, and the
     * quoted description names the field or method in that error, so a layout that drops one of
     * these ids fails here rather than later with a null field.
     */
    public AudioPlayActivity_ViewBinding(final AudioPlayActivity target, View source) {
        this.target = target;

        target.rotateView = Utils.findRequiredViewAsType(source, R.id.rotate_view, "field 'rotateView'", RotateImageView.class);
        target.srlFresh = Utils.findRequiredViewAsType(source, R.id.srl_fresh, "field 'srlFresh'", SmartRefreshLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", StateView.class);
        target.recylerList = Utils.findRequiredViewAsType(source, R.id.recyler_list, "field 'recylerList'", RecyclerView.class);
        target.lrcseekbar = Utils.findRequiredViewAsType(source, R.id.lrcseekbar, "field 'lrcseekbar'", MusicSeekBar.class);
        target.tvSongProgress = Utils.findRequiredViewAsType(source, R.id.tv_song_progress, "field 'tvSongProgress'", TextView.class);
        target.tvSongDuration = Utils.findRequiredViewAsType(source, R.id.tv_song_duration, "field 'tvSongDuration'", TextView.class);
        // Views that are both fields and click targets are found untyped first and then cast, so
        // the same reference can be kept for unbinding.
        View viewLinearPlay = Utils.findRequiredView(source, R.id.linear_play, "field 'linearPlay' and method 'onViewClicked'");
        target.linearPlay = Utils.castView(viewLinearPlay, R.id.linear_play, "field 'linearPlay'", LinearLayout.class);
        linearPlayView = viewLinearPlay;
        // The debouncing listener ignores rapid repeat taps, so one tap gives one onViewClicked
        // call; every clickable view here forwards to that same method, passing itself as the
        // argument.
        viewLinearPlay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View viewLinearPause = Utils.findRequiredView(source, R.id.linear_pause, "field 'linearPause' and method 'onViewClicked'");
        target.linearPause = Utils.castView(viewLinearPause, R.id.linear_pause, "field 'linearPause'", LinearLayout.class);
        linearPauseView = viewLinearPause;
        viewLinearPause.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imgLastSong = Utils.findRequiredViewAsType(source, R.id.img_last_song, "field 'imgLastSong'", ImageView.class);
        target.imgNextSong = Utils.findRequiredViewAsType(source, R.id.img_next_song, "field 'imgNextSong'", ImageView.class);
        target.tvSeekTime = Utils.findRequiredViewAsType(source, R.id.tv_seek_time, "field 'tvSeekTime'", TextView.class);
        // viewTransparent and viewSeekTimeBg are found without a type and stay plain Views.
        target.viewTransparent = Utils.findRequiredView(source, R.id.view_transparent, "field 'viewTransparent'");
        View viewLinearLastSong = Utils.findRequiredView(source, R.id.linear_last_song, "field 'linearLastSong' and method 'onViewClicked'");
        target.linearLastSong = Utils.castView(viewLinearLastSong, R.id.linear_last_song, "field 'linearLastSong'", LinearLayout.class);
        linearLastSongView = viewLinearLastSong;
        viewLinearLastSong.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View viewLinearNextSong = Utils.findRequiredView(source, R.id.linear_next_song, "field 'linearNextSong' and method 'onViewClicked'");
        target.linearNextSong = Utils.castView(viewLinearNextSong, R.id.linear_next_song, "field 'linearNextSong'", LinearLayout.class);
        linearNextSongView = viewLinearNextSong;
        viewLinearNextSong.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.viewSeekTimeBg = Utils.findRequiredView(source, R.id.view_seek_time_bg, "field 'viewSeekTimeBg'");
        target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
        target.imgPause = Utils.findRequiredViewAsType(source, R.id.img_pause, "field 'imgPause'", ImageView.class);
        target.tvTiming = Utils.findRequiredViewAsType(source, R.id.tv_timing, "field 'tvTiming'", TextView.class);
        View viewLinearTiming = Utils.findRequiredView(source, R.id.linear_timing, "field 'linearTiming' and method 'onViewClicked'");
        target.linearTiming = Utils.castView(viewLinearTiming, R.id.linear_timing, "field 'linearTiming'", LinearLayout.class);
        linearTimingView = viewLinearTiming;
        viewLinearTiming.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The toolbar icon is wired for clicks only; the activity gets no field for it, so unbind
        // has no activity field to clear for it.
        View viewToolbarSub = Utils.findRequiredView(source, R.id.iv_toolbar_sub, "method 'onViewClicked'");
        toolbarSubView = viewToolbarSub;
        viewToolbarSub.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied and cleared before anything else, so a second call hits the
        // exception instead of running the cleanup again.
        AudioPlayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling rotateView is what makes PlaybackActionReceiver.handleAction return early for
        // broadcasts that arrive after unbinding.
        target.rotateView = null;
        target.srlFresh = null;
        target.emptyView = null;
        target.recylerList = null;
        target.lrcseekbar = null;
        target.tvSongProgress = null;
        target.tvSongDuration = null;
        target.linearPlay = null;
        target.linearPause = null;
        target.imgLastSong = null;
        target.imgNextSong = null;
        target.tvSeekTime = null;
        target.viewTransparent = null;
        target.linearLastSong = null;
        target.linearNextSong = null;
        target.viewSeekTimeBg = null;
        target.imgPlay = null;
        target.imgPause = null;
        target.tvTiming = null;
        target.linearTiming = null;

        // The anonymous listeners capture the activity, so they are removed from the kept views
        // before those views are dropped.
        linearPlayView.setOnClickListener(null);
        linearPlayView = null;
        linearPauseView.setOnClickListener(null);
        linearPauseView = null;
        linearLastSongView.setOnClickListener(null);
        linearLastSongView = null;
        linearNextSongView.setOnClickListener(null);
        linearNextSongView = null;
        linearTimingView.setOnClickListener(null);
        linearTimingView = null;
        toolbarSubView.setOnClickListener(null);
        toolbarSubView = null;
    }
}
