/*
 * Multiplies two doubles through their decimal strings and rounds half-up to two places, so 2.675
 * × 1 gives 2.68.
 */
package unnamed;

import java.math.BigDecimal;

/**
 * 价格计算：用 BigDecimal 避免浮点误差，结果保留两位小数
 */
public class PriceCalculator {

    public static double multiply(double a, double b) {
        return new BigDecimal(Double.toString(a)).multiply(new BigDecimal(Double.toString(b)))
                .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
