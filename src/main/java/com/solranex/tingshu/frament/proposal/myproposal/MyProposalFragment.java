/*
 * Shows the user's own proposals in a paged, pull-to-refresh list fed by MyProposalPresenter. A
 * refresh resets the page to 1 and a load-more advances it; either one asks the presenter for that
 * page. The result callbacks then replace or append adapter rows depending on the page. The page
 * field is the state the listeners and callbacks share, so it must still name the requested page
 * when the result arrives.
 */
package com.solranex.tingshu.frament.proposal.myproposal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseFragment;
import com.solranex.tingshu.entity.MyProposalEntity;
import com.solranex.tingshu.widget.empty.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Collection;
import java.util.List;

import unnamed.ListDividerDecoration;
import unnamed.MyProposalAdapter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ToastUtils;

public class MyProposalFragment extends BaseFragment<MyProposalPresenter> implements MyProposalView {

    @BindView(R.id.recyler_list)
    public RecyclerView recylerList;
    @BindView(R.id.empty_view)
    public StateView emptyView;
    @BindView(R.id.srl_fresh)
    public SmartRefreshLayout srlFresh;
    public Unbinder unbinder;
    public MyProposalAdapter myProposalAdapter;
    /**
     * 1-based index of the most recent request; pageSize fixes each request at 20 rows.
     */
    public int page = 1;
    public int pageSize = 20;

    @Override
    public void initView() {
        myProposalAdapter = new MyProposalAdapter(R.layout.item_my_proposal_list);
        recylerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        recylerList.setAdapter(myProposalAdapter);
        ListDividerDecoration dividerDecoration = new ListDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL, getActivity().getResources().getColor(R.color.color_dfdfdf), Math.round(getActivity().getResources().getDimension(R.dimen.qb_px_05)), false);
        recylerList.addItemDecoration(dividerDecoration);
    }

    @Override
    public void initData() {
        //下拉刷新
        srlFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before requesting so onMyProposalSuccess sees page 1 and replaces the list
                // instead of appending.
                page = 1;
                presenter.sendProposal(page + "", pageSize + "");
            }
        });
        srlFresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advance first so the callbacks see the page now being requested; on failure
                // onMyProposalError steps it back.
                page++;
                presenter.sendProposal(page + "", pageSize + "");
            }
        });
        //触发页面
        emptyView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retry goes through the refresh path, so it restarts from page 1.
                srlFresh.autoRefresh();
            }
        });
        srlFresh.autoRefresh();
    }

    @Override
    public void updateViews() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_proposal;
    }

    @Override
    public MyProposalPresenter createPresenter() {
        presenter = new MyProposalPresenter(this);
        return presenter;
    }

    @Override
    public void onMyProposalSuccess(List<MyProposalEntity> myProposalEntities) {
        // Page 1 means a refresh, so the result replaces everything; later pages append.
        if (page == 1) {
            myProposalAdapter.setNewData(myProposalEntities);
        } else {
            myProposalAdapter.addData((Collection<? extends MyProposalEntity>) myProposalEntities);
        }
        // The empty state is judged on the whole adapter, not on this page, so an empty later page
        // keeps the existing rows visible.
        if (myProposalAdapter.getData().size() == 0) {
            emptyView.showEmpty();
        } else {
            emptyView.showContent();
        }
        // Both are finished because the callback cannot tell whether a refresh or a load-more
        // started the request.
        srlFresh.finishRefresh();
        srlFresh.finishLoadMore();
    }

    @Override
    public void onMyProposalError(String msg) {
        srlFresh.finishRefresh();
        srlFresh.finishLoadMore();
        // A failed first page leaves nothing to show, so the retry state appears. A failed later
        // page keeps the rows and rolls page back: if page 3 fails, page returns to 2, and the
        // next load-more asks for 3 again.
        if (page == 1) {
            emptyView.showRetry();
        } else {
            ToastUtils.showToast(getActivity(), msg);
            page--;
        }
    }
}
