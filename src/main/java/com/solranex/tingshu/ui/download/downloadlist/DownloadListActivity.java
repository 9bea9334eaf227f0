/*
 * Lists a program's audio episodes page by page and lets the user tick episodes that are not yet
 * stored, then queues the ticked ones for download. initView reads the program from the intent and
 * loads that program's locally stored episodes. initData measures storage, then triggers a refresh
 * that asks the presenter for page 1; showAudioList merges results with the local list and fills
 * the adapter. Selection state is shared across all methods: selectedCount and selectedSize track
 * ticked items, downloadedCount tracks items flagged as stored, and reservedBytes caps how much
 * may be ticked. recountSelection must run before updateSelectionUi whenever adapter data changes.
 */
package com.solranex.tingshu.ui.download.downloadlist;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseActivity;
import com.solranex.tingshu.db.AudioDataModel;
import com.solranex.tingshu.entity.AudioDataListEntity;
import com.solranex.tingshu.entity.ProgramDetailsEntity;
import com.solranex.tingshu.manager.AudioSplManager;
import com.solranex.tingshu.manager.DownLoadingManager;
import com.solranex.tingshu.manager.ProgramSqlManager;
import com.solranex.tingshu.ui.download.multipledownload.DownloadMultipleActivity;
import com.solranex.tingshu.widget.empty.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import unnamed.AppState;
import unnamed.BitmapUtils;
import unnamed.CollectionUtils;
import unnamed.CommonDialog;
import unnamed.DownloadListAdapter;
import unnamed.DownloadListPresenter;
import unnamed.DownloadListView;
import unnamed.FileSizeUtils;
import unnamed.NetworkUtils;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.StorageManager;
import unnamed.ToastUtils;

public class DownloadListActivity extends BaseActivity<DownloadListPresenter> implements DownloadListView {
    public DownloadListAdapter adapter;

    @BindView(R.id.bt_download)
    public Button btDownload;
    /**
     * True when every listed item is stored or the list is empty. In that case select-all is
     * ignored.
     */
    public boolean allDownloaded;
    public boolean allSelected;

    @BindView(R.id.empty_view)
    public StateView emptyView;

    @BindView(R.id.img_all_state)
    public ImageView imgAllState;

    @BindView(R.id.linear_more_download)
    public LinearLayout linearMoreDownload;

    @BindView(R.id.linear_select_all)
    public LinearLayout linearSelectAll;
    public ProgramDetailsEntity programDetails;
    public String programId;

    @BindView(R.id.recyler_list)
    public RecyclerView recylerList;

    @BindView(R.id.srl_fresh)
    public SmartRefreshLayout srlFresh;

    @BindView(R.id.tv_audio_num)
    public TextView tvAudioNum;

    @BindView(R.id.tv_download_title)
    public TextView tvDownloadTitle;

    @BindView(R.id.tv_occupy_memory)
    public TextView tvOccupyMemory;
    /**
     * Page requested from the presenter, 1-based. Load-more increments it before requesting, and
     * showError rolls it back.
     */
    public int pageNum = 1;
    /**
     * Episodes this program already has locally, plus those queued here. It is merged into each
     * page that arrives.
     */
    public List<AudioDataModel> audioList = new ArrayList<>();
    public int totalRecord;
    /**
     * Byte cap for the current selection, computed by formatAvailableSpace and checked when an
     * item is ticked.
     */
    public long reservedBytes;
    public int selectedCount;
    public int downloadedCount;
    /**
     * Sum of ticked items in getAudioSize units. Multiplying by 1024 gives bytes.
     */
    public double selectedSize;
    /**
     * Bytes already committed to downloads: incomplete downloads at start, plus each batch queued
     * here.
     */
    public long selectedBytes;
    public long availableBytes;
    public String availableSpace;

    /**
     * Ticking all checks only items not yet stored, and summing their sizes rebuilds selectedSize
     * from zero. Clearing unchecks everything. The count relies on downloadedCount being current:
     * with 10 items, 3 stored, selectedCount becomes 7.
     */
    public void selectAll(boolean isCheckedAll) {
        this.selectedSize = 0.0;
        for (int i = 0; i < this.adapter.getData().size(); i++) {
            if (!isCheckedAll || this.adapter.getData().get(i).isDataBase()) {
                this.adapter.getData().get(i).setCheck(false);
            } else {
                this.selectedSize = FileSizeUtils.add(this.selectedSize, this.adapter.getData().get(i).getAudioSize());
                this.adapter.getData().get(i).setCheck(true);
            }
        }
        if (isCheckedAll) {
            this.selectedCount = this.adapter.getData().size() - this.downloadedCount;
        } else {
            this.selectedCount = 0;
        }
        this.adapter.notifyDataSetChanged();
        updateSelectionUi();
    }

