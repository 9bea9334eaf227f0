package unnamed;

import android.content.Intent;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solranex.tingshu.R;
import com.solranex.tingshu.entity.AudioRecordEntity;
import com.solranex.tingshu.manager.ImageLoaderManager;
import com.solranex.tingshu.ui.programdetails.ProgramDetailsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 收听记录 / 收藏节目
 */
public class AudioRecordAdapter extends BaseQuickAdapter<AudioRecordEntity.DataListBean, BaseViewHolder> {

    public boolean showDivider;
    /** 1 收听记录，2 收藏节目 */
    public int type = 1;

    /** 我的页面：最近收听 */
    public AudioRecordAdapter() {
        this(false, 1);
    }

    public AudioRecordAdapter(boolean showDivider, int type) {
        super(R.layout.item_audio_record);
        this.showDivider = showDivider;
        this.type = type;
        setOnItemClickListener((adapter, view, position) -> getContext().startActivity(
                new Intent(getContext(), ProgramDetailsActivity.class).putExtra("id", "" + getItem(position).getProgramId())));
    }

    public void setData(List<AudioRecordEntity.DataListBean> list) {
        setNewData(list == null ? new ArrayList<>() : list);
    }

    @Override
    protected void convert(BaseViewHolder holder, AudioRecordEntity.DataListBean item) {
        holder.setText(R.id.tv_program_name, item.getProgramName());
        holder.setText(R.id.tv_audio_name, type == 1 && item.getAudioName() != null ? "听到：" + item.getAudioName() : "");
        holder.setText(R.id.tv_time, item.getUpdateTime() == null ? "" : item.getUpdateTime());
        ImageLoaderManager.loadImage(getContext(), item.getCoverUrl(), (ImageView) holder.getView(R.id.img_cover));
    }
}
