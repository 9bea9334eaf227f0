/*
 * Fetches home-screen data from apiServer and hands each result to a HomeFragmentView. Each public
 * method subscribes one API call through addDisposable with a BaseObserver whose onSuccess unwraps
 * BaseModel.getData() and calls the matching view callback. The methods do not depend on one
 * another and can be called in any order; they share only the inherited apiServer, baseView and
 * disposable tracking. The observers differ in how failures surface: some defer to BaseObserver,
 * some swallow string errors with empty overrides, and some return false from isToast.
 */
package com.solranex.tingshu.frament.home;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseObserver;
import com.solranex.tingshu.base.BasePresenter;
import com.solranex.tingshu.entity.ActivityAlertEntity;
import com.solranex.tingshu.entity.AdvertisementEntity;
import com.solranex.tingshu.entity.AppUpdateEntity;
import com.solranex.tingshu.entity.CloudDiagnosisEntity;
import com.solranex.tingshu.entity.LaborDayAlertEntity;
import com.solranex.tingshu.entity.MainDataEntity;
import com.solranex.tingshu.entity.RedPackageDetailsEntity;

import java.util.HashMap;
import java.util.Map;

import unnamed.Logger;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import unnamed.RequestSigner;

public class HomeFragmentPresenter extends BasePresenter<HomeFragmentView> {


    public HomeFragmentPresenter(HomeFragmentView baseView) {
        super(baseView);
    }

    /**
     * isDialog is passed straight to BaseObserver, so each caller chooses it per request; the
     * home-page request itself is sent with an empty string argument.
     */
    public void getMainData(boolean isDialog) {
        addDisposable(apiServer.getHomePageInfo(""), new BaseObserver<BaseModel<MainDataEntity>>(baseView, isDialog) {

            @Override
            public void onSuccess(BaseModel<MainDataEntity> mainDataEntity) {
                baseView.onMainSuccess(mainDataEntity.getData());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            // Unlike the Throwable overload, this path also logs the message and then calls
            // onMainError after the base handling, so the view hears about a failed home load.
            @Override
            public void onError(String msg) {
                super.onError(msg);
                Logger.log(msg);
                baseView.onMainError();
            }

        });

    }

    /**
     * Uses the one-argument BaseObserver constructor, so dialog behaviour is that constructor's
     * default, and all errors get BaseObserver's default handling.
     */
    public void getYunZhenPara() {
        addDisposable(apiServer.getYunZhenPara(), new BaseObserver<BaseModel<CloudDiagnosisEntity>>(baseView) {

            @Override
            public void onSuccess(BaseModel<CloudDiagnosisEntity> mainDataEntity) {
                baseView.onCloudDiagnosisSuccess(mainDataEntity.getData());

            }

        });
    }

    public void advertiseAdvertisement() {

        addDisposable(apiServer.getAdvertisement(), new BaseObserver<BaseModel<AdvertisementEntity>>(baseView, false) {

            // The empty body does not call super, so a string error for the advertisement is
            // dropped and the view gets no callback.
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(BaseModel<AdvertisementEntity> mainDataEntity) {
                baseView.OnAdvertisementSuccess(mainDataEntity.getData());

            }

        });

    }


    public void redPackageIndexAlert() {
        addDisposable(apiServer.getRedPackageIndexAlert(), new BaseObserver<BaseModel<Object>>(baseView, false) {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(BaseModel<Object> entity) {
                // The payload is untyped, so toString turns it into the string the view receives;
                // a null data field would throw a NullPointerException here.
                baseView.onRedPackage(entity.getData().toString());

            }

        });

    }

    public void activityAlert() {
        addDisposable(apiServer.getActivityAlert(), new BaseObserver<BaseModel<ActivityAlertEntity>>(baseView, false) {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(BaseModel<ActivityAlertEntity> entity) {
                baseView.onActivityAlert(entity.getData());

            }

            // Returning false asks BaseObserver not to toast; together with the empty onError
            // above, a failed activity alert produces no visible reaction.
            @Override
            public boolean isToast() {
                return false;
            }

        });

    }

    public void laborDayAlert() {
        addDisposable(apiServer.getLaborDayAlert(), new BaseObserver<BaseModel<LaborDayAlertEntity>>(baseView, false) {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(BaseModel<LaborDayAlertEntity> entity) {
                baseView.onLaborDayAlert(entity.getData());
            }

            @Override
            public boolean isToast() {
                return false;
            }

        });

    }

    /**
     * Errors keep the base handling through super, but the view gets no callback on failure.
     */
    public void redPackageUserActivityDetail() {
        addDisposable(apiServer.getUserActivityDetail(), new BaseObserver<BaseModel<RedPackageDetailsEntity>>(baseView) {
            @Override
            public void onError(String msg) {
                super.onError(msg);

            }

            @Override
            public void onSuccess(BaseModel<RedPackageDetailsEntity> entity) {
                baseView.onRedPackageUserActivityDetail(entity.getData());

            }

        });

    }


    public void systemUpdate() {
        RequestSigner requestSigner = new RequestSigner();
        Map<String, Object> params = new HashMap<>();
        params.put("code", 20240710);
        String jsonString = requestSigner.sign(params);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);

        // The update check runs with no dialog. String errors go through the base onError, while
        // isToast returning false tells BaseObserver not to toast.
        addDisposable(apiServer.getAppUpdate(), new BaseObserver<BaseModel<AppUpdateEntity>>(baseView, false) {
            @Override
            public void onError(String msg) {
                super.onError(msg);
            }

            @Override
            public void onSuccess(BaseModel<AppUpdateEntity> entity) {
                baseView.onAppUpdateSuccess(entity.getData());

            }

            @Override
            public boolean isToast() {
                return false;
            }
        });

    }


}
