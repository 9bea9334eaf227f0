/*
 * Callbacks for the qigong home screen: the loaded page data, or a failure.
 */
package unnamed;

import java.util.List;

import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.entity.MainDataEntity;

public interface QiGongHomeView extends BaseView {

    void showMainData(MainDataEntity data);

    /** 加载失败 */
    void showError();
}
