/*
 * Shows a paged, pull-to-refresh list of videos in which one row at a time plays inline inside a
 * single shared player view, with an optional header grid of categories when sourceState is 1.
 * initView reads the arguments, wires the refresh and load-more handlers, builds the player
 * through initVideoView, sets up the adapter and click handlers, and then asks the presenter for
 * page 1. The presenter answers through onVideoSuccess, onError and onVideoComplete. mCurPos holds
 * the data position of the row that owns the player, or -1 when none does, and startPlay,
 * releaseVideoView, the player state listener and the detail navigation all keep it current.
 * Lifecycle callbacks and an event-bus subscription pause or release playback when the fragment
 * leaves the screen.
 */
package com.solranex.tingshu.frament.video;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseFragment;
import com.solranex.tingshu.entity.ShareData;
import com.solranex.tingshu.entity.VideoDataListEntity;
import com.solranex.tingshu.event.AudioPlayEvent;
import com.solranex.tingshu.ui.albumfirstlevel.AlbumFirstLevelActivity;
import com.solranex.tingshu.ui.albumsecondlevel.AlbumSecondLevelActivity;
import com.solranex.tingshu.ui.classify.VideClassifyListActivity;
import com.solranex.tingshu.ui.search.SearchActivity;
import com.solranex.tingshu.ui.videoplaydetails.VideoPlayDetailsActivity;
import com.solranex.tingshu.widget.XGridLayoutManager;
import com.solranex.tingshu.widget.empty.StateView;
import com.solranex.tingshu.widget.video.CustomListCompleteView;
import com.solranex.tingshu.widget.video.CustomListErrorView;
import com.solranex.tingshu.widget.video.CustomListPrepareView;
import com.solranex.tingshu.widget.video.CustomListStandardVideoController;
import com.solranex.tingshu.widget.video.CustomListVodControlView;
import com.solranex.tingshu.widget.video.CustomVideoView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import xyz.doikki.videoplayer.player.VideoViewManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ListUtils;
import unnamed.Logger;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ShareDialog;
import unnamed.ViewParentUtils;
import unnamed.VideoClassifyPopupWindow;
import unnamed.VideoListPlayAdapter;
import unnamed.VideoTopClassifyAdapter;
import unnamed.SpaceItemDecoration;
import com.gyf.immersionbar.ImmersionBar;

import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * Implements the VideoInView callbacks that the presenter created in createPresenter uses to
 * deliver list data, errors and completion.
 */
public class VideoFragment extends BaseFragment<VideoPresenter> implements VideoInView {
    @BindView(R.id.img_top_search)
    public ImageView imgTopSearch;
    @BindView(R.id.relat_search)
    public RelativeLayout relatSearch;
    @BindView(R.id.view_top)
    public View viewTop;
    /**
     * Set in onCreateView when the views are bound, and released in onDestroyView.
     */
    public Unbinder unbinder;
    @BindView(R.id.recyler_list)
    public RecyclerView recylerList;
    @BindView(R.id.srl_fresh)
    public SmartRefreshLayout srlFresh;
    @BindView(R.id.empty_view)
    public StateView emptyView;
    @BindView(R.id.linear_search)
    public LinearLayout linearSearch;
    @BindView(R.id.linear_classification)
    public LinearLayout linearClassification;
    public TitleView mTitleView;
    public LinearLayoutManager mLinearLayoutManager;
    //当前播放位置
    public int mCurPos = -1;
    /**
     * Set to true just before the detail page opens, so that onPause does not release the player
     * that the detail page may continue. onStart clears it again.
     */
    public boolean mSkipToDetail;
    /**
     * Starts at -1 because it is copied from mCurPos when the object is built. Afterwards it
     * changes only when the player reports state 0, which lets resume() restart the row that was
     * last playing.
     */
    public int mLastPos = mCurPos;
    public VideoListPlayAdapter videoListPlayAdapter;
    //跳转分页
    public int page = 1;
    //判断是首页还是最新还是最热
    public String tag = "home";

