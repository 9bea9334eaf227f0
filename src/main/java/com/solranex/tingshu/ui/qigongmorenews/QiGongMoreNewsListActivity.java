/*
 * Shows a paged list of news items for one column taken from the intent, with pull-to-refresh and
 * load-more. initView reads the intent and starts an automatic refresh. Both refresh and load-more
 * ask the presenter for the page held in the shared page field, and the presenter answers through
 * showNewsList or showError. showNewsList replaces or appends data depending on whether page is 1,
 * then advances page, so page always names the next page to fetch. initData wires the adapter and
 * routes item clicks by item type.
 */
package com.solranex.tingshu.ui.qigongmorenews;

import android.app.Activity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseActivity;
import com.solranex.tingshu.entity.MainDataEntity;
import com.solranex.tingshu.ui.WebViewActivity;
import com.solranex.tingshu.ui.qigongnewsdetails.QIgongNewsDetailsActivity;
import com.solranex.tingshu.widget.empty.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Collection;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.NewsListAdapter;
import unnamed.NewsListPresenter;
import unnamed.NewsListView;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ToastUtils;

public class QiGongMoreNewsListActivity extends BaseActivity<NewsListPresenter> implements NewsListView {

    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.iv_toolbar_sub)
    public ImageView ivToolbarSub;
    @BindView(R.id.s_loading_ind)
    public ImageView sLoadingInd;
    @BindView(R.id.linear_loading_ind)
    public LinearLayout linearLoadingInd;
    @BindView(R.id.toolbar_subtitle)
    public TextView toolbarSubtitle;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.ll_title)
    public LinearLayout llTitle;
    @BindView(R.id.empty_view)
    public StateView emptyView;
    @BindView(R.id.recyler_list)
    public RecyclerView recylerList;
    @BindView(R.id.srl_fresh)
    public SmartRefreshLayout srlFresh;
    /**
     * Next page to request, counting from 1. It is reset to 1 on refresh and advanced only after a
     * successful load, so a failed load is retried with the same number.
     */
    public int page = 1;
    public int pageSize = 20;
    public int columnId;
    public String title;
    public NewsListAdapter newsAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The extras written here under columnId and title are the keys initView reads back.
     */
    public static void start(Activity context, int columnId, String title) {
        Intent intent = new Intent(context, QiGongMoreNewsListActivity.class);
        intent.putExtra("columnId", columnId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        newsAdapter = new NewsListAdapter(R.layout.item_style_3);
        recylerList.setLayoutManager(new LinearLayoutManager(this));
        recylerList.setAdapter(newsAdapter);
        newsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 1 opens a web view at a detail address built by appending the item id, and
                // type 2 opens QIgongNewsDetailsActivity with the id; any other type is ignored.
                if (newsAdapter.getItem(position).getType() == 1) {
                    WebViewActivity.start(QiGongMoreNewsListActivity.this, newsAdapter.getItem(position).getTitle(),
                            "https://h5.news.example/activity/news_detail/#/?id=" + newsAdapter.getItem(position).getId());
                } else if (newsAdapter.getItem(position).getType() == 2) {
                    QIgongNewsDetailsActivity.start(QiGongMoreNewsListActivity.this, newsAdapter.getItem(position).getId());
                }
            }
        });
    }

    @Override
    public void initView() {
        // The field's current value, 0 before anything is set, is the default when the extra is
        // missing.
        columnId = getIntent().getIntExtra("columnId", columnId);
        title = getIntent().getStringExtra("title");
        getToolbarTitle().setText(title);
        srlFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                presenter.loadNews(page, pageSize, columnId);
            }
        });
        srlFresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No reset here, because page already holds the next number; for example it is 2
                // after the first page was shown.
                presenter.loadNews(page, pageSize, columnId);
            }
        });
        emptyView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retry reuses the refresh path, which resets page to 1 before loading.
                srlFresh.autoRefresh();
            }
        });
        srlFresh.autoRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qi_gong_news_list;
    }

    @Override
    public NewsListPresenter createPresenter() {
        // Also stores the presenter in the inherited field that the refresh and load-more
        // listeners call loadNews on.
        presenter = new NewsListPresenter(this);
        return presenter;
    }

    @Override
    public void showNewsList(List<MainDataEntity.NewListBean> list) {
        // page is still the number just loaded: 1 replaces the whole list, as after a refresh, and
        // anything higher appends to it.
        if (page == 1) {
            newsAdapter.setNewData(list);
        } else {
            newsAdapter.addData((Collection) list);
        }
        // Checks the adapter's total, so an empty later page leaves the earlier items showing
        // rather than the empty state.
        if (newsAdapter.getData().size() == 0) {
            emptyView.showEmpty();
        } else {
            emptyView.showContent();
        }
        page++;
        // Both finish calls are made whichever gesture started the load, so any running indicator
        // stops.
        srlFresh.finishRefresh();
        srlFresh.finishLoadMore();
    }

    @Override
    public void showError(String msg) {
        srlFresh.finishRefresh();
        srlFresh.finishLoadMore();
        // When nothing is shown, the full error state with its retry appears. Otherwise the
        // failure only shows a toast and keeps the list as it is.
        if (newsAdapter.getData().size() == 0) {
            emptyView.showError();
        } else {
            ToastUtils.showToast(this, msg);
        }
    }
}
