/*
 * Shows download groups with a check mark each and passes row taps to an optional listener;
 * selection lives in each item's check flag. The caller decides what a tap does. It then uses
 * selectAll or deselectAt to change flags, or notifySelectionChanged to redraw after changing
 * flags itself.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solranex.tingshu.R;
import com.solranex.tingshu.entity.AudioMultipleDownloadEntity;

/**
 * 批量下载: 第 0 行是 "全部下载", 其余每行 50 集
 */
public class DownloadMultipleAdapter extends BaseQuickAdapter<AudioMultipleDownloadEntity, BaseViewHolder> {
    public OnItemSelectClickListener onItemSelectClickListener;

    public interface OnItemSelectClickListener {
        void onItemSelectClick(AudioMultipleDownloadEntity item, int position);
    }

    public DownloadMultipleAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setOnItemSelectClickListener(OnItemSelectClickListener listener) {
        this.onItemSelectClickListener = listener;
    }

    /**
     * 选中 "全部下载"; 它已包含每个分组, 分组行取消勾选
     */
    public void selectAll() {
        for (int i = 0; i < getData().size(); i++) {
            // Only index 0 ends up checked; for example, 4 rows become true, false, false, false.
            getData().get(i).setCheck(i == 0);
        }
        notifyDataSetChanged();
    }

    public void deselectAt(int position) {
        // Out-of-range positions, such as -1 from a removed row, are ignored.
        if (position >= 0 && position < getData().size()) {
            getData().get(position).setCheck(false);
            notifyItemChanged(position);
        }
    }

    public void notifySelectionChanged() {
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder holder, final AudioMultipleDownloadEntity item) {
        holder.setImageResource(R.id.img_select, item.isCheck() ? R.mipmap.download_select_true : R.mipmap.download_select_false);
        holder.setText(R.id.tv_name, item.getTitle());
        // Size is scaled by 1024 and truncated before formatting; for example, 50 episodes show as
        // "50集 " followed by the formatted size.
        holder.setText(R.id.tv_des, item.getDataSize() + "集 " + BitmapUtils.formatFileSize(getContext(), (long) (item.getMemoryNum() * 1024)));
        holder.itemView.setOnClickListener(v -> {
            if (onItemSelectClickListener != null) {
                onItemSelectClickListener.onItemSelectClick(item, holder.getAdapterPosition());
            }
        });
    }
}
