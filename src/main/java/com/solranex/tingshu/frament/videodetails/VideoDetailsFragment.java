/*
 * Shows the details panel for one video inside VideoPlayDetailsActivity: the name, the play and
 * like counts, the like and collect buttons, a list of recommendations and, when the video belongs
 * to an album, an album card, an album video picker and previous/next navigation.
 * VideoDetailsPresenter delivers data to onSuccess, which fills the views. For an album, onSuccess
 * also caches the album's video list and the current position, which lastVideo, nextVideo and
 * refreshVideo use. To switch videos, the fragment calls the host activity's playVideo, and the
 * new video comes back in through getVideoDetails(int, boolean). getActivity() is cast to
 * VideoPlayDetailsActivity throughout, so any other host makes those casts fail.
 */
package com.solranex.tingshu.frament.videodetails;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseFragment;
import com.solranex.tingshu.entity.VideoDetailsEntity;
import com.solranex.tingshu.frament.album.AlbumVideoFragment;
import com.solranex.tingshu.frament.album.OnVideoItemClickListener;
import com.solranex.tingshu.manager.ImageLoaderManager;
import com.solranex.tingshu.ui.album.VideoAlbumActivity;
import com.solranex.tingshu.ui.login.wx.LoginActivity;
import com.solranex.tingshu.ui.videoplaydetails.VideoPlayDetailsActivity;
import com.solranex.tingshu.widget.empty.StateView;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.CommonDialog;
import unnamed.ListDividerDecoration;
import unnamed.LoginNavigator;
import unnamed.Logger;
import unnamed.ToastUtils;
import unnamed.UserSession;
import unnamed.VideoDetailsRecommendAdapter;

public class VideoDetailsFragment extends BaseFragment<VideoDetailsPresenter> implements VideoDetailsView {
  @BindView(R.id.recyler_list)
  public RecyclerView recylerList;
  @BindView(R.id.tv_play_num)
  public TextView tvPlayNum;
  @BindView(R.id.tv_like_num)
  public TextView tvLikeNum;
  @BindView(R.id.img_like)
  public ImageView imgLike;
  @BindView(R.id.linear_like)
  public LinearLayout linearLike;
  @BindView(R.id.img_collection)
  public ImageView imgCollection;
  @BindView(R.id.tv_collection_num)
  public TextView tvCollectionNum;
  @BindView(R.id.linear_collection)
  public LinearLayout linearCollection;
  @BindView(R.id.tv_video_name)
  public TextView tvVideoName;
  /**
   * Set from ButterKnife.bind in onCreateView and released in onDestroyView.
   */
  public Unbinder unbinder;
  @BindView(R.id.state_view)
  public StateView stateView;
  @BindView(R.id.relat_album)
  public RelativeLayout relatAlbum;
  @BindView(R.id.img_album)
  public ImageView imgAlbum;
  @BindView(R.id.tv_album)
  public TextView tvAlbum;
  @BindView(R.id.tv_select_video)
  public TextView tvSelectVideo;

  @BindView(R.id.linear_select_video)
  public LinearLayout linearSelectVideo;

  @BindView(R.id.view_line)
  public View viewLine;

  /**
   * Created lazily by showAlbumDetails. It is set to null when a new video loads without a refresh
   * request, so the picker is rebuilt for the new album.
   */
  public AlbumVideoFragment albumVideoFragment;
  public FragmentTransaction transaction;

  public VideoDetailsRecommendAdapter videoDetailsRecommendAdapter;
  /**
   * Starts from the activity intent, defaulting to 0, and is replaced each time another video is
   * loaded.
   */
  public int videoId;

  /**
   * Null while a load is pending, and the like and collect handlers return early in that state.
   */
  public VideoDetailsEntity videoDetailsEntity;

  /**
   * Id of the album whose video list is cached, where 0 means none yet. It is assigned only in the
   * album branch of onSuccess, so it keeps its value after a video that has no album.
   */
  public int albumId;

  /**
   * Index of the current video in albumIdVideoList, which decides whether previous and next are
   * offered.
   */
  public int albumVideoPosition;

  public List<VideoDetailsEntity.VideoListBean> albumIdVideoList = new ArrayList<>();

