/*
 * Lets the user pick downloaded audio entries of one program and delete them, keeping running
 * totals of the selection. The presenter loads the list into the adapter through showAudioList.
 * Item clicks adjust the counters one entry at a time. The select-all and select-listened buttons
 * change check flags through the adapter, and then recountSelection rebuilds every counter from
 * those flags. refreshStatistics alone turns the counters into the summary text and the two
 * selector icons, and it compares against listenedCount, so updateListenedCount must run whenever
 * the list content changes.
 */
package com.solranex.tingshu.ui.download.downloaddelete;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solranex.tingshu.R;
import com.solranex.tingshu.application.TSApplication;
import com.solranex.tingshu.base.BaseActivity;
import com.solranex.tingshu.db.AudioDataModel;
import com.solranex.tingshu.manager.AudioSplManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.BitmapUtils;
import unnamed.DoubleMath;
import unnamed.DownloadDeleteAdapter;
import unnamed.DownloadDeletePresenter;
import unnamed.DownloadDeleteView;
import unnamed.Logger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class DownloadDeleteActivity extends BaseActivity<DownloadDeletePresenter> implements DownloadDeleteView {

    @BindView(R.id.img_all_delete)
    public ImageView imgAllDelete;
    @BindView(R.id.img_hear_out_delete)
    public ImageView imgHearOutDelete;
    @BindView(R.id.recyler_list)
    public RecyclerView recylerList;
    @BindView(R.id.tv_statistics)
    public TextView tvStatistics;
    @BindView(R.id.tv_hear_out_delete)
    public TextView tvHearOutDelete;
    @BindView(R.id.tv_all_delete)
    public TextView tvAllDelete;
    public DownloadDeleteAdapter adapter;
    /**
     * Program whose downloads are shown; it is -1 when the intent lacks the extra, and initData
     * only asks the presenter for a list when it is above 0.
     */
    public int programId;
    /**
     * Sum of getAudioSize over checked entries; item clicks keep it in step and recountSelection
     * rebuilds it.
     */
    public double totalSize;//总大小
    public boolean allSelected;//是否全部选中
    public int selectedCount;//对已经选中的条目进行计算
    public boolean hearOutSelected;
    /**
     * Checked entries whose listen state is 2, compared with listenedCount to decide the
     * select-listened icon.
     */
    public int selectedListenedCount;
    public int listenedCount;

    public DownloadDeleteActivity() {
        new ArrayList<>();
    }


    @Override
    public DownloadDeletePresenter createPresenter() {
        presenter = new DownloadDeletePresenter(this);
        return presenter;
    }

    @Override
    public void initView() {
        programId = getIntent().getIntExtra("program", -1);
        getToolbarTitle().setText("删除");
        // Clears the greenDAO identity scope of the audio DAO, so entities loaded afterwards are
        // new objects rather than instances already held in its cache.
        TSApplication.getDaoSession().getAudioDataModelDao().detachAll();

    }

    @Override
    public void initData() {
        adapter = new DownloadDeleteAdapter(R.layout.item_download_list);
        recylerList.setLayoutManager(new LinearLayoutManager(this));
        recylerList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggling adjusts the counters by this entry alone instead of rescanning. For
                // example, checking a 2.5 entry with listen state 2 when totalSize is 1.0 gives
                // totalSize 3.5 and adds 1 to selectedCount and selectedListenedCount; unchecking
                // reverses exactly these steps.
                AudioDataModel audioDataModel = DownloadDeleteActivity.this.adapter.getItem(position);
                audioDataModel.setCheck(!audioDataModel.isCheck());
                if (audioDataModel.isCheck()) {
                    totalSize = DoubleMath.add(totalSize, audioDataModel.getAudioSize());
                    selectedCount++;
                    if (audioDataModel.getListenState() == 2) {
                        selectedListenedCount++;
                    }
                } else {
                    totalSize = DoubleMath.sub(totalSize, audioDataModel.getAudioSize());
                    selectedCount--;
                    if (audioDataModel.getListenState() == 2) {
                        selectedListenedCount--;
                    }
                }
                refreshStatistics();
                DownloadDeleteActivity.this.adapter.notifyItemChanged(position);
            }
        });
        if (programId > 0) {
            presenter.getDownloadList(programId);
        }
    }

    /**
     * 更新完成的数量
     */
    public void updateListenedCount() {
        // Starts from 0 on each call, so repeated calls after a delete or reload do not
        // accumulate.
        listenedCount = 0;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (2 == adapter.getData().get(i).getListenState()) {
                listenedCount = listenedCount + 1;
            }
        }
    }

    /**
     * 更新显示
     */
    public void refreshStatistics() {
        // totalSize is multiplied by 1024 and truncated to a long before formatting, so 1.5
        // becomes 1536.
        Logger.log( BitmapUtils.formatFileSize(this, Double.valueOf(totalSize * 1024).longValue()));
        // With an empty list the select-all selector is greyed and allSelected keeps its previous
        // value. Otherwise allSelected is true only when every entry is checked, as with 3 of 3.
        if (adapter.getData().size() == 0) {
            imgAllDelete.setImageResource(R.mipmap.download_select_false);
            tvAllDelete.setTextColor(getResources().getColor(R.color.color_999999));
        } else {
            Logger.log(adapter.getData().size() + "---");
            if (selectedCount == adapter.getData().size()) {
                allSelected = true;
            } else {
                allSelected = false;
            }
        }
        // Same rule against listenedCount: with 2 listened entries of which 1 is checked,
        // hearOutSelected becomes false.
        if (listenedCount == 0) {
            imgHearOutDelete.setImageResource(R.mipmap.download_select_false);
            tvHearOutDelete.setTextColor(getResources().getColor(R.color.color_999999));
        } else {
            if (selectedListenedCount == listenedCount) {
                hearOutSelected = true;
                imgHearOutDelete.setImageResource(R.mipmap.download_select_true);
            } else {
                imgHearOutDelete.setImageResource(R.mipmap.download_select_false);
                hearOutSelected = false;
            }
        }
        tvStatistics.setText("已选择" + selectedCount + "集，共" + (totalSize == 0 ? "0M" : BitmapUtils.formatFileSize(this, Double.valueOf(totalSize * 1024).longValue())) + "");
        if (allSelected) {
            imgAllDelete.setImageResource(R.mipmap.download_select_true);
        } else {
            imgAllDelete.setImageResource(R.mipmap.download_select_false);
        }
    }

    /**
     * 重新计算数据
     */
    public void recountSelection() {
        // Rebuilds every counter from the check flags the adapter now holds, so it must follow any
        // change made through the adapter. allSelected is reset here and set again by
        // refreshStatistics.
        selectedCount = 0;
        totalSize = 0;
        selectedListenedCount = 0;
        allSelected = false;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).isCheck()) {
                selectedCount++;
                if (2 == adapter.getData().get(i).getListenState()) {
                    selectedListenedCount++;
                }
                totalSize = DoubleMath.add(totalSize, adapter.getData().get(i).getAudioSize());
            }
        }
        refreshStatistics();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_delete;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.bt_delete, R.id.linear_all_delete, R.id.linear_hear_out_delete})
    public void onViewClicked(View view) {
        //删除数据
        switch (view.getId()) {
            case R.id.bt_delete:
                // An empty selection only shows a toast. Otherwise the checked entries and the
                // selected total go to AudioSplManager.
                if (selectedCount <= 0) {
                    showtoast(R.string.please_select_the_deleted_audio);
                    return;
                } else {
                    List<AudioDataModel> audioDataModels = adapter.getSelectedList();
                    AudioSplManager.getInstance().deleteMultipAudio(audioDataModels, totalSize);
                    // 删掉的条目不再显示
                    adapter.getData().removeAll(audioDataModels);
                    adapter.notifyDataSetChanged();
                }
                // Counts and selection are recomputed after the delete so the summary matches what
                // the adapter now holds.
                updateListenedCount();
                recountSelection();
                showtoast(R.string.delete_success);
                break;
            case R.id.linear_all_delete:
                // Ignored on an empty list. Otherwise the flag flips, selectAll applies it to
                // every entry, and recountSelection derives counts and icons from the result.
                if (adapter.getData().size() == 0) {
                    return;
                }
                allSelected = !allSelected;
                adapter.selectAll(allSelected);
                recountSelection();
                break;
            case R.id.linear_hear_out_delete:
                // Ignored when no entry has listen state 2. Otherwise the flipped flag is applied
                // to the listened entries and the counters are rebuilt.
                if (listenedCount == 0) {
                    return;
                }
                hearOutSelected = !hearOutSelected;
                adapter.selectListened(hearOutSelected);
                recountSelection();
                break;
        }
    }

    @Override
    public void showAudioList(List<AudioDataModel> list) {
        // updateListenedCount must run before refreshStatistics, because the statistics compare
        // against listenedCount.
        adapter.setNewData(list);
        updateListenedCount();
        refreshStatistics();
    }

}
