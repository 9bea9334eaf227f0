/*
 * Binds downloaded programs into rows showing name, author, episode count, total size and cover.
 */
package unnamed;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solranex.tingshu.R;
import com.solranex.tingshu.db.ProgramDataModel;
import com.solranex.tingshu.manager.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 已下载节目列表
 */
public class DownloadedAudioAdapter extends BaseQuickAdapter<ProgramDataModel, BaseViewHolder> {

    public DownloadedAudioAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setData(List<ProgramDataModel> list) {
        // Null becomes an empty list, so the adapter never holds null data.
        setNewData(list == null ? new ArrayList<>() : list);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProgramDataModel item) {
        holder.setText(R.id.tv_program_name, item.getProgramName());
        // A null author shows as empty text.
        holder.setText(R.id.tv_author, item.getAuthor() == null ? "" : item.getAuthor());
        holder.setText(R.id.tv_count, item.getCount() + "集");
        // The total size is divided by 1024 and shown with one decimal and an M suffix, formatted
        // in the device's default locale.
        holder.setText(R.id.tv_size, String.format("%.1fM", item.getAudioAllSize() / 1024));
        ImageLoaderManager.loadImage(getContext(), item.getCoverUrl(), (ImageView) holder.getView(R.id.img_cover));
    }
}
