/*
 * Shows a paged news list whose row layout and data source come from the launching intent, and
 * opens a detail screen by item type when a row is tapped. launch packs pageId, menuType and title
 * into the intent. initView reads them back, wires pull-to-refresh, load-more and retry to the
 * presenter, and starts a refresh. initData builds the adapter with a layout chosen from menuType,
 * so it needs initView to have set that field first. The presenter answers through showNewsList or
 * showError, which share the page counter with the listeners and close both refresh indicators.
 */
package com.solranex.tingshu.ui.qigongnewslist;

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

import unnamed.QiGongNewsListAdapter;
import unnamed.QiGongNewsListPresenter;
import unnamed.QiGongNewsListView;
import unnamed.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class QiGongNewsListActivity extends BaseActivity<QiGongNewsListPresenter> implements QiGongNewsListView {

    @BindView(R.id.empty_view)
    public StateView emptyView;
    @BindView(R.id.srl_fresh)
    public SmartRefreshLayout srlFresh;
    @BindView(R.id.recyler_list)
    public RecyclerView recylerList;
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

    /**
     * Created in initData. The click handler reads rows from this field through the outer class,
     * because the callback's own adapter parameter shadows the name.
     */
    public QiGongNewsListAdapter adapter;
    /**
     * Next page to request. Refresh resets it to 1 and only a successful load advances it, so a
     * failed load-more asks for the same page again.
     */
    public int page = 1;
    public int pageSize = 20;
    /**
     * Filled from the intent in initView and passed unchanged with every list request.
     */
    public int pageId;
    /**
     * Chooses the row layout in initData. Any value outside 1 to 4, including the default 0, falls
     * back to item_style_1.
     */
    public int menuType;
    public String title;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qi_gong_news_list;
    }

    /**
     * 页面数据初始化方法
     */
    @Override
    public void initData() {
        int layout = R.layout.item_style_1;
        switch (menuType) {
            case 1:
                layout = R.layout.item_style_1;
                break;
            case 2:
                layout = R.layout.item_style_2;
                break;
            case 3:
                layout = R.layout.item_style_3;
                break;
            case 4:
                layout = R.layout.item_style_4;
                break;
        }
        adapter = new QiGongNewsListAdapter(layout);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // type 1 opens the H5 detail page, type 2 the native detail page
                if (QiGongNewsListActivity.this.adapter.getItem(position).getType() == 1) {
                    // The web page gets the row's title as its heading and an address that ends
                    // with the row's id.
                    WebViewActivity.launch(QiGongNewsListActivity.this,
                            QiGongNewsListActivity.this.adapter.getItem(position).getTitle(),
                            "https://h5.news.example/activity/news_detail/#/?id=" + QiGongNewsListActivity.this.adapter.getItem(position).getId());
                } else if (QiGongNewsListActivity.this.adapter.getItem(position).getType() == 2) {
                    QIgongNewsDetailsActivity.start(QiGongNewsListActivity.this, QiGongNewsListActivity.this.adapter.getItem(position).getId());
                }
            }
        });
        // The adapter is told the menuType separately from the layout passed to its constructor.
        adapter.setMenuType(menuType);
        recylerList.setLayoutManager(new LinearLayoutManager(this));
        recylerList.setAdapter(adapter);
    }

    /**
     * 页面基本控件初始化方法
     */
    @Override
    public void initView() {
        // A missing extra keeps the field's current value, which is 0 on a fresh activity. The
        // title has no default and may be null.
        pageId = getIntent().getIntExtra("pageId", pageId);
        menuType = getIntent().getIntExtra("menuType", menuType);
        title = getIntent().getStringExtra("title");
        getToolbarTitle().setText(title);
        srlFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from the first page, so showNewsList will replace the
                // rows rather than append to them.
                page = 1;
                presenter.loadNewsList(page, pageSize, pageId);

            }

        });
        srlFresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more sends the current page, which showNewsList advanced after the previous
                // success. For example, after the first page arrives page is 2.
                presenter.loadNewsList(page, pageSize, pageId);
            }
        });

        emptyView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retry goes through autoRefresh, so the refresh listener resets page to 1 before
                // requesting.
                srlFresh.autoRefresh();
            }
        });

        // The initial load also goes through the refresh listener and requests page 1.
        srlFresh.autoRefresh();
    }

    @Override
    public QiGongNewsListPresenter createPresenter() {
        // Stores the presenter in the field that the listeners call, as well as returning it.
        this.presenter = new QiGongNewsListPresenter(this);
        return presenter;
    }

    /**
     * The extra keys used here must match the ones read back in initView.
     */
    public static void launch(Activity context, int menuType, int pageId, String title) {
        Intent in = new Intent(context, QiGongNewsListActivity.class);
        in.putExtra("pageId", pageId);
        in.putExtra("menuType", menuType);
        in.putExtra("title", title);
        context.startActivity(in);
    }

    /**
     * 加载资讯列表
     */
    @Override
    public void showNewsList(List<MainDataEntity.NewListBean> data) {
        // Page 1 replaces the list and later pages append. For example, with page 3 the new rows
        // follow the existing ones.
        if (page == 1) {
            adapter.setNewData(data);
        } else {
            adapter.addData((Collection) data);
        }

        // The empty view depends on the total rows held, not on this batch, so an empty later page
        // keeps the content visible.
        if (adapter.getData().size() == 0) {
            emptyView.showEmpty();
        } else {
            emptyView.showContent();
        }
        // Incremented after every success, empty batches included.
        page++;
        // Both indicators are finished because this callback answers either a refresh or a
        // load-more.
        srlFresh.finishRefresh();
        srlFresh.finishLoadMore();
    }

    @Override
    public void showError(String msg) {
        srlFresh.finishRefresh();
        srlFresh.finishLoadMore();
        // A failure while page is still 1 swaps in the retry view. A failure on a later page keeps
        // the rows and only shows the message.
        if (page == 1) {
            emptyView.showRetry();
        } else {
            ToastUtils.show(this, msg);
        }
    }
}
