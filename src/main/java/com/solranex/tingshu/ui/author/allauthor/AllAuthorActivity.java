/*
 * Shows a paged list of authors for the author id passed in the launching intent. The list is
 * loaded through AllAuthorPresenter and answered through the AllAuthorView callbacks. Refresh sets
 * the page counter to 1 and load-more raises it before each request, and the callbacks read the
 * same counter to replace or append rows, or to undo a failed step. Tapping a row opens an
 * organisation or an individual author screen, chosen by the row's type.
 */
package com.solranex.tingshu.ui.author.allauthor;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseActivity;
import com.solranex.tingshu.entity.AuthorDetailsEntity;
import com.solranex.tingshu.ui.author.individual.IndividualAuthorActivity;
import com.solranex.tingshu.ui.author.mechanism.MechanismAutherActivity;
import com.solranex.tingshu.widget.empty.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Collection;
import java.util.List;

import unnamed.AllAuthorAdapter;
import unnamed.AllAuthorPresenter;
import unnamed.AllAuthorView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.ListDividerDecoration;
import unnamed.Logger;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 全部作者
 */
public class AllAuthorActivity extends BaseActivity<AllAuthorPresenter> implements AllAuthorView {

    @BindView(R.id.empty_view)
    public StateView emptyView;
    @BindView(R.id.recyler_list)
    public RecyclerView recylerList;
    @BindView(R.id.srl_fresh)
    public SmartRefreshLayout srlFresh;

    /**
     * 1-based number of the page most recently requested, shared by the listeners and both
     * callbacks, so it must change before the presenter call that uses it.
     */
    public int page = 1;
    public AllAuthorAdapter adapter;
    /**
     * Read from the "authorId" extra, null when that extra is absent, and passed unchanged with
     * every page request.
     */
    public String authorId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_author;
    }

    @Override
    public void initData() {
        authorId = getIntent().getStringExtra("authorId");

        adapter = new AllAuthorAdapter(R.layout.item_all_mechanism_individual);
        recylerList.setLayoutManager(new LinearLayoutManager(this));
        recylerList.setAdapter(adapter);
        ListDividerDecoration divider = new ListDividerDecoration(this, LinearLayoutManager.VERTICAL, getResources().getColor(R.color.color_e6e6e6),
                Math.round(getResources().getDimension(R.dimen.qb_px_05)), true);
        Logger.log("====" + getResources().getDimension(R.dimen.qb_px_8));
        recylerList.addItemDecoration(divider);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // Type 2 opens MechanismAutherActivity and type 1 opens IndividualAuthorActivity,
                // each with the row's author id under "id"; any other type ignores the tap.
                if (adapter.getItem(position).getType() == 2) {
                    startActivity(new Intent(AllAuthorActivity.this, MechanismAutherActivity.class)
                            .putExtra("id", adapter.getItem(position).getAuthorId()));
                } else if (adapter.getItem(position).getType() == 1) {
                    startActivity(new Intent(AllAuthorActivity.this, IndividualAuthorActivity.class)
                            .putExtra("id", adapter.getItem(position).getAuthorId()));
                }
            }
        });

        // Triggers the refresh listener registered in initView, so the first page loads through
        // the same path as a pull-to-refresh.
        srlFresh.autoRefresh();
    }

    @Override
    public void initView() {
        getToolbarTitle().setText("全部作者");
        //刷新
        srlFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                emptyView.showLoading();
                presenter.loadAuthorList(page, authorId);
            }
        });
        //加载更多
        srlFresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request so the presenter gets the next page; onAuthorListError
                // steps it back if that page fails.
                page++;
                presenter.loadAuthorList(page, authorId);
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
    public AllAuthorPresenter createPresenter() {
        // Also stores the presenter in the inherited presenter field that the listeners call.
        return presenter = new AllAuthorPresenter(this);
    }

    @Override
    public void onAuthorListError(String msg) {
        // A failed load-more undoes its increment, e.g. page 3 failing sets page back to 2 so the
        // next load-more asks for 3 again; a failed first page shows the retry view instead.
        if (page > 1)
            --page;
        else
            emptyView.showRetry();

        // Both are finished because the callback cannot tell whether a refresh or a load-more
        // started the request.
        srlFresh.finishRefresh();
        srlFresh.finishLoadMore();
    }

    @Override
    public void onAuthorListSuccess(List<AuthorDetailsEntity.HotAuthor> list) {
        // Page 1 replaces the rows, or shows the empty state for a null or empty list; later pages
        // are appended to what is shown.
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

        srlFresh.finishRefresh();
        srlFresh.finishLoadMore();
        if (page == 1)
            recylerList.scrollToPosition(0);
    }
}
