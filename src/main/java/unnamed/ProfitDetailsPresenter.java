/*
 * Loads invitation reward records page by page and claims a single reward, reporting a list, an
 * error message or the claimed row's position to the view.
 */
package unnamed;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.entity.ProfitDetailsEctity;

import java.util.ArrayList;
import java.util.List;

public class ProfitDetailsPresenter extends BasePresenter<ProfitDetailsView> {

    public ProfitDetailsPresenter(ProfitDetailsView view) {
        super(view);
    }

    /**
     * 邀请奖励明细，分页
     */
    public void loadProfitDetails(int page) {
        // The page number and a fixed page size of 20 are sent as strings.
        addDisposable(apiServer.getRedPackageList("" + page, "20"), new BaseObserver<BaseModel<List<ProfitDetailsEctity>>>(baseView, false) {
            @Override
            public void onSuccess(BaseModel<List<ProfitDetailsEctity>> o) {
                // Null data becomes an empty list, so showList never receives null.
                baseView.showList(o.getData() == null ? new ArrayList<>() : o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.onLoadError(msg);
                }
            }
        });
    }

    /**
     * 领取（重新发送）奖励
     */
    public void claimReward(String id, int position) {
        // The position is only echoed back on success so the view can update that row; failures
        // fall to BaseObserver's own handling.
        addDisposable(apiServer.resendRedPackage("", id), new BaseObserver<BaseModel<Object>>(baseView) {
            @Override
            public void onSuccess(BaseModel<Object> o) {
                baseView.onRewardClaimed(position);
            }
        });
    }
}
