/*
 * Lists downloaded audio with a check mark per row, and selection lives in each model's check
 * flag. The bulk selectors change those flags and redraw every row. getSelectedList collects the
 * checked items in list order.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solranex.tingshu.R;
import com.solranex.tingshu.db.AudioDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除已下载音频: 勾选列表
 */
public class DownloadDeleteAdapter extends BaseQuickAdapter<AudioDataModel, BaseViewHolder> {

    public DownloadDeleteAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Returns a new list on each call; it is empty when nothing is checked.
     */
    public List<AudioDataModel> getSelectedList() {
        List<AudioDataModel> list = new ArrayList<>();
        for (AudioDataModel model : getData()) {
            if (model.isCheck()) {
                list.add(model);
            }
        }
        return list;
    }

    public void selectAll(boolean check) {
        for (AudioDataModel model : getData()) {
            model.setCheck(check);
        }
        notifyDataSetChanged();
    }

    /**
     * 勾选 (或取消) 已听完的音频
     */
    public void selectListened(boolean check) {
        for (AudioDataModel model : getData()) {
            // Listen state 2 is the finished state, also shown as the row's status text below;
            // other items keep their current check.
            if (model.getListenState() == 2) {
                model.setCheck(check);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, AudioDataModel item) {
        holder.setImageResource(R.id.img_select, item.isCheck() ? R.mipmap.download_select_true : R.mipmap.download_select_false);
        holder.setText(R.id.tv_name, item.getAudioName());
        // Size is multiplied by 1024 and truncated before formatting, for example 1.5 becomes
        // 1536.
        holder.setText(R.id.tv_des, BitmapUtils.formatFileSize(getContext(), (long) (item.getAudioSize() * 1024)));
        holder.setText(R.id.tv_state, item.getListenState() == 2 ? "已听完" : "");
    }
}
