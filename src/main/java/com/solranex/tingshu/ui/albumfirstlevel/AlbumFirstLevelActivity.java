/*
 * Shows a paged, pull-to-refresh list of albums for one category, whose id and title arrive as
 * intent extras, and opens the album screen when a row is tapped. initView reads the extras, wires
 * the adapter and requests page 1. initData attaches the refresh, load-more and retry listeners.
 * Each request goes through the presenter's getAlbumList with the page counter, and the result
 * callbacks read that same counter to choose between replacing the list, appending to it, or
 * showing the empty or retry state.
 */
package com.solranex.tingshu.ui.albumfirstlevel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseActivity;
import com.solranex.tingshu.entity.AlbumEntity;
import com.solranex.tingshu.ui.album.VideoAlbumActivity;
import com.solranex.tingshu.widget.empty.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Collection;
import java.util.List;

import unnamed.AlbumFirstLevelAdapter;
import unnamed.AlbumFirstLevelPresenter;
import unnamed.AlbumFirstLevelView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.Logger;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class AlbumFirstLevelActivity extends BaseActivity<AlbumFirstLevelPresenter> implements AlbumFirstLevelView {
    @BindView(R.id.empty_view)
    StateView emptyView;
    @BindView(R.id.recyler_list)
    RecyclerView recylerList;
    @BindView(R.id.srl_fresh)
    SmartRefreshLayout srlFresh;

    private AlbumFirstLevelAdapter adapter;
    private String pageId;
    private String pageName;

    /**
     * One-based page counter shared by the refresh, load-more and result callbacks; it is advanced
     * before a load-more request and rolled back if that request fails.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_top_classify_details;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        srlFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1, so the success callback replaces the list
                // instead of appending to it.
                page = 1;
                emptyView.showLoading();
                presenter.getAlbumList(page, pageId);
            }
        });

        srlFresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request so onAlbumListSuccess sees page > 1 and appends;
                // e.g. after pages 1 and 2 have loaded, the next pull asks for page 3.
                page++;
                presenter.getAlbumList(page, pageId);
            }
        });

        emptyView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                reloadFirstPage();
            }
        });
    }

    /**
     * Shared entry point for the first load and the retry button: it resets to page 1 and puts the
     * state view into loading before calling the presenter.
     */
    public void reloadFirstPage() {
        page = 1;
        emptyView.showLoading();
        presenter.getAlbumList(page, pageId);
    }


    @Override
    public void initView() {
        // pageId is sent with every list request, while pageName only sets the toolbar title.
        pageId = getIntent().getStringExtra("pageId");

        pageName = getIntent().getStringExtra("pageName");
        Logger.log("pageId:" + pageId);

        getToolbarTitle().setText(pageName);

        adapter = new AlbumFirstLevelAdapter(R.layout.item_top_classify_details);
        recylerList.setLayoutManager(new LinearLayoutManager(this));
        recylerList.setAdapter(adapter);

        reloadFirstPage();

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped album's id through the activity's adapter field, because the
                // listener parameter of the same name shadows it.
                startActivity(new Intent(AlbumFirstLevelActivity.this, VideoAlbumActivity.class)
                        .putExtra("albumId",AlbumFirstLevelActivity.this.adapter.getItem(position).getAlbumId()));
            }
        });
    }


    @Override
    public AlbumFirstLevelPresenter createPresenter() {
        presenter = new AlbumFirstLevelPresenter(this);
        return presenter;
    }

    @Override
    public void onAlbumListError(String errorMessage) {
        // a failed "load more" rolls the page counter back
        if (page > 1) {
            // E.g. a failed request for page 3 leaves page at 2, so the next load-more asks for
            // page 3 again.
            page--;
        } else {
            // Only a failed first page replaces the list with the retry view; a failed later page
            // keeps the rows already shown.
            emptyView.showRetry();
        }
        // Both finish calls run for every result, which stops whichever indicator, refresh or
        // load-more, is active.
        srlFresh.finishRefresh();
        srlFresh.finishLoadMore();
    }


    @Override
    public void onAlbumListSuccess(List<AlbumEntity> data) {
        // Page 1 replaces the whole list: null or empty data shows the empty state, otherwise the
        // new rows are swapped in and the content is shown.
        if (page == 1) {
            if (data == null || data.size() == 0) {
                emptyView.showEmpty();
            } else {
                if (adapter != null) {
                    adapter.setNewData(data);
                    emptyView.showContent();
                }
            }
        } else {
            // appends to the items already shown
            adapter.addData((Collection) data);
            adapter.notifyDataSetChanged();
        }
        srlFresh.finishRefresh();
        srlFresh.finishLoadMore();

        if (page == 1) {
            // Jumps back to the top after a first-page load so that a refreshed list is not left
            // scrolled partway down.
            recylerList.scrollToPosition(0);
        }
    }

}
