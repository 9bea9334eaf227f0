/*
 * Holds the Application in a static field; attach must run before getContext, which returns null
 * until then.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * 保存应用 Context，供没有 Context 的地方使用
 */
public class ContextHelper {
    private static Context appContext;

    public static void attach(Application application) {
        appContext = application;
    }

    public static Context getContext() {
        return appContext;
    }
}
