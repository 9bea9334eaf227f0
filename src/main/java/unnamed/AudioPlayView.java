package unnamed;

import android.content.Context;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.db.UserTable;
import com.solranex.tingshu.entity.ProgramDetailsEntity;
import com.solranex.tingshu.entity.WxInfoEntity;
import com.solranex.tingshu.entity.WxTokenEntity;
import com.solranex.tingshu.musicpaly.entity.AudioPlayInfo;

import java.util.List;

public interface AudioPlayView extends BaseView {
    void onProgramDetails(ProgramDetailsEntity details);

    void onPositionPlay(boolean positionPlay);

    void onPlayListLoaded(List<AudioPlayInfo> list, boolean scrollToTop, boolean isPlay);

    void onPlayListError(String msg, boolean isRefresh);

    void onAddCollectionSuccess();

    void onCancelCollectionSuccess();

    void onCollectionState(int isCollection, boolean isToast);

    // 播放页内的微信登录 (WxLoginHelper 回调)
    void onWxToken(WxTokenEntity entity);

    void onWxInfo(WxInfoEntity entity, WxTokenEntity tokenEntity);

    void onUserInfo(UserTable userTable, String unionid);

    void onUserModel(BaseModel<UserTable> model);

    void onLoadStart();

    void onLoadEnd();

    void onLoadError();

    Context getContext();
}
