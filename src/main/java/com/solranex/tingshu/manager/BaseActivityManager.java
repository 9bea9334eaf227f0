/*
 * Process-wide activity registry: an eagerly created singleton holding a list of activities and a
 * weak reference to the current activity, so tracking the current screen does not keep it from
 * being garbage collected.
 */
package com.solranex.tingshu.manager;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

public class BaseActivityManager {
    public static BaseActivityManager sInstance = new BaseActivityManager();
    public List sActivityList = new LinkedList();
    public WeakReference sCurrentActivityWeakRef;

    public static BaseActivityManager getInstance() {
        return sInstance;
    }

    public List getActivityList() {
        return this.sActivityList;
    }

    public Activity getCurrentActivity() {
        WeakReference weakReference = this.sCurrentActivityWeakRef;
        if (weakReference != null) {
            return (Activity) weakReference.get();
        }
        return null;
    }

    public void setCurrentActivity(Activity activity) {
        WeakReference weakReference = this.sCurrentActivityWeakRef;
        // Replaces the reference only when none exists or it points to a different or already
        // collected activity; activity must not be null, since equals is called on it.
        if (weakReference == null || !activity.equals(weakReference.get())) {
            this.sCurrentActivityWeakRef = new WeakReference(activity);
        }
    }
}
