/*
 * Loads the party-building program list in a single request and passes it to the view. A null data
 * field becomes an empty list. Errors run the base observer's handling, then call showLoadError.
 */
package unnamed;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.entity.FoundPartyEntity;

import java.util.ArrayList;
import java.util.List;

public class FoundPartyPresenter extends BasePresenter<FoundPartyView> {

    public FoundPartyPresenter(FoundPartyView baseView) {
        super(baseView);
    }

    /**
     * 党建节目列表
     */
    public void loadPartyList() {
        addDisposable(apiServer.getPartyOneHundred(),
                new BaseObserver<BaseModel<List<FoundPartyEntity>>>(baseView, false) {
                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        baseView.showLoadError();
                    }

                    @Override
                    public void onSuccess(BaseModel<List<FoundPartyEntity>> model) {
                        baseView.showPartyList(model.getData() == null ? new ArrayList<FoundPartyEntity>() : model.getData());
                    }
                });
    }
}
