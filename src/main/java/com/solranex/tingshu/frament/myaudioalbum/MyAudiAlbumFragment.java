/*
 * Shows the creator's own audio albums in a paged, pull-to-refresh list and routes taps on each
 * row to detail, edit, delete or review-reason screens. initView registers for EventBus, builds
 * the adapter and list, wires every listener and starts the first load through the presenter. The
 * presenter answers through the MyAudiAlbumView callbacks, which replace the list on page 1 and
 * append on later pages. The popup windows are created lazily on first use and then reused. A
 * ProgramAlbumUpdateEvent or a successful delete reloads from page 1, and onDestroy unregisters
 * from EventBus.
 */
package com.solranex.tingshu.frament.myaudioalbum;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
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
import com.solranex.tingshu.event.ProgramAlbumUpdateEvent;
import com.solranex.tingshu.ui.createaudioalbum.CreateAudioAlbumActivity;
import com.solranex.tingshu.ui.myprogram.MyProgramDetailsActivity;
import com.solranex.tingshu.widget.customdialog.AddAudioAlbumPopupWindow;
import com.solranex.tingshu.widget.customdialog.EditAlbumPopupWindow;
import com.solranex.tingshu.widget.customdialog.ExamineAlbumErrorPopupWindow;
import com.solranex.tingshu.widget.empty.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ListDividerDecoration;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import unnamed.ListUtils;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import org.greenrobot.eventbus.EventBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.CreatorAlbumAdapter;

public class MyAudiAlbumFragment extends BaseFragment<MyAudiAlbumPresenter> implements MyAudiAlbumView {

    @BindView(R.id.linear_add_video_album)
    public LinearLayout linearAddVideoAlbum;
    @BindView(R.id.empty_view)
    public StateView emptyView;
    @BindView(R.id.recyler_list)
    public RecyclerView recylerList;
    @BindView(R.id.srl_fresh)
    public SmartRefreshLayout srlFresh;

