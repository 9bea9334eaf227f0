/*
 * Returns the display's current width in pixels, taken from the context's resources.
 */
package unnamed;

import android.content.Context;

public final class ScreenUtils {
  public static int getScreenWidth(Context context) {
    return context.getResources().getDisplayMetrics().widthPixels;
  }
}
