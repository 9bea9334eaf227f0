/*
 * Batch-delete screen for listening history (type 1) or collected albums (any other type). It
 * loads up to PAGE_SIZE items in a single request and lets the user tick rows. It then sends the
 * picked ids, joined by commas, to the matching delete endpoint, and on success returns RESULT_OK
 * and finishes. The selection lives only in the adapter's id set. updateButton reads that set
 * after every change to enable and label the delete button. The load callback uses adapter and
 * btDelete, which are set up in initView.
 */
package com.solranex.tingshu.ui.user.audio;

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
import com.solranex.tingshu.entity.AudioRecordEntity;
import com.solranex.tingshu.manager.ImageLoaderManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 批量删除：type 1 收听记录，type 2 收藏的专辑；删除后返回 RESULT_OK
 */
public class AudioRecordDeleteActivity extends BaseActivity<BasePresenter> {

    /**
     * Only page 1 of this size is ever requested, so items past the 100th are never listed or
     * selectable.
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
        // Defaults to 1 when the intent carries no extra. Every check below compares with 1, so
        // any other value means collections.
        type = getIntent().getIntExtra("type", 1);
        getToolbarTitle().setText(type == 1 ? "删除收听记录" : "删除收藏");
        recyclerList = findViewById(R.id.recycler_list);
        btDelete = findViewById(R.id.bt_delete);
        adapter = new DeleteAdapter();
        recyclerList.setLayoutManager(new LinearLayoutManager(this));
        recyclerList.setAdapter(adapter);
        // Each tap flips one row, then the button count is refreshed.
        adapter.setOnItemClickListener((a, view, position) -> {
            adapter.toggle(position);
            updateButton();
        });
        // The toolbar subtitle acts as a select-all toggle. If the base layout has no subtitle,
        // there is simply no select-all.
        if (getSubTitle() != null) {
            getSubTitle().setText("全选");
            getSubTitle().setVisibility(View.VISIBLE);
            getSubTitle().setOnClickListener(v -> {
                // Selects everything unless everything is already selected, in which case it
                // clears. Example: 3 of 5 picked, 3 < 5, so all 5 are selected; tapping again
                // gives 5 < 5 false, so the selection is cleared.
                adapter.selectAll(adapter.selected.size() < adapter.getData().size());
                updateButton();
            });
        }
        btDelete.setOnClickListener(v -> deleteSelected());
        // Starts disabled, since nothing is selected yet.
        updateButton();
    }

    @Override
    public void initData() {
        presenter.addDisposable(type == 1
                        ? presenter.apiServer.queryAudioListenHistory(1, PAGE_SIZE)
                        : presenter.apiServer.queryProgramColList(1, PAGE_SIZE),
                new BaseObserver<BaseModel<AudioRecordEntity>>(this) {
                    @Override
                    public void onSuccess(BaseModel<AudioRecordEntity> o) {
                        List<AudioRecordEntity.DataListBean> list = null;
                        if (o.getData() != null) {
                            // The two endpoints carry their list under different getters. A null
                            // data object or null list becomes an empty list, so the adapter is
                            // never handed null.
                            list = type == 1 ? o.getData().getDataList() : o.getData().getProgramColLIst();
                        }
                        adapter.setNewData(list == null ? new ArrayList<>() : list);
                        updateButton();
                    }
                });
    }

    public void updateButton() {
        // Disabled while the set is empty. Otherwise the label shows the count, for example 删除(3)
        // for three picked rows.
        btDelete.setEnabled(!adapter.selected.isEmpty());
        btDelete.setText(adapter.selected.isEmpty() ? "删除" : "删除(" + adapter.selected.size() + ")");
    }

    public void deleteSelected() {
        // Returns early if nothing is selected, so no request is ever sent with an empty id
        // string.
        if (adapter.selected.isEmpty()) {
            return;
        }
        // Builds a string such as 12,7,30. HashSet iteration order is not defined, so the order of
        // ids in the string is not fixed either.
        StringBuilder ids = new StringBuilder();
        for (Integer id : adapter.selected) {
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(id);
        }
        // History goes to deleteAudioListenRecord. Collections go to removeCollection with 1 as
        // the second argument, where the video screen passes 2.
        presenter.addDisposable(type == 1
                        ? presenter.apiServer.deleteAudioListenRecord(ids.toString())
                        : presenter.apiServer.removeCollection(ids.toString(), 1),
                new BaseObserver<BaseModel<Object>>(this) {
                    @Override
                    public void onSuccess(BaseModel<Object> o) {
                        // Only a successful response sets the result and closes the screen. The
                        // caller learns of the change only through RESULT_OK.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * 可多选的记录列表，按节目 id 选择
     */
    public static class DeleteAdapter extends BaseQuickAdapter<AudioRecordEntity.DataListBean, BaseViewHolder> {

        /**
         * Keyed by program id, not by position. Two rows sharing a program id therefore check and
         * uncheck together, and that id is sent once.
         */
        public final Set<Integer> selected = new HashSet<>();

        public DeleteAdapter() {
            super(R.layout.item_record_delete);
        }

        public void toggle(int position) {
            // remove returns false when the id was absent, so this single call either removes the
            // id or adds it.
            int id = getItem(position).getProgramId();
            if (!selected.remove(id)) {
                selected.add(id);
            }
            // Redraws only this row so its checkbox matches the set.
            notifyItemChanged(position);
        }

        public void selectAll(boolean all) {
            // Cleared first, so selectAll(false) leaves nothing selected.
            selected.clear();
            if (all) {
                for (AudioRecordEntity.DataListBean item : getData()) {
                    selected.add(item.getProgramId());
                }
            }
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder holder, AudioRecordEntity.DataListBean item) {
            holder.setText(R.id.tv_name, item.getProgramName());
            // A null audio name shows as empty text rather than the word null.
            holder.setText(R.id.tv_desc, item.getAudioName() == null ? "" : item.getAudioName());
            // The checkbox image is derived from the set on every bind, so recycled rows never
            // keep a stale tick.
            holder.setImageResource(R.id.img_select, selected.contains(item.getProgramId())
                    ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
            ImageLoaderManager.loadImage(getContext(), item.getCoverUrl(), (ImageView) holder.getView(R.id.img_cover));
        }
    }
}
