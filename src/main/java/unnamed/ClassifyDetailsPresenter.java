package unnamed;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.entity.MainDataEntity;

public class ClassifyDetailsPresenter extends BasePresenter<ClassifyDetailsView> {

    public ClassifyDetailsPresenter(ClassifyDetailsView baseView) {
        super(baseView);
    }

    /**
     * 分类页数据 (banner、子分类、栏目)
     */
    public void getMainData(String pageId) {
        addDisposable(apiServer.getHomePageInfo(pageId),
                new BaseObserver<BaseModel<MainDataEntity>>(baseView, false) {
                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        baseView.onError();
                    }

                    @Override
                    public void onSuccess(BaseModel<MainDataEntity> model) {
                        if (model.getData() == null) {
                            baseView.onError();
                            return;
                        }
                        baseView.onMainSuccess(model.getData());
                    }
                });
    }
}
