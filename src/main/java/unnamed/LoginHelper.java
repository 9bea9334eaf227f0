/*
 * Opens the login screen with isGoHome false and passes the pending local audio file path as the
 * localAudioPath extra; a null activity does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.solranex.tingshu.ui.login.wx.LoginActivity;

/**
 * 分享进来的音频：未登录时先去登录
 */
public class LoginHelper {

    public static void toLogin(Activity activity, String pendingAudioPath) {
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, LoginActivity.class)
                .putExtra("isGoHome", false)
                .putExtra("localAudioPath", pendingAudioPath));
    }
}
