/*
 * Lets the user pick which episodes of an album to download, in groups of fifty or all at once,
 * and shows how much storage the picks would take. initView reads the album id and episode count
 * from the intent, and initData then asks the presenter for that whole range. The presenter's
 * onDataLoaded callback builds a first "all" row followed by one row per fifty-episode group and
 * hands them to the adapter. Every selection change recomputes the summary text from the rows that
 * are checked.
 */
package com.solranex.tingshu.ui.download.multipledownload;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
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
import com.solranex.tingshu.entity.AudioMultipleDownloadEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.solranex.tingshu.entity.ProgramDetailsEntity;
import com.solranex.tingshu.manager.AudioSplManager;
import com.solranex.tingshu.manager.DownLoadingManager;
import com.solranex.tingshu.manager.ProgramSqlManager;

import unnamed.DoubleMath;
import unnamed.DownloadMultipleAdapter;
import unnamed.DownloadMultiplePresenter;
import unnamed.DownloadMultipleView;
import unnamed.NetworkUtils;

public class DownloadMultipleActivity extends BaseActivity<DownloadMultiplePresenter> implements DownloadMultipleView {

    @BindView(R.id.recyler_list)
    public RecyclerView recylerList;
    @BindView(R.id.tv_occupy_memory)
    public TextView tvOccupyMemory;

    public DownloadMultipleAdapter adapter;
    /**
     * Free storage, formatted once in initData. It is not refreshed while the screen stays open.
     */
    public String availableSpace;

    /**
     * Rows handed to the adapter. Row 0 is always the "all" entry once buildDownloadGroups has
     * run.
     */
    public List<AudioMultipleDownloadEntity> entities = new ArrayList<>();

    //专辑ID 总集数
    public int total;
    public String albumId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_domnload_multiple;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // initData depends on total and albumId, which are set in initView, so it has to run after
        // initView.
        availableSpace = Formatter.formatFileSize(this, NetworkUtils.getAvailableStorageBytes());
        adapter = new DownloadMultipleAdapter(R.layout.item_download_multiple);
        recylerList.setLayoutManager(new LinearLayoutManager(this));
        recylerList.setAdapter(adapter);
        //所有选集
        presenter.loadAudioList(albumId, 1, total);

