/*
 * Adds or subtracts via BigDecimal.valueOf, so decimal inputs combine exactly before being
 * converted back: add(0.1, 0.2) returns 0.3.
 */
package unnamed;

import java.math.BigDecimal;

/**
 * 没有二进制误差的加减 (下载大小累加)
 */
public class DoubleMath {

    public static double add(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double sub(double a, double b) {
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
    }
}
