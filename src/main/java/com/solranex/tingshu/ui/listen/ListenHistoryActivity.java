/*
 * Shows the user's listening history as a paged list split into today, yesterday and earlier
 * sections. Pull-to-refresh and load-more both call presenter.getMainData with a page size of 30,
 * and the presenter answers through onListenSuccess or onListenError. Results go into dataList,
 * which the adapter shares. insertSectionTitles puts one shared header object before the first
 * item of each group, and the index and added flags remember across pages which headers are
 * already in the list. The empty view offers a retry and a button that returns result code 1 and
 * closes the screen.
 */
package com.solranex.tingshu.ui.listen;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseActivity;
import com.solranex.tingshu.entity.ListenListEntity;
import com.solranex.tingshu.frament.listen.ListenPresenter;
import com.solranex.tingshu.frament.listen.ListenView;
import com.solranex.tingshu.ui.main.MainActivity;
import com.solranex.tingshu.widget.empty.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ListItemDecoration;
import unnamed.ListenHistoryAdapter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class ListenHistoryActivity extends BaseActivity<ListenPresenter> implements ListenView {
    @BindView(R.id.recyler_list)
    public RecyclerView recylerList;
    @BindView(R.id.srl_fresh)
    public SmartRefreshLayout srlFresh;
    @BindView(R.id.empty_view)
    public StateView emptyView;
    /**
     * 1-based page last requested; the error path steps it back so that a failed load-more is
     * requested again.
     */
    public int pageNum = 1;
    /**
     * Header rows reused on every refresh; initData marks them with setTitle(true).
     */
    public ListenListEntity.DataListBean todayTitle,yesterdayTitle,earlierTitle;
    /**
     * Absolute positions in dataList of the first item of each order type, or -1 while that type
     * has not been seen; kept across pages.
     */
    public int todayIndex = -1 ,yesterdayIndex = -1 ,earlierIndex = -1;
    /**
     * True once the matching header has been inserted, so later pages never add it a second time.
     */
    public boolean todayAdded,yesterdayAdded,earlierAdded;
    public List<ListenListEntity.DataListBean> dataList = new ArrayList<>();
    public ListenHistoryAdapter adapter;

    @Override
    public ListenPresenter createPresenter() {
        presenter = new ListenPresenter(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_listen_history;
    }

    @Override
    public void initData() {
        adapter = new ListenHistoryAdapter(this,dataList);
        recylerList.setLayoutManager(new LinearLayoutManager(this));
        recylerList.setAdapter(adapter);
        recylerList.addItemDecoration(new ListItemDecoration());

        // Headers carry only a tag, an empty update time and the title flag, and no history data.
        todayTitle = new ListenListEntity.DataListBean();
        yesterdayTitle = new ListenListEntity.DataListBean();
        earlierTitle = new ListenListEntity.DataListBean();

        todayTitle.setTag("今天");
        todayTitle.setUpdateTime("");
        todayTitle.setTitle(true);

        yesterdayTitle.setTag("昨天");
        yesterdayTitle.setUpdateTime("");
        yesterdayTitle.setTitle(true);

        earlierTitle.setTag("更早");
        earlierTitle.setUpdateTime("");
        earlierTitle.setTitle(true);
    }

    @Override
    public void initView() {
        getToolbarTitle().setText("收听记录");

        emptyView.setEmptytitle("还没有收听过节目呢，快去找找节目吧～");
        emptyView.setShowEmptybt(true);

        srlFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts from page 1, which makes onListenSuccess rebuild the
                // whole list.
                pageNum = 1;
                presenter.getMainData(pageNum, 30, false);
            }
        });

        srlFresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advanced before the request; onListenError undoes this if the page fails.
                pageNum++;
                presenter.getMainData(pageNum, 30, false);
            }
        });

        emptyView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                srlFresh.autoRefresh();
            }
        });

        emptyView.setOnEmptyGobtListener(new StateView.OnEmptyGobtListener() {
            @Override
            public void goIt() {
                Intent intent =new Intent(ListenHistoryActivity.this,MainActivity.class);
                // Returns result code 1 with a MainActivity intent to the caller, then closes.
                setResult(1,intent);
                finish();
            }
        });
        srlFresh.autoRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onListenError(String s) {
        // A failed later page only moves pageNum back so the next load-more asks for it again. A
        // failed first page has nothing to show, so the retry state appears.
        if(pageNum > 1) {
            pageNum--;
        }else{
            emptyView.showRetry();
        }
        srlFresh.finishRefresh();
        srlFresh.finishLoadMore();
    }

    @Override
    public void onListenSuccess(ListenListEntity listenSuccess) {

        // First page: drop the old rows and reset all header bookkeeping, because the headers are
        // inserted again from index 0.
        if(pageNum == 1){
            dataList.clear();
            todayIndex = -1 ;yesterdayIndex = -1;earlierIndex = -1;
            todayAdded = false;yesterdayAdded = false;earlierAdded = false;
            dataList.addAll(listenSuccess.getDataList());
            insertSectionTitles(0);
            adapter.notifyDataSetChanged();
        }else {
            dataList.addAll(listenSuccess.getDataList());
            // Once the earlier header is in place, later pages skip the scan. Otherwise the scan
            // starts at the first row appended here: 12 rows before plus 30 new gives 42 - 30 =
            // 12.
            if(!earlierAdded) {
                int start = dataList.size() - listenSuccess.getDataList().size();
                insertSectionTitles(start);
            }
            adapter.notifyDataSetChanged();
        }
        // Headers are only added next to real rows, so an empty dataList means there is no history
        // at all.
        if(dataList.size()==0) {
            emptyView.showEmpty();
        }else {
            emptyView.showContent();
        }
        srlFresh.finishRefresh();
        srlFresh.finishLoadMore();
    }

    // Inserts the "today" / "yesterday" / "earlier" headers before the first item of each group
    public void insertSectionTitles(int i){
        // Scans forward and records the first index of order types 1, 2 and 3 that are not yet
        // found; indexes already set by an earlier page are left unchanged.
        for (; i < dataList.size(); i++) {
            if (todayIndex == -1 && dataList.get(i).getOrderType() == 1) {
                todayIndex = i;
            } else if (yesterdayIndex == -1 && dataList.get(i).getOrderType() == 2) {
                yesterdayIndex = i;
            } else if (earlierIndex == -1 && dataList.get(i).getOrderType() == 3) {
                earlierIndex = i;
                // Stops at the first type-3 row; rows after it are not scanned.
                break;
            }
        }
        // Inserts from the highest index down so each insert leaves the lower positions valid,
        // assuming groups arrive ordered 1, 2, 3. For example, types [1,1,2,3,3] give indexes 0, 2
        // and 3; inserting at 3, then 2, then 0 yields [T,1,1,Y,2,E,3,3].
        if (!earlierAdded && earlierIndex >= 0) {
            dataList.add(earlierIndex, earlierTitle);
            earlierAdded = true;
        }
        if (!yesterdayAdded && yesterdayIndex >= 0) {
            dataList.add(yesterdayIndex, yesterdayTitle);
            yesterdayAdded = true;
        }
        if (!todayAdded && todayIndex >= 0) {
            dataList.add(todayIndex, todayTitle);
            todayAdded = true;
        }
    }
}
