/*
 * Makes an activity translucent. On Android 11 and later it uses the public setTranslucent. On
 * older versions it finds Activity's non-public convertToTranslucent through reflection and calls
 * it with null arguments. Any failure is swallowed.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * 右滑关闭时把 Activity 变成半透明，滑动中能看到下面的页面。
 */
public class TranslucentUtils {

    public static void convertActivityToTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.setTranslucent(true);
            return;
        }
        try {
            Class<?> listenerClass = null;
            // The listener type is found by matching simple names among Activity's nested classes,
            // because it cannot be referenced by name here.
            for (Class<?> c : Activity.class.getDeclaredClasses()) {
                if (c.getSimpleName().contains("TranslucentConversionListener")) {
                    listenerClass = c;
                }
            }
            Method method;
            // From Lollipop on, the method takes an extra ActivityOptions parameter, so both the
            // lookup and the call differ by version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Class<?> optionsClass = Class.forName("android.app.ActivityOptions");
                method = Activity.class.getDeclaredMethod("convertToTranslucent", listenerClass, optionsClass);
                method.setAccessible(true);
                method.invoke(activity, null, null);
            } else {
                method = Activity.class.getDeclaredMethod("convertToTranslucent", listenerClass);
                method.setAccessible(true);
                // The null is wrapped in an array so that it is passed as one null argument, not
                // as a null varargs array.
                method.invoke(activity, new Object[]{null});
            }
        } catch (Throwable ignored) {
            // the page simply stays opaque while swiping
        }
    }
}
