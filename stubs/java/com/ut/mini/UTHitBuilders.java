// Stand-in for Aliyun mobile analytics UT (com.aliyun.ams:alicloud-android-ut), which no registry here serves: builds
// the property map of one custom event.
package com.ut.mini;

import java.util.HashMap;
import java.util.Map;

public class UTHitBuilders {

    public static class UTHitBuilder {
        protected final Map<String, String> properties = new HashMap<>();

        public UTHitBuilder setProperty(String key, String value) {
            if (key != null) {
                properties.put(key, value == null ? "" : value);
            }
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(properties);
        }
    }

    public static class UTCustomHitBuilder extends UTHitBuilder {
        public static final String EVENT_LABEL = "_field_arg1";

        public UTCustomHitBuilder(String eventLabel) {
            properties.put(EVENT_LABEL, eventLabel);
        }
    }
}
