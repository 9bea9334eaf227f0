/*
 * Shows a paged list of invitation-reward entries and lets the user claim each unsent reward.
 * Refresh sets pageNum to 1 and load-more raises it before asking the presenter for that page. The
 * presenter answers through showList or onLoadError, which use pageNum to choose between the
 * empty, retry and content states or to append rows. On failure they undo the page step. A tap on
 * tv_operation claims the row through the presenter, and onRewardClaimed marks that row sent.
 */
package com.solranex.tingshu.ui.profit;

import android.view.View;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseActivity;
import com.solranex.tingshu.entity.ProfitDetailsEctity;
import com.solranex.tingshu.widget.empty.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Collection;
import java.util.List;

import unnamed.ListDividerDecoration;
import unnamed.Logger;
import unnamed.ProfitDetailsAdapter;
import unnamed.ProfitDetailsPresenter;
import unnamed.ProfitDetailsView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * @Desc 邀请好友领红包页面
 */
public class ProfitDetailsActivity extends BaseActivity<ProfitDetailsPresenter> implements ProfitDetailsView {

  @BindView(R.id.empty_view)
  public StateView emptyView;
  @BindView(R.id.recyler_list)
  public RecyclerView recylerList;
  @BindView(R.id.srl_fresh)
  public SmartRefreshLayout srlFresh;

  // adapter
  public ProfitDetailsAdapter adapter;

  /**
   * This is the 1-based page last requested. The listeners and the presenter callbacks share it,
   * and a value of 1 makes a result replace the list instead of extending it.
   */
  public int pageNum = 1;

  @Override
  public int getLayoutId() {
    return R.layout.activity_profit_details;
  }

  @Override
  public ProfitDetailsPresenter createPresenter() {
    // The presenter is stored in the base class's field as well as returned, so the listeners
    // below can call it.
    presenter = new ProfitDetailsPresenter(this);
    return presenter;
  }

  @Override
  public void initView() {
    srlFresh.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshlayout) {
        // The page is reset before the request so that showList treats the reply as a fresh first
        // page.
        pageNum = 1;
        emptyView.showLoading();
        presenter.loadProfitDetails(pageNum);
      }
    });
    srlFresh.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is raised before the request, and onLoadError lowers it again. For example, if
        // page 3 fails, pageNum returns to 2, and the next load-more asks for page 3 again.
        pageNum++;
        presenter.loadProfitDetails(pageNum);
      }
    });
    emptyView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
      @Override
      public void onRetryClick() {
        // Retry makes the same b() call that initData ends with.
        srlFresh.autoRefresh();
      }
    });
  }

  @Override
  public void initData() {
    mToolbarTitle.setText("邀好友 领红包");
    adapter = new ProfitDetailsAdapter(R.layout.item_profit);
    recylerList.setLayoutManager(new LinearLayoutManager(this));
    ListDividerDecoration divider = new ListDividerDecoration(this, LinearLayoutManager.VERTICAL,
        getResources().getColor(R.color.color_eeeeee),
        Math.round(getResources().getDimension(R.dimen.qb_px_05)), false);
    recylerList.addItemDecoration(divider);
    recylerList.setAdapter(adapter);
    adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_operation) {
          // A send_state of 1 means the reward was already sent, so only other values reach
          // claimReward. The id is passed as a string, and the position is passed so the callback
          // can find the row.
          if (ProfitDetailsActivity.this.adapter.getItem(position).getSend_state() == 1) {
            Logger.show("已经发送");
          } else {
            presenter.claimReward(ProfitDetailsActivity.this.adapter.getItem(position).getId() + "", position);
          }
        }
      }
    });
    // This call comes last, so the adapter and click listener exist before any data arrives.
    srlFresh.autoRefresh();
  }

  /**
   * 请求到的列表
   *
   * @param list
   */
  @Override
  public void showList(List<ProfitDetailsEctity> list) {
    // A null or empty first page shows the empty state. With a non-null adapter, the list is
    // handed over and the content state is shown.
    if (pageNum == 1) {//刷新
      if (list == null || list.size() == 0) {
        emptyView.showEmpty();
      } else {
        BaseQuickAdapter listAdapter = adapter;
        if (listAdapter != null) {
          listAdapter.setNewData(list);
          emptyView.showContent();
        }
      }
    } else {//加载更多
      adapter.addData((Collection) list);
      adapter.notifyDataSetChanged();
    }
    srlFresh.finishRefresh();
    srlFresh.finishLoadMore();
    // Only a first page scrolls back to the top; appended pages keep the current position.
    if (pageNum == 1) {
      recylerList.scrollToPosition(0);
    }
  }

  /**
   * 领取成功
   *
   * @param visitorInvitePosition
   */
  @Override
  public void onRewardClaimed(int visitorInvitePosition) {
    // The row's model is changed in place and only that position is passed to c(), so the list is
    // not reloaded.
    adapter.getItem(visitorInvitePosition).setSend_state(1);
    adapter.notifyItemChanged(visitorInvitePosition);
    // The success message goes through showError.
    showError("领取成功");
  }

  @Override
  public void onLoadError(String error) {
    // A failed load-more only rolls back the page. A failed first page shows the retry state,
    // whose button calls b().
    if (pageNum > 1) {
      pageNum--;
    } else {
      emptyView.showRetry();
    }
    srlFresh.finishRefresh();
    srlFresh.finishLoadMore();
  }
}
