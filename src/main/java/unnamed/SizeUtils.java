/*
 * Subtracts one size from another using BigDecimal and clamps any negative result to zero; for
 * example, 0.3 minus 0.5 gives 0.
 */
package unnamed;

import java.math.BigDecimal;

/**
 * 文件大小计算（避免 double 相减的精度误差）
 */
public class SizeUtils {

    public static double subtract(double total, double size) {
        double result = BigDecimal.valueOf(total).subtract(BigDecimal.valueOf(size)).doubleValue();
        return result < 0 ? 0 : result;
    }
}
