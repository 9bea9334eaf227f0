/*
 * Shows a paged list of items for one column, whose id and title arrive as intent extras. The
 * presenter fetches a page and reports back through onListLoaded or onRequestFailed, and both
 * callbacks read the shared page counter to tell a first page from a later one. Refresh resets the
 * counter and load-more advances it, while a failed later page rolls it back. The StateView
 * switches between loading, empty, content and retry states for the first page only.
 */
package com.solranex.tingshu.ui.morevideo;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseActivity;
import com.solranex.tingshu.entity.MoreVideoListEntity;
import com.solranex.tingshu.widget.empty.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Collection;

import unnamed.MoreVideoPresenter;
import unnamed.MoreVideoView;
import unnamed.VideoListAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 专题的更多界面
 */

public class MoreVideoActivity extends BaseActivity<MoreVideoPresenter> implements MoreVideoView {
    @BindView(R.id.empty_view)
    StateView emptyView;
    @BindView(R.id.recyler_list)
    RecyclerView recylerList;
    @BindView(R.id.srl_fresh)
    SmartRefreshLayout srlFresh;
    /**
     * One-based page number sent to the presenter. It always points at the page in flight or last
     * loaded, so the callbacks can branch on page == 1.
     */
    private int page = 1;
    private VideoListAdapter adapter;
    private String columnId;
    private String columnName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_video;
    }

    @Override
    public void initData() {
        adapter = new VideoListAdapter(R.layout.item_home_re_top_list_1);
        recylerList.setLayoutManager(new LinearLayoutManager(this));
        recylerList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {

        });
        srlFresh.autoRefresh();
    }

    @Override
    public void initView() {
        // Missing extras give null, which is passed on unchanged to the title and to every
        // presenter request.
        columnId=getIntent().getStringExtra("columnId");
        columnName=getIntent().getStringExtra("columnName");
        getToolbarTitle().setText(columnName);
        srlFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes onListLoaded treat the reply as a fresh first page, showing
                // empty or content and scrolling to the top.
                page = 1;
                emptyView.showLoading();
                presenter.getMoreVideoList(page,columnId);
            }
        });
        srlFresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request, so a failure must undo it; onRequestFailed does
                // that.
                page++;
                presenter.getMoreVideoList(page,columnId);
            }
        });
        emptyView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                srlFresh.autoRefresh();
            }
        });
    }

    @Override
    public MoreVideoPresenter createPresenter() {
        presenter = new MoreVideoPresenter(this);
        return presenter;
    }

    @Override
    public void onListLoaded(MoreVideoListEntity result) {
        // Only the first page decides between the empty state and the content state; later pages
        // just append to the adapter.
        if (page == 1) {
            if (result.getDataList() == null || result.getDataList().size() == 0) {
                emptyView.showEmpty();
            } else {
                if (adapter != null) {
                    adapter.setNewData(result.getDataList());
                    emptyView.showContent();
                }
            }
        } else {
            //还有下一页
            adapter.addData((Collection) result.getDataList());
            adapter.notifyDataSetChanged();
        }
        srlFresh.finishRefresh();
        srlFresh.finishLoadMore();
        // After a first page the list jumps back to the top, so a refresh does not leave the old
        // scroll offset.
        if (page == 1) {
            recylerList.scrollToPosition(0);
        }
    }

    @Override
    public void onRequestFailed(String message) {
        // A failed later page steps the counter back, so the next load-more asks for the same page
        // again. For example, if page 3 fails, page becomes 2 and the next load-more requests 3. A
        // failed first page shows the retry state instead.
        if (page > 1) {
            page--;
        } else {
            emptyView.showRetry();
        }
        srlFresh.finishRefresh();
        srlFresh.finishLoadMore();
    }
}