    /**
     * Each ticked item is moved into the committed totals, given the program's cover, description
     * and author, flagged as stored and unticked. An empty selection returns before anything is
     * saved or started.
     */
    public void downloadSelected() {
        List<AudioDataModel> audioList = new ArrayList<>();
        Iterator<AudioDataModel> it = this.adapter.getData().iterator();
        while (it.hasNext()) {
            AudioDataModel bean = it.next();
            if (bean.isCheck()) {
                audioList.add(bean);
                this.selectedBytes += ((long) bean.getAudioSize()) * 1024;
                this.availableBytes -= ((long) bean.getAudioSize()) * 1024;
                bean.setCoverUrl(this.programDetails.getCoverUrl());
                bean.setProgramDes(this.programDetails.getProgramDes());
                bean.setAuthor(this.programDetails.getAuthor());
                bean.setDataBase(true);
                bean.setCheck(false);
            }
        }
        if (audioList.size() == 0) {
            return;
        }
        // The program record is saved before the download starts. recountSelection then turns the
        // newly flagged items into downloadedCount.
        this.audioList.addAll(audioList);
        ProgramSqlManager.getInstance().setUserProgram(this.programDetails);
        DownLoadingManager.getInstance().startAudioDownload(audioList);
        this.adapter.notifyDataSetChanged();
        recountSelection();
        this.selectedSize = 0.0;
        // Because selectedBytes grew and availableBytes shrank, the cap and the displayed free
        // space are recomputed here.
        this.availableSpace = formatAvailableSpace();
        updateSelectionUi();
        ToastUtils.showToast(this, getString(R.string.download_has_started));
    }

    /**
     * Sums the sizes of all incomplete user downloads, converted to bytes with the same factor of
     * 1024.
     */
    public long calculateIncompleteBytes() {
        long bytes = 0;
        Iterator<AudioDataModel> it = AudioSplManager.getInstance().getUserDownloadIncompleteAudioAll().iterator();
        while (it.hasNext()) {
            bytes += ((long) it.next().getAudioSize()) * 1024;
        }
        return bytes;
    }

    /**
     * With C = freeSpace + selectedBytes and R = reservedSpace: if availableBytes + C > 2R, the
     * cap is R − C when C < R and availableBytes ≥ C, otherwise 0; if not, the cap is
     * (availableBytes − C) / 2 when C < availableBytes, otherwise 0. Example: R=1000, C=300,
     * availableBytes=900 gives 1200 ≤ 2000, so the cap is 300. With availableBytes=2000 it gives
     * 2300 > 2000, so the cap is 700.
     */
    public String formatAvailableSpace() {
        if (this.availableBytes + (AppState.freeSpace + this.selectedBytes) > AppState.reservedSpace * 2) {
            if (AppState.freeSpace + this.selectedBytes > this.availableBytes) {
                this.reservedBytes = 0;
            } else if (AppState.freeSpace + this.selectedBytes < AppState.reservedSpace) {
                this.reservedBytes = AppState.reservedSpace - (AppState.freeSpace + this.selectedBytes);
            } else {
                this.reservedBytes = 0;
            }
        } else if (AppState.freeSpace + this.selectedBytes < this.availableBytes) {
            this.reservedBytes = (this.availableBytes - (AppState.freeSpace + this.selectedBytes)) / 2;
        } else {
            this.reservedBytes = 0;
        }
        return BitmapUtils.formatSize(this, Long.valueOf(this.reservedBytes));
    }

    public void updateSelectionUi() {
        // All-selected means every non-stored item is ticked and at least one is; a list of only
        // stored items therefore never shows as all selected.
        if (this.selectedCount == this.adapter.getData().size() - this.downloadedCount && this.selectedCount != 0) {
            this.allSelected = true;
        } else {
            this.allSelected = false;
        }
        // The text reads "selected N episodes, using X / available Y". A zero size is shown as
        // "0M" without formatting.
        this.tvOccupyMemory.setText(("已选择" + this.selectedCount + "集，占用内存") + (this.selectedSize == 0.0 ? "0M" : BitmapUtils.formatSize(this, Long.valueOf((long) (this.selectedSize * 1024.0d)))) + "/可用空间" + this.availableSpace);
        if (this.allSelected) {
            this.imgAllState.setImageResource(R.mipmap.download_select_true);
        } else {
            this.imgAllState.setImageResource(R.mipmap.download_select_false);
        }
        // When nothing is left to download, the title is greyed out.
        if (this.downloadedCount == this.adapter.getData().size() || this.adapter.getData().size() == 0) {
            this.allDownloaded = true;
        } else {
            this.allDownloaded = false;
        }
        TextView textView = this.tvDownloadTitle;
        Resources resources = getResources();
        int i;
        if (this.allDownloaded) {
            i = R.color.color_999999;
        } else {
            i = R.color.color_333333;
        }
        textView.setTextColor(resources.getColor(i));
    }

