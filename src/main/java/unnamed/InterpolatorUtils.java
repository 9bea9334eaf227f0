/*
 * Shared time interpolator instances, plus helpers that place a value between start and end by a
 * fraction.
 */
package unnamed;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public class InterpolatorUtils {
  
  public static final TimeInterpolator linearInterpolator  = new LinearInterpolator();
  /**
   * Holds a fast-out-slow-in curve; the next two hold fast-out-linear-in and linear-out-slow-in
   * curves.
   */
  public static final TimeInterpolator accelerateInterpolator  = new FastOutSlowInInterpolator();
  public static final TimeInterpolator anticipateInterpolator  = new FastOutLinearInInterpolator();
  public static final TimeInterpolator overshootInterpolator  = new LinearOutSlowInInterpolator();
  public static final TimeInterpolator decelerateInterpolator = new DecelerateInterpolator();
  
  
  
  /**
   * 整型  插值
   */
  public static int lerpInt(int start, int end, float fraction) {
    // The difference is scaled and rounded, so lerpInt(0, 10, 0.25f) gives 0 + round(2.5) = 3.
    // Fractions outside 0..1 go past the ends.
    return start + Math.round(fraction * (end - start));
  }
  
  /**
   * 浮点型数值插值
   */
  public static float lerpFloat(float start, float end, float fraction) {
    // No rounding is done: lerpFloat(2, 6, 0.5f) = 2 + 0.5 * 4 = 4.
    return start + fraction * (end - start);
  }
}
