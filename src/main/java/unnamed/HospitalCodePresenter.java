/*
 * Loads the hospital page data and passes it to the view. A response with null data is reported
 * through onLoadError, the same callback as a failed request, so the view has only one failure
 * path.
 */
package unnamed;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.entity.MainDataEntity;

public class HospitalCodePresenter extends BasePresenter<HospitalCodeView> {

    public HospitalCodePresenter(HospitalCodeView baseView) {
        super(baseView);
    }

    /**
     * 医院页数据
     */
    public void loadData() {
        addDisposable(apiServer.getHospitalPage(),
                new BaseObserver<BaseModel<MainDataEntity>>(baseView, false) {
                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        baseView.onLoadError();
                    }

                    @Override
                    public void onSuccess(BaseModel<MainDataEntity> model) {
                        if (model.getData() == null) {
                            baseView.onLoadError();
                            return;
                        }
                        baseView.showMainData(model.getData());
                    }
                });
    }
}
