/*
 * Shows a paged list of programs for one column, taking the column id and name from intent extras
 * and loading pages through MoreProgramPresenter. initView reads the extras, sets the toolbar
 * title and wires the refresh, load-more and retry listeners. initData builds the list and its
 * ProgramAdapter, then ends with the same srlFresh call the retry button makes. Pull-to-refresh
 * resets pageIndex to 1 and load-more raises it before asking the presenter, which answers through
 * showPrograms or showError; both read pageIndex to decide whether to replace, append or roll
 * back.
 */
package com.solranex.tingshu.ui.program;

import android.content.Intent;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseActivity;
import com.solranex.tingshu.entity.ProgramListEntity;
import com.solranex.tingshu.ui.programdetails.ProgramDetailsActivity;
import com.solranex.tingshu.widget.empty.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Collection;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.MoreProgramPresenter;
import unnamed.MoreProgramView;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import unnamed.ProgramAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class MoreProgramActivity extends BaseActivity<MoreProgramPresenter> implements MoreProgramView {


    @BindView(R.id.empty_view)
    StateView emptyView;
    @BindView(R.id.recyler_list)
    RecyclerView recylerList;
    @BindView(R.id.srl_fresh)
    SmartRefreshLayout srlFresh;
    /**
     * 1-based page number; both presenter callbacks branch on whether it is still 1.
     */
    private int pageIndex = 1;
    private String columnName;
    private ProgramAdapter programAdapter;
    private String columnId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_program;
    }

    @Override
    public void initData() {
        programAdapter = new ProgramAdapter(R.layout.item_search_program);
        recylerList.setLayoutManager(new LinearLayoutManager(this));
        recylerList.setAdapter(programAdapter);

        programAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row's id goes to ProgramDetailsActivity as a String extra named id,
                // so an id of 42 arrives as "42".
                startActivity(new Intent(MoreProgramActivity.this, ProgramDetailsActivity.class).putExtra("id", "" + programAdapter.getData().get(position).getId()));
            }
        });
        srlFresh.autoRefresh();
    }

    @Override
    public void initView() {
        columnId = getIntent().getStringExtra("columnId");
        columnName = getIntent().getStringExtra("columnName");
        getToolbarTitle().setText(columnName);
        srlFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                emptyView.showLoading();
                presenter.getProgramList(pageIndex, columnId);

            }
        });
        srlFresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request; showError steps it back on failure so the same page
                // is asked for again.
                pageIndex++;
                presenter.getProgramList(pageIndex, columnId);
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
    public MoreProgramPresenter createPresenter() {
        presenter = new MoreProgramPresenter(this);
        return presenter;
    }

    @Override
    public void showError(String msg) {
        // Failing on page 3 sets pageIndex back to 2 and keeps the list already shown. Only a
        // first-page failure switches to the error state, whose retry makes the same srlFresh call
        // as initData.
        if (pageIndex > 1) {
            pageIndex--;
        } else {
            emptyView.showError();
        }
        srlFresh.finishRefresh();
        srlFresh.finishLoadMore();
    }

    @Override
    public void showPrograms(ProgramListEntity programListEntity) {
        // Page 1 replaces the adapter data, or shows the empty state for a null or empty list;
        // later pages are appended.
        if (pageIndex == 1) {
            if (programListEntity.getDataList() == null || programListEntity.getDataList().size() == 0) {
                emptyView.showEmpty();
            } else if (programAdapter != null) {
                programAdapter.setNewData(programListEntity.getDataList());
                emptyView.showContent();
            }
        } else {
            programAdapter.addData((Collection) programListEntity.getDataList());
            programAdapter.notifyDataSetChanged();
        }
        srlFresh.finishRefresh();
        srlFresh.finishLoadMore();
        // Only a first-page load scrolls to the top, so appended pages keep the reader's place.
        if (pageIndex == 1) {
            recylerList.scrollToPosition(0);
        }
    }
}
