/*
 * Supplies a static no-op for the policy's load-task-concluded callback that ignores both of its
 * arguments.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

/**
 * LoadErrorHandlingPolicy 中加载任务结束回调的默认空实现
 */
public final class LoadPolicyDefaults {
    public static void $default$onLoadTaskConcluded(LoadErrorHandlingPolicy policy, long loadTaskEndMsec) {}
}
