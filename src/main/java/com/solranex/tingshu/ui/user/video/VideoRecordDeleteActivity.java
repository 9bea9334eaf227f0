/*
 * Batch-delete screen for watch history (type 1) or collected videos (any other type). It fetches
 * up to PAGE_SIZE records in one request and lets the user tick rows by record id. It sends the
 * picked ids, joined by commas, to the matching delete endpoint, and on success returns RESULT_OK
 * and closes. Selection is held only in the adapter's id set. updateButton re-reads it after each
 * change to enable and label the delete button. The load callback uses adapter and btDelete, which
 * are created in initView.
 */
package com.solranex.tingshu.ui.user.video;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solranex.tingshu.R;
import com.solranex.tingshu.base.BaseActivity;
import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.entity.VideoRecordEntity;
import com.solranex.tingshu.manager.ImageLoaderManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 批量删除：type 1 观看记录，type 2 收藏的视频；删除后返回 RESULT_OK
 */
public class VideoRecordDeleteActivity extends BaseActivity<BasePresenter> {

    /**
     * Only page 1 of this size is fetched, so records past the 100th never appear and cannot be
     * deleted here.
     */
    public static final int PAGE_SIZE = 100;

    public int type;
    public RecyclerView recyclerList;
    public Button btDelete;
    public DeleteAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_record_delete;
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter<>(this);
    }

    @Override
    public void initView() {
        // Missing extra means 1. Every later branch tests for 1, so any other value is handled as
        // collections.
        type = getIntent().getIntExtra("type", 1);
        getToolbarTitle().setText(type == 1 ? "删除观看记录" : "删除收藏");
        recyclerList = findViewById(R.id.recycler_list);
        btDelete = findViewById(R.id.bt_delete);
        adapter = new DeleteAdapter();
        recyclerList.setLayoutManager(new LinearLayoutManager(this));
        recyclerList.setAdapter(adapter);
        // A tap flips that row's id in the set, then the button is updated.
        adapter.setOnItemClickListener((a, view, position) -> {
            adapter.toggle(position);
            updateButton();
        });
        // The toolbar subtitle becomes the select-all toggle. Without one in the base layout,
        // there is no select-all.
        if (getSubTitle() != null) {
            getSubTitle().setText("全选");
            getSubTitle().setVisibility(View.VISIBLE);
            getSubTitle().setOnClickListener(v -> {
                // Selects all unless all are already selected, in which case it clears. Example: 2
                // of 4 picked, 2 < 4, so all 4 are selected; tapping again gives 4 < 4 false, so
                // the set empties.
                adapter.selectAll(adapter.selected.size() < adapter.getData().size());
                updateButton();
            });
        }
        btDelete.setOnClickListener(v -> deleteSelected());
        // Disabled at first, because the set starts empty.
        updateButton();
    }

    @Override
    public void initData() {
        presenter.addDisposable(type == 1
                        ? presenter.apiServer.getWatchRecordList(1, PAGE_SIZE)
                        : presenter.apiServer.queryVideoCollectionList(1, PAGE_SIZE),
                new BaseObserver<BaseModel<VideoRecordEntity>>(this) {
                    @Override
                    public void onSuccess(BaseModel<VideoRecordEntity> o) {
                        List<VideoRecordEntity.VideoRecordListBean> list = null;
                        if (o.getData() != null) {
                            // History and collection responses use different list getters. A null
                            // data object or null list is replaced by an empty list, so the
                            // adapter always gets a list.
                            list = type == 1 ? o.getData().getVideoRecordList() : o.getData().getVideoColList();
                        }
                        adapter.setNewData(list == null ? new ArrayList<>() : list);
                        updateButton();
                    }
                });
    }

    public void updateButton() {
        // Enabled only with a selection. The label carries the count, for example 删除(2).
        btDelete.setEnabled(!adapter.selected.isEmpty());
        btDelete.setText(adapter.selected.isEmpty() ? "删除" : "删除(" + adapter.selected.size() + ")");
    }

    public void deleteSelected() {
        // Returns early if nothing is selected, so an empty id string is never sent.
        if (adapter.selected.isEmpty()) {
            return;
        }
        // Joins ids as, for example, 4,19. HashSet order is undefined, so the id order in the
        // string varies.
        StringBuilder ids = new StringBuilder();
        for (Integer id : adapter.selected) {
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(id);
        }
        // History goes to deleteVideoHistory. Collections go to removeCollection with 2 as the
        // second argument, where the audio screen passes 1.
        presenter.addDisposable(type == 1
                        ? presenter.apiServer.deleteVideoHistory(ids.toString())
                        : presenter.apiServer.removeCollection(ids.toString(), 2),
                new BaseObserver<BaseModel<Object>>(this) {
                    @Override
                    public void onSuccess(BaseModel<Object> o) {
                        // Closes with RESULT_OK only after the server reports success, which tells
                        // the caller to reload.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * 可多选的记录列表，按视频 id 选择
     */
    public static class DeleteAdapter extends BaseQuickAdapter<VideoRecordEntity.VideoRecordListBean, BaseViewHolder> {

        /**
         * Keyed by record id from getId, not by position. Rows sharing an id are ticked together
         * and sent once.
         */
        public final Set<Integer> selected = new HashSet<>();

        public DeleteAdapter() {
            super(R.layout.item_record_delete);
        }

        public void toggle(int position) {
            // remove returns false if the id was absent, so one call toggles it either way.
            int id = getItem(position).getId();
            if (!selected.remove(id)) {
                selected.add(id);
            }
            // Only this row is rebound, refreshing its checkbox.
            notifyItemChanged(position);
        }

        public void selectAll(boolean all) {
            // Cleared first, so selectAll(false) empties the selection.
            selected.clear();
            if (all) {
                for (VideoRecordEntity.VideoRecordListBean item : getData()) {
                    selected.add(item.getId());
                }
            }
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder holder, VideoRecordEntity.VideoRecordListBean item) {
            holder.setText(R.id.tv_name, item.getVideoName());
            // A play count of 42 shows as 42次播放. A null count leaves the text empty.
            holder.setText(R.id.tv_desc, item.getPlayCount() == null ? "" : item.getPlayCount() + "次播放");
            // The checkbox is recomputed from the set on each bind, so recycled rows never show a
            // stale tick.
            holder.setImageResource(R.id.img_select, selected.contains(item.getId())
                    ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
            ImageLoaderManager.loadImage(getContext(), item.getVideoCover(), (ImageView) holder.getView(R.id.img_cover));
        }
    }
}
