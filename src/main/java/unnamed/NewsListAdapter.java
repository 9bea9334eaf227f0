/*
 * Binds news items to rows with title and time, and with a picture when the row layout contains an
 * image view.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solranex.tingshu.R;
import com.solranex.tingshu.entity.MainDataEntity;
import com.solranex.tingshu.manager.ImageLoaderManager;

/**
 * 资讯列表（item_style_1..4 共用 img_news、tv_title、tv_time）
 */
public class NewsListAdapter extends BaseQuickAdapter<MainDataEntity.NewListBean, BaseViewHolder> {

    public NewsListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, MainDataEntity.NewListBean item) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_time, item.getCreateTime() == null ? "" : item.getCreateTime());
        // getViewOrNull returns null instead of throwing when the layout lacks img_news, so the
        // picture is simply skipped.
        ImageView imgNews = holder.getViewOrNull(R.id.img_news);
        if (imgNews != null) {
            // The main picture wins; the sub picture is used when the main one is null or empty.
            String pic = TextUtils.isEmpty(item.getMainPic()) ? item.getSubPic() : item.getMainPic();
            ImageLoaderManager.loadImage(getContext(), pic, imgNews);
        }
    }
}
