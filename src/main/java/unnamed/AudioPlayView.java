package unnamed;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.db.UserTable;
import com.solranex.tingshu.entity.WxInfoEntity;
import com.solranex.tingshu.entity.WxTokenEntity;

public interface AudioPlayView extends ProgramPlayView {
    // 播放页内的微信登录 (WxLoginHelper 回调)
    void onWxToken(WxTokenEntity entity);

    void onWxInfo(WxInfoEntity entity, WxTokenEntity tokenEntity);

    void onUserInfo(UserTable userTable, String unionid);

    void onUserModel(BaseModel<UserTable> model);

    void onLoadStart();

    void onLoadEnd();

    void onLoadError();
}