    /**
     * Exists only when sourceState is 1, because it is looked up inside the inflated header.
     */
    public RecyclerView recylerListTop;

    /**
     * Stays null unless the header was built, so onVideoSuccess checks for null before it fills
     * the category grid.
     */
    public VideoTopClassifyAdapter videoTopClassifyAdapter;

    public LinearLayout linear_top;

    /**
     * Read from the arguments together with sourceState and label, and passed to
     * presenter.setDataState before the first request. The two ints default to 1 when the
     * arguments lack them.
     */
    public String pageId;
    public int sourceState = 1;
    public int label = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    public void initData() {
        // Registration is paired with unregister in onDestroy. Without it, playRxEvent would never
        // receive AudioPlayEvent.
        EventBus.getDefault().register(this);
    }

    /**
     * The controller and its three components are created once in initVideoView. startPlay and the
     * completion view later fill them with the title, play count and cover of each row.
     */
    public CustomListStandardVideoController mController;
    public CustomListErrorView mErrorView;
    public CustomListCompleteView customListCompleteView;
    public CustomListVodControlView customListVodControlView;
    public CustomVideoView mVideoView;

    /**
     * Every player lookup goes through this process-wide registry, so player instances outlive a
     * single fragment view.
     */
    public VideoViewManager getVideoViewManager() {
        return VideoViewManager.instance();
    }

