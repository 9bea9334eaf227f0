/*
 * Shows a paged list of sport members for the pageId in the launching intent, and opens a detail
 * screen only for rows marked clickable. initView reads the extras, wires refresh, load-more and
 * retry to the presenter, and sends the first request directly rather than through autoRefresh.
 * The presenter replies through showList or showError, which share the page counter with the
 * listeners. Unlike the news list, the presenter takes pageId first, then page and pageSize.
 */
package com.solranex.tingshu.ui.qigongsportmember;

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
import com.solranex.tingshu.entity.SportMemberNewEntity;
import com.solranex.tingshu.ui.qigongsportmemberdetails.QiGongSportMemberDetailsActivity;
import com.solranex.tingshu.widget.empty.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Collection;
import java.util.List;

import unnamed.ListUtils;
import unnamed.QiGongSportMemberPresenter;
import unnamed.QiGongSportMemberView;
import unnamed.SportMemberNewAdapter;
import unnamed.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class QiGongSportMemberActivity extends BaseActivity<QiGongSportMemberPresenter> implements QiGongSportMemberView {

    @BindView(R.id.empty_view)
    public StateView emptyView;
    @BindView(R.id.srl_fresh)
    public SmartRefreshLayout srlFresh;
    @BindView(R.id.recyler_list)
    public RecyclerView recylerList;
    @BindView(R.id.iv_toolbar_sub)
    public ImageView ivToolbarSub;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar_subtitle)
    public TextView toolbarSubtitle;
    @BindView(R.id.linear_loading_ind)
    public LinearLayout linearLoadingInd;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.ll_title)
    public LinearLayout llTitle;
    @BindView(R.id.s_loading_ind)
    public ImageView sLoadingInd;

    public int pageId;
    /**
     * Next page to request. The first call in initView uses the initial value 1, refresh resets
     * it, and only showList advances it.
     */
    public int page = 1;
    public int pageSize = 20;
    public SportMemberNewAdapter adapter;
    public String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qigong_sport_member;
    }

    @Override
    public void initData() {
        // The row layout is fixed; nothing read from the intent affects it.
        adapter = new SportMemberNewAdapter(R.layout.item_sport_member_new);
        recylerList.setLayoutManager(new LinearLayoutManager(this));
        recylerList.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // only clickable members open the detail page
                if (QiGongSportMemberActivity.this.adapter.getData().get(position).getIsClick() == 1) {
                    // Any isClick value other than 1 leaves the tap without effect. The detail
                    // screen receives only the row's id.
                    QiGongSportMemberDetailsActivity.start(context, QiGongSportMemberActivity.this.adapter.getData().get(position).getId());
                }
            }
        });
    }

    @Override
    public void initView() {
        // A missing extra keeps pageId at its current value, which is 0 on a fresh activity. The
        // title may be null.
        pageId = getIntent().getIntExtra("pageId", pageId);
        title = getIntent().getStringExtra("title");
        getToolbarTitle().setText(title);
        srlFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1, so showList replaces the rows instead of
                // appending.
                page = 1;
                presenter.loadSportMemberList(pageId, page, pageSize);
            }
        });

        srlFresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses the page that showList advanced. For example, it is 2 once the first page
                // has arrived.
                presenter.loadSportMemberList(pageId, page, pageSize);
            }
        });

        emptyView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retry runs the refresh listener, which resets page to 1.
                srlFresh.autoRefresh();
            }
        });

        // The first request goes straight to the presenter with page still 1, without triggering
        // the refresh listener.
        presenter.loadSportMemberList(pageId, page, pageSize);
    }

    /**
     * 运动会员列表成功返回
     */
    @Override
    public void showList(List<SportMemberNewEntity> data) {
        if (page == 1) {
            // An empty first page only switches to the empty view. setNewData is skipped, so the
            // adapter's data is left untouched.
            if (ListUtils.isEmpty(data)) {
                emptyView.showEmpty();
            } else {
                adapter.setNewData(data);
                emptyView.showContent();
            }
        } else {       //load
            // Later pages append and always show content, even when the batch is empty.
            adapter.addData((Collection) data);
            emptyView.showContent();
        }

        // Advanced after every success, including an empty first page.
        page++;
        srlFresh.finishRefresh();
        srlFresh.finishLoadMore();
    }

    @Override
    public void showError(String msg) {
        srlFresh.finishRefresh();
        srlFresh.finishLoadMore();
        // The retry view is chosen by how many rows are held. A failed refresh with rows already
        // shown keeps them and shows a toast instead.
        if (adapter.getData().size() == 0) {
            emptyView.showRetry();
        } else {
            ToastUtils.show(this, msg);
        }
    }

    @Override
    public QiGongSportMemberPresenter createPresenter() {
        // Stores the presenter in the field that the listeners call, as well as returning it.
        this.presenter = new QiGongSportMemberPresenter(this);
        return presenter;
    }

    /**
     * The extra keys must match those read in initView. No menuType is passed to this screen.
     */
    public static void launch(Activity activity, int pageId, String title) {
        Intent in = new Intent(activity, QiGongSportMemberActivity.class);
        in.putExtra("pageId", pageId);
        in.putExtra("title", title);
        activity.startActivity(in);
    }
}