    /**
     * A stored item counts as downloaded even if it is still ticked; only non-stored ticked items
     * count as selected.
     */
    public void recountSelection() {
        this.selectedCount = 0;
        this.downloadedCount = 0;
        for (AudioDataModel item : this.adapter.getData()) {
            if (item.isDataBase()) {
                this.downloadedCount++;
            } else if (item.isCheck()) {
                this.selectedCount++;
            }
        }
    }

    @Override // com.solranex.tingshu.base.BaseActivity
    public void initData() {
        // The three storage figures must be set before formatAvailableSpace reads them.
        // updateSelectionUi also needs the adapter that initView created.
        this.availableBytes = NetworkUtils.getAvailableStorageBytes();
        AppState.freeSpace = BitmapUtils.parseSize(StorageManager.getInstance().getPath());
        this.selectedBytes = calculateIncompleteBytes();
        this.availableSpace = formatAvailableSpace();
        updateSelectionUi();
        // autoRefresh fires the refresh listener, which makes the first page request.
        this.srlFresh.autoRefresh();
    }

    @Override // com.solranex.tingshu.base.BaseActivity
    public void initView() {
        this.programId = getIntent().getStringExtra("id");
        ProgramDetailsEntity programDetailsEntity = (ProgramDetailsEntity) getIntent().getSerializableExtra("program_details");
        this.programDetails = programDetailsEntity;
        // Without program details the screen warns and closes before the adapter or listeners
        // exist.
        if (programDetailsEntity == null) {
            ToastUtils.showWarning(this, getResources().getString(R.string.parameter_error));
            finish();
            return;
        }
        // Local episodes are looked up by the program entity's id, while paging requests use the
        // intent's "id" extra.
        this.audioList = AudioSplManager.getInstance().getUserAudioProgramAll(this.programDetails.getId());
        this.adapter = new DownloadListAdapter(R.layout.item_download_list);
        this.recylerList.setLayoutManager(new LinearLayoutManager(this));
        this.recylerList.setAdapter(this.adapter);
        getToolbarTitle().setText(R.string.download_title);
        this.srlFresh.setOnRefreshListener(new OnRefreshListener() {
            @Override // unnamed.OnRefreshListener
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1, and showAudioList then replaces the list
                // rather than appending.
                DownloadListActivity.this.pageNum = 1;
                DownloadListActivity.this.presenter.getAudioList(DownloadListActivity.this.programId, DownloadListActivity.this.pageNum);
            }
        });
        this.srlFresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override // unnamed.OnLoadMoreListener
            public void onLoadMore(RefreshLayout refreshLayout) {
                DownloadListActivity.this.pageNum++;
                DownloadListActivity.this.presenter.getAudioList(DownloadListActivity.this.programId, DownloadListActivity.this.pageNum);
            }
        });
        this.adapter.setOnItemSelectClickListener(new DownloadListAdapter.OnItemSelectClickListener() {
            @Override // unnamed.DownloadListAdapter.OnItemSelectClickListener
            public void onItemSelectClick(AudioDataModel bean, int position) {
                // Refuse a new selection that would exceed the space usable for downloads
                if (!bean.isCheck() && FileSizeUtils.add(DownloadListActivity.this.selectedSize, bean.getAudioSize()) * 1024.0d > DownloadListActivity.this.reservedBytes) {
                    DownloadListActivity.this.showtoast(DownloadListActivity.this.getString(R.string.download_no_memory_space));
                    return;
                }
                // The tick is toggled first, so the branch below adds the size when the item
                // became ticked and subtracts it when it was unticked.
                bean.setCheck(!bean.isCheck());
                if (bean.isCheck()) {
                    DownloadListActivity downloadListActivity = DownloadListActivity.this;
                    downloadListActivity.selectedSize = FileSizeUtils.add(downloadListActivity.selectedSize, bean.getAudioSize());
                    DownloadListActivity.this.selectedCount++;
                } else {
                    DownloadListActivity downloadListActivity2 = DownloadListActivity.this;
                    downloadListActivity2.selectedSize = FileSizeUtils.subtract(downloadListActivity2.selectedSize, bean.getAudioSize());
                    DownloadListActivity.this.selectedCount--;
                }
                DownloadListActivity.this.updateSelectionUi();
                // Only this row is redrawn; the summary line was already refreshed above.
                DownloadListActivity.this.adapter.notifyItemChanged(position);
            }
        });
    }

    @Override // com.solranex.tingshu.base.BaseActivity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.bt_download, R.id.linear_select_all, R.id.linear_more_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_download:
                // The confirmation text asks "download the audio?". Only the positive button goes
                // on to downloadSelected, and it dismisses the dialog first.
                CommonDialog commonDialog = new CommonDialog(this, R.layout.dialog_common_layout, new int[]{R.id.negative_button, R.id.positive_button}, false);
                commonDialog.show();
                TextView tvContent = (TextView) commonDialog.findView(R.id.message);
                tvContent.setText("是否确定下载音频？");
                commonDialog.setOnDialogItemClickListener(new CommonDialog.OnDialogItemClickListener() {
                    @Override // unnamed.CommonDialog.OnDialogItemClickListener
                    public void OnCustomDialogItemClick(CommonDialog commonDialog2, View view2) {
                        switch (view2.getId()) {
                            case R.id.negative_button:
                                commonDialog2.dismiss();
                                return;
                            case R.id.positive_button:
                                commonDialog2.dismiss();
                                DownloadListActivity.this.downloadSelected();
                                return;
                            default:
                                return;
                        }
                    }
                });
                return;
            case R.id.linear_more_download:
                // Passes the first total episode count seen, the program id and the details, for
                // the multi-download screen.
                startActivity(new Intent(this, DownloadMultipleActivity.class).putExtra("totalRecord", this.totalRecord).putExtra("id", this.programId).putExtra("program_details", this.programDetails));
                return;
            case R.id.linear_select_all:
                if (this.allDownloaded) {
                    return;
                }
                // Flips the flag and applies it to every item. The ignore check above stops this
                // when nothing remains to download.
                boolean z = !this.allSelected;
                this.allSelected = z;
                selectAll(z);
                return;
            default:
                return;
        }
    }

    @Override // com.solranex.tingshu.base.BaseActivity
    public int getLayoutId() {
        return R.layout.activity_download_list;
    }

    @Override // com.solranex.tingshu.base.BaseActivity
    public DownloadListPresenter createPresenter() {
        DownloadListPresenter downloadListPresenter = new DownloadListPresenter(this);
        // Also stored in the presenter field, which the refresh and load-more listeners use.
        this.presenter = downloadListPresenter;
        return downloadListPresenter;
    }

    @Override // unnamed.DownloadListView
    public void showAudioList(AudioDataListEntity audioList) {
        CollectionUtils.merge(audioList.getDataList(), this.audioList);
        // Page 1 replaces the adapter data, and later pages append to it. updateSelectionUi below
        // recomputes allSelected from the recounted values either way.
        if (this.pageNum == 1) {
            if (this.adapter != null) {
                this.adapter.setNewData(audioList.getDataList());
            }
            this.allSelected = false;
        } else {
            this.adapter.addData((Collection) audioList.getDataList());
            this.adapter.notifyDataSetChanged();
            this.allSelected = this.selectedCount == this.adapter.getData().size();
        }
        recountSelection();
        updateSelectionUi();
        // The total is captured only once, the first time a response carries a nonzero value; the
        // label shows each response's total ("N episodes in total").
        if (this.totalRecord == 0) {
            this.totalRecord = audioList.getTotalRecord();
        }
        this.tvAudioNum.setText("共" + audioList.getTotalRecord() + "集");
        // Both finish calls are made, so whichever indicator started the request stops.
        this.srlFresh.finishRefresh();
        this.srlFresh.finishLoadMore();
        if (this.pageNum == 1) {
            this.recylerList.scrollToPosition(0);
        }
    }

    @Override // unnamed.DownloadListView
    public void showError(String msg) {
        int i = this.pageNum;
        // Undoing the increment makes the next load-more ask for the same page again; page 1 is
        // never decremented.
        if (i > 1) {
            this.pageNum = i - 1;
        }
        this.srlFresh.finishRefresh();
        this.srlFresh.finishLoadMore();
    }
}
