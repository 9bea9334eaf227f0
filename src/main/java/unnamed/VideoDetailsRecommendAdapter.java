/*
 * Binds video entries for a recommendation list or an episode list, using whichever layout the
 * caller passes. A selection icon, if the layout has one, is shown only for items that need buying
 * while openPay is on. A price label, if present, is shown only for such items. openPay and
 * priceText are set from outside and take effect on the next bind, which refreshItem or refreshAll
 * can trigger.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solranex.tingshu.R;
import com.solranex.tingshu.entity.VideoDetailsEntity;
import com.solranex.tingshu.manager.ImageLoaderManager;

/**
 * 视频详情推荐列表 / 专辑选集列表
 */
public class VideoDetailsRecommendAdapter extends BaseQuickAdapter<VideoDetailsEntity.VideoListBean, BaseViewHolder> {

    public boolean openPay;
    public String priceText = "";

    public VideoDetailsRecommendAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setOpenPay(boolean openPay) {
        this.openPay = openPay;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public void refreshItem(int position) {
        // Adapter positions count header views, so the header count is added; with one header,
        // data item 0 is adapter item 1.
        notifyItemChanged(position + getHeaderLayoutCount());
    }

    public void refreshAll() {
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoDetailsEntity.VideoListBean item) {
        holder.setText(R.id.tv_video_name, item.getVideoName());
        // Unlike the other video adapters, the count is shown as is, without a suffix.
        holder.setText(R.id.tv_play_num, item.getPlayCount() == null ? "" : item.getPlayCount());
        ImageLoaderManager.loadImage(getContext(), item.getVideoCover(), (ImageView) holder.getView(R.id.img_cover));
        // getViewOrNull lets one adapter serve layouts with and without the selection and price
        // views.
        View select = holder.getViewOrNull(R.id.img_select);
        if (select != null) {
            select.setVisibility(openPay && item.isNeedBuy() ? View.VISIBLE : View.GONE);
            // The image follows isCheck even while the view is hidden.
            holder.setImageResource(R.id.img_select, item.isCheck() ? R.mipmap.download_select_true : R.mipmap.download_select_false);
        }
        if (holder.getViewOrNull(R.id.tv_price) != null) {
            // Every item gets the same priceText.
            holder.setText(R.id.tv_price, "¥" + priceText);
            holder.setGone(R.id.tv_price, !item.isNeedBuy());
        }
    }
}
