/*
 * Shows a two-column grid of category pages handed in by a caller through setListData, and opens
 * the category detail screen when a cell is tapped. The fragment fetches nothing itself: it has no
 * presenter and its data hooks are empty. initView must run before setListData, because until then
 * the adapter is null and incoming lists are dropped.
 */
package com.solranex.tingshu.frament.classify;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseFragment;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.entity.MainDataEntity;
import com.solranex.tingshu.ui.classifydetails.ClassifyDetailsActivity;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.HomeClassifyAdapter;

/**
 * 分类
 */

public class HomeClassifyFragment extends BaseFragment {

    public HomeClassifyAdapter homeClassifyAdapter;
    @BindView(R.id.recyler_list)
    public RecyclerView recylerList;
    public Unbinder unbinder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_classify;
    }

    @Override
    public void initView() {
        // Nested scrolling is turned off so the list does not take part in nested scrolling with
        // an enclosing scrolling view.
        recylerList.setNestedScrollingEnabled(false);
        recylerList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        homeClassifyAdapter = new HomeClassifyAdapter(R.layout.item_home_classify);
        recylerList.setAdapter(homeClassifyAdapter);
        homeClassifyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item's id and page name are read from the adapter's current data at
                // this position and passed as the "pageId" and "pageName" extras.
                startActivity(new Intent(getActivity(), ClassifyDetailsActivity.class)
                        .putExtra("pageId", homeClassifyAdapter.getData().get(position).getId())
                        .putExtra("pageName", homeClassifyAdapter.getData().get(position).getPageName()));
            }
        });
    }

    public void setListData(List<MainDataEntity.PageListBean> pageList) {
        // A null list leaves the grid as it is, while any non-null list, even an empty one,
        // replaces every cell.
        if (pageList != null && homeClassifyAdapter != null) {
            homeClassifyAdapter.setNewData(pageList);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void updateViews() {

    }

    @Override
    public BasePresenter createPresenter() {
        // Returning null means no presenter exists, so the grid is filled only from outside.
        return null;
    }


}
