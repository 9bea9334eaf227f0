/*
 * Looks up every view the user screen needs in the inflated layout, writes the typed ones into the
 * UserFragment's fields, and attaches debounced click listeners that route to the fragment's
 * onViewClicked handlers. The constructor does all lookups at once, so a missing id or a view of
 * the wrong class fails there with an IllegalStateException whose message names the field or
 * method. Views that carry a click handler are also kept in this class's own fields, even when the
 * fragment has no field for them, because unbind needs them to detach the listeners. unbind may
 * run only once; it nulls the fragment's view fields and then removes every listener.
 */
package com.solranex.tingshu.frament.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solranex.tingshu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fragment's fields; unbind sets it to null, which is also how a
   * second unbind call is detected.
   */
  public UserFragment target;

  /**
   * This field and the ones below each keep a view that received a click listener, whether or not
   * the fragment also has a field for it, so unbind can remove that listener later.
   */
  public View imgHeadView;

  public View tvGoLoginView;

  public View tvSignIntegralView;

  public View llUserCreatorView;

  public View linearIntegralView;

  public View linearPrivacyPolicyView;

  public View tvInviteFriendsView;

  public View linearProposalView;

  public View linearAboutView;

  public View llRecentlyAudioView;

  public View llRecentlyVideoView;

  public View llUserDownloadView;

  public View llUserCollectView;

  public View llSettingView;

  public View llUserFollowView;

  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener, so one lookup serves the
    // cast, the stored reference and setOnClickListener.
    View view;
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    // The description names both the field and the handler, so a failed lookup reports which
    // binding broke.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView; a different class at this id fails here
    // rather than at first use.
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", ImageView.class);
    imgHeadView = view;
    // The anonymous listener captures target, so the fragment stays reachable from this view until
    // unbind removes the listener; DebouncingOnClickListener drops repeated clicks arriving in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvIntegralNum = Utils.findRequiredViewAsType(source, R.id.tv_integral_num, "field 'tvIntegralNum'", TextView.class);
    // tv_go_login is bound to two handlers, which is why the description lists the method twice.
    view = Utils.findRequiredView(source, R.id.tv_go_login, "field 'tvGoLogin', method 'onViewClicked', and method 'onViewClicked'");
    target.tvGoLogin = Utils.castView(view, R.id.tv_go_login, "field 'tvGoLogin'", TextView.class);
    tvGoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // One click runs both overloads in this order: first the onViewClicked that takes the
        // View, then the one with no arguments.
        target.onViewClicked(v);
        target.onViewClicked();
      }
    });
    // findRequiredViewAsType combines lookup and type check for views that have a field but no
    // click handler.
    target.srlFresh = Utils.findRequiredViewAsType(source, R.id.srl_fresh, "field 'srlFresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sign_integral, "field 'tvSignIntegral' and method 'onViewClicked'");
    target.tvSignIntegral = Utils.castView(view, R.id.tv_sign_integral, "field 'tvSignIntegral'", TextView.class);
    tvSignIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUseAppTime = Utils.findRequiredViewAsType(source, R.id.tv_use_app_time, "field 'tvUseAppTime'", TextView.class);
    target.userRecentlyAudioRecycler = Utils.findRequiredViewAsType(source, R.id.user_recently_audio_recycler, "field 'userRecentlyAudioRecycler'", RecyclerView.class);
    target.audioLine = Utils.findRequiredView(source, R.id.audio_line, "field 'audioLine'");
    target.userRecentlyVideoRecycler = Utils.findRequiredViewAsType(source, R.id.user_recently_video_recycler, "field 'userRecentlyVideoRecycler'", RecyclerView.class);
    target.videoLine = Utils.findRequiredView(source, R.id.video_line, "field 'videoLine'");
    target.linearVideoData = Utils.findRequiredViewAsType(source, R.id.linear_video_data, "field 'linearVideoData'", LinearLayout.class);
    target.viewIntegralTop = Utils.findRequiredView(source, R.id.view_integral_top, "field 'viewIntegralTop'");
    view = Utils.findRequiredView(source, R.id.ll_user_creator, "field 'llUserCreator' and method 'onViewClicked'");
    target.llUserCreator = Utils.castView(view, R.id.ll_user_creator, "field 'llUserCreator'", LinearLayout.class);
    llUserCreatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewUserCreatorLine = Utils.findRequiredView(source, R.id.view_user_creator_line, "field 'viewUserCreatorLine'");
    // From linear_integral on, the views get no fragment field, only a click listener, and each
    // passes the clicked view to the same onViewClicked(View).
    view = Utils.findRequiredView(source, R.id.linear_integral, "method 'onViewClicked'");
    linearIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_privacy_policy, "method 'onViewClicked'");
    linearPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_friends, "method 'onViewClicked'");
    tvInviteFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_proposal, "method 'onViewClicked'");
    linearProposalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_about, "method 'onViewClicked'");
    linearAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recently_audio, "method 'onViewClicked'");
    llRecentlyAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recently_video, "method 'onViewClicked'");
    llRecentlyVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_download, "method 'onViewClicked'");
    llUserDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_collect, "method 'onViewClicked'");
    llUserCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onViewClicked'");
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_follow, "method 'onViewClicked'");
    llUserFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserFragment target = this.target;
    // A second call finds target already null and throws, so the owner must call unbind exactly
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means the fragment no longer holds views from the layout that was
    // bound.
    target.viewTop = null;
    target.imgHead = null;
    target.tvIntegralNum = null;
    target.tvGoLogin = null;
    target.srlFresh = null;
    target.tvSignIntegral = null;
    target.tvUserName = null;
    target.tvUseAppTime = null;
    target.userRecentlyAudioRecycler = null;
    target.audioLine = null;
    target.userRecentlyVideoRecycler = null;
    target.videoLine = null;
    target.linearVideoData = null;
    target.viewIntegralTop = null;
    target.llUserCreator = null;
    target.viewUserCreatorLine = null;

    // Removing each listener drops the anonymous object that captured target, so the views stop
    // referencing the fragment; each reference field is then nulled too.
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    tvGoLoginView.setOnClickListener(null);
    tvGoLoginView = null;
    tvSignIntegralView.setOnClickListener(null);
    tvSignIntegralView = null;
    llUserCreatorView.setOnClickListener(null);
    llUserCreatorView = null;
    linearIntegralView.setOnClickListener(null);
    linearIntegralView = null;
    linearPrivacyPolicyView.setOnClickListener(null);
    linearPrivacyPolicyView = null;
    tvInviteFriendsView.setOnClickListener(null);
    tvInviteFriendsView = null;
    linearProposalView.setOnClickListener(null);
    linearProposalView = null;
    linearAboutView.setOnClickListener(null);
    linearAboutView = null;
    llRecentlyAudioView.setOnClickListener(null);
    llRecentlyAudioView = null;
    llRecentlyVideoView.setOnClickListener(null);
    llRecentlyVideoView = null;
    llUserDownloadView.setOnClickListener(null);
    llUserDownloadView = null;
    llUserCollectView.setOnClickListener(null);
    llUserCollectView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    llUserFollowView.setOnClickListener(null);
    llUserFollowView = null;
  }
}
