/*
 * Binds invitation reward records to rows with amount, send time and a claim button whose label
 * and enabled state follow send_state.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solranex.tingshu.R;
import com.solranex.tingshu.entity.ProfitDetailsEctity;

/**
 * 邀请奖励明细
 */
public class ProfitDetailsAdapter extends BaseQuickAdapter<ProfitDetailsEctity, BaseViewHolder> {

    public ProfitDetailsAdapter(int layoutResId) {
        super(layoutResId);
        addChildClickViewIds(R.id.tv_operation);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProfitDetailsEctity item) {
        holder.setText(R.id.tv_reward, item.getReward() == null ? "" : item.getReward() + "元");
        holder.setText(R.id.tv_time, item.getSend_time() == null ? "" : item.getSend_time());
        // send_state 1 means already issued: the button reads 已发放 and is disabled so it cannot be
        // clicked, while any other value offers 领取.
        holder.setText(R.id.tv_operation, item.getSend_state() == 1 ? "已发放" : "领取");
        holder.getView(R.id.tv_operation).setEnabled(item.getSend_state() != 1);
    }
}
