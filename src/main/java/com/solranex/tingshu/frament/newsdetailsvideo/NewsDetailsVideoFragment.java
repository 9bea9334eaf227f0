/*
 * Shows a paged, pull-to-refresh list of videos for one news id, with a state view for the empty
 * and error cases. Refresh and load-more both ask the presenter for a page. The presenter answers
 * through onQiGongVideoListSuccess or onQiGongVideoListError, which fill the adapter, update the
 * state view and stop the refresh layout. The page field is shared between the listeners and these
 * callbacks. The success callback relies on the adapter that initData creates.
 */
package com.solranex.tingshu.frament.newsdetailsvideo;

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

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import unnamed.ToastUtils;
import unnamed.VideoItemAdapter;

/**
 * 奇功视频列表
 */
public class NewsDetailsVideoFragment extends BaseFragment<NewsDetailsVideoListPresenter> implements NewsDetailsVideoListView {

    @BindView(R.id.empty_view)
    public StateView emptyView;
    @BindView(R.id.recyler_list)
    public RecyclerView recylerList;
    @BindView(R.id.srl_fresh)
    public SmartRefreshLayout srlFresh;
    /**
     * Read from the arguments in initView and sent with every page request.
     */
    public int newsId;
    public VideoItemAdapter videoListPlayAdapter;
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";
    /**
     * page is the next page to request. It starts at 1 and only advances on success: after the
     * first successful load it is 2, so the next load-more asks for page 2.
     */
    public int page = 1, pageSize = 20;

    /**
     * Stores the id under ARG_PARAM1, which is the key initView reads it back from.
     */
    public static NewsDetailsVideoFragment newInstance(int id) {
        NewsDetailsVideoFragment fragment = new NewsDetailsVideoFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news_details_video;
    }

    @Override
    public void initView() {
        // getArguments() is only non-null if the fragment was built through newInstance; otherwise
        // this line throws.
        newsId = getArguments().getInt(ARG_PARAM1);
        //刷新
        srlFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the success callback replace the list instead of appending
                // to it.
                page = 1;
                presenter.newVideoList(page, pageSize, newsId);
            }
        });
        //加载
        srlFresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is not advanced here, so a failed page is asked for again on the next
                // load-more.
                presenter.newVideoList(page, pageSize, newsId);
            }
        });
        //网络异常，重试
        emptyView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // autoRefresh fires the refresh listener above, so a retry reloads from page 1.
                srlFresh.autoRefresh();
            }
        });
        // Starts the first load as soon as the listeners are in place.
        srlFresh.autoRefresh();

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
    public void updateViews() {

    }

    @Override
    public NewsDetailsVideoListPresenter createPresenter() {
        presenter = new NewsDetailsVideoListPresenter(this);
        return presenter;
    }
    @Override
    public void onQiGongVideoListSuccess(List<VideoDataListEntity.VideoSimpleBean> data) {
        // A page of 1 means this result answers a refresh, so it replaces the list; any later page
        // is appended.
        if (page == 1) {
            videoListPlayAdapter.setNewData(data);
        } else {
            videoListPlayAdapter.addData(data);
        }
        page++;
        // The check uses the whole adapter list, so an empty later page still leaves the loaded
        // items shown.
        if (videoListPlayAdapter.getData().size() == 0) {
            emptyView.showEmpty();
        } else {
            emptyView.showContent();
        }
        // Both indicators are stopped because the same callback serves refresh and load-more.
        srlFresh.finishRefresh();
        srlFresh.finishLoadMore();
    }

    @Override
    public void onQiGongVideoListError(String msg) {
        srlFresh.finishRefresh();
        srlFresh.finishLoadMore();
        // With page still at 1, the full error view is shown. This includes a refresh that fails
        // after pages were already loaded. A failed later page only shows a toast and keeps the
        // list.
        if (page == 1) {
            emptyView.showError();
        } else {
            ToastUtils.showToast(getActivity(), msg);
        }

    }
}
