/*
 * Shows a paged, pull-to-refresh list of videos for one sport id, which is passed in through the
 * fragment arguments. initView reads that id and wires the refresh, load-more and retry actions to
 * the presenter, then starts a refresh. The presenter answers through the success or error
 * callback. The page field is state shared by these paths: refresh resets it to 1, and each
 * success advances it, so the next load-more asks for the following page. The adapter made in
 * initData must exist before a success callback uses it.
 */
package com.solranex.tingshu.frament.sportmembervideo;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseFragment;
import com.solranex.tingshu.entity.VideoDataListEntity;
import com.solranex.tingshu.widget.empty.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import unnamed.ToastUtils;
import unnamed.VideoItemAdapter;

/**
 * 描述  运动会员视频列表
 */
public class SportMemberVideoFragment extends BaseFragment<SportMemberVideoListPresenter> implements SportMemberVideoListView {

    /**
     * Key under which newInstance stores the sport id that initView reads back.
     */
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    @BindView(R.id.empty_view)
    public StateView emptyView;
    @BindView(R.id.recyler_list)
    public RecyclerView recylerList;
    @BindView(R.id.srl_fresh)
    public SmartRefreshLayout srlFresh;

    public VideoItemAdapter videoListPlayAdapter;
    /**
     * Number of items asked for in each request.
     */
    public int pageSize = 20;
    /**
     * One-based number of the next page to request; each success moves it on by one.
     */
    public int page = 1;
    public int sportId;

    public SportMemberVideoFragment() {
        // Required empty public constructor
    }

    /**
     * Only this factory sets the arguments, so initView expects the fragment to come from here.
     */
    public static SportMemberVideoFragment newInstance(int sportId) {
        SportMemberVideoFragment fragment = new SportMemberVideoFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, sportId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void updateViews() {

    }

    @Override
    public void initData() {
        videoListPlayAdapter = new VideoItemAdapter(R.layout.item_video_qigong_list);
        recylerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        recylerList.setAdapter(videoListPlayAdapter);
        videoListPlayAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


            }
        });
    }

    @Override
    public void initView() {
        // Reads the sport id from the arguments; without arguments, getArguments() returns null
        // and this call fails.
        sportId = getArguments().getInt(ARG_PARAM1);
        srlFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes the success callback replace the list instead of
                // appending to it.
                page = 1;
                presenter.queryVideoListBySportMemberId(page, pageSize, sportId);
            }
        });
        srlFresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Uses page as already advanced by the last success, so no reset is needed here.
                presenter.queryVideoListBySportMemberId(page, pageSize, sportId);
            }
        });
        emptyView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retry goes through the refresh path, so it starts again from page 1.
                srlFresh.autoRefresh();
            }
        });
        srlFresh.autoRefresh();
    }

    @Override
    public void onQiGongVideoListError(String message) {
        srlFresh.finishRefresh();
        srlFresh.finishLoadMore();
        // A failure on the first page shows the error state with its retry action; later failures
        // keep the list shown and only show a toast.
        if (page == 1) {
            emptyView.showError();
        } else {
            ToastUtils.showToast(getActivity(), message);
        }

    }

    @Override
    public void onQiGongVideoListSuccess(List<VideoDataListEntity.VideoSimpleBean> dataList) {
        // Page 1 replaces the list and later pages append to it. For example, 20 items on page 1
        // make page 2, and a load-more then appends its items and makes page 3.
        if (page == 1) {
            videoListPlayAdapter.setNewData(dataList);
        } else {
            videoListPlayAdapter.addData(dataList);
        }
        // The counter advances even when the returned list is empty.
        page++;
        // The empty state depends on the adapter's whole list, not on this batch, so an empty
        // later page still shows the content.
        if (videoListPlayAdapter.getData().size() == 0) {
            emptyView.showEmpty();
        } else {
            emptyView.showContent();
        }
        // Both are finished because one callback serves both refresh and load-more.
        srlFresh.finishRefresh();
        srlFresh.finishLoadMore();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sport_member_video;
    }

    @Override
    public SportMemberVideoListPresenter createPresenter() {
        // Also stores the new presenter in the presenter field.
        return presenter = new SportMemberVideoListPresenter(this);
    }
}