    /**
     * Holds the rows shown in the list; every click handler reads the tapped album from it by
     * position.
     */
    public CreatorAlbumAdapter myAudioAlbumAdapter;
    /**
     * Created on the first tap of the add button or the empty-state button and reused afterwards;
     * programAlbumUpdateEvent sets it back to null so the next tap builds a fresh one.
     */
    public AddAudioAlbumPopupWindow addAudioAlbumPopupWindow;
    /**
     * Built once on the first tap of a row's more button; its listener is attached only then, so
     * each later show just updates visibility, text and position.
     */
    public EditAlbumPopupWindow editAlbumPopupWindow;
    public ExamineAlbumErrorPopupWindow examineAlbumErrorPopupWindow;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_audi_album;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy; events posted before this line are not
        // received.
        EventBus.getDefault().register(this);
        myAudioAlbumAdapter = new CreatorAlbumAdapter(R.layout.item_add_audio_album_list);
        recylerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The divider thickness is read as a dimension and rounded to whole pixels.
        ListDividerDecoration listDividerDecoration = new ListDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL, getActivity().getResources().getColor(R.color.color_dfdfdf),
                Math.round(getActivity().getResources().getDimension(R.dimen.qb_px_05)), false);
        recylerList.addItemDecoration(listDividerDecoration);
        recylerList.setAdapter(myAudioAlbumAdapter);
        myAudioAlbumAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Status 2 opens the details screen, 3 and 4 open the create screen in edit mode
                // with the status passed along, and any other status does nothing.
                switch (myAudioAlbumAdapter.getItem(position).getStatus()) {
                    case 2:
                        MyProgramDetailsActivity.launch(getActivity(), myAudioAlbumAdapter.getItem(position).getId());
                        break;
                    case 3:
                    case 4:
                        CreateAudioAlbumActivity.startForEdit(getActivity(), myAudioAlbumAdapter.getItem(position).getId(), myAudioAlbumAdapter.getItem(position).getStatus());
                        break;
                }
            }
        });
        myAudioAlbumAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.linear_more:
                        if (editAlbumPopupWindow == null) {
                            editAlbumPopupWindow = new EditAlbumPopupWindow(getActivity());
                            // The sort entry is hidden, so onAlbumSort below cannot be reached
                            // from this screen and is left empty.
                            editAlbumPopupWindow.getSortView().setVisibility(View.GONE);
                            editAlbumPopupWindow.setOnAlbumClickListener(new EditAlbumPopupWindow.OnAlbumClickListener() {
                                @Override
                                public void onAlbumSort(int position) {

                                }

                                @Override
                                public void onAlbumEdit(int position) {
                                    // The position argument comes from setPosition below, so this
                                    // single listener serves whichever row opened the popup.
                                    CreateAudioAlbumActivity.startForEditOptions(getActivity(), myAudioAlbumAdapter.getItem(position).getId(), myAudioAlbumAdapter.getItem(position).getStatus(), true);
                                }


                                @Override
                                public void onAlbumdelete(int position) {
                                    // On success the presenter calls onAlbumDeleteSuccess, which
                                    // reloads the list from page 1.
                                    presenter.deleteAlbum(myAudioAlbumAdapter.getItem(position).getId());
                                }
                            });
                        }
                        // Both branches are needed because the popup is reused: without the else,
                        // a status-3 row would leave delete hidden for every row opened later.
                        if (myAudioAlbumAdapter.getItem(position).getStatus() == 3) {
                            editAlbumPopupWindow.getDeleteView().setVisibility(View.GONE);
                        } else {
                            editAlbumPopupWindow.getDeleteView().setVisibility(View.VISIBLE);
                        }
                        // The label is reset each time for the same reason: status 4 gets one
                        // text, every other status the other.
                        if (myAudioAlbumAdapter.getItem(position).getStatus() == 4) {
                            editAlbumPopupWindow.getEditTextView().setText("重新上传");
                        } else {
                            editAlbumPopupWindow.getEditTextView().setText("编辑");
                        }
                        // Must run before show so the popup's callbacks index the row that was
                        // tapped.
                        editAlbumPopupWindow.setPosition(position);
                        editAlbumPopupWindow.show();
                        break;
                    case R.id.linear_state:
                        // Taps on the state area react only for status 4, showing that album's
                        // reason in a reused popup.
                        if (myAudioAlbumAdapter.getItem(position).getStatus() == 4) {
                            if (examineAlbumErrorPopupWindow == null) {
                                examineAlbumErrorPopupWindow = new ExamineAlbumErrorPopupWindow(getActivity());
                            }
                            examineAlbumErrorPopupWindow.setReason(myAudioAlbumAdapter.getItem(position).getReason());
                            examineAlbumErrorPopupWindow.show();
                        }
                        break;
                }
            }
        });
        // Pull-down restarts at page 1 and pull-up asks for the next page; both spinners are
        // stopped in the list callbacks.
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
        // Retry from the error state shows loading and restarts at page 1.
        emptyView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                emptyView.showLoading();
                presenter.onRefresh();
            }
        });
        // The first load; onCreatorAlbumListSuccess or onCreatorAlbumListError later replaces the
        // loading state.
        emptyView.showLoading();
        presenter.onRefresh();
    }

    @Override
    public void updateViews() {

    }

    /**
     * Reached through the debounced listener set up in MyAudiAlbumFragment_ViewBinding.
     */
    @OnClick({R.id.linear_add_video_album})
    public void onClick() {
        if (addAudioAlbumPopupWindow == null) {
            addAudioAlbumPopupWindow = new AddAudioAlbumPopupWindow(getActivity());
        }
        addAudioAlbumPopupWindow.show();
    }

    @Override
    public MyAudiAlbumPresenter createPresenter() {
        // Assigned to the field as well as returned.
        presenter = new MyAudiAlbumPresenter(this);
        return presenter;
    }

    @Override
    public void onCreatorAlbumListSuccess(List<CreatorAlbumEntity> list, int currentPage) {
        // Page 1 replaces the list and later pages append: a refresh returning 5 albums shows 5,
        // then a load-more returning 3 shows 8. An empty page 1 shows the empty state instead,
        // while an empty later page appends nothing.
        if (currentPage == 1) {
            if (ListUtils.isEmpty(list)) {
                // This local shadows the field, which is why the field is reached through
                // this.emptyView; the else branch below uses the field again.
                View emptyView = this.emptyView.showEmpty();
                ImageView imgEmpty = emptyView.findViewById(R.id.img_empty);
                TextView tvEmptyTitle = emptyView.findViewById(R.id.tv_empty_title);
                TextView tvGoTitle = emptyView.findViewById(R.id.tv_go_title);
                imgEmpty.setBackgroundResource(R.mipmap.empty_creator_album);
                tvEmptyTitle.setText("期待你精心准备的专辑");
                tvGoTitle.setVisibility(View.VISIBLE);
                tvGoTitle.setText("创建专辑");
                tvGoTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (addAudioAlbumPopupWindow == null) {
                            addAudioAlbumPopupWindow = new AddAudioAlbumPopupWindow(getActivity());
                        }
                        addAudioAlbumPopupWindow.show();
                    }
                });

            } else {
                emptyView.showContent();
                myAudioAlbumAdapter.setNewData(list);
            }
        } else {
            myAudioAlbumAdapter.addData(list);
        }
        // Both are finished because this callback cannot tell whether a refresh or a load-more
        // started the request.
        srlFresh.finishRefresh();
        srlFresh.finishLoadMore();
    }

    @Override
    public void onCreatorAlbumListError() {
        // While a load-more is running the current rows stay on screen; otherwise the content is
        // replaced by the error state, whose retry reloads page 1.
        if (!srlFresh.isLoading()) {
            emptyView.showError();
        }
        srlFresh.finishRefresh();
        srlFresh.finishLoadMore();
    }

    @Override
    public void onAlbumDeleteSuccess() {
        // Reloading page 1 makes the list drop the deleted album.
        emptyView.showLoading();
        presenter.onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode lets the view calls below run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void programAlbumUpdateEvent(ProgramAlbumUpdateEvent event) {
        // Dropping the popup makes the next tap create a new one.
        addAudioAlbumPopupWindow = null;
        emptyView.showLoading();
        presenter.onRefresh();
    }

    /**
     * The add popup must already exist, created by an earlier tap on an add button.
     */
    public void setAlbumPath(String coverPath) {
        addAudioAlbumPopupWindow.showCover(coverPath);
    }
}