        adapter.setOnItemSelectClickListener(new DownloadMultipleAdapter.OnItemSelectClickListener() {
            @Override
            public void onItemSelectClick(AudioMultipleDownloadEntity item, int position) {

                // Tapping row 0 while unchecked checks it and selects every row. Tapping it while
                // checked unchecks only that row through deselectAt(0).
                if (position == 0 && !item.isCheck()) {
                    item.setCheck(true);
                    adapter.selectAll();
                } else if (position == 0) {
                    item.setCheck(false);
                    adapter.deselectAt(0);
                } else {
                    // Tapping a group flips that group's check and unchecks the "all" row, because
                    // the "all" row no longer stands for the current picks.
                    adapter.getData().get(position).setCheck(!adapter.getData().get(position).isCheck());
                    adapter.getData().get(0).setCheck(false);
                    adapter.notifySelectionChanged();
                }
                updateOccupyMemory();
            }
        });
    }

    @Override
    public void initView() {
        // If the extra is absent, total is 0. Then no group rows are built and only the "all" row
        // appears.
        total = getIntent().getIntExtra("totalRecord", 0);
        albumId = getIntent().getStringExtra("id");
    }

    @OnClick(R.id.lienar_bottom)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lienar_bottom:
                downloadSelected();
                break;
        }
    }

    /**
     * 把勾选分组里还没下载过的音频加入下载队列
     */
    public void downloadSelected() {
        ProgramDetailsEntity programDetails = (ProgramDetailsEntity) getIntent().getSerializableExtra("program_details");
        List<AudioDataModel> downloaded = programDetails == null ? new ArrayList<AudioDataModel>()
                : AudioSplManager.getInstance().getUserAudioProgramAll(programDetails.getId());
        Set<Integer> ids = new HashSet<>();
        for (AudioDataModel model : downloaded) {
            ids.add(model.getId());
        }
        List<AudioDataModel> audioList = new ArrayList<>();
        for (AudioMultipleDownloadEntity group : adapter.getData()) {
            if (!group.isCheck() || group.getList() == null) {
                continue;
            }
            for (AudioDataModel bean : group.getList()) {
                if (ids.add(bean.getId())) {
                    if (programDetails != null) {
                        bean.setCoverUrl(programDetails.getCoverUrl());
                        bean.setProgramDes(programDetails.getProgramDes());
                        bean.setAuthor(programDetails.getAuthor());
                    }
                    bean.setDataBase(true);
                    audioList.add(bean);
                }
            }
        }
        if (audioList.size() == 0) {
            showtoast("请选择要下载的音频");
            return;
        }
        if (programDetails != null) {
            ProgramSqlManager.getInstance().setUserProgram(programDetails);
        }
        DownLoadingManager.getInstance().startAudioDownload(audioList);
        showtoast(R.string.download_has_started);
        finish();
    }

    @Override
    public DownloadMultiplePresenter createPresenter() {
        presenter = new DownloadMultiplePresenter(this);
        return presenter;
    }

    @Override
    public void onDataLoaded(AudioDataListEntity result, int pageNum, int pageSize) {
        buildDownloadGroups(result);
    }

    //创建下载分集
    public void buildDownloadGroups(AudioDataListEntity data) {
        //全部下载信息
        AudioMultipleDownloadEntity all_download = new AudioMultipleDownloadEntity("全部下载");
        double allMemory = 0;
        // i is incremented inside the label expression, so after that line i is the 1-based group
        // number. For total=120 there are (120+49)/50 = 3 groups, labelled 1-50, 51-100 and
        // 101-150.
        for (int i = 0; i < (total + 49) / 50; ) {

            AudioMultipleDownloadEntity entity = new AudioMultipleDownloadEntity((i * 50 + 1) + "-" + ((++i) * 50) + "集");

            // The last group is cut off at total. With total=120, group 3 takes subList(100, 120),
            // which is 20 episodes, while its label still ends at 150.
            if (total < (i * 50)) {
                entity.setList(data.getDataList().subList((i - 1) * 50, total));
            } else {
                entity.setList(data.getDataList().subList((i - 1) * 50, i * 50));
            }
            entity.setDataSize(entity.getList().size());
            //该分集的大小
            double memory = 0;
            for (AudioDataModel item : entity.getList()) {
                // DoubleMath.add is used for the running sums instead of plain +.
                memory = DoubleMath.add(memory, item.getAudioSize());
            }

            allMemory = DoubleMath.add(allMemory, memory);
            entity.setMemoryNum(memory);
            entities.add(entity);
        }
        all_download.setMemoryNum(allMemory);
        all_download.setList(data.getDataList());
        all_download.setDataSize(all_download.getList().size());
        entities.add(0, all_download);

        adapter.setNewData(entities);
        updateOccupyMemory();
    }

    /**
     * Adds up the size and episode count of every checked row. Each checked row counts on its own,
     * so the figures depend on exactly which rows, row 0 included, are checked.
     */
    public final void updateOccupyMemory() {

        double workMemory = 0;
        int workNum = 0;

        for (AudioMultipleDownloadEntity centity : adapter.getData()) {
            if (centity.isCheck()) {
                workMemory = DoubleMath.add(workMemory, centity.getMemoryNum());
                workNum += centity.getDataSize();
            }
        }
        // The summed size is multiplied by 1024 and truncated to long before formatting as bytes.
        // For example, 1.5 becomes 1536.
        tvOccupyMemory.setText("以选择" + workNum + "集，占用内存" + Formatter.formatFileSize(this, (long) (1024 * workMemory)) + "/可以空间" + availableSpace);
    }

    @Override
    public void onError(String errorMsg) {

    }
}
