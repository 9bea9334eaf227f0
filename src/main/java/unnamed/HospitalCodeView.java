/*
 * View callbacks for the hospital page: the page data or a load failure.
 */
package unnamed;

import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.entity.MainDataEntity;

public interface HospitalCodeView extends BaseView {
    void showMainData(MainDataEntity mainDataEntity);
    void onLoadError();
}
