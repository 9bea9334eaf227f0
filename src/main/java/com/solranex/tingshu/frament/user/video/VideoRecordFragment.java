/*
 * Shows one page-by-page list of video entries, picking the browsing-record list when type is 1
 * and the favourites list otherwise, with pull-to-refresh and load-more driving the presenter's
 * loadData calls. The current page is shared state: refresh resets it to 1, load-more advances it,
 * and the presenter callbacks read it to decide whether to replace or append data, or to roll back
 * after an error. A delete screen opened for a result triggers a fresh reload when it returns
 * success.
 */
package com.solranex.tingshu.frament.user.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseFragment;
import com.solranex.tingshu.entity.VideoRecordEntity;
import com.solranex.tingshu.ui.user.video.VideoRecordDeleteActivity;
import com.solranex.tingshu.widget.empty.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import unnamed.VideoRecordAdapter;
import unnamed.VideoRecordPresenter;
import unnamed.VideoRecordView;

/**
 * describe: 视频浏览和收藏Fragment
 */
public class VideoRecordFragment extends BaseFragment<VideoRecordPresenter> implements VideoRecordView {

    @BindView(R.id.tv_video_record_num)
    public TextView tvVideoRecordNum;
    @BindView(R.id.fl_video_container)
    public FrameLayout flVideoContainer;
    @BindView(R.id.video_recycler)
    public RecyclerView videoRecycler;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    public StateView stateView;
    public VideoRecordAdapter videoAdapter;

    /**
     * Page the last loadData request asked for; starts at 1 and is the value onShowVideoList and
     * onShowListError compare against.
     */
    public int currentPage = 1;
    //1 浏览记录；2；视频收藏
    public int type;
    /**
     * Request code used both to start the delete screen and to recognise its result in
     * onActivityResult.
     */
    public static final int DEL_SUCCESS_CODE = 0x12;

    /**
     * Arguments are set before the fragment is returned, so setArguments has already filled type
     * when createPresenter later reads it.
     */
    public static VideoRecordFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        VideoRecordFragment fragment = new VideoRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_record;
    }

    @Override
    public void updateViews() {

    }

    @Override
    public void initData() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always reloads from the first page, so the next onShowVideoList
                // replaces rather than appends.
                currentPage = 1;
                presenter.loadData(currentPage);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // The page is advanced before the request; onShowListError steps it back if this
                // page fails.
                currentPage += 1;
                presenter.loadData(currentPage);
            }

        });

        //设置空状态view的点击事件
        stateView.setOnRetryClickListener(() -> refreshLayout.autoRefresh());

        // First load happens here, through the same onRefresh path as a user pull.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == DEL_SUCCESS_CODE && resultCode == Activity.RESULT_OK) {
            // Reset so the reload replaces the list without the deleted items instead of appending
            // to it.
            currentPage = 1;
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void initView() {
        stateView = new StateView(getActivity());
        // The state view becomes the adapter's empty view, so showEmpty and showError are visible
        // only while the list has no items.
        videoAdapter = new VideoRecordAdapter(false);
        videoRecycler.setAdapter(videoAdapter);
        videoAdapter.setEmptyView(stateView);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Falls back to 1, the browsing-record list, when the bundle has no type key.
        type = args.getInt("type", 1);
    }

    @Override
    public void onShowVideoList(VideoRecordEntity respData) {

        // Both are finished whichever gesture started the request, so neither spinner is left
        // running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        if (currentPage == 1) {
            videoAdapter.setData(type == 1 ? respData.getVideoRecordList() : respData.getVideoColList());
        } else {
            videoAdapter.addData(type == 1 ? respData.getVideoRecordList() : respData.getVideoColList());
        }


        //视频记录号或收藏视频数量号
        tvVideoRecordNum.setText(respData.getRecordCount() + (type == 1 ? "条记录" : "条视频"));
        // Decided on the adapter's total after merging, not on this page alone, so an empty later
        // page keeps earlier items visible.
        if (videoAdapter.getData().size() != 0) {
            flVideoContainer.setVisibility(View.VISIBLE);
        } else {
            flVideoContainer.setVisibility(View.GONE);
            stateView.showEmpty();
        }
    }

    @Override
    public void onShowListError(String result) {
        // A failed load-more rolls back, e.g. page 3 failing returns currentPage to 2, so the next
        // load-more asks for page 3 again. A failed first page instead shows the error state,
        // whose retry click auto-refreshes.
        if (currentPage > 1) {
            currentPage--;
        } else {
            stateView.showError();
            flVideoContainer.setVisibility(View.GONE);
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onDelSuccess() {

    }

    @Override
    public void onDelFailure(String result) {

    }

    @OnClick(R.id.tv_delete)
    public void onViewClicked() {
        // The same type is passed on so the delete screen works on the same list this fragment
        // shows.
        Intent intent = new Intent(getActivity(), VideoRecordDeleteActivity.class);
        intent.putExtra("type", type);
        startActivityForResult(intent, DEL_SUCCESS_CODE);
    }

    @Override
    public VideoRecordPresenter createPresenter() {
        // Reads type, so it relies on setArguments having run first.
        presenter = new VideoRecordPresenter(this, type);
        return presenter;
    }
}
