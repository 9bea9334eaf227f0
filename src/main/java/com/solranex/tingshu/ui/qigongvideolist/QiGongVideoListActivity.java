/*
 * Shows a paged list of videos for a page id and title given in the launching Intent, with
 * pull-to-refresh and load-more. initView wires both listeners to presenter.loadVideoList and then
 * calls b on srlFresh. The presenter answers through onQiGongVideoListSuccess or
 * onQiGongVideoListError. The page counter is shared by the listeners and these callbacks: refresh
 * resets it to 1, load-more reuses it, and only a success advances it. initData must have built
 * the adapter before any result arrives.
 */
package com.solranex.tingshu.ui.qigongvideolist;

import android.app.Activity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseActivity;
import com.solranex.tingshu.entity.VideoDataListEntity;
import com.solranex.tingshu.ui.videoplaydetails.VideoPlayDetailsActivity;
import com.solranex.tingshu.widget.empty.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Collection;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import unnamed.QiGongVideoListPresenter;
import unnamed.QiGongVideoListView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ToastUtils;
import unnamed.VideoItemAdapter;

public class QiGongVideoListActivity extends BaseActivity<QiGongVideoListPresenter> implements QiGongVideoListView {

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

    @BindView(R.id.ll_title)
    public LinearLayout llTitle;

    @BindView(R.id.empty_view)
    public StateView emptyView;

    @BindView(R.id.recyler_list)
    public RecyclerView recylerList;

    @BindView(R.id.srl_fresh)
    public SmartRefreshLayout srlFresh;

    public VideoItemAdapter adapter;

    /**
     * Next page to request, starting at 1. Example: after the first success it is 2, load-more
     * then asks for page 2, and it becomes 3.
     */
    public int page = 1;

    /**
     * Sent unchanged with every request.
     */
    public int pageSize = 20;

    public int pageId;

    /**
     * Read with the field's value, 0 at first, as the default, since start puts no menuType extra.
     */
    public int menuType;

    public String title;

    /**
     * The "pageId" and "title" keys must match those read in initView.
     */
    public static void start(Activity context, int pageId, String title) {
        Intent intent = new Intent(context, QiGongVideoListActivity.class);
        intent.putExtra("pageId", pageId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public QiGongVideoListPresenter createPresenter() {
        // The presenter field is set as well as returned, because the listeners call presenter
        // directly.
        return presenter = new QiGongVideoListPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qi_gong_video_list;
    }

    @Override
    public void initData() {
        // The adapter is created here because both result callbacks write into it.
        adapter = new VideoItemAdapter(R.layout.item_video_qigong_list);
        recylerList.setLayoutManager(new LinearLayoutManager(this));
        recylerList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VideoPlayDetailsActivity.launch(QiGongVideoListActivity.this, QiGongVideoListActivity.this.adapter.getItem(position).getId(),
                        QiGongVideoListActivity.this.adapter.getItem(position).getVideoUrl());
            }

        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        pageId = getIntent().getIntExtra("pageId", pageId);
        menuType = getIntent().getIntExtra("menuType", menuType);
        // Null when the extra is absent; it goes straight to setText.
        title = getIntent().getStringExtra("title");
        getToolbarTitle().setText(title);
        srlFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting first makes the success callback take its page-1 branch and replace
                // the list instead of appending.
                page = 1;
                presenter.loadVideoList(page, pageSize, pageId);
            }
        });
        srlFresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The current page is sent unchanged, and it advances only on success, so a failed
                // load-more asks for the same page again.
                presenter.loadVideoList(page, pageSize, pageId);
            }
        });
        emptyView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                srlFresh.autoRefresh();
            }
        });

        srlFresh.autoRefresh();
    }

    @Override
    public void onQiGongVideoListError(String errorMsg) {
        srlFresh.finishRefresh();
        srlFresh.finishLoadMore();
        // After a failed first page there is nothing to show, so the retry view replaces the list.
        // After a failed later page the loaded items stay and only errorMsg is shown as a toast.
        if (page == 1) {
            emptyView.showRetry();
        } else {
            ToastUtils.show(this, errorMsg);
        }
    }

    @Override
    public void onQiGongVideoListSuccess(List<VideoDataListEntity.VideoSimpleBean> list) {
        // First page replaces the data, later pages are appended
        if (page == 1) {
            adapter.setNewData(list);
        } else {
            // The cast to Collection selects the other overload of a, not the one given the List
            // above.
            adapter.addData((Collection) list);
        }
        // Runs after either branch, so a refresh leaves page at 2 and the next load-more asks for
        // page 2.
        page++;
        // Checked after the new items are in. An empty first page shows the empty state, while an
        // empty later page keeps the content because earlier items remain.
        if (adapter.getData().size() == 0) {
            emptyView.showEmpty();
        } else {
            emptyView.showContent();
        }
        srlFresh.finishRefresh();
        srlFresh.finishLoadMore();
    }
}
