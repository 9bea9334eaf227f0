/*
 * Callbacks for the red-packet page: activity details, opening results, and each step of the
 * WeChat token, info and bind chain.
 */
package unnamed;

import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.db.UserTable;
import com.solranex.tingshu.entity.RedPackageDetailsEntity;
import com.solranex.tingshu.entity.WxInfoEntity;
import com.solranex.tingshu.entity.WxTokenEntity;

public interface InvitationFriendsView extends BaseView {
    void onCreateSuccess(RedPackageDetailsEntity entity);
    void onDetailsLoaded(RedPackageDetailsEntity entity);
    void onJackpotCompleted();
    void onRedEnvelopeOpened(String money);
    void stopOpenAnimation();
    void onWxTokenLoaded(WxTokenEntity tokenEntity);
    void onWxInfoLoaded(WxInfoEntity infoEntity, WxTokenEntity tokenEntity);
    void onBindWxSuccess(UserTable userTable, String unionId);
    void onWxNotBound();
}
