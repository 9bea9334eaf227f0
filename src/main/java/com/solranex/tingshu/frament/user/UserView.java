/*
 * Callbacks the user presenter invokes on success, each receiving one response's payload: balance,
 * user profile or red-package activity detail.
 */
package com.solranex.tingshu.frament.user;

import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.db.UserTable;
import com.solranex.tingshu.entity.RedPackageDetailsEntity;
import com.solranex.tingshu.entity.UserBalanceEntity;

public interface UserView extends BaseView {
    void onUserBalance(UserBalanceEntity model);

    void onUserInfo(UserTable userInfo);

    void onRedPackageUserActivityDetail(RedPackageDetailsEntity model);
}
