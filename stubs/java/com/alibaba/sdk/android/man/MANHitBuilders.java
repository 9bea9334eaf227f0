// Stand-in for Aliyun mobile analytics MAN (com.aliyun.ams:alicloud-android-man), which no registry here serves.
package com.alibaba.sdk.android.man;

import com.ut.mini.UTHitBuilders;

public class MANHitBuilders {

    public static class MANCustomHitBuilder extends UTHitBuilders.UTCustomHitBuilder {
        public MANCustomHitBuilder(String eventLabel) {
            super(eventLabel);
        }

        @Override
        public MANCustomHitBuilder setProperty(String key, String value) {
            super.setProperty(key, value);
            return this;
        }
    }
}
