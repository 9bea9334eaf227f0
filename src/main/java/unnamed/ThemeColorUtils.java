/*
 * Resolves theme attributes to ints, and blends two colors by compositing an overlay, with its
 * alpha scaled, over a background.
 */
package unnamed;

import androidx.core.graphics.ColorUtils;
import com.google.android.material.resources.MaterialAttributes;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

public class ThemeColorUtils {
  public static int getThemeAttrValue(View view, int attrResId) {
    // The resolveOrThrow variants throw when the attribute is missing; the OrDefault variants fall
    // back to the given value instead.
    return MaterialAttributes.resolveOrThrow(view, attrResId);
  }
  
  public static int getThemeAttrByName(Context context, int attrResId, String name) {
    return MaterialAttributes.resolveOrThrow(context, attrResId, name);
  }
  
  public static int viewAttrOrDefault(View view, int attrResId, int defaultValue) {
    return contextAttrOrDefault(view.getContext(), attrResId, defaultValue);
  }
  
  public static int contextAttrOrDefault(Context context, int attrResId, int defaultValue) {
    TypedValue typedValue = MaterialAttributes.resolve(context, attrResId);
    // Returns the resolved value's raw data field, or the default when the attribute does not
    // resolve.
    return typedValue != null ? typedValue.data : defaultValue;
  }
  
  public static int blendThemeColors(View view, int backgroundAttr, int overlayAttr, float overlayAlpha) {
    return blendColors(getThemeAttrValue(view, backgroundAttr), getThemeAttrValue(view, overlayAttr), overlayAlpha);
  }
  
  public static int blendColors(int backgroundColor, int overlayColor, float overlayAlpha) {
    // The overlay's own alpha is scaled by overlayAlpha, so alpha 200 with 0.5 becomes
    // round(100.0) = 100. The result is then composited over the background.
    return withAlpha(backgroundColor, ColorUtils.setAlphaComponent(overlayColor, Math.round((float) Color.alpha(overlayColor) * overlayAlpha)));
  }
  
  public static int withAlpha(int backgroundColor, int overlayColor) {
    // compositeColors takes the foreground first, so the overlay is laid over the background.
    return ColorUtils.compositeColors(overlayColor, backgroundColor);
  }
}
