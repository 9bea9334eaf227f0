/*
 * Receives a page of reward records, the row index of a claimed reward, or a list-loading error.
 */
package unnamed;

import java.util.List;

import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.entity.ProfitDetailsEctity;

public interface ProfitDetailsView extends BaseView {

    void showList(List<ProfitDetailsEctity> list);

    void onRewardClaimed(int position);

    void onLoadError(String error);
}
