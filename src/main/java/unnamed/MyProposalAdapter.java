/*
 * Binds each feedback entry to a list row, showing its content, its creation time, and either the
 * reply text or a no-reply placeholder.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solranex.tingshu.R;
import com.solranex.tingshu.entity.MyProposalEntity;

/**
 * 我的反馈
 */
public class MyProposalAdapter extends BaseQuickAdapter<MyProposalEntity, BaseViewHolder> {

    public MyProposalAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyProposalEntity item) {
        holder.setText(R.id.tv_content, item.getContent());
        holder.setText(R.id.tv_time, item.getCreateTime() == null ? "" : item.getCreateTime());
        // Null and empty replies both count as unanswered, so a reply of "" shows 暂未回复 rather than
        // a bare prefix.
        boolean replied = item.getReply() != null && item.getReply().length() > 0;
        holder.setText(R.id.tv_reply, replied ? "回复：" + item.getReply() : "暂未回复");
    }
}
