/*
 * Callback contract for WxLoginPresenter. The two success methods the presenter calls default to
 * the matching Loaded methods, and those default to doing nothing, so an implementer overrides
 * either pair.
 */
package unnamed;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.db.UserTable;
import com.solranex.tingshu.entity.WxInfoEntity;
import com.solranex.tingshu.entity.WxTokenEntity;

/**
 * 微信登录回调。ProgramDetailsActivity 实现 onWxTokenSuccess/onWxUserInfoSuccess，
 * MyProgramDetailsActivity 实现 onWxTokenLoaded/onWxInfoLoaded；presenter 调前者，默认转给后者。
 */
public interface WxLoginView extends BaseView {

    void onWxLoginSuccess(UserTable userTable, String unionId);

    void onUserInfoResult(BaseModel<UserTable> userTableBaseModel);

    /**
     * Overriding this method means onWxTokenLoaded is no longer reached through it.
     */
    default void onWxTokenSuccess(WxTokenEntity wxTokenEntity) {
        onWxTokenLoaded(wxTokenEntity);
    }

    default void onWxUserInfoSuccess(WxInfoEntity wxInfoEntity, WxTokenEntity wxTokenEntity) {
        onWxInfoLoaded(wxInfoEntity, wxTokenEntity);
    }

    default void onWxTokenLoaded(WxTokenEntity wxTokenEntity) {
    }

    default void onWxInfoLoaded(WxInfoEntity wxInfoEntity, WxTokenEntity wxTokenEntity) {
    }
}
