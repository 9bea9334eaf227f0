/*
 * Shows the audio list of one program inside MyProgramDetailsActivity and sends every user action
 * either to that host activity or to MyProgramAudioPresenter. Paging is not done here: pull-down
 * and pull-up on the refresh layout call the host's loadPreviousPage and loadNextPage. After a
 * successful delete or reorder the fragment asks the host to reload the data. Tapping a row plays
 * it, the row's more button opens a shared edit popup whose buttons depend on the item status, and
 * tapping a failed item's state area shows its reason. initData uses the bound views, so it works
 * only after onCreateView has bound them.
 */
package com.solranex.tingshu.frament.myprogram;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseFragment;
import com.solranex.tingshu.entity.LocalAudioEntity;
import com.solranex.tingshu.ui.myprogram.MyProgramDetailsActivity;
import com.solranex.tingshu.ui.releaseaudio.ReleaseAudioActivity;
import com.solranex.tingshu.ui.selectaudiotype.SelectAudioTypeActivity;
import com.solranex.tingshu.widget.customdialog.EditAlbumPopupWindow;
import com.solranex.tingshu.widget.customdialog.ExamineAlbumErrorPopupWindow;
import com.solranex.tingshu.widget.customdialog.SortPopupWindow;
import com.solranex.tingshu.widget.empty.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import unnamed.ProgramDetailsAudioAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Every cast of getActivity() to MyProgramDetailsActivity assumes that host; under any other
 * activity those casts throw ClassCastException.
 */
public class MyProgramAudioFragment extends BaseFragment<MyProgramAudioPresenter> implements MyProgramAudioView {

    @BindView(R.id.recyler_list)
    public RecyclerView recylerList;
    @BindView(R.id.empty_view)
    public StateView emptyView;
    @BindView(R.id.srl_fresh)
    public SmartRefreshLayout srlFresh;

