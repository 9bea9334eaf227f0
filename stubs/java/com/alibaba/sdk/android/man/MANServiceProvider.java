// Stand-in for Aliyun mobile analytics MAN (com.aliyun.ams:alicloud-android-man), which no registry here serves: one
// in-process service that records nothing outside the app.
package com.alibaba.sdk.android.man;

public class MANServiceProvider {

    private static final MANService SERVICE = new MANService() {
        private final MANAnalytics analytics = new MANAnalytics();
        private final MANPageHitHelper pageHitHelper = new MANPageHitHelper();

        @Override
        public MANAnalytics getMANAnalytics() {
            return analytics;
        }

        @Override
        public MANPageHitHelper getMANPageHitHelper() {
            return pageHitHelper;
        }
    };

    public static MANService getService() {
        return SERVICE;
    }
}
