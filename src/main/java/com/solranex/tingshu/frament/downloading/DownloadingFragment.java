/*
 * Shows downloads that are not finished, lets the user delete one item or all of them, and toggles
 * pausing and resuming every download. The list comes synchronously from DownloadingPresenter in
 * initData. Afterwards rows change through two channels. Aria task callbacks reach onTaskStart,
 * onTaskFail and onTaskComplete through the listener proxy, and DownloadEvent posts on EventBus
 * reach DowenloadState. The static DownloadingService.running flag is the shared state that
 * decides the pause button label and whether the adapter treats downloads as active. Several
 * handlers set that flag and then call setDownloadText so the two agree.
 */
package com.solranex.tingshu.frament.downloading;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseFragment;
import com.solranex.tingshu.db.AudioDataModel;
import com.solranex.tingshu.event.DownloadEvent;
import com.solranex.tingshu.manager.AudioSplManager;
import com.solranex.tingshu.manager.DownLoadingManager;
import com.solranex.tingshu.service.DownloadingService;
import com.solranex.tingshu.ui.download.downloading.DownloadingActivity;
import com.solranex.tingshu.widget.empty.StateView;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.DownloadingAudioAdapter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.Logger;
import unnamed.UserSession;

public class DownloadingFragment extends BaseFragment<DownloadingPresenter> implements DownloadingView {

    @BindView(R.id.recyler_list)
    public RecyclerView recylerList;
    @BindView(R.id.tv_pause)
    public TextView tvPause;
    @BindView(R.id.empty_view)
    public StateView emptyView;
    /**
     * Its visibility doubles as a check in several handlers: when it is visible they hide it and
     * redraw all rows.
     */
    @BindView(R.id.tv_error)
    public TextView tvError;