    public ProgramDetailsAudioAdapter programDetailsAudioAdapter;
    /**
     * Created on the first more-button tap and then reused, with its listener attached only once;
     * the callbacks therefore read the row from the clickPosition the popup reports, not from a
     * captured variable.
     */
    public EditAlbumPopupWindow editAlbumPopupWindow;
    /**
     * Built on the first sort request and shared by all rows; its current index and maximum index
     * are set again before each show.
     */
    public SortPopupWindow sortPopupWindow;
    public Unbinder unbinder;
    public ExamineAlbumErrorPopupWindow examineAlbumErrorPopupWindow;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding comes after the parent creates the view because ButterKnife looks up the
        // annotated views inside that returned view; the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        // Any pending load-more state is closed before the listeners are attached. With auto
        // load-more on, loadNextPage runs as the list nears its end. A drag rate of 0.3 moves the
        // content at 30% of the finger's travel.
        srlFresh.setEnableLoadMore(true);
        srlFresh.finishLoadMore();
        srlFresh.setEnableAutoLoadMore(true);
        srlFresh.setDragRate(0.3f);
        // Pull-down asks the host for the previous page, not the first page; the host keeps the
        // page state.
        srlFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //下拉刷新回调
                ((MyProgramDetailsActivity) getActivity()).loadPreviousPage();
            }
        });
        srlFresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //上拉加载回调
                ((MyProgramDetailsActivity) getActivity()).loadNextPage();
            }
        });
        programDetailsAudioAdapter = new ProgramDetailsAudioAdapter(R.layout.item_my_program_details_audio_list);
        recylerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        recylerList.setAdapter(programDetailsAudioAdapter);

        programDetailsAudioAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only items with status 2 play; other statuses ignore the tap, and the adapter
                // position goes to the host unchanged.
                if (programDetailsAudioAdapter.getItem(position).getStatus() == 2) {
                    ((MyProgramDetailsActivity) getActivity()).playDownloadedList(position);
                }
            }
        });

        programDetailsAudioAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.linear_more:
                        // Only the first tap builds the popup and its listener; later taps reuse
                        // both.
                        if (editAlbumPopupWindow == null) {
                            editAlbumPopupWindow = new EditAlbumPopupWindow(getActivity());
                            editAlbumPopupWindow.setOnAlbumClickListener(new EditAlbumPopupWindow.OnAlbumClickListener() {
                                @Override
                                public void onAlbumEdit(int clickPosition) {
                                    //跳转发布音频页面,并回填已有音频信息.
                                    LocalAudioEntity localAudioEntity = new LocalAudioEntity(programDetailsAudioAdapter.getItem(clickPosition).getAudioName(),
                                            programDetailsAudioAdapter.getItem(clickPosition).getAudioUrl(), "", "",
                                            (int) programDetailsAudioAdapter.getItem(clickPosition).getAudioSize(),
                                            programDetailsAudioAdapter.getItem(clickPosition).getDuration(), "mp3");

                                    // Passes the program id, name and cover from the host together
                                    // with this audio's id, status and reason.
                                    ReleaseAudioActivity.startWithAudioState(getActivity(), ((MyProgramDetailsActivity) getActivity()).getProgramIdValue(),
                                            programDetailsAudioAdapter.getItem(clickPosition).getId(), ((MyProgramDetailsActivity) getActivity()).getProgramDetailsEntity().getProgramName(),
                                            ((MyProgramDetailsActivity) getActivity()).getProgramDetailsEntity().getCoverUrl(),
                                            programDetailsAudioAdapter.getItem(clickPosition).getStatus(),
                                            programDetailsAudioAdapter.getItem(clickPosition).getReason(),
                                            localAudioEntity);
                                }

                                @Override
                                public void onAlbumSort(int clickPosition) {
                                    if (sortPopupWindow == null) {
                                        sortPopupWindow = new SortPopupWindow(getActivity());
                                        sortPopupWindow.setOnSortClickListener(new SortPopupWindow.OnSortClickListener() {
                                            @Override
                                            public void onSort(int clickPosition, int sequence) {
                                                // clickPosition here is the index that
                                                // SortPopupWindow reports, set through
                                                // setCurrentIndex below; the chosen sequence is sent
                                                // with that row's audio id.
                                                presenter.sortAudio(programDetailsAudioAdapter.getItem(clickPosition).getId(), sequence);
                                            }
                                        });
                                    }
                                    // Reset on every show because the window is shared: the upper
                                    // bound comes from the program details and the current index
                                    // is the row that was tapped.
                                    sortPopupWindow.setMaxIndex(((MyProgramDetailsActivity) getActivity()).getProgramDetailsEntity().getMaxIndex());
                                    sortPopupWindow.setCurrentIndex(clickPosition);
                                    sortPopupWindow.show();
                                }

                                @Override
                                public void onAlbumdelete(int clickPosition) {
                                    // The position passes through the presenter and comes back in
                                    // onAudioDeleteSuccess.
                                    presenter.deleteAudio(programDetailsAudioAdapter.getItem(clickPosition).getId(), clickPosition);
                                }
                            });
                        }
                        //根据音频状态来配置需要显示的按钮
                        switch (programDetailsAudioAdapter.getItem(position).getStatus()) {
                            case 2:
                                editAlbumPopupWindow.getEditButton().setVisibility(View.VISIBLE);
                                editAlbumPopupWindow.getDeleteButton().setVisibility(View.VISIBLE);
                                editAlbumPopupWindow.getStateText().setText("编辑");
                                break;
                            case 3:
                                editAlbumPopupWindow.getEditButton().setVisibility(View.GONE);
                                editAlbumPopupWindow.getDeleteButton().setVisibility(View.GONE);
                                break;
                            case 4://失败
                                editAlbumPopupWindow.getEditButton().setVisibility(View.VISIBLE);
                                editAlbumPopupWindow.getDeleteButton().setVisibility(View.GONE);
                                editAlbumPopupWindow.getStateText().setText("重新上传");
                                break;
                        }
                        // Stored before show so the shared listener's callbacks receive this row's
                        // position.
                        editAlbumPopupWindow.setPosition(position);
                        editAlbumPopupWindow.show();
                        break;
                    case R.id.linear_state:
                        // Only status 4 items open the reason popup; taps on other states do
                        // nothing.
                        if (programDetailsAudioAdapter.getItem(position).getStatus() == 4) {
                            if (examineAlbumErrorPopupWindow == null) {
                                examineAlbumErrorPopupWindow = new ExamineAlbumErrorPopupWindow(getActivity());
                            }
                            examineAlbumErrorPopupWindow.setReason(programDetailsAudioAdapter.getItem(position).getReason());
                            examineAlbumErrorPopupWindow.show();
                        }
                        break;
                }
            }
        });

    }

    @Override
    public MyProgramAudioPresenter createPresenter() {
        // Also assigned to the inherited presenter field, which the click callbacks use for delete
        // and sort.
        presenter = new MyProgramAudioPresenter(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_program_audio;
    }

    @Override
    public void initView() {

    }

    @Override
    public void updateViews() {

    }

    @Override
    public void setStatusBar() {

    }

    public void setCollectionState() {

    }

    public void setAudioData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and removes the add-audio click listener.
        unbinder.unbind();
    }


    @OnClick(R.id.linear_add_audio)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.linear_add_audio) {
            // Opens the audio type picker with the host's program id, name and cover.
            SelectAudioTypeActivity.launch(getActivity(), ((MyProgramDetailsActivity) getActivity()).getProgramIdValue(),
                    ((MyProgramDetailsActivity) getActivity()).getProgramDetailsEntity().getProgramName(),
                    ((MyProgramDetailsActivity) getActivity()).getProgramDetailsEntity().getCoverUrl());

        }
    }

    @Override
    public void onAudioDeleteSuccess(int position) {
        // The whole list is reloaded from the host instead of removing the row at position, and
        // the empty view then recomputes its state.
        showtoast("删除成功");
        ((MyProgramDetailsActivity) getActivity()).reloadData();
        emptyView.refreshState();
    }

    @Override
    public void onAudioSortSuccess() {
        ((MyProgramDetailsActivity) getActivity()).reloadData();
        emptyView.refreshState();
    }

}
