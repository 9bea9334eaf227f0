/*
 * Shows the qigong home columns with the same item binding as the home recommendation adapter and
 * adds nothing of its own.
 */
package unnamed;

import com.solranex.tingshu.entity.MainDataEntity;

import java.util.List;

/**
 * 健身气功首页的栏目，与首页推荐栏目同样的展示
 */
public class QiGongColumnAdapter extends HomeRecommendAdapter {

    public QiGongColumnAdapter(List<MainDataEntity.ColumnListBean> data) {
        super(data);
    }
}
