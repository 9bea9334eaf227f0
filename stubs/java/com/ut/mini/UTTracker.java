// Stand-in for Aliyun mobile analytics UT (com.aliyun.ams:alicloud-android-ut), which no registry here serves: keeps the
// last events in memory and sends nothing anywhere.
package com.ut.mini;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class UTTracker {
    private static final int MAX_KEPT = 100;
    private final List<Map<String, String>> sent = new ArrayList<>();

    public synchronized void send(Map<String, String> hit) {
        if (hit == null) {
            return;
        }
        if (sent.size() == MAX_KEPT) {
            sent.remove(0);
        }
        sent.add(hit);
    }

    /** Events passed to send(), oldest first (at most the last 100). */
    public synchronized List<Map<String, String>> getSentHits() {
        return Collections.unmodifiableList(new ArrayList<>(sent));
    }
}