  /**
   * Raised when the album picker reports a payment flow. onResume then reloads the details once
   * and lowers the flag.
   */
  public boolean isNeedRefreshData = false;

  @Override
  public void initData() {
    videoId = getActivity().getIntent().getIntExtra("videoId", 0);
    Logger.log(videoId + "=");
    presenter.getVideoDetails(videoId);
  }

  @Override
  public void initView() {

    // Stays in the loading state until onSuccess or onError switches it. A retry reloads the same
    // videoId.
    stateView.showLoading();
    stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
      @Override
      public void onRetryClick() {
        stateView.showLoading();
        presenter.getVideoDetails(videoId);
      }
    });

    videoDetailsRecommendAdapter = new VideoDetailsRecommendAdapter(R.layout.item_video_details_recommend);

    // Vertical scrolling is turned off, so the recommendation list does not take vertical scroll
    // gestures itself.
    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    };
    recylerList.setLayoutManager(layoutManager);

    // Divider in color_dfdfdf between items, with its thickness taken from qb_px_05 and rounded to
    // whole pixels.
    ListDividerDecoration itemDecoration = new ListDividerDecoration(
      getActivity(),
      RecyclerView.VERTICAL,
      getResources().getColor(R.color.color_dfdfdf),
      Math.round(getResources().getDimension(R.dimen.qb_px_05)),
      false
    );
    recylerList.setAdapter(videoDetailsRecommendAdapter);
    recylerList.addItemDecoration(itemDecoration);

    videoDetailsRecommendAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A recommendation plays through the host without seeking and leaves albumVideoPosition
        // unchanged.
        refreshVideo(videoDetailsRecommendAdapter.getItem(position), false);
      }
    });
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_video_details;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Binding happens after the base class has inflated the layout, so the @BindView fields stay
    // null until this line runs.
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override
  public void updateViews() {

  }

  @Override
  public VideoDetailsPresenter createPresenter() {
    presenter = new VideoDetailsPresenter(this);
    return presenter;
  }

  @Override
  public void onError(String message) {
    // The retry button set up in initView reloads the same video.
    stateView.showRetry();
    ToastUtils.showToast(getActivity(), message);
  }

  public boolean isAlbum() {
    return albumId > 0;
  }

  @Override
  public void onSuccess(VideoDetailsEntity videoDetailsEntity) {
    stateView.showContent();
    this.videoDetailsEntity = videoDetailsEntity;
    Logger.log(viewLine.getHeight() + "-    ---   ");
    tvVideoName.setText(videoDetailsEntity.getVideoName());
    tvPlayNum.setText(videoDetailsEntity.getPlayCount());
    tvLikeNum.setText(videoDetailsEntity.getLoveNum() + "");
    // 1 marks a video the user has already liked, and any other value shows the unliked icon.
    if (videoDetailsEntity.getIsLove() == 1) {
      imgLike.setBackground(getActivity().getResources().getDrawable(R.mipmap.video_details_like_true));
    } else {
      imgLike.setBackground(getActivity().getResources().getDrawable(R.mipmap.video_details_like));
    }
    // A collected video hides the add icon and shows greyed text. Collecting only goes one way
    // from this screen, because onViewClicked ignores taps once collected.
    if (videoDetailsEntity.getIsColl() == 1) {
      imgCollection.setVisibility(View.GONE);
      tvCollectionNum.setText(getActivity().getResources().getString(R.string.already_collection));
      tvCollectionNum.setTextColor(getActivity().getResources().getColor(R.color.color_999999));
    } else {
      imgCollection.setVisibility(View.VISIBLE);
      tvCollectionNum.setText(getActivity().getResources().getString(R.string.collection));
      tvCollectionNum.setTextColor(getActivity().getResources().getColor(R.color.color_000000));
    }
    // Album handling runs only for a non-null album with a positive id; otherwise the album card
    // is hidden.
    if (videoDetailsEntity.getAlbum() != null && videoDetailsEntity.getAlbum().getId() > 0) {
      // For a paid album the user has not bought, playback stops first. A signed-in user is then
      // offered the purchase, and a signed-out user is asked to log in.
      if (videoDetailsEntity.getAlbum().getIsPay() == 1 && videoDetailsEntity.getIsBuy() == 0) {
        ((VideoPlayDetailsActivity) getActivity()).releasePlayer();
        if (UserSession.getInstance().isLoggedIn()) {
          needBuyVideo();
        } else {
          needLogin("播放收费视频需要先登录！");
        }
      }
      ImageLoaderManager.loadRoundImage(
        getActivity(),
        videoDetailsEntity.getAlbum().getAlbumCover(),
        imgAlbum,
        (int) getActivity().getResources().getDimension(R.dimen.qb_px_5),
        R.mipmap.default_placehoder_min_16_9
      );
      relatAlbum.setVisibility(View.VISIBLE);
      tvAlbum.setText(videoDetailsEntity.getAlbum().getAlbumName());
      ((VideoPlayDetailsActivity) getActivity()).setHaveMoreState(true);

      // The list and position are rebuilt only when the album changes, so navigating within one
      // album keeps the position set by the navigation code.
      if (albumId != videoDetailsEntity.getAlbum().getId()) {
        albumIdVideoList.clear();
        albumIdVideoList.addAll(videoDetailsEntity.getAlbum().getVideoList());

        // A linear scan finds the current video; with duplicate ids the last match wins, and with
        // no match the old position stays. Previous is then hidden at index 0 and next at the last
        // index. For example, with 5 videos and the current one at index 4, only previous is
        // shown.
        for (int i = 0; i < albumIdVideoList.size(); i++) {
          if (videoId == albumIdVideoList.get(i).getId()) {
            albumVideoPosition = i;
          }
        }

        ((VideoPlayDetailsActivity) getActivity()).setPrevNextVisible(albumVideoPosition == 0 ? false : true, albumVideoPosition == albumIdVideoList.size() - 1 ? false : true);
      }
      // Recorded after the comparison, so the next response for the same album skips the rebuild.
      albumId = videoDetailsEntity.getAlbum().getId();

    } else {
      relatAlbum.setVisibility(View.GONE);
    }

    // A picker that already exists gets the fresh album data, for example after a purchase has
    // changed what is bought.
    if (albumVideoFragment != null) {
      albumVideoFragment.setAlbum(videoDetailsEntity.getAlbum());
    }

    ((VideoPlayDetailsActivity) getActivity()).updateTitleInfo(videoDetailsEntity.getVideoName(), videoDetailsEntity.getPlayCount(), videoDetailsEntity.getVideoCover());

    // setNewData replaces the recommendations instead of appending to them.
    videoDetailsRecommendAdapter.setNewData(videoDetailsEntity.getRecommendList());
  }

  public VideoDetailsEntity getVideoDetails() {
    return videoDetailsEntity;
  }

  /**
   * Switches to another video in place. The old details and recommendations are cleared first so
   * nothing stale is acted on while loading. Passing false drops the picker so it is rebuilt for
   * the new album; passing true keeps it for onSuccess to update. The parameter shadows the field
   * of the same name and does not change it.
   */
  public void getVideoDetails(int videoId, boolean isNeedRefreshData) {
    this.videoId = videoId;
    this.videoDetailsEntity = null;
    videoDetailsRecommendAdapter.setNewData(new ArrayList<VideoDetailsEntity.VideoListBean>());
    if (!isNeedRefreshData) {
      albumVideoFragment = null;
    }
    presenter.getVideoDetails(videoId);
    stateView.showLoading();
  }

  /**
   * linear_cancle closes the album picker, and the other ids act on the loaded details.
   */
  @OnClick({R.id.linear_like, R.id.linear_collection, R.id.relat_album, R.id.tv_select_video, R.id.linear_cancle})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.linear_like:
        if (videoDetailsEntity == null) {
          return;
        }
        // A signed-out user is sent to login and no request is made.
        if (!UserSession.getInstance().isLoggedIn()) {
          LoginNavigator.toLogin(getActivity());
          return;
        }
        if (videoDetailsEntity.getIsLove() == 1) {
          presenter.postNotLove(videoDetailsEntity.getId() + "");
        } else {
          presenter.postLove(videoDetailsEntity.getId() + "");
        }
        // The button stays disabled until onLoveComplete, so a second tap cannot send a duplicate
        // like or unlike request.
        linearLike.setClickable(false);
        break;
      case R.id.linear_collection:
        if (videoDetailsEntity == null) {
          return;
        }
        if (!UserSession.getInstance().isLoggedIn()) {
          LoginNavigator.toLogin(getActivity());
          return;
        }
        // Already collected: no request is sent, and removing a collection is not offered here.
        if (videoDetailsEntity.getIsColl() == 1) {
          return;
        }
        presenter.postAddCollection(videoDetailsEntity.getId() + "");
        break;
      case R.id.relat_album:
        startActivity(new Intent(getActivity(), VideoAlbumActivity.class).putExtra("album", videoDetailsEntity.getAlbum()));
        break;
      case R.id.tv_select_video:
        showAlbumDetails();
        break;
      case R.id.linear_cancle:
        closeAlbumDetails();
        break;
    }
  }

  public void showAlbumDetails() {
    // The picker and its listener are created once and then reused; later calls only replay the
    // opening animation.
    if (albumVideoFragment == null) {
      albumVideoFragment = AlbumVideoFragment.newInstance(videoDetailsEntity.getAlbum());
      transaction = getChildFragmentManager().beginTransaction();
      transaction.replace(R.id.frag_container, albumVideoFragment);
      transaction.commit();
      albumVideoFragment.setOnVideoItemClickListener(new OnVideoItemClickListener() {
        @Override
        public void onItemClick(VideoDetailsEntity.VideoListBean videoListBean, int position) {
          // Tapping the video that is already playing does nothing.
          if (videoId == videoListBean.getId()) {
            return;
          }
          // The position is updated before refreshVideo so that the previous/next flags it
          // computes describe the chosen video.
          albumVideoPosition = position;
          refreshVideo(videoListBean, true);
        }

        @Override
        public void onToPay() {
          // Asks for the details to be reloaded when this fragment resumes after the payment flow.
          isNeedRefreshData = true;
        }
      });
    }
    openAlbumDetails();
  }

  public void openAlbumDetails() {
    // The panel becomes visible before the enter animation so it is drawn while it slides in, and
    // the host's bottom bar is hidden during that time.
    linearSelectVideo.setVisibility(View.VISIBLE);
    Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_enter);
    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {

      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });
    linearSelectVideo.startAnimation(animation);
    ((VideoPlayDetailsActivity) getActivity()).setBottomVisible(false);
  }

  public void closeAlbumDetails() {
    Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_exit);
    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
        // The panel is hidden only when the exit animation ends, so it stays drawn while it slides
        // out, and the host's bottom bar comes back at the same moment.
        linearSelectVideo.setVisibility(View.GONE);
        ((VideoPlayDetailsActivity) getActivity()).setBottomVisible(true);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });
    linearSelectVideo.startAnimation(animation);
  }

  public void onFullScreen() {

  }

  @Override
  public void onLoveSuccess(String nums) {
    // nums is the new count as returned, shown without any local arithmetic.
    imgLike.setBackground(getActivity().getResources().getDrawable(R.mipmap.video_details_like_true));
    videoDetailsEntity.setIsLove(1);
    tvLikeNum.setText(nums);
  }

  @Override
  public void onNotLoveSuccess(String nums) {
    imgLike.setBackground(getActivity().getResources().getDrawable(R.mipmap.video_details_like));
    videoDetailsEntity.setIsLove(0);
    tvLikeNum.setText(nums);
  }

  @Override
  public void onLoveComplete() {
    // Re-enables the like button that onViewClicked disabled, whatever the result of the request.
    linearLike.setClickable(true);
  }

  @Override
  public void onAddCollectionSuccess() {
    imgCollection.setVisibility(View.GONE);
    tvCollectionNum.setText(getActivity().getResources().getString(R.string.already_collection));
    tvCollectionNum.setTextColor(getActivity().getResources().getColor(R.color.color_999999));
    videoDetailsEntity.setIsColl(1);
  }

  @Override
  public void onDelCollectionSuccess() {
    // Restores the not-collected look and flag, mirroring the branch in onSuccess.
    imgCollection.setVisibility(View.VISIBLE);
    tvCollectionNum.setText(getActivity().getResources().getString(R.string.collection));
    tvCollectionNum.setTextColor(getActivity().getResources().getColor(R.color.color_000000));
    videoDetailsEntity.setIsColl(0);
  }

  @Override
  public void onAlreadyDeleleVideo() {
    // The video no longer exists, so the whole host screen closes.
    getActivity().finish();
  }

  @Override
  public void onResume() {
    super.onResume();

    if (isNeedRefreshData) {
      // The flag is cleared before the reload, so one payment flow leads to a single refresh.
      isNeedRefreshData = false;
      presenter.getVideoDetails(videoId);
    }
  }

  public boolean isOpenAlbumDetails() {
    // Returns true when it closes an open picker, so the caller can tell that this action was used
    // up.
    if (linearSelectVideo.getVisibility() == View.VISIBLE) {
      closeAlbumDetails();
      return true;
    } else {
      return false;
    }
  }

  public void lastVideo() {
    // Moves back only from a position above 0. If the previous video is paid and not bought, a
    // toast is shown and the position stays.
    if (albumVideoPosition > 0) {
      if (currentVideoBuy(albumVideoPosition - 1)) {
        showtoast("上一个视频为收费视频，请先购买！");
      } else {
        albumVideoPosition = albumVideoPosition - 1;
        refreshVideo(albumIdVideoList.get(albumVideoPosition), true);
      }
    }
  }

  public void nextVideo() {
    // For example, with 5 videos, next works from positions 0 to 3, and at position 4 nothing
    // happens.
    if (albumVideoPosition < albumIdVideoList.size() - 1) {
      if (currentVideoBuy(albumVideoPosition + 1)) {
        showtoast("下一个视频为收费视频，请先购买！");
      } else {
        albumVideoPosition = albumVideoPosition + 1;
        refreshVideo(albumIdVideoList.get(albumVideoPosition), true);
      }
    }
  }

  public boolean currentVideoBuy(int position) {
    // Combines the paid flag of the album in the current details with the bought flag of the list
    // entry at position.
    if (videoDetailsEntity.getAlbum() != null && videoDetailsEntity.getAlbum().getIsPay() == 1 && albumIdVideoList.get(position).getIsBuy() == 0) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * The two flags tell the host whether previous and next exist, based on albumVideoPosition and
   * the size of the cached list.
   */
  public void refreshVideo(VideoDetailsEntity.VideoListBean videoListBean, boolean isNeedSeek) {
    ((VideoPlayDetailsActivity) getActivity()).playVideo(videoListBean, isNeedSeek, albumVideoPosition == 0 ? false : true, albumVideoPosition == albumIdVideoList.size() - 1 ? false : true);
  }

  public void needBuyVideo() {
    CommonDialog commonDialog = new CommonDialog(getActivity(), R.layout.dialog_common_layout, new int[]{R.id.negative_button, R.id.positive_button}, false);
    commonDialog.show();
    TextView tvMsg = (TextView) commonDialog.findView(R.id.message);
    tvMsg.setText("此视频为付费视频，是否购买观看？");
    commonDialog.setOnDialogItemClickListener(new CommonDialog.OnDialogItemClickListener() {
      @Override
      public void OnCustomDialogItemClick(CommonDialog dialog, View view) {
        // Declining only closes the dialog, while confirming opens the album picker, where the
        // payment flow can begin.
        switch (view.getId()) {
          case R.id.negative_button:
            dialog.dismiss();
            break;
          case R.id.positive_button:
            dialog.dismiss();
            showAlbumDetails();
            break;
        }
      }
    });
  }

  public void needLogin(String content) {
    CommonDialog commonDialog = new CommonDialog(getActivity(), R.layout.dialog_common_layout, new int[]{R.id.negative_button, R.id.positive_button}, false);
    commonDialog.show();
    TextView tvMsg = (TextView) commonDialog.findView(R.id.message);
    tvMsg.setText(content);
    commonDialog.setOnDialogItemClickListener(new CommonDialog.OnDialogItemClickListener() {
      @Override
      public void OnCustomDialogItemClick(CommonDialog dialog, View view) {
        // Declining only closes the dialog, while confirming opens the login screen with isGoHome
        // set to false.
        switch (view.getId()) {
          case R.id.negative_button:
            dialog.dismiss();
            break;
          case R.id.positive_button:
            dialog.dismiss();
            startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("isGoHome", false));
            break;
        }
      }
    });
  }

}
