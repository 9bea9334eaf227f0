/*
 * Binds program entries to rows with name, description, play count, cover and an optional divider.
 * The layout-id constructor leaves click handling to the caller, while the boolean constructor
 * uses the search layout and opens ProgramDetailsActivity for the tapped program.
 */
package unnamed;

import android.content.Intent;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solranex.tingshu.R;
import com.solranex.tingshu.entity.MainDataEntity;
import com.solranex.tingshu.manager.ImageLoaderManager;
import com.solranex.tingshu.ui.programdetails.ProgramDetailsActivity;

/**
 * 节目列表（更多节目、搜索结果）
 */
public class ProgramAdapter extends BaseQuickAdapter<MainDataEntity.ProgramListBean, BaseViewHolder> {

    /**
     * When false, convert hides view_line in every row; it stays false with the layout-id
     * constructor.
     */
    public boolean showDivider;
    public int style;

    public ProgramAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * 搜索结果用：点击直接进入节目详情
     */
    public ProgramAdapter(boolean showDivider, int style) {
        super(R.layout.item_search_program);
        this.showDivider = showDivider;
        this.style = style;
        // The id goes into the intent as a String under "id", so id 12 becomes "12".
        setOnItemClickListener((adapter, view, position) -> getContext().startActivity(
                new Intent(getContext(), ProgramDetailsActivity.class).putExtra("id", "" + getItem(position).getId())));
    }

    public void loadMoreComplete() {
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, MainDataEntity.ProgramListBean item) {
        holder.setText(R.id.tv_program_name, item.getProgramName());
        holder.setText(R.id.tv_program_des, item.getProgramDes() == null ? "" : item.getProgramDes());
        holder.setText(R.id.tv_play_count, item.getPlayCount() == null ? "" : item.getPlayCount());
        ImageLoaderManager.loadImage(getContext(), item.getCoverUrl(), (ImageView) holder.getView(R.id.img_cover));
        holder.setGone(R.id.view_line, !showDivider);
    }
}
