/*
 * Holds one rule as an int min, an int max and a double discount; nothing checks that min is not
 * above max, and nothing bounds the discount.
 */
package com.solranex.tingshu.entity;

public class VideoRuleEntity {
    public int min;
    public int max;
    public double discount;

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }
}
