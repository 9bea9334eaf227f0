/*
 * Reacts to swipe-back gestures for an activity held only by weak reference. An edge touch makes
 * the activity translucent, and a completed swipe finishes it without a closing animation.
 */
package unnamed;

import android.app.Activity;

import com.solranex.tingshu.widget.swipe.SwipeBackLayout;

import java.lang.ref.WeakReference;

public class ActivityFinishCallback implements SwipeBackLayout.SwipeListener {
    public final WeakReference<Activity> activityRef;

    public ActivityFinishCallback(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onEdgeTouch(int edgeFlag) {
        Activity activity = activityRef.get();
        if (activity != null) {
            TranslucentUtils.convertActivityToTranslucent(activity);
        }
    }

    @Override
    public void onScrollStateChange(int state, float scrollPercent) {
    }

    @Override
    public void onSwipeBackComplete() {
        Activity activity = activityRef.get();
        // Skips activities that were already collected or are finishing, so a repeated completion
        // does not finish twice.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onScrollOverThreshold() {
    }
}
