/*
 * Shows a paged list of the user's audio records, or of albums when type is not 1, with
 * pull-to-refresh and load-more. The refresh listener sets currentPage and asks the presenter for
 * that page; the presenter answers through onShowAudioList or onShowListError, which replace or
 * append rows and undo a failed page step. refreshLayout.autoRefresh reloads from page 1 on first
 * load, on retry, on a SaveChangeEvent and after a successful return from the delete screen. The
 * EventBus subscription starts in initView and ends in onDestroyView.
 */
package com.solranex.tingshu.frament.user.audio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseFragment;
import com.solranex.tingshu.entity.AudioRecordEntity;
import com.solranex.tingshu.event.SaveChangeEvent;
import com.solranex.tingshu.ui.user.audio.AudioRecordDeleteActivity;
import com.solranex.tingshu.widget.empty.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AudioRecordAdapter;
import unnamed.AudioRecordPresenter;
import unnamed.AudioRecordView;
import org.greenrobot.eventbus.EventBus;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import org.greenrobot.eventbus.Subscribe;

public class AudioRecordFragment extends BaseFragment<AudioRecordPresenter> implements AudioRecordView {

    @BindView(R.id.tv_audio_record_num)
    public TextView tvAudioRecordNum;

    @BindView(R.id.fl_audio_container)
    public FrameLayout flAudioContainer;

    @BindView(R.id.audio_recycler)
    public RecyclerView audioRecycler;

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    public StateView stateView;
    public AudioRecordAdapter audioAdapter;
    /**
     * Page last requested; 1 means the next result replaces the list, higher pages append. The
     * refresh callbacks change it before the request, and onShowListError rolls it back.
     */
    public int currentPage = 1;
    /**
     * Selects the data set: 1 uses getDataList and a record count, any other value uses
     * getProgramColLIst and an album count; the adapter and presenter receive the same value.
     */
    public int type;
    /**
     * Request code that identifies the delete screen's result in onActivityResult.
     */
    public static final int DEL_SUCCESS_CODE = 17;


    public static AudioRecordFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        AudioRecordFragment fragment = new AudioRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Reading type here means it is set as soon as newInstance attaches the arguments, before
        // createPresenter needs it; a missing key yields 1.
        type = args.getInt("type", 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_record;
    }

    @Override
    public AudioRecordPresenter createPresenter() {
        presenter = new AudioRecordPresenter(this, type);
        return presenter;
    }

    @Override
    public void initView() {
        stateView = new StateView(getActivity());
        audioAdapter = new AudioRecordAdapter(false, type);
        audioRecycler.setAdapter(audioAdapter);
        // The StateView becomes the adapter's empty view, so its empty and error states appear
        // when the list has no rows.
        audioAdapter.setEmptyView(stateView);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage = 1;
                presenter.loadAudioList(currentPage);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before loading; if that page fails, onShowListError decrements it so
                // the next load-more retries the same page, e.g. a failed page 3 leaves
                // currentPage at 2.
                currentPage++;
                presenter.loadAudioList(currentPage);
            }
        });
        // Retry goes through autoRefresh so onRefresh resets currentPage to 1 instead of reloading
        // a later page.
        stateView.setOnRetryClickListener(() -> refreshLayout.autoRefresh());
        refreshLayout.autoRefresh();
    }

    @Override
    public void updateViews() {

    }

    /**
     * 收到保存变更事件后刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccessEvent(SaveChangeEvent event) {
        // Runs on the main thread, as touching the refresh layout requires, and only while
        // registered between initView and onDestroyView.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onShowAudioList(AudioRecordEntity data) {
        // Both are finished because this callback cannot tell whether a refresh or a load-more
        // started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (currentPage == 1) {
            // Page 1 replaces the rows and later pages append; for any type other than 1 the list
            // from getProgramColLIst is used.
            audioAdapter.setNewData(type == 1 ? data.getDataList() : data.getProgramColLIst());
        } else {
            audioAdapter.addData(type == 1 ? data.getDataList() : data.getProgramColLIst());
        }
        // Example: type 1 with totalRecord 12 shows "12条记录"; type 2 with recordCount 3 shows
        // "3张专辑".
        tvAudioRecordNum.setText(type == 1 ? data.getTotalRecord() + "条记录" : data.getRecordCount() + "张专辑");
        // Checks all the adapter's rows, not just this page, so an empty later page keeps the rows
        // already loaded visible.
        if (audioAdapter.getData().size() != 0) {
            flAudioContainer.setVisibility(View.VISIBLE);
        } else {
            flAudioContainer.setVisibility(View.GONE);
            stateView.showEmpty();
        }
    }

    @Override
    public void onShowListError(String code) {
        // A failed later page only rolls back the page number and keeps the list on screen; only a
        // failed first page swaps it for the error state.
        if (currentPage > 1) {
            currentPage--;
        } else {
            stateView.showError();
            flAudioContainer.setVisibility(View.GONE);
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onDelSuccess() {

    }

    @Override
    public void onDelFailure(String code) {

    }

    @OnClick({R.id.tv_delete})
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), AudioRecordDeleteActivity.class);
        intent.putExtra("type", type);
        // Started for a result so onActivityResult can reload the list after deletion; type tells
        // the delete screen which data set it works on.
        startActivityForResult(intent, DEL_SUCCESS_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK under this request code triggers a reload, so cancelling the delete
        // screen leaves the list as it is.
        if (requestCode == DEL_SUCCESS_CODE && resultCode == Activity.RESULT_OK) {
            refreshLayout.autoRefresh();
        }
    }
}
