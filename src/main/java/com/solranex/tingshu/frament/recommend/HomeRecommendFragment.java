/*
 * Shows a vertical list of recommendation columns in a RecyclerView and opens MoreProgramActivity
 * when a column's "more" entry is clicked. onCreateView binds the views with ButterKnife and keeps
 * the Unbinder, and onDestroyView releases the binding through it. setAdapter builds the adapter
 * and attaches the click listener. setDataList only has an effect once setAdapter has created the
 * adapter.
 */
package com.solranex.tingshu.frament.recommend;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseFragment;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.entity.MainDataEntity;
import com.solranex.tingshu.ui.program.MoreProgramActivity;

import java.util.List;

import unnamed.HomeRecommendAdapter;

/**
 * 推荐列表
 */
public class HomeRecommendFragment extends BaseFragment {
    /**
     * Filled by HomeRecommendFragment_ViewBinding when ButterKnife.bind runs in onCreateView, and
     * set back to null on unbind.
     */
    @BindView(R.id.recyler_list)
    public RecyclerView recylerList;
    /**
     * Set in onCreateView; onDestroyView dereferences it, so onCreateView must have run first.
     */
    public Unbinder unbinder;
    /**
     * Stays null until setAdapter runs; setDataList checks for that.
     */
    public HomeRecommendAdapter homeClassifyAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_recommend;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        setAdapter();
    }

    @Override
    public void initView() {
        // With nested scrolling off, an enclosing scrolling parent drives the scrolling instead of
        // this list.
        recylerList.setNestedScrollingEnabled(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the view that the base class inflated from getLayoutId, so it runs after
        // super.onCreateView.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears recylerList; a second unbind on the same binder throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void updateViews() {

    }


    public void setAdapter() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recylerList.setLayoutManager(linearLayoutManager);
        homeClassifyAdapter = new HomeRecommendAdapter(R.layout.item_home_re_top_title);
        recylerList.setAdapter(homeClassifyAdapter);
        homeClassifyAdapter.setOnMoreItemClickListener(new HomeRecommendAdapter.OnMoreItemClickListener() {
            @Override
            public void itemClick(MainDataEntity.ColumnListBean columnListBean) {
                // Passes the clicked column's id and name as extras under "columnId" and
                // "columnName".
                startActivity(new Intent(getActivity(), MoreProgramActivity.class)
                        .putExtra("columnId", columnListBean.getId())
                        .putExtra("columnName",columnListBean.getColumnName())
                );
            }
        });
    }

    public void setDataList(List<MainDataEntity.ColumnListBean> dataList){
        // A list delivered before setAdapter has run is dropped, not kept for later.
        if(homeClassifyAdapter!=null)
        homeClassifyAdapter.setNewData(dataList);
    }

}
