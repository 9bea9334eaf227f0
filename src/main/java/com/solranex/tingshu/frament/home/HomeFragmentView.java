/*
 * Callback contract that HomeFragmentPresenter uses to deliver home-screen results. Each method
 * receives the unwrapped data of one request, and onMainError is the only failure callback.
 */
package com.solranex.tingshu.frament.home;

import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.entity.ActivityAlertEntity;
import com.solranex.tingshu.entity.AdvertisementEntity;
import com.solranex.tingshu.entity.AppUpdateEntity;
import com.solranex.tingshu.entity.CloudDiagnosisEntity;
import com.solranex.tingshu.entity.LaborDayAlertEntity;
import com.solranex.tingshu.entity.MainDataEntity;
import com.solranex.tingshu.entity.RedPackageDetailsEntity;

public interface HomeFragmentView extends BaseView {

    void onMainSuccess(MainDataEntity mainDataEntity);

    void onCloudDiagnosisSuccess(CloudDiagnosisEntity cloudDiagnosisEntity);

    void OnAdvertisementSuccess(AdvertisementEntity advertisementEntity);

    /**
     * Called only when the home-page request fails with a string error; it carries no details.
     */
    void onMainError();

    /**
     * Receives the red-package alert payload already converted to a string by the presenter.
     */
    void onRedPackage(String packageEntity);

    void onActivityAlert(ActivityAlertEntity entity);

    void onLaborDayAlert(LaborDayAlertEntity entity);

    void onRedPackageUserActivityDetail(RedPackageDetailsEntity entity);

    void onAppUpdateSuccess(AppUpdateEntity entity);


}
