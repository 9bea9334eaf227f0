/*
 * Starts the login activity with isGoHome false and no other extras. Both methods make the same
 * call, and a null activity is ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.solranex.tingshu.ui.login.wx.LoginActivity;

/**
 * 跳转登录页
 */
public class LoginNavigator {

    public static void toLogin(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("isGoHome", false));
    }

    public static void navigateToLogin(Activity activity) {
        toLogin(activity);
    }
}
