/*
 * Lists local audio files with their name and duration, formatting a duration in seconds as
 * minutes and seconds; for example, 125 becomes 02:05.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solranex.tingshu.R;
import com.solranex.tingshu.entity.LocalAudioEntity;

/**
 * 本机音频列表
 */
public class LocalAudioAdapter extends BaseQuickAdapter<LocalAudioEntity, BaseViewHolder> {

    public LocalAudioAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, LocalAudioEntity item) {
        int duration = item.getDuration();
        holder.setText(R.id.tv_name, item.getName());
        // Minutes are not capped at 59, so 3725 seconds shows as 62:05.
        holder.setText(R.id.tv_des, String.format("%02d:%02d", duration / 60, duration % 60));
    }
}
