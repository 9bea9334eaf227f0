/*
 * Callback receiving one page of qigong news items, which is empty when the server returns none.
 */
package unnamed;

import java.util.List;

import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.entity.MainDataEntity;

public interface QiGongNewsListView extends BaseView {

    void showNewsList(List<MainDataEntity.NewListBean> list);
}
