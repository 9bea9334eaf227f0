/*
 * Shows a paged, pull-to-refresh list of the user's album entries and lets them add, edit, delete
 * or inspect entries through popups. initView registers with EventBus, wires the list, refresh and
 * retry listeners, and then asks MyVideoAlbumPresenter for page 1. The presenter answers through
 * onCreatorAlbumListSuccess or onCreatorAlbumListError, passing the page number: page 1 replaces
 * the list or shows the empty state, and later pages are appended. Popups are created lazily on
 * first use and reused afterwards, so per-item settings are reapplied before each show. The
 * EventBus registration made in initView is released in onDestroy.
 */
package com.solranex.tingshu.frament.myvideoalbum;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseFragment;
import com.solranex.tingshu.entity.CreatorAlbumEntity;
import com.solranex.tingshu.event.VideoAlbumUpdateEvent;
import com.solranex.tingshu.frament.photoalbumvideo.PhotoAlbumVideoFragment;
import com.solranex.tingshu.ui.createvideoalbum.CreateVideoAlbumActivity;
import com.solranex.tingshu.ui.myvideoalbumdetails.MyVideoAlbumDetailsActivity;
import com.solranex.tingshu.widget.customdialog.AddVideoAlbumPopupWindow;
import com.solranex.tingshu.widget.customdialog.EditAlbumPopupWindow;
import com.solranex.tingshu.widget.customdialog.ExamineAlbumErrorPopupWindow;
import com.solranex.tingshu.widget.empty.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ListUtils;
import unnamed.MyVideoAlbumAdapter;
import org.greenrobot.eventbus.Subscribe;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import org.greenrobot.eventbus.EventBus;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class MyVideoAlbumFragment extends BaseFragment<MyVideoAlbumPresenter> implements MyVideoAlbumView {
    @BindView(R.id.linear_add_video_album)
    public LinearLayout linearAddVideoAlbum;
    @BindView(R.id.empty_view)
    public StateView emptyView;
    @BindView(R.id.recyler_list)
    public RecyclerView recylerList;
    @BindView(R.id.srl_fresh)
    public SmartRefreshLayout srlFresh;
    /**
     * Created in initView; every click handler below looks up its entry by adapter position
     * through this adapter.
     */
    public MyVideoAlbumAdapter myVideoAlbumAdapter;
    /**
     * Built lazily by either the header button or the empty-state button, and set back to null by
     * videoAlbumUpdateEvent so the next opening builds a fresh popup.
     */
    public AddVideoAlbumPopupWindow addVideoAlbumPopupWindow;
    /**
     * Built once on the first "more" tap, and its listener is attached only then; edit visibility,
     * label and position are reset before every show because one instance serves all rows.
     */
    public EditAlbumPopupWindow editAlbumPopupWindow;
    /**
     * Created on the first tap of a status-4 row's state area and reused for later rows.
     */
    public ExamineAlbumErrorPopupWindow examineAlbumErrorPopupWindow;
    /**
     * Builds a PhotoAlbumVideoFragment and stores the given path in its arguments under the key
     * "videoPath".
     */
    public static PhotoAlbumVideoFragment newInstance(String path) {
        PhotoAlbumVideoFragment fragment = new PhotoAlbumVideoFragment();
        Bundle args = new Bundle();
        args.putString("videoPath", path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_video_album;
    }

    @Override
    public MyVideoAlbumPresenter createPresenter() {
        // Also stored in the inherited presenter field, which the listeners in initView call
        // directly.
        presenter = new MyVideoAlbumPresenter(this);
        return presenter;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Must be registered before videoAlbumUpdateEvent can be delivered; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
        myVideoAlbumAdapter = new MyVideoAlbumAdapter(R.layout.item_add_video_album_list);
        recylerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        recylerList.setAdapter(myVideoAlbumAdapter);
        myVideoAlbumAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatches on the row's status: 1 does nothing, 2 opens the details screen, 3
                // and 4 open the create screen in edit mode with the status passed along, and any
                // other value is ignored.
                switch (myVideoAlbumAdapter.getItem(position).getStatus()){
                    case 1:
                        break;
                    case 2:
                        MyVideoAlbumDetailsActivity.start(getActivity(),myVideoAlbumAdapter.getItem(position).getId());
                        break;
                    case 3:
                    case 4:
                        CreateVideoAlbumActivity.startForEdit(getActivity(),myVideoAlbumAdapter.getItem(position).getId(),myVideoAlbumAdapter.getItem(position).getStatus());
                        break;
                }


            }
        });
        myVideoAlbumAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.linear_more:
                        // The listener is attached only when the popup is built, and it acts on
                        // the position argument the popup hands back, which setPosition below
                        // updates on every show.
                        if(editAlbumPopupWindow == null){
                            editAlbumPopupWindow = new EditAlbumPopupWindow(getActivity());
                            // The sort entry stays hidden for the popup's lifetime, which is why
                            // onAlbumSort is left empty.
                            editAlbumPopupWindow.getSortView().setVisibility(View.GONE);
                            editAlbumPopupWindow.setOnAlbumClickListener(new EditAlbumPopupWindow.OnAlbumClickListener() {
                                @Override
                                public void onAlbumSort(int position) {

                                }

                                @Override
                                public void onAlbumEdit(int position) {
                                    CreateVideoAlbumActivity.startForEdit(getActivity(),myVideoAlbumAdapter.getItem(position).getId(),myVideoAlbumAdapter.getItem(position).getStatus());
                                }

                                @Override
                                public void onAlbumdelete(int position) {
                                    // The result comes back through onAlbumDeleteSuccess, which
                                    // reloads the list from page 1.
                                    presenter.deleteAlbum(myVideoAlbumAdapter.getItem(position).getId());
                                }
                            });
                        }
                        // Status 3 hides the edit entry; every other status shows it again, so a
                        // reused popup never carries the previous row's visibility.
                        if(myVideoAlbumAdapter.getItem(position).getStatus() == 3){
                            editAlbumPopupWindow.getEditView().setVisibility(View.GONE);
                        }else {
                            editAlbumPopupWindow.getEditView().setVisibility(View.VISIBLE);
                        }
                        // Status 4 rows get a different edit label from all others; both branches
                        // set the text so a reused popup never keeps an earlier row's label.
                        if(myVideoAlbumAdapter.getItem(position).getStatus() == 4){
                            editAlbumPopupWindow.getEditTextView().setText("\u91cd\u65b0\u4e0a\u4f20");
                        }else {
                            editAlbumPopupWindow.getEditTextView().setText("\u7f16\u8f91");
                        }
                        // Lets the listener callbacks act on this row, because the listener was
                        // bound when the popup was first built.
                        editAlbumPopupWindow.setPosition(position);
                        editAlbumPopupWindow.showPopupWindow();
                        break;
                    case R.id.linear_state:
                        // Only status-4 rows react; the popup shows that row's reason text.
                        if(myVideoAlbumAdapter.getItem(position).getStatus() == 4){
                            if(examineAlbumErrorPopupWindow == null){
                                examineAlbumErrorPopupWindow = new ExamineAlbumErrorPopupWindow(getActivity());
                            }
                            examineAlbumErrorPopupWindow.setReason(myVideoAlbumAdapter.getItem(position).getReason());
                            examineAlbumErrorPopupWindow.showPopupWindow();
                        }
                        break;
                }
            }
        });
        // A pull to refresh makes the presenter reset to page 1, and a load-more makes it request
        // the next page.
        srlFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.onRefresh();
            }
        });
        srlFresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.onLoadMore();
            }
        });
        // Retry shows the loading state first, so the retry screen is replaced until the reload
        // answers.
        emptyView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                emptyView.showLoading();
                presenter.onRefresh();
            }
        });
        // Initial load: the loading state stays until the page-1 success or error callback
        // arrives.
        emptyView.showLoading();
        presenter.onRefresh();
    }

    @Override
    public void updateViews() {

    }


    /**
     * Header add button; the empty-state button in onCreatorAlbumListSuccess uses the same lazy
     * creation.
     */
    @OnClick(R.id.linear_add_video_album)
    public void onClick() {
        if(addVideoAlbumPopupWindow == null){
            addVideoAlbumPopupWindow = new AddVideoAlbumPopupWindow(getActivity());
        }
        addVideoAlbumPopupWindow.showPopupWindow();
    }

    /**
     * Passes the selected image path to the add-album popup.
     */
    public void setAlbumPath(String path){
        // Expects addVideoAlbumPopupWindow to have been built already by onClick or by the
        // empty-state button.
        addVideoAlbumPopupWindow.showCoverPath(path);
    }

    @Override
    public void onCreatorAlbumListSuccess(List<CreatorAlbumEntity> creatorAlbumEntityList, int currentPage) {
        // The page number comes from the presenter; 1 means a refresh or initial load, so the list
        // is rebuilt rather than extended.
        if(currentPage == 1){
            // An empty first page switches to the empty state, and its button opens the same add
            // popup as the header.
            if(ListUtils.isEmpty(creatorAlbumEntityList)){
                View emptyView1 = emptyView.showEmpty();
                ImageView imgEmpty = emptyView1.findViewById(R.id.img_empty);
                TextView tvEmptyTitle = emptyView1.findViewById(R.id.tv_empty_title);
                TextView tvGoTitle = emptyView1.findViewById(R.id.tv_go_title);
                imgEmpty.setBackgroundResource(R.mipmap.empty_creator_album);
                tvEmptyTitle.setText("\u671f\u5f85\u4f60\u7cbe\u5fc3\u51c6\u5907\u7684\u4e13\u8f91");
                tvGoTitle.setVisibility(View.VISIBLE);
                tvGoTitle.setText("\u521b\u5efa\u4e13\u8f91");
                tvGoTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(addVideoAlbumPopupWindow == null){
                            addVideoAlbumPopupWindow = new AddVideoAlbumPopupWindow(getActivity());
                        }
                        addVideoAlbumPopupWindow.showPopupWindow();
                    }
                });
            }else {
                // A non-empty first page replaces every item, dropping any pages appended earlier.
                emptyView.showContent();
                myVideoAlbumAdapter.setNewData(creatorAlbumEntityList);
            }
        }else {
            // later pages are appended to the existing items
            myVideoAlbumAdapter.addData((Collection<CreatorAlbumEntity>) creatorAlbumEntityList);

        }
        // Both indicators are stopped whichever gesture started the request, so this method does
        // not need to know which one it was.
        srlFresh.finishRefresh();
        srlFresh.finishLoadMore();
    }

    @Override
    public void onCreatorAlbumListError() {
        // The retry screen is shown only when the failure did not come from a load-more, so a
        // failed next page leaves the rows already loaded on screen.
        if (!srlFresh.isLoading()) {
            emptyView.showRetry();
        }
        srlFresh.finishRefresh();
        srlFresh.finishLoadMore();
    }

    @Override
    public void onAlbumDeleteSuccess() {
        // After a delete the whole list is reloaded from page 1 behind the loading state.
        emptyView.showLoading();
        presenter.onRefresh();
    }

    /**
     * Delivered on the main thread because it touches views; it drops the cached add popup and
     * then reloads page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoAlbumUpdateEvent(VideoAlbumUpdateEvent event) {
        addVideoAlbumPopupWindow = null;
        emptyView.showLoading();
        presenter.onRefresh();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
