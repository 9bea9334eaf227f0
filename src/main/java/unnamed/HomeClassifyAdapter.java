/*
 * Binds home-page shortcut or category cells, each with a page name and an icon loaded from its
 * URL.
 */
package unnamed;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solranex.tingshu.R;
import com.solranex.tingshu.entity.MainDataEntity;
import com.solranex.tingshu.manager.ImageLoaderManager;

/**
 * 首页快捷功能 / 分类宫格
 */
public class HomeClassifyAdapter extends BaseQuickAdapter<MainDataEntity.PageListBean, BaseViewHolder> {

    public HomeClassifyAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, MainDataEntity.PageListBean item) {
        holder.setText(R.id.tv_name, item.getPageName());
        ImageLoaderManager.loadImage(getContext(), item.getIconUrl(), (ImageView) holder.getView(R.id.img_icon));
    }
}
