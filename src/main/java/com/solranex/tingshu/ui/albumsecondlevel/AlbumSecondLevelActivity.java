/*
 * Shows a two-pane album browser: on the left, the sub-categories of the category passed as
 * pageId; on the right, a paged, pull-to-refresh list of albums for the selected sub-category.
 * initView asks the presenter for the left list, and when it arrives the first entry's id becomes
 * selectedId and page 1 of the right list is requested. Tapping a left entry changes selectedId
 * and reloads from page 1, and tapping an album opens the album screen. Two state views split the
 * states: emptyContent tracks the left list and emptyView tracks the right list.
 */
package com.solranex.tingshu.ui.albumsecondlevel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseActivity;
import com.solranex.tingshu.entity.AlbumEntity;
import com.solranex.tingshu.entity.AlbumLeftEntity;
import com.solranex.tingshu.ui.album.VideoAlbumActivity;
import com.solranex.tingshu.widget.empty.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Collection;
import java.util.List;

import unnamed.AlbumLeftAdapter;
import unnamed.AlbumRightAdapter;
import unnamed.AlbumSecondLevelPresenter;
import unnamed.AlbumSecondLevelView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import unnamed.ListUtils;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class AlbumSecondLevelActivity extends BaseActivity<AlbumSecondLevelPresenter> implements AlbumSecondLevelView {
    /**
     * State view for the left category list; its retry repeats getAlbumLeftList with the same
     * pageId.
     */
    @BindView(R.id.empty_content)
    StateView emptyContent;
    /**
     * State view for the right album list; its retry starts a refresh through the refresh layout.
     */
    @BindView(R.id.empty_view)
    StateView emptyView;
    @BindView(R.id.recyler_left_list)
    RecyclerView recylerLeftList;
    @BindView(R.id.recyler_list)
    RecyclerView recylerList;
    @BindView(R.id.srl_fresh)
    SmartRefreshLayout srlFresh;

    private AlbumLeftAdapter leftAdapter;
    private AlbumRightAdapter rightAdapter;
    private String pageId;
    private String pageName;
    /**
     * Id of the selected left entry, sent with every album request; it stays null until the left
     * list has loaded or an entry is tapped.
     */
    private String selectedId;

    /**
     * One-based page of the right list; it is advanced before a load-more request and rolled back
     * if that request fails.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_album_second_level;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public void initData() {
        emptyContent.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                emptyContent.showLoading();
                presenter.getAlbumLeftList(pageId);
            }
        });

        srlFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                emptyView.showLoading();
                presenter.getAlbumList(page, selectedId);
            }
        });

        srlFresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                presenter.getAlbumList(page, selectedId);
            }
        });

        emptyView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // autoRefresh runs the refresh listener above, so a retry goes through the same
                // page-1 reset as a manual pull.
                srlFresh.autoRefresh();
            }
        });
    }

    public void reloadFirstPage() {
        page = 1;
        emptyView.showLoading();
        presenter.getAlbumList(page, selectedId);
    }


    @Override
    public void initView() {
        pageId = getIntent().getStringExtra("pageId");

        pageName = getIntent().getStringExtra("pageName");

        getToolbarTitle().setText(pageName);

        emptyContent.showLoading();
        // Only the left list is requested here; the right list waits for onAlbumLeftListSuccess to
        // supply a selectedId.
        presenter.getAlbumLeftList(pageId);

        rightAdapter = new AlbumRightAdapter(R.layout.item_album_second_level_right);
        recylerList.setLayoutManager(new LinearLayoutManager(this));
        recylerList.setAdapter(rightAdapter);


        leftAdapter = new AlbumLeftAdapter(R.layout.item_album_second_level_left);
        recylerLeftList.setLayoutManager(new LinearLayoutManager(this));
        recylerLeftList.setAdapter(leftAdapter);
        leftAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Updates the adapter's selected position and selectedId before reloading, so the
                // right list restarts at page 1 for the tapped entry.
                leftAdapter.setSelectedPosition(position);
                selectedId = leftAdapter.getItem(position).getId();
                reloadFirstPage();
            }
        });

        rightAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(AlbumSecondLevelActivity.this, VideoAlbumActivity.class)
                        .putExtra("albumId", rightAdapter.getItem(position).getAlbumId()));
            }
        });
    }


    @Override
    public AlbumSecondLevelPresenter createPresenter() {
        presenter = new AlbumSecondLevelPresenter(this);
        return presenter;
    }

    @Override
    public void onAlbumListError(String errorMessage) {
        // a failed "load more" rolls the page counter back
        if (page > 1) {
            // E.g. a failed page 3 leaves page at 2, so the next load-more asks for page 3 again.
            page--;
        } else {
            // Only a failed first page shows the retry view; a failed later page keeps the rows
            // already shown.
            emptyView.showRetry();
        }
        srlFresh.finishRefresh();
        srlFresh.finishLoadMore();
    }

    @Override
    public void onAlbumListSuccess(List<AlbumEntity> data) {
        // Page 1 either replaces the right list or shows the empty state, and later pages are
        // appended to it.
        if (page == 1) {
            if (data == null || data.size() == 0) {
                emptyView.showEmpty();
            } else {
                if (rightAdapter != null) {
                    rightAdapter.setNewData(data);
                    emptyView.showContent();
                }
            }
        } else {
            // appends to the items already shown
            rightAdapter.addData((Collection) data);
            rightAdapter.notifyDataSetChanged();
        }

        srlFresh.finishRefresh();
        srlFresh.finishLoadMore();

        if (page == 1) {
            recylerList.scrollToPosition(0);
        }
    }


    @Override
    public void onAlbumLeftListSuccess(List<AlbumLeftEntity> data) {
        // An empty left list leaves the right list unrequested, because there is no id to select.
        if (ListUtils.isEmpty(data)) {
            emptyContent.showEmpty();
        } else {
            leftAdapter.setNewData(data);
            emptyContent.showContent();
            // Defaults the selection to the first entry so the right pane fills without a tap.
            selectedId = data.get(0).getId();
            reloadFirstPage();
        }
    }

    @Override
    public void onAlbumLeftListError(String errorMessage) {
        // Only the left pane switches to retry; the right list is not requested until the left
        // list loads.
        emptyContent.showRetry();
    }
}