    public void initVideoView() {
        // The key depends on tag, so each list kind keeps its own reused player: tag "hot" gives
        // the key "seamlesshot". If the arguments held no "tag", getString returns null and the
        // key becomes "seamlessnull".
        mVideoView = (CustomVideoView) getVideoViewManager().get("seamless" + tag);
        if (mVideoView == null) {
            mVideoView = new CustomVideoView(getActivity());
            getVideoViewManager().add(mVideoView, "seamless" + tag);
        }
        mVideoView.setOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // When the player reports state 0, it is taken out of its row, and the row it was
                // in moves from mCurPos to mLastPos, so resume() can start it again.
                if (playState == 0) {
                    ViewParentUtils.removeFromParent(mVideoView);
                    mLastPos = mCurPos;
                    mCurPos = -1;
                }
            }
        });

        // Error, completion and VOD control components are stacked on one controller. Orientation
        // following is turned off, so rotating the device does not switch the list player to
        // fullscreen.
        mController = new CustomListStandardVideoController(getActivity());
        mErrorView = new CustomListErrorView(getActivity());
        mController.addControlComponent(mErrorView);
        customListCompleteView = new CustomListCompleteView(getActivity());
        mController.addControlComponent(customListCompleteView);
        customListVodControlView = new CustomListVodControlView(getActivity());
        mController.addControlComponent(customListVodControlView);
        mController.setEnableOrientation(false);
        mVideoView.setVideoController(mController);

        // After the player is prepared, a watch record is posted for the row at mCurPos. The guard
        // skips it while no row owns the player.
        mController.setOnStateChangeListener(new CustomListStandardVideoController.PreparedListener() {
            @Override
            public void onPrepared() {
                //添加播放记录
                if (mCurPos >= 0) {
                    presenter.postAddWatchRecord("" + videoListPlayAdapter.getItem(mCurPos).getId());
                }
            }
        });

        customListVodControlView.setOnStateChangeListener(new CustomListVodControlView.FullScreenListener() {
            @Override
            public void onFullScreen(boolean fullScreen) {

            }
        });

    }


    /**
     * 开始播放
     *
     * @param position 列表位置
     */
    public void startPlay(int position) {
        // Playback is driven by data position: the row's URL is loaded into the shared player, the
        // player moves into that row's container, and the row is recorded as current.
        VideoDataListEntity.VideoSimpleBean videoSimpleBean = videoListPlayAdapter.getItem(position);
        // A row without a video URL is ignored and any current playback keeps running.
        if (TextUtils.isEmpty(videoSimpleBean.getVideoUrl()))
            return;

        // The controller is attached again before every start, so the player always uses the list
        // controller, even if it was used elsewhere in the meantime.
        mVideoView.setVideoController(mController);
        Logger.log("position:" + position);
        // Tapping the row that is already playing does nothing.
        if (mCurPos == position) return;
        // Another row is playing, so it is released first. That also forces portrait and resets
        // mCurPos to -1.
        if (mCurPos != -1) {
            releaseVideoView();
        }
        mVideoView.setUrl(videoSimpleBean.getVideoUrl());
        // Layout positions include header rows. With one header, data item 0 sits at position 1.
        // If the row is off screen, the method returns after the URL was set but before playback
        // starts, and mCurPos stays as it was.
        View itemView = mLinearLayoutManager.findViewByPosition(position + videoListPlayAdapter.getHeaderLayoutCount());
        if (itemView == null)
            return;
        CustomListPrepareView prepareView = (CustomListPrepareView) getViewByPosition(position, R.id.prepare_view);
        mController.showPrepareView(prepareView, true);

        // A View can have only one parent, so the player must leave its previous row before
        // addView. Otherwise addView throws IllegalStateException.
        ViewParentUtils.removeFromParent(mVideoView);

        FrameLayout playerContainer = (FrameLayout) getViewByPosition(position, R.id.player_container);
        // Inserted at index 0, below the row's other children. The detach listener relies on that
        // index to find the player.
        playerContainer.addView(mVideoView, 0);

        // Also registered under "list", in addition to the tag-specific key it was stored under in
        // initVideoView.
        getVideoViewManager().add(mVideoView, "list");

        // Labels for the control and completion overlays are refreshed for every new row, because
        // a single set of components serves all rows.
        customListVodControlView.setTitleName(videoSimpleBean.getVideoName());
        customListCompleteView.setTitleName(videoSimpleBean.getVideoName());
        customListCompleteView.setPlayNum(videoSimpleBean.getPlayCount());
        customListCompleteView.setCover(videoSimpleBean.getVideoCover());

        mVideoView.start();
        // Assigned only after start(), so a row whose start never happened is not marked current.
        mCurPos = position;
    }

    /**
     * Converts a data position to an adapter position by adding the header count, then looks up a
     * child view of that row.
     */
    public View getViewByPosition(int position, int viewId) {
        return videoListPlayAdapter.getViewByPosition(position + videoListPlayAdapter.getHeaderLayoutCount(), viewId);
    }

    @Override
    public VideoPresenter createPresenter() {
        // Also assigns the presenter field, so presenter can be used in initView.
        return presenter = new VideoPresenter(this);
    }


    @Override
    public void updateViews() {

    }

    @Override
    public void initView() {
        // Arguments override the defaults only when they exist. A missing "tag" key leaves tag
        // null, which counts as not "home".
        if (getArguments() != null) {
            tag = getArguments().getString("tag");
            pageId = getArguments().getString("pageId");
            sourceState = getArguments().getInt("sourceState", 1);
            label = getArguments().getInt("label", 1);
        }
        emptyView.showLoading();
        // Lists other than the home list hide the search bar and the status-bar spacer view.
        if (!"home".equals(tag)) {
            linearSearch.setVisibility(View.GONE);
            viewTop.setVisibility(View.GONE);
        }
        //头部刷新
        srlFresh.setEnableLoadMore(true);
        srlFresh.finishLoadMore();
        srlFresh.setEnableAutoLoadMore(true);
        srlFresh.setDragRate(0.3f);
        // A refresh resets page to 1, which makes onVideoSuccess replace the list instead of
        // appending to it.
        srlFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                presenter.getData(page);
            }
        });
        //脚部刷新
        srlFresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is incremented before the request. onError steps it back if the request
                // fails.
                page++;
                presenter.getData(page);
            }
        });

        // This handler is attached to the StateView from the layout. That view is hidden and
        // replaced further down, which is why a handler is set again on the new one.
        emptyView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                srlFresh.autoRefresh();
            }
        });

        // The data source must be configured before the first getData call at the end of this
        // method.
        presenter.setDataState(sourceState, label, pageId);
        // The player must exist before any click handler can call startPlay.
        initVideoView();

        videoListPlayAdapter = new VideoListPlayAdapter(R.layout.item_video_list);
        // Kept in a field so startPlay and restoreVideoView can look up row views by position.
        recylerList.setLayoutManager(mLinearLayoutManager = new LinearLayoutManager(getActivity()));
        recylerList.setAdapter(videoListPlayAdapter);

        //人工头部添加
        if (sourceState == 1) {
            //人工头部菜单
            View header = LayoutInflater.from(getActivity()).inflate(R.layout.header_video_man_top, (ViewGroup) getActivity().getWindow().getDecorView(), false);
            // The decor view is passed only to supply layout params, without attaching the header
            // there. Adding the header shifts every list position by getHeaderLayoutCount.
            videoListPlayAdapter.addHeaderView(header);
            recylerListTop = header.findViewById(R.id.recyler_list_top);
            linear_top = header.findViewById(R.id.linear_top);
            videoTopClassifyAdapter = new VideoTopClassifyAdapter(R.layout.item_video_top_calssify);
            SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration((int) getResources().getDimension(R.dimen.qb_px_10), (int) getResources().getDimension(R.dimen.qb_px_10), getResources().getColor(R.color.color_00000000), false);
            // A three-column grid with scrolling turned off, so the header sizes to its content
            // inside the outer list.
            XGridLayoutManager xGridLayoutManager = new XGridLayoutManager(getActivity(), 3);
            xGridLayoutManager.setScrollEnabled(false);
            recylerListTop.setLayoutManager(xGridLayoutManager);
            recylerListTop.setAdapter(videoTopClassifyAdapter);
            recylerListTop.addItemDecoration(spaceItemDecoration);
            videoTopClassifyAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Type 0 opens the first-level album page and type 1 the second-level one,
                    // each with the item's id and name. Other types do nothing.
                    if (videoTopClassifyAdapter.getItem(position).getType() == 0) {
                        startActivity(new Intent(getActivity(), AlbumFirstLevelActivity.class).putExtra("pageId", videoTopClassifyAdapter.getItem(position).getId()).putExtra("pageName", videoTopClassifyAdapter.getItem(position).getName()));
                    } else if (videoTopClassifyAdapter.getItem(position).getType() == 1) {
                        startActivity(new Intent(getActivity(), AlbumSecondLevelActivity.class).putExtra("pageId", videoTopClassifyAdapter.getItem(position).getId()).putExtra("pageName", videoTopClassifyAdapter.getItem(position).getName()));
                    }
                }
            });
        }


        // Only "new" and "hot" lists react to scrolling. Dragging turns the host activity's tab
        // background on and going idle turns it off, if the host is VideClassifyListActivity.
        // Settling changes nothing.
        if ("new".equals(tag) || "hot".equals(tag)) {
            recylerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                            Logger.log("滑动停止");
                            if (getActivity() instanceof VideClassifyListActivity) {
                                ((VideClassifyListActivity) getActivity()).setTopTabBackground(false);
                            }
                            break;
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                            Logger.log("正在拖拽");
                            if (getActivity() instanceof VideClassifyListActivity) {
                                ((VideClassifyListActivity) getActivity()).setTopTabBackground(true);
                            }
                            break;
                        case RecyclerView.SCROLL_STATE_SETTLING:
                            Logger.log("惯性滑动中");
                            break;
                    }
                }
            });
        }


        videoListPlayAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.img_wx_share:
                        // The share dialog is built from this row's data in shareVideo.
                        shareVideo(videoListPlayAdapter.getItem(position));
                        break;
                    case R.id.player_container:
                        // Tapping the player area starts inline playback of that row.
                        startPlay(position);
                        break;
                    case R.id.linear_comment:
                    // Both targets open the detail page. Only linear_comment adds the videoComment
                    // flag.
                    case R.id.relative_bootom:
                        // Stops onPause from releasing the player while the detail page opens.
                        mSkipToDetail = true;
                        Intent intent = new Intent(getActivity(), VideoPlayDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        VideoDataListEntity.VideoSimpleBean videoBean = videoListPlayAdapter.getItem(position);
                        if (view.getId() == R.id.linear_comment) {
                            bundle.putBoolean("videoComment", true);
                        }
                        // Playback continues seamlessly only when this row owns the player and its
                        // state is not 5. In every other case the player is released, the
                        // controller is reset to state 0, and the URL is passed so the detail page
                        // can start from scratch.
                        if (mCurPos == position && mVideoView.getCurrentPlayState() != 5) {
                            bundle.putBoolean("seamless_play", true);
                            bundle.putString("tag", tag);
                            bundle.putString("title", videoBean.getVideoName());
                        } else {
                            mVideoView.release();
                            mController.setPlayState(0);
                            bundle.putBoolean("seamless_play", false);
                            bundle.putString("tag", tag);
                            bundle.putString("url", videoBean.getVideoUrl());
                            bundle.putString("title", videoBean.getVideoName());
                            mCurPos = -1;
                        }
                        bundle.putInt("videoId", videoBean.getId());
                        intent.putExtras(bundle);
                        // The player leaves the row and the prepare view is shown again and set on
                        // the controller, so the row shows its cover while the detail page is
                        // open. In the seamless case mCurPos still points to this row.
                        FrameLayout playerContainers = (FrameLayout) getViewByPosition(position, R.id.player_container);
                        playerContainers.removeView(mVideoView);
                        CustomListPrepareView prepareView = (CustomListPrepareView) getViewByPosition(position, R.id.prepare_view);
                        getViewByPosition(position, R.id.prepare_view).setVisibility(View.VISIBLE);
                        mController.setPrepareView(prepareView);
                        startActivity(intent);
                        break;
                }
            }
        });
        // Binding the adapter to the list lets getViewByPosition find row views through the
        // RecyclerView.
        videoListPlayAdapter.bindToRecyclerView(recylerList);
        // The layout's StateView is hidden and a new StateView becomes the adapter's empty view.
        // From here on the emptyView field refers to the new one, so onError and onVideoSuccess
        // update the view the list displays.
        emptyView.setVisibility(View.GONE);
        videoListPlayAdapter.setEmptyView(emptyView = new StateView(getActivity()));
        // The retry handler is set again because the new StateView has none.
        emptyView.setOnRetryClickListener(() -> srlFresh.autoRefresh());
        // When the row holding the player scrolls off screen, playback is released, unless the
        // player is fullscreen and no longer shown in the row.
        recylerList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // With no items there is no playing row to check.
                if (videoListPlayAdapter.getItemCount() <= 0) {
                    return;
                }
                FrameLayout playerContainer = view.findViewById(R.id.player_container);
                if (playerContainer != null) {
                    // The player is always inserted at index 0, so child 0 identifies the row that
                    // holds it.
                    View v = playerContainer.getChildAt(0);
                    if (v != null && v == mVideoView && !mVideoView.isFullScreen()) {
                        releaseVideoView();
                    }
                }
            }
        });
        // The first load uses page 1, so its result replaces the list and fills the header.
        presenter.getData(page);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onError() {
        // A failed first page shows the error state. A failed later page rolls page back: a
        // load-more from 2 to 3 that fails returns page to 2, so the next load-more asks for 3
        // again.
        if (page == 1) {
            emptyView.showError();
        } else {
            page--;
        }
        // Both indicators are stopped, because the failure may belong to either a refresh or a
        // load-more.
        srlFresh.finishLoadMore();
        srlFresh.finishRefresh();
    }

    /**
     * 分享
     *
     * @param videoBean
     */
    public void shareVideo(VideoDataListEntity.VideoSimpleBean videoBean) {
        // Share type 2 is used, with the cover as banner plus the row's separate session picture
        // and mini-program picture.
        ShareData shareData = new ShareData();
        shareData.setShareType(2);
        shareData.setId(videoBean.getId() + "");
        shareData.setShareBanner(videoBean.getVideoCover());
        shareData.setVideoSessionBanner(videoBean.getSharePic());
        shareData.setShareMiniProgram(videoBean.getMiniPic());
        shareData.setShareTitle(videoBean.getVideoName());

        ShareDialog shareDialog = new ShareDialog(getActivity());
        shareDialog.setShareData(shareData);
        shareDialog.showAtCenter();
    }

    @Override
    public void onVideoSuccess(VideoDataListEntity videoDataListEntity) {
        // Page 1 replaces everything. The header grid gets at most the first nine categories,
        // while allCategoryList keeps all of them for the popup: 12 categories give 9 grid items
        // and 12 popup items.
        if (page == 1) {
            if (videoTopClassifyAdapter != null) {
                List<VideoDataListEntity.NewCategoryBean> newCategoryBeans = new ArrayList<>();
                if (videoDataListEntity.getNewCategoryList() != null && videoDataListEntity.getNewCategoryList().size() <= 9) {
                    newCategoryBeans.addAll(videoDataListEntity.getNewCategoryList());
                } else if (videoDataListEntity.getNewCategoryList() != null && videoDataListEntity.getNewCategoryList().size() > 9) {
                    newCategoryBeans.addAll(videoDataListEntity.getNewCategoryList().subList(0, 9));
                }

                allCategoryList.clear();
                if (videoDataListEntity.getNewCategoryList() != null) {
                    allCategoryList.addAll(videoDataListEntity.getNewCategoryList());
                }

                videoTopClassifyAdapter.setNewData(newCategoryBeans);
                // The header section is hidden when no categories came back.
                if (ListUtils.isEmpty(videoTopClassifyAdapter.getData())) {
                    linear_top.setVisibility(View.GONE);
                } else {
                    linear_top.setVisibility(View.VISIBLE);
                }
            }
            // The empty state is shown when the first page returns null or no items.
            videoListPlayAdapter.setNewData(videoDataListEntity.getVideoSimpleList());
            if (videoDataListEntity.getVideoSimpleList() == null || videoDataListEntity.getVideoSimpleList().size() == 0) {
                emptyView.showEmpty();
            } else {
                emptyView.showContent();
            }
        } else if (videoDataListEntity.getVideoSimpleList() != null) {
            // Later pages are appended. A null list leaves the current data unchanged.
            videoListPlayAdapter.addData(videoDataListEntity.getVideoSimpleList());
        }
    }

    @Override
    public void onVideoComplete() {
        // Called after both success and failure paths, so the refresh and load-more indicators
        // always stop.
        srlFresh.finishLoadMore();
        srlFresh.finishRefresh();
    }

    @OnClick({R.id.img_top_search, R.id.relat_search, R.id.linear_classification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_top_search:
                break;
            case R.id.linear_classification:
                // The popup needs categories, so clicks before the first page arrives are ignored.
                // The popup is created and given its data only on the first click.
                if (allCategoryList.size() == 0) {
                    return;
                }
                if (videoClassifyPopupWindow == null) {
                    videoClassifyPopupWindow = new VideoClassifyPopupWindow(getActivity());
                    videoClassifyPopupWindow.setData(allCategoryList);
                }
                videoClassifyPopupWindow.show();

                break;
            case R.id.relat_search:
                // Opens search with mode argument 2.
                SearchActivity.start(getActivity(), 2);
                break;
        }
    }

    //分类选择弹窗
    public VideoClassifyPopupWindow videoClassifyPopupWindow;
    /**
     * Refilled on each first-page result in onVideoSuccess and handed to the popup when the popup
     * is created.
     */
    public List<VideoDataListEntity.NewCategoryBean> allCategoryList = new ArrayList<>();


    /**
     * Stops the shared player, exits fullscreen, forces portrait if needed and clears mCurPos.
     * mLastPos is not touched here.
     */
    private void releaseVideoView() {
        mVideoView.release();
        if (mVideoView.isFullScreen()) {
            mVideoView.stopFullScreen();
        }
        if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mCurPos = -1;
    }

    /**
     * Puts the player back into the row at mCurPos and syncs the controller's play and player
     * states with the player, so the row shows its actual state. The row lookup passes mCurPos
     * unchanged, while getViewByPosition adds the header count.
     */
    private void restoreVideoView() {

        View itemView = mLinearLayoutManager.findViewByPosition(mCurPos);
        if (itemView == null) {
            Logger.log("itemView == null");
            return;
        }

        CustomListPrepareView prepareView = (CustomListPrepareView) getViewByPosition(mCurPos, R.id.prepare_view);

        // Takes the player registered under the plain key "seamless", without the tag suffix used
        // in initVideoView.
        mVideoView = (CustomVideoView) getVideoViewManager().get("seamless");
        ViewParentUtils.removeFromParent(mVideoView);
        FrameLayout playerContainer = (FrameLayout) getViewByPosition(mCurPos, R.id.player_container);
        playerContainer.addView(mVideoView, 0);

        mController.showPrepareView(prepareView, true);
        mController.setPlayState(mVideoView.getCurrentPlayState());
        mController.setPlayerState(mVideoView.getCurrentPlayerState());
    }

    /**
     * Returns whether the activity has a shared-element exit transition. If it has one,
     * restoreVideoView runs once that transition ends. The listener removes itself on end or
     * cancel, so it runs at most once.
     */
    private boolean addTransitionListener() {
        Transition transition = getActivity().getWindow().getSharedElementExitTransition();
        if (transition != null) {
            transition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {
                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    restoreVideoView();
                    transition.removeListener(this);
                }

                @Override
                public void onTransitionCancel(Transition transition) {
                    transition.removeListener(this);
                }

                @Override
                public void onTransitionPause(Transition transition) {
                }

                @Override
                public void onTransitionResume(Transition transition) {
                }
            });
            return true;
        }
        return false;
    }

    @Override
    public void setStatusBar() {
        // Dark status-bar text on the theme color, with viewTop padded under the status bar.
        // onHiddenChanged applies this again when the fragment is shown.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(viewTop)
                .statusBarColor(R.color.appThemeColor).init();
    }

    /**
     * Releases playback only when a row currently owns the player.
     */
    public void videoInitialState() {
        if (mCurPos >= 0) {
            releaseVideoView();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playRxEvent(AudioPlayEvent audioPlayEvent) {
        Logger.log("AudioPlayEvent");
        if (audioPlayEvent.getState() == 0) {
            if (mVideoView != null && mVideoView.isPlaying()) {
                mVideoView.pause();
            }
        }
    }

    /**
     * Despite its name, this fully releases the player and clears mCurPos.
     */
    public void pause() {
        releaseVideoView();
    }

    /**
     * Restarts the row remembered in mLastPos. startPlay does nothing for that row if it is now
     * off screen or has no URL.
     */
    public void resume() {
        if (mLastPos == -1)
            return;
        startPlay(mLastPos);
    }

    /**
     * 视频全屏时退出全屏
     *
     * @return 是否处于全屏
     */
    public boolean isVideoFullscreen() {
        // If the control view reports fullscreen, it toggles back out and returns true, so the
        // caller knows the fullscreen exit handled the action. Otherwise it returns false and does
        // nothing.
        if (mVideoView != null) {
            Logger.log("56789=888====----");
            if (customListVodControlView != null && customListVodControlView.getmControlWrapper().isFullScreen()) {
                customListVodControlView.toggleFullScreen();
                Logger.log("56789=====----");
                return true;
            }
        }
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding pauses without releasing, so playback can continue from the same point. Showing
        // applies the status-bar style again.
        if (hidden) {
            if (mVideoView != null && mVideoView.isPlaying()) {
                mVideoView.pause();
            }
        } else {
            setStatusBar();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Returning from the detail page clears the flag, so the next onPause releases the player
        // again.
        if (mSkipToDetail) {
            mSkipToDetail = false;
        }
        Logger.log("onStart");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen releases playback, except while the detail page is being opened.
        if (!mSkipToDetail) {
            pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the views bound in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout, and the @BindView fields become usable only after
        // this bind.
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

}
