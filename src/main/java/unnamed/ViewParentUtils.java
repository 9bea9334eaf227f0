/*
 * Detaches a view from its parent, but only when that parent is a ViewGroup; a null view or any
 * other kind of parent leaves things unchanged.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class ViewParentUtils {

    /**
     * 把 view 从它的父布局中移除
     */
    public static void removeFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
