/*
 * Shows one party list screen: a rounded banner and title taken from the intent, above a divided
 * list of programs loaded by the presenter. initView builds the adapter and shows the loading
 * state, and initData then asks the presenter to load. The presenter answers through showPartyList
 * or showLoadError, which switch the state view between content, empty and error. Retry reloads
 * through the same presenter call, and tapping a row opens that program's details.
 */
package com.solranex.tingshu.ui.foundparty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseActivity;
import com.solranex.tingshu.entity.FoundPartyEntity;
import com.solranex.tingshu.manager.ImageLoaderManager;
import com.solranex.tingshu.ui.programdetails.ProgramDetailsActivity;
import com.solranex.tingshu.widget.empty.StateView;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.FoundPartyAdapter;
import unnamed.FoundPartyPresenter;
import unnamed.FoundPartyView;
import unnamed.ListDividerDecoration;

public class FoundPartyActivity extends BaseActivity<FoundPartyPresenter> implements FoundPartyView {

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
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.ll_title)
    public RelativeLayout llTitle;
    @BindView(R.id.empty_view)
    public StateView emptyView;
    @BindView(R.id.recyler_list)
    public RecyclerView recylerList;
    @BindView(R.id.img_banner)
    public ImageView imgBanner;


    /**
     * Created in initView. The presenter callbacks use it, so it must exist before any load result
     * comes back.
     */
    public FoundPartyAdapter adapter;
    public String bannerUrl;
    public String pageTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_found_party;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        presenter.loadPartyList();
    }

    @Override
    public FoundPartyPresenter createPresenter() {
        presenter = new FoundPartyPresenter(this);
        return presenter;
    }

    @Override
    public void initView() {
        // Both extras may be missing. The title text and the banner request then get null.
        bannerUrl = getIntent().getStringExtra("url");
        pageTitle = getIntent().getStringExtra("title");
        toolbarTitle.setText(pageTitle);
        // The corner radius comes from a dimension resource and is cast down to whole pixels.
        ImageLoaderManager.loadRoundImage(this, bannerUrl, imgBanner, (int) getResources().getDimension(R.dimen.qb_px_4));

        adapter = new FoundPartyAdapter(R.layout.item_found_party);
        recylerList.setLayoutManager(new LinearLayoutManager(this));
        //设置分割线
        ListDividerDecoration decoration = new ListDividerDecoration(
                this,
                1,
                getResources().getColor(R.color.color_f8f8f8),
                Math.round(getResources().getDimension(R.dimen.qb_px_05)),
                true);
        recylerList.addItemDecoration(decoration);
        recylerList.setAdapter(adapter);

        emptyView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retry repeats the initial request, and the result comes back through
                // showPartyList or showLoadError as before.
                presenter.loadPartyList();//加载
            }
        });

        // Loading is shown before initData starts the request, so the list area never appears
        // empty while the request is in flight.
        emptyView.showLoading();

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(FoundPartyActivity.this, ProgramDetailsActivity.class)
                        .putExtra("id", "" + FoundPartyActivity.this.adapter.getItem(position).getProgramId()));
            }
        });

    }

    @Override
    public void showPartyList(List<FoundPartyEntity> list) {
        // For a null or empty result, only the empty state is shown, and the adapter keeps the
        // rows it already had.
        if (list == null || list.size() == 0) {
            emptyView.showEmpty();
        } else {
            emptyView.showContent();
            adapter.setNewData(list);
        }
    }

    @Override
    public void showLoadError() {
        emptyView.showError();
    }

}
