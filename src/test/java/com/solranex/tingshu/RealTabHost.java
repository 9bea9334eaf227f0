package com.solranex.tingshu;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/**
 * Host setting: Robolectric's own TabHost shadow adds tab indicators to the TabHost instead of its TabWidget;
 * these empty shadows let the platform's TabHost and TabSpec code run as on a device.
 */
@Implements(TabHost.class)
public class RealTabHost extends org.robolectric.shadows.ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
