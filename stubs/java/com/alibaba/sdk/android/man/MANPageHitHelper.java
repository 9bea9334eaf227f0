// Stand-in for Aliyun mobile analytics MAN (com.aliyun.ams:alicloud-android-man), which no registry here serves: page
// tracking that records nothing.
package com.alibaba.sdk.android.man;

import android.app.Activity;

public class MANPageHitHelper {

    public void pageAppear(Activity activity) {
    }

    public void pageDisAppear(Activity activity) {
    }
}
