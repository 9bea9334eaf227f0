/*
 * Shows a paged list of programs for the author id in the launching intent, loaded through
 * AllProgramPresenter and answered through the AllProgramView callbacks. Refresh sets the page
 * counter to 1 and load-more raises it before each request. The callbacks use the same counter to
 * replace or append rows, or to undo a failed increment. Tapping a row opens
 * ProgramDetailsActivity for that program.
 */
package com.solranex.tingshu.ui.author.allprogram;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseActivity;
import com.solranex.tingshu.entity.AuthorListEntity;
import com.solranex.tingshu.ui.programdetails.ProgramDetailsActivity;
import com.solranex.tingshu.widget.empty.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Collection;
import java.util.List;

import unnamed.AllProgramPresenter;
import unnamed.AllProgramView;
import unnamed.AuthorProgramAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 全部节目
 */
public class AllProgramActivity extends BaseActivity<AllProgramPresenter> implements AllProgramView {

    @BindView(R.id.empty_view)
    public StateView emptyView;
    @BindView(R.id.recyler_list)
    public RecyclerView recylerList;
    @BindView(R.id.srl_fresh)
    public SmartRefreshLayout srlFresh;

    /**
     * 1-based number of the page most recently requested, shared between the listeners and both
     * callbacks.
     */
    public int page = 1;
    public AuthorProgramAdapter adapter;
    /**
     * Taken from the "authorId" extra, null if absent, and passed as-is to every request.
     */
    public String authorId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_program;
    }

    @Override
    public void initData() {
        authorId = getIntent().getStringExtra("authorId");

        adapter = new AuthorProgramAdapter(R.layout.item_author_program);
        recylerList.setLayoutManager(new LinearLayoutManager(this));
        recylerList.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // The "" + prefix makes the "id" extra a String whatever type getProgramId
                // returns, e.g. 42 becomes "42".
                startActivity(new Intent(AllProgramActivity.this, ProgramDetailsActivity.class)
                        .putExtra("id", "" + adapter.getItem(position).getProgramId()));
            }
        });

        // Triggers the refresh listener from initView, so the first page loads through the refresh
        // path.
        srlFresh.autoRefresh();
    }

    @Override
    public void initView() {
        getToolbarTitle().setText("全部节目");
        //刷新
        srlFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                emptyView.showLoading();
                presenter.loadProgramList(page, authorId);
            }
        });
        //加载更多
        srlFresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request so the presenter receives the next page;
                // onProgramListError reverts it on failure.
                page++;
                presenter.loadProgramList(page, authorId);
            }
        });
        //重试
        emptyView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                srlFresh.autoRefresh();
            }
        });
    }

    @Override
    public AllProgramPresenter createPresenter() {
        return presenter = new AllProgramPresenter(this);
    }

    @Override
    public void onProgramListSuccess(List<AuthorListEntity> list) {
        // On page 1 a null or empty result shows the empty state, otherwise it replaces the rows;
        // later pages are appended.
        if (page == 1) {
            if (list == null || list.size() == 0) {
                emptyView.showEmpty();
            } else if (adapter != null) {
                adapter.setNewData(list);
                emptyView.showContent();
            }
        } else {
            adapter.addData((Collection) list);
            adapter.notifyDataSetChanged();
        }

        // Finishes both animations, since either a refresh or a load-more may have started this
        // request.
        srlFresh.finishRefresh();
        srlFresh.finishLoadMore();
        if (page == 1)
            recylerList.scrollToPosition(0);
    }

    @Override
    public void onProgramListError(String s) {
        // A failed later page steps back one, e.g. from 2 to 1, so the next load-more asks for it
        // again; a failed first page shows the retry view, whose click refreshes again.
        if (page > 1)
            --page;
        else
            emptyView.showRetry();

        srlFresh.finishRefresh();
        srlFresh.finishLoadMore();
    }
}
