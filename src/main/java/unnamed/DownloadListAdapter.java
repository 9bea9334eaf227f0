/*
 * Binds one page of episodes for picking downloads. Rows already in the local database show as
 * downloaded and ignore taps. Other rows show their check flag and report taps to an optional
 * listener.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solranex.tingshu.R;
import com.solranex.tingshu.db.AudioDataModel;

/**
 * 选集下载列表, 已下载的不能再选
 */
public class DownloadListAdapter extends BaseQuickAdapter<AudioDataModel, BaseViewHolder> {
    public OnItemSelectClickListener onItemSelectClickListener;

    public interface OnItemSelectClickListener {
        void onItemSelectClick(AudioDataModel bean, int position);
    }

    public DownloadListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setOnItemSelectClickListener(OnItemSelectClickListener listener) {
        this.onItemSelectClickListener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final AudioDataModel item) {
        holder.setText(R.id.tv_name, item.getAudioName());
        holder.setText(R.id.tv_des, BitmapUtils.formatFileSize(getContext(), (long) (item.getAudioSize() * 1024)));
        // A recycled row may still carry a click handler from a selectable item, so it is cleared
        // here.
        if (item.isDataBase()) {
            holder.setImageResource(R.id.img_select, R.mipmap.download_select_true);
            holder.setText(R.id.tv_state, "已下载");
            holder.itemView.setOnClickListener(null);
            return;
        }
        holder.setImageResource(R.id.img_select, item.isCheck() ? R.mipmap.download_select_true : R.mipmap.download_select_false);
        // Resetting the status text keeps a recycled downloaded row's label from appearing on this
        // item.
        holder.setText(R.id.tv_state, "");
        holder.itemView.setOnClickListener(v -> {
            if (onItemSelectClickListener != null) {
                // Position is read at click time, so it follows later list changes; it may be -1
                // if the row has been removed.
                onItemSelectClickListener.onItemSelectClick(item, holder.getAdapterPosition());
            }
        });
    }
}
