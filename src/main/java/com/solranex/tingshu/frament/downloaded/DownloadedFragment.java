/*
 * Shows the programs that have finished downloading, with their total count, and opens a details
 * screen when one is tapped. DownloadedPresenter runs two ProgramSqlManager queries off the main
 * thread and answers through the DownloadedView callbacks. Those callbacks switch the StateView
 * between loading, empty, error and content, and fill the count label. A ProgramUpdateEvent with
 * state 1 on EventBus reloads the list. ButterKnife binds the views in onCreateView and releases
 * them in onDestroyView, while the EventBus registration made in initData lasts until onDestroy.
 */
package com.solranex.tingshu.frament.downloaded;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseFragment;
import com.solranex.tingshu.db.ProgramDataModel;
import com.solranex.tingshu.entity.ProgramDetailsEntity;
import com.solranex.tingshu.event.ProgramUpdateEvent;
import com.solranex.tingshu.ui.download.downloadeddetails.DownloadedDetailsActivity;
import com.solranex.tingshu.widget.empty.StateView;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.DownloadedAudioAdapter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DownloadedFragment extends BaseFragment<DownloadedPresenter> implements DownloadedView {

    @BindView(R.id.recyler_list)
    public RecyclerView recylerList;
    @BindView(R.id.empty_view)
    public StateView emptyView;
    @BindView(R.id.tv_program_count)
    public TextView tvProgramCount;
    public Unbinder unbinder;
    /**
     * Holds ProgramDataModel rows; the item click handler reads fields straight from its data
     * list, so a clicked position indexes that list.
     */
    public DownloadedAudioAdapter downloadedAudioAdapter;

    @Override
    public DownloadedPresenter createPresenter() {
        presenter = new DownloadedPresenter(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_downloaded;
    }

    @Override
    public void initView() {

    }

    /**
     * Starts both presenter queries; each answers through its own callback, so the list and the
     * count can update in either order.
     */
    public void RefreshProgram() {
        presenter.getDownloadedList();
        presenter.getProgramCount();
    }


    /**
     * Delivered on the main thread, so the presenter call starts from there; only the list is
     * reloaded, not the count, and every state other than 1 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoListenRxEvent(ProgramUpdateEvent event) {
        if (1 == event.getState()) {
            presenter.getDownloadedList();
        }
    }


    @Override
    public void initData() {
        // Unregistered only in onDestroy, which comes after onDestroyView, so events can still
        // arrive after the views are unbound.
        EventBus.getDefault().register(this);
        downloadedAudioAdapter = new DownloadedAudioAdapter(R.layout.item_downloaded_list);
        recylerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        recylerList.setAdapter(downloadedAudioAdapter);
        // Loading stays until onAudioListSuccess or onAudioListError replaces it; the count label
        // is handled separately by the count callbacks.
        emptyView.showLoading();
        RefreshProgram();
        downloadedAudioAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Copies nine fields of the tapped row into a new ProgramDetailsEntity, passed as
                // the "programDetailsEntity" extra; putExtra only accepts it as a Parcelable or
                // Serializable.
                ProgramDetailsEntity programDetailsEntity = new ProgramDetailsEntity();
                programDetailsEntity.setAuthor(downloadedAudioAdapter.getData().get(position).getAuthor());
                programDetailsEntity.setAuthorDes(downloadedAudioAdapter.getData().get(position).getAuthorDes());
                programDetailsEntity.setCoverUrl(downloadedAudioAdapter.getData().get(position).getCoverUrl());
                programDetailsEntity.setId(downloadedAudioAdapter.getData().get(position).getId());
                programDetailsEntity.setOrderIndex(downloadedAudioAdapter.getData().get(position).getOrderIndex());
                programDetailsEntity.setPlayAuth(downloadedAudioAdapter.getData().get(position).getPlayAuth());
                programDetailsEntity.setProgramDes(downloadedAudioAdapter.getData().get(position).getProgramDes());
                programDetailsEntity.setProgramName(downloadedAudioAdapter.getData().get(position).getProgramName());
                programDetailsEntity.setSpreadTitle(downloadedAudioAdapter.getData().get(position).getSpreadTitle());
                startActivity(new Intent(getActivity(), DownloadedDetailsActivity.class).putExtra("programDetailsEntity",
                        programDetailsEntity));
            }
        });

        // Retry repeats the initial load: show loading, then rerun both queries.
        emptyView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                emptyView.showLoading();
                RefreshProgram();
            }
        });
    }


    @Override
    public void updateViews() {

    }


    @Override
    public void onAudioListError() {
        emptyView.showError(getString(R.string.no_data));
    }

    @Override
    public void onAudioListSuccess(List<ProgramDataModel> dataModels) {
        // The adapter is given the data before the empty check, so an empty result also clears
        // rows left from an earlier load.
        downloadedAudioAdapter.setData(dataModels);
        if (dataModels == null || dataModels.size() == 0) {
            emptyView.setEmptytitle(getString(R.string.no_download_program));
            emptyView.showEmpty();
        } else {
            emptyView.showContent();

        }
    }

    @Override
    public void onProgramCountError() {
        // Hides the count; onProgramCountSuccess makes it visible again after a later successful
        // query.
        tvProgramCount.setVisibility(View.GONE);
    }

    @Override
    public void onProgramCountSuccess(int allcount) {
        if (tvProgramCount.getVisibility() == View.GONE) {
            tvProgramCount.setVisibility(View.VISIBLE);
        }
        // The download_num resource must hold one integer placeholder such as %d, which receives
        // allcount; a count of 3 puts 3 in that spot.
        String downloadNum = String.format(getResources().getString(R.string.download_num), allcount);
        tvProgramCount.setText(downloadNum);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the base class has produced the view; initData reads the bound fields, so it
        // must not run before this point.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the adapter and the EventBus registration stay until
        // onDestroy.
        unbinder.unbind();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
