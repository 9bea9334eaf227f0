/*
 * Holds a single static startup entry point whose body is empty, so calling it has no effect.
 */
package unnamed;

import android.content.Context;

/**
 * 初始化管理类
 */
public class AppInitializer {
    public static void init(Context context) {
    }
}
