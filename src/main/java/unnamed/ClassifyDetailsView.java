package unnamed;

import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.entity.MainDataEntity;

public interface ClassifyDetailsView extends BaseView {
    void onError();
    void onMainSuccess(MainDataEntity mainDataEntity);
}
