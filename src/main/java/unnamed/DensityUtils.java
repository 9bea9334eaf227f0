/*
 * Converts dp to pixels by screen density, rounding half up: 3 dp at density 1.5 gives 5 px.
 */
package unnamed;

import android.content.Context;

/**
 * dp 转 px
 */
public class DensityUtils {

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
