/*
 * Loads a qigong home page by id and reports to the view either the page data or a single error
 * callback.
 */
package unnamed;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.entity.MainDataEntity;

public class QiGongHomePresenter extends BasePresenter<QiGongHomeView> {

    public QiGongHomePresenter(QiGongHomeView view) {
        super(view);
    }

    /**
     * 健身气功首页数据
     */
    public void getMainData(String pageId) {
        // pageId arrives as a string, so a non-numeric value such as "abc" ends in showError and
        // no request is made.
        int id;
        try {
            id = Integer.parseInt(pageId);
        } catch (NumberFormatException e) {
            baseView.showError();
            return;
        }
        addDisposable(apiServer.getHealthQiGongPage(id), new BaseObserver<BaseModel<MainDataEntity>>(baseView, false) {
            @Override
            public void onSuccess(BaseModel<MainDataEntity> o) {
                // A successful response that carries no data is treated the same as a failure, so
                // the view has one error path.
                if (o.getData() == null) {
                    baseView.showError();
                } else {
                    baseView.showMainData(o.getData());
                }
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError();
                }
            }
        });
    }
}
