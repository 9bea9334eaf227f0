/*
 * Shows each helper friend's avatar as a round image, taking the string items as image addresses.
 * Empty strings go through the same load call as the others.
 */
package unnamed;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solranex.tingshu.R;
import com.solranex.tingshu.manager.ImageLoaderManager;

/**
 * 红包助力好友头像, 空字符串是待邀请的空位
 */
public class FriendsHeadAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public FriendsHeadAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        ImageLoaderManager.loadCircleImage(getContext(), item, (ImageView) holder.getView(R.id.img_head));
    }
}
