/*
 * Callbacks through which LoginPhonePresenter reports code sending and phone login results to the
 * screen.
 */
package unnamed;

import com.solranex.tingshu.base.BaseModel;
import com.solranex.tingshu.base.BaseView;
import com.solranex.tingshu.db.UserTable;

public interface LoginPhoneView extends BaseView {
    void onSendCodeSuccess();
    void onSendCodeFailed();
    void onLoginSuccess(BaseModel<UserTable> model);
}
