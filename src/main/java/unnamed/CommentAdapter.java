package unnamed;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solranex.tingshu.R;
import com.solranex.tingshu.entity.CommentListEntity;
import com.solranex.tingshu.manager.ImageLoaderManager;

/**
 * 评论列表
 */
public class CommentAdapter extends BaseQuickAdapter<CommentListEntity.CommentListBean, BaseViewHolder> {

    public CommentAdapter() {
        super(R.layout.item_comment);
        addChildClickViewIds(R.id.tv_delete, R.id.tv_zan_number, R.id.img_zan);
    }

    public void refreshNotifyItemChanged(int position) {
        notifyItemChanged(position + getHeaderLayoutCount());
    }

    @Override
    protected void convert(BaseViewHolder holder, CommentListEntity.CommentListBean item) {
        holder.setText(R.id.tv_user_name, item.getUserName());
        holder.setText(R.id.tv_content, item.getContent());
        holder.setText(R.id.tv_time, item.getDatetime());
        holder.setText(R.id.tv_zan_number, String.valueOf(item.getPraiseNum()));
        holder.setImageResource(R.id.img_zan, item.getIsPraise() == 1 ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        holder.setGone(R.id.tv_delete, item.getIsMine() != 1);
        ImageLoaderManager.loadCircleImage(getContext(), item.getAvatar(), (ImageView) holder.getView(R.id.img_head));
    }
}
