/*
 * Requests user data from the API on behalf of a UserView and hands the payload of each successful
 * response to the matching view callback. Each method registers its request through addDisposable
 * with a BaseObserver built on baseView, and failures go to that observer's base onError handling.
 */
package com.solranex.tingshu.frament.user;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.db.UserTable;
import com.solranex.tingshu.entity.RedPackageDetailsEntity;
import com.solranex.tingshu.entity.UserBalanceEntity;

public class UserPresenter extends BasePresenter<UserView> {
    public UserPresenter(UserView baseView) {
        super(baseView);
    }

    /**
     * 用户信息
     */
    public void getUserInfo(boolean isShowToast) {
        // isShowToast is passed straight to the observer, so each caller decides it per request.
        addDisposable(apiServer.getUserInfo(), new BaseObserver<BaseModel<UserTable>>(baseView, isShowToast) {
            @Override
            public void onSuccess(BaseModel<UserTable> userInfoBaseModel) {
                baseView.onUserInfo(userInfoBaseModel.getData());
            }

            @Override
            public void onError(String failMsg) {
                super.onError(failMsg);
            }
        });
    }

    /**
     * Despite its name this fetches the user balance and reports it through onUserBalance; false
     * fills the same observer argument that getUserInfo exposes as isShowToast.
     */
    public void getSign() {
        addDisposable(apiServer.getUserBalance(), new BaseObserver<BaseModel<UserBalanceEntity>>(baseView,false) {
            @Override
            public void onSuccess(BaseModel<UserBalanceEntity> model) {
                baseView.onUserBalance(model.getData());
            }

            @Override
            public void onError(String failMsg) {
                super.onError(failMsg);
            }
        });
    }

    public void redPackageUserActivityDetail() {
        // Uses the observer constructor without the flag, so whatever default BaseObserver applies
        // is used.
        addDisposable(apiServer.getUserActivityDetail(), new BaseObserver<BaseModel<RedPackageDetailsEntity>>(baseView) {
            @Override
            public void onSuccess(BaseModel<RedPackageDetailsEntity> model) {
                baseView.onRedPackageUserActivityDetail(model.getData());
            }

            @Override
            public void onError(String failMsg) {
                super.onError(failMsg);
            }
        });
    }
}
