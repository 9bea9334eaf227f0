/*
 * Binds listening history entries to rows of a BaseQuickAdapter list. Each row shows the program
 * name, audio name, update time and a cover image loaded through ImageLoaderManager. The
 * two-argument constructor fixes the row layout to item_listen_history. The one-argument
 * constructor takes any layout, which must contain the same view ids, because convert looks them
 * up.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solranex.tingshu.R;
import com.solranex.tingshu.entity.ListenListEntity;
import com.solranex.tingshu.manager.ImageLoaderManager;

import java.util.List;

/**
 * 收听历史
 */
public class ListenHistoryAdapter extends BaseQuickAdapter<ListenListEntity.DataListBean, BaseViewHolder> {

    public ListenHistoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    public ListenHistoryAdapter(Context context, List<ListenListEntity.DataListBean> data) {
        super(R.layout.item_listen_history, data);
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, ListenListEntity.DataListBean item) {
        holder.setText(R.id.tv_program_name, item.getProgramName());
        holder.setText(R.id.tv_audio_name, item.getAudioName());
        holder.setText(R.id.tv_time, item.getUpdateTime() == null ? "" : item.getUpdateTime());
        ImageLoaderManager.loadImage(getContext(), item.getCoverUrl(), (ImageView) holder.getView(R.id.img_cover));
    }
}