    @Override
    public DownloadingPresenter createPresenter() {
        presenter = new DownloadingPresenter(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_downloading;
    }

    @Override
    public void initView() {
        // Starts the adapter in downloading mode, then turns that off again if the manager holds
        // entries in the error state.
        recylerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        downloadingAudioListAdapter = new DownloadingAudioAdapter(R.layout.item_downloading_list);
        recylerList.setAdapter(downloadingAudioListAdapter);
        downloadingAudioListAdapter.setDownloading(true);
        // Any errored entry forces the resume label, shows tvError and clears the global running
        // flag, even if the service was running.
        List<AudioDataModel> data = AudioSplManager.getInstance().getUserDownloadInErrorAudioAll();
        if (data != null && data.size() > 0) {
            tvError.setVisibility(View.VISIBLE);
            tvPause.setText("恢复下载");
            downloadingAudioListAdapter.setDownloading(false);
            DownloadingService.running = false;
        } else {
            if (DownloadingService.running) {
                tvPause.setText("全部暂停");
            } else {
                tvPause.setText("全部开启");
            }
        }
        downloadingAudioListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.linear_delete) {
                    // The URL is read before the row is removed, and the database delete uses the
                    // same model, so these steps must stay in this order; position indexes the
                    // adapter's current data list.
                    DownLoadingManager.getInstance().setDownloadRemove(downloadingAudioListAdapter.getItem(position).getAudioUrl());
                    AudioSplManager.getInstance().deleteAudio(downloadingAudioListAdapter.getData().get(position));
                    downloadingAudioListAdapter.getData().remove(position);
                    downloadingAudioListAdapter.refreshList();
                }
            }
        });
    }

    @Override
    public void initData() {
        // The presenter answers synchronously, so the list is already filled before the Aria and
        // EventBus registrations below.
        presenter.getDownloadingList();
        Aria.download(this).register();
        EventBus.getDefault().register(this);
    }


    @Override
    public void updateViews() {

    }

    /**
     * Its data list is changed in place by the delete handlers and task callbacks, each followed
     * by refreshList, refreshItem or refreshItems.
     */
    public DownloadingAudioAdapter downloadingAudioListAdapter;


    @Override
    public void onAudioListSuccess(List<AudioDataModel> dataModels) {
        // Null and empty lists both show the empty state, and in that case the adapter keeps
        // whatever data it held before.
        if (dataModels != null && dataModels.size() > 0) {
            downloadingAudioListAdapter.setData(dataModels);
            // When downloads are already running, the first row is marked as the active task by
            // passing its id to startTask.
            if (DownloadingService.running) {
                if (downloadingAudioListAdapter.getData().size() > 0) {
                    downloadingAudioListAdapter.setDownloading(true);
                    downloadingAudioListAdapter.startTask(downloadingAudioListAdapter.getData().get(0).getId());
                }
            }
            emptyView.showContent();
        } else {
            emptyView.setEmptytitle(getActivity().getResources().getString(R.string.no_download_task));
            emptyView.showEmpty();
        }

    }

    public Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @OnClick({R.id.linear_all_delete, R.id.linear_stop})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.linear_all_delete:
                // Does nothing on an empty list; otherwise it clears the running state, deletes
                // every entry through AudioSplManager, empties the list, stops the service, and
                // resets the error view, the label and the empty view.
                if (downloadingAudioListAdapter.getData().size() > 0) {
                    DownloadingService.running = false;
                    downloadingAudioListAdapter.setDownloading(false);
                    AudioSplManager.getInstance().deleteMultipAudio(downloadingAudioListAdapter.getData());
                    downloadingAudioListAdapter.getData().clear();
                    downloadingAudioListAdapter.refreshList();
                    DownLoadingManager.getInstance().stopService();
                    tvError.setVisibility(View.GONE);
                    setDownloadText();
                    emptyView.setEmptytitle(getString(R.string.no_download_task));
                    emptyView.showEmpty();
                }
                break;
            case R.id.linear_stop:
                // Pauses when running and resumes otherwise; on an empty list the click is
                // ignored.
                if (downloadingAudioListAdapter.getData().size() > 0) {
                    if (DownloadingService.running) {
                        DownloadingService.running = false;
                        UserSession.getInstance().setDownloadingStop(true);
                        DownLoadingManager.getInstance().setDownloadStopAll();
                        Aria.download(this).removeAllTask(false);
                        downloadingAudioListAdapter.setDownloading(false);
                        DownLoadingManager.getInstance().stopService();
                        // Resets the download state of the row at the adapter's selectedPosition
                        // to 0 and redraws only that row; selectedPosition must index into the
                        // non-empty list.
                        downloadingAudioListAdapter.getData().get(downloadingAudioListAdapter.selectedPosition).setDownloadState(0);
                        downloadingAudioListAdapter.refreshItem(downloadingAudioListAdapter.selectedPosition);
                        setDownloadText();
                    } else {
                        // Only asks the manager to start; the label and the running flag are not
                        // changed here, so they follow later DownloadEvent posts.
                        DownLoadingManager.getInstance().startAudioDownload(downloadingAudioListAdapter.getData());
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The Aria and EventBus handlers touch the bound views, so both registrations must end
        // together with this unbinding.
        unbinder.unbind();
        Aria.download(this).unRegister();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DowenloadState(DownloadEvent event) {
        // State 6 marks downloads as running and state 4 as stopped, each followed by
        // setDownloadText. State 7 only refreshes the label once the list is empty. State 5 turns
        // downloading mode on but sets the not-running label without touching the flag. States 6
        // and 5 also hide a visible tvError and redraw all rows. Other states are ignored.
        switch (event.getDownloadState()) {
            case 6:
                Logger.log("开始下载成功");
                DownloadingService.running = true;
                downloadingAudioListAdapter.setDownloading(true);
                if (tvError.getVisibility() == View.VISIBLE) {
                    tvError.setVisibility(View.GONE);
                    downloadingAudioListAdapter.refreshItems();
                }
                setDownloadText();
                break;
            case 4:
                DownloadingService.running = false;
                downloadingAudioListAdapter.setDownloading(false);
                setDownloadText();
                break;
            case 7:
                if (downloadingAudioListAdapter.getData().size() == 0) {
                    setDownloadText();
                }
                break;
            case 5:
                downloadingAudioListAdapter.setDownloading(true);
                if (tvError.getVisibility() == View.VISIBLE) {
                    tvError.setVisibility(View.GONE);
                    downloadingAudioListAdapter.refreshItems();
                }
                tvPause.setText("全部开启");
                break;

        }
    }

    public void setDownloadText() {
        // The label depends only on the static flag, so it can disagree with the list until this
        // is called.
        if (DownloadingService.running) {
            tvPause.setText("全部暂停");
        } else {
            tvPause.setText("全部开启");
        }
    }


    public void onTaskStart(DownloadTask task) {
        // Aria callbacks are ignored while the fragment is not visible, so no rows are updated
        // during that time.
        if (!isVisible()) {
            return;
        }
        if (tvError.getVisibility() == View.VISIBLE) {
            tvError.setVisibility(View.GONE);
            tvPause.setText("全部暂停");
        }
        String src_extendField = task.getExtendField();
        if (downloadingAudioListAdapter.getData().size() > 0) {
            if (DownloadingService.running) {
                downloadingAudioListAdapter.setDownloading(true);
            }
        }
        // The extend field must start with digits followed by an underscore; for example "12_a"
        // yields 12, which goes to startTask, the same method onAudioListSuccess calls with an
        // item id. With no underscore, substring(0, -1) throws.
        int position = Integer.parseInt(src_extendField.substring(0, src_extendField.indexOf("_")));
        downloadingAudioListAdapter.startTask(position);
    }


    public void onTaskFail(DownloadTask task) {
        if (!isVisible()) {
            return;
        }
        // A failure always sets the same label that initView uses for errored entries and shows
        // tvError, but it leaves DownloadingService.running unchanged.
        tvPause.setText("恢复下载");
        tvError.setVisibility(View.VISIBLE);
        showError("下载失败，请检查您的网络");
        String src_extendField = task.getExtendField();
        // The row is only marked failed when the list has entries; otherwise the extend field is
        // not parsed at all.
        if (downloadingAudioListAdapter.getData().size() > 0) {
            int position = Integer.parseInt(src_extendField.substring(0, src_extendField.indexOf("_")));
            downloadingAudioListAdapter.failTask(position);
            downloadingAudioListAdapter.setDownloading(false);
        }
    }

    public void onTaskComplete(DownloadTask task) {
        if (!isVisible()) {
            return;
        }
        String src_extendField = task.getExtendField();
        int position = Integer.parseInt(src_extendField.substring(0, src_extendField.indexOf("_")));
        // The emptiness check runs after completeTask, so it sees the list as completeTask left
        // it; the host activity must be a DownloadingActivity, since it is cast to refresh the
        // downloaded list.
        downloadingAudioListAdapter.completeTask(position);
        if (downloadingAudioListAdapter != null) {
            if (downloadingAudioListAdapter.getData().size() == 0) {
                if (emptyView != null) {
                    emptyView.setEmptytitle(getActivity().getResources().getString(R.string.no_download_task));
                    emptyView.showEmpty();
                }
            }
        }
        ((DownloadingActivity) getActivity()).refreshDownloaded();

    }
}
