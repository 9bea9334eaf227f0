// Stand-in for Aliyun mobile analytics MAN (com.aliyun.ams:alicloud-android-man), which no registry here serves.
package com.alibaba.sdk.android.man;

public interface MANService {

    MANAnalytics getMANAnalytics();

    MANPageHitHelper getMANPageHitHelper();
}
