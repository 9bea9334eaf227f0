/*
 * Keeps the list of audio items still to download and shows a status text on each row. It tracks
 * one selected row through selectedPosition, plus two flags: whether downloading is running and
 * whether the last task failed. The download callbacks call startTask, failTask and completeTask
 * with an audio id. Each call finds the row by id, updates the selection or removes the row, and
 * refreshes only the rows that changed. convert then reads the shared state to choose each row's
 * text.
 */
package unnamed;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solranex.tingshu.R;
import com.solranex.tingshu.db.AudioDataModel;
import com.solranex.tingshu.manager.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载中音频列表
 */
public class DownloadingAudioAdapter extends BaseQuickAdapter<AudioDataModel, BaseViewHolder> {

    /** 正在下载的条目 */
    public int selectedPosition = 0;
    /**
     * When true, the selected row reads "下载中" and every other row reads "等待下载"; when false, rows
     * that have not failed read "已暂停".
     */
    public boolean downloading;
    /**
     * Applies only to the selected row, where it takes priority over downloading; startTask and
     * setDownloading(true) clear it.
     */
    public boolean failed;

    public DownloadingAudioAdapter(int layoutResId) {
        super(layoutResId);
        // Registers the delete area, so taps on it reach the adapter's child click listener rather
        // than the row click.
        addChildClickViewIds(R.id.linear_delete);
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
        // Resuming clears any earlier failure, so the selected row goes back to "下载中" instead of
        // still showing "下载失败".
        if (downloading) {
            failed = false;
        }
        refreshItems();
    }

    public void setData(List<AudioDataModel> list) {
        // A new list starts the selection at its first row; a null list is swapped for an empty
        // one so getData() never returns null here.
        selectedPosition = 0;
        setNewData(list == null ? new ArrayList<>() : list);
    }

    public void refreshList() {
        // Clamps the selection after the list shrinks, for example selection 4 with 3 rows left
        // becomes 0.
        if (selectedPosition >= getData().size()) {
            selectedPosition = 0;
        }
        notifyDataSetChanged();
    }

    public void refreshItem(int position) {
        if (position >= 0 && position < getData().size()) {
            // Adapter positions count header views before data rows, so the header count is added
            // to the data index.
            notifyItemChanged(position + getHeaderLayoutCount());
        }
    }

    public void refreshItems() {
        notifyDataSetChanged();
    }

    /**
     * Linear scan that returns the first row whose id matches, or -1 when none does.
     */
    public int indexOfAudio(int audioId) {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getId() == audioId) {
                return i;
            }
        }
        return -1;
    }

    /** Aria开始下载：audioId来自任务的扩展字段 */
    public void startTask(int audioId) {
        int index = indexOfAudio(audioId);
        if (index < 0) {
            return;
        }
        int old = selectedPosition;
        selectedPosition = index;
        failed = false;
        getData().get(index).setDownloadState(1);
        // The previously selected row is redrawn as well, so it drops its "下载中" or "下载失败" text.
        refreshItem(old);
        refreshItem(index);
    }

    public void failTask(int audioId) {
        int index = indexOfAudio(audioId);
        if (index < 0) {
            return;
        }
        int old = selectedPosition;
        selectedPosition = index;
        failed = true;
        getData().get(index).setDownloadState(0);
        refreshItem(old);
        refreshItem(index);
    }

    public void completeTask(int audioId) {
        int index = indexOfAudio(audioId);
        if (index < 0) {
            return;
        }
        getData().remove(index);
        // Keeps the selection on the same item when a row above it is removed: with selection 3,
        // removing row 1 makes it 2. When the removed row is the selected one, the index now names
        // the row that followed it.
        if (selectedPosition > index && selectedPosition > 0) {
            selectedPosition--;
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, AudioDataModel item) {
        holder.setText(R.id.tv_audio_name, item.getAudioName());
        holder.setText(R.id.tv_program_name, item.getProgramName() == null ? "" : item.getProgramName());
        // Divides the size by 1024 and prints it with one decimal place and an "M" suffix.
        holder.setText(R.id.tv_size, String.format("%.1fM", item.getAudioSize() / 1024));
        String state;
        int position = getItemPosition(item);
        // getItemPosition gives the item's index in the data list, which is compared with
        // selectedPosition. Example: with selection 2, downloading true and failed false, row 2
        // reads "下载中" and the other rows read "等待下载".
        if (position == selectedPosition && failed) {
            state = "下载失败";
        } else if (position == selectedPosition && downloading) {
            state = "下载中";
        } else if (downloading) {
            state = "等待下载";
        } else {
            state = "已暂停";
        }
        holder.setText(R.id.tv_state, state);
        ImageLoaderManager.loadImage(getContext(), item.getCoverUrl(), (ImageView) holder.getView(R.id.img_cover));
    }
}
