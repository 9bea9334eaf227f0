/*
 * Loads one kind of search result into a list with pull-to-refresh and load-more: albums for type
 * 1, videos for any other type. Every load sends the current page, keyword and type through the
 * presenter. Replies arrive in showSearchResult, which replaces the list for page 1 and appends to
 * it for later pages. Failures arrive in onSearchError, which undoes the page step. currentPage
 * links each request to its reply, and setKeyword, refresh and retry all restart from page 1.
 */
package com.solranex.tingshu.frament.search;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseFragment;
import com.solranex.tingshu.entity.SearchResultEntity;
import com.solranex.tingshu.widget.empty.StateView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Collection;

import unnamed.ProgramAdapter;
import unnamed.VideoAdapter;

public class SearchResultItemFragment extends BaseFragment<SearchResultPresenter> implements SearchResultView {
    @BindView(R.id.search_recycler)
    public RecyclerView searchRecycler;
    public String keyword;
    /**
     * Page of the latest request, starting at 1; it is raised before a load-more request and
     * lowered again if that request fails.
     */
    public int currentPage = 1;
    /**
     * Taken from the arguments and set to 1 when absent; it picks both the adapter and which list
     * of the reply is read.
     */
    public int type;
    public StateView stateView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    public BaseQuickAdapter quickAdapter;

    public static SearchResultItemFragment newInstance(String keyword, int type) {
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        args.putInt("type", type);
        SearchResultItemFragment fragment = new SearchResultItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_result_item;
    }

    @Override
    public void initView() {
        stateView = new StateView(getActivity());
        stateView.setEmptytitle("暂无您搜索的内容");

        if (type == 1) {
            quickAdapter = new ProgramAdapter(false, 3);
        } else {
            quickAdapter = new VideoAdapter(false);
        }
        searchRecycler.setAdapter(quickAdapter);

        // The state view is the adapter's empty view, so its empty and retry states appear in
        // place of the list when the list has no items.
        quickAdapter.setEmptyView(stateView);

    }

    @Override
    public void initData() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with page 2 loaded, load-more requests page 3; if that request fails,
                // onSearchError sets the page back to 2.
                currentPage++;
                presenter.searchResult(currentPage, keyword, type);

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 1;
                presenter.searchResult(currentPage, keyword, type);
            }
        });
        // Retry goes through the refresh layout's own refresh, so it lands in onRefresh and
        // restarts at page 1.
        stateView.setOnRetryClickListener(() -> refreshLayout.autoRefresh());
        presenter.searchResult(currentPage, keyword, type);
    }

    @Override
    public void updateViews() {
    }

    @Override
    public void onSearchError(String message) {
        // Both indicators are stopped because the handler cannot tell whether a refresh or a
        // load-more was pending.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A failed load-more rolls the page back; a failed first page shows the retry view
        if (currentPage > 1) {
            currentPage--;
        } else {
            stateView.showRetry();
        }
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        keyword = args.getString("keyword", "");
        type = args.getInt("type", 1);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // Resetting the page makes the reply replace the list instead of appending to it.
        currentPage = 1;
        presenter.searchResult(currentPage, keyword, type);
    }

    @Override
    public void showSearchResult(SearchResultEntity entity) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The casts rely on the adapter type chosen in initView from the same type value.
        if (currentPage == 1) {
            if (type == 1) {
                ((ProgramAdapter) quickAdapter).setNewData(entity.getProgramList());
            } else {
                ((VideoAdapter) quickAdapter).setNewData(entity.getVideoPlacardList());
            }
        } else {
            if (type == 1) {
                ((ProgramAdapter) quickAdapter).addData((Collection) entity.getProgramList());
            } else {
                ((VideoAdapter) quickAdapter).addData((Collection) entity.getVideoPlacardList());
            }
        }

        // Checked after the update, so an empty first page, or an empty list however it was
        // reached, shows the empty state.
        if (quickAdapter.getData().size() == 0) {
            stateView.showEmpty();
        }
    }

    @Override
    public SearchResultPresenter createPresenter() {
        presenter = new SearchResultPresenter(this);
        return presenter;
    }
}
