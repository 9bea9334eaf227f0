/*
 * Shows the user's followed authors as a paged, pull-to-refresh list and opens the matching author
 * page when a row is tapped. The refresh callback resets page to 1 and asks FollowListPresenter
 * for that page, while load-more advances page first. The presenter answers through setFollowList
 * or onFollowListError. Both read the same page field to decide between replacing content,
 * appending, or showing the empty and retry states, so a reply is read against whatever page value
 * is current when it arrives.
 */
package com.solranex.tingshu.ui.author.follow;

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

import unnamed.Logger;
import unnamed.FollowListAdapter;
import unnamed.FollowListPresenter;
import unnamed.FollowListView;
import unnamed.ListDividerDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class FollowListActivity extends BaseActivity<FollowListPresenter> implements FollowListView {


    @BindView(R.id.empty_view)
    StateView emptyView;
    @BindView(R.id.recyler_list)
    RecyclerView recylerList;
    @BindView(R.id.srl_fresh)
    SmartRefreshLayout srlFresh;

    /**
     * Current page, 1-based. Refresh sets it to 1 and each load-more increments it before the
     * request; a failed load-more rolls it back so the next attempt asks for the same page again.
     */
    private int page = 1;
    private FollowListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_follow_list;
    }

    @Override
    public FollowListPresenter createPresenter() {
        return presenter = new FollowListPresenter(this);
    }

    @Override
    public void initData() {
        adapter = new FollowListAdapter(R.layout.item_all_mechanism_individual);
        recylerList.setLayoutManager(new LinearLayoutManager(this));
        recylerList.setAdapter(adapter);
        ListDividerDecoration dividerConfig = new ListDividerDecoration(
                this,
                RecyclerView.VERTICAL,
                getResources().getColor(R.color.color_f8f8f8),
                Math.round(getResources().getDimension(R.dimen.qb_px_05)),
                true);

        Logger.log("====" + getResources().getDimension(R.dimen.qb_px_8));
        recylerList.addItemDecoration(dividerConfig);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Type 2 opens the organisation page and type 1 the individual page; any other
                // type does nothing. The author id goes under the "id" extra, which
                // IndividualAuthorActivity reads with getStringExtra.
                if (FollowListActivity.this.adapter.getItem(position).getType() == 2) {
                    startActivity(new Intent(FollowListActivity.this, MechanismAutherActivity.class)
                            .putExtra("id", FollowListActivity.this.adapter.getItem(position).getAuthorId())
                    );
                } else if (FollowListActivity.this.adapter.getItem(position).getType() == 1) {
                    startActivity(new Intent(FollowListActivity.this, IndividualAuthorActivity.class)
                            .putExtra("id", FollowListActivity.this.adapter.getItem(position).getAuthorId())
                    );
                }
            }
        });
        // The retry listener makes the same call, so the first load and a retry go through one
        // path.
        srlFresh.autoRefresh();
    }

    @Override
    public void initView() {
        getToolbarTitle().setText("我关注的");
        srlFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                emptyView.showLoading();
                presenter.getFollowList(page);
            }
        });
        srlFresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                presenter.getFollowList(page);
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
    public void setFollowList(List<AuthorDetailsEntity.HotAuthor> hotAuthorList) {
        // On page 1, a null or empty result shows the empty state; otherwise the rows go to
        // adapter.a and the content is shown. For later pages the rows go through adapter.a as a
        // Collection, followed by adapter.e.
        if (page == 1) {
            if (hotAuthorList == null || hotAuthorList.size() == 0) {
                emptyView.showEmpty();
            } else if (adapter != null) {
                adapter.setNewData(hotAuthorList);
                emptyView.showContent();
            }
        } else {
            adapter.addData((Collection) hotAuthorList);
            adapter.notifyDataSetChanged();
        }
        srlFresh.finishRefresh();
        srlFresh.finishLoadMore();
        // Return to the top after a first-page load so a refreshed list is not left at the old
        // scroll offset.
        if (page == 1) {
            recylerList.scrollToPosition(0);
        }
    }

    @Override
    public void onFollowListError(String msg) {
        // Example: load-more from page 2 sets page to 3; if that fails, page goes back to 2, so
        // the next load-more asks for 3 again. A page-1 failure instead shows the retry view,
        // whose button restarts the load.
        if (page > 1) {
            page--;
        } else {
            emptyView.showRetry();
        }
        srlFresh.finishRefresh();
        srlFresh.finishLoadMore();
    }
}
