/*
 * Does float and double arithmetic through BigDecimal: each operand becomes the decimal text Java
 * prints for it, the operation is exact on that text, and the result is turned back into float or
 * double. Only div rounds, to DIV_SCALE places, because a quotient such as 1/3 has no end.
 * getNumberZero formats any Number for display using the same decimal approach.
 */
package com.ixdevo.app.youde.app.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money and decimal arithmetic. Values go through BigDecimal built from their decimal text, so
 * 0.1f + 0.2f gives 0.3f and not the binary rounding error.
 */
public class NumberUtil {

    // Scale used by div before the result is turned back into a double or float.
    private static final int DIV_SCALE = 10;

    private static BigDecimal big(double value) {
        // Double.toString gives the shortest text that reads back as the same double, so 0.1 stays
        // 0.1 rather than the long exact binary value that new BigDecimal(double) would keep.
        return new BigDecimal(Double.toString(value));
    }

    private static BigDecimal big(float value) {
        // Floats use Float.toString, so 0.1f becomes 0.1; widening to double first would give
        // 0.10000000149011612.
        return new BigDecimal(Float.toString(value));
    }

    /**
     * Text without trailing zeros and at most two decimals: 12.50 gives "12.5", 12.00 gives "12"
     * and zero gives "0". A null value reads as "0".
     */
    public static String getNumberZero(Number value) {
        if (value == null) return "0";
        // Rounding happens before the zero check, so 0.004 becomes 0.00 and prints "0", while
        // 0.005 becomes 0.01; the signum check returns "0" for any zero, so the output never
        // depends on how stripTrailingZeros treats a zero.
        BigDecimal decimal = new BigDecimal(value.toString()).setScale(2, RoundingMode.HALF_UP);
        if (decimal.signum() == 0) return "0";
        return decimal.stripTrailingZeros().toPlainString();
    }

    public static float add(float v1, float v2) {
        return big(v1).add(big(v2)).floatValue();
    }

    public static double add(double v1, double v2) {
        return big(v1).add(big(v2)).doubleValue();
    }

    public static float sub(float v1, float v2) {
        return big(v1).subtract(big(v2)).floatValue();
    }

    public static double sub(double v1, double v2) {
        return big(v1).subtract(big(v2)).doubleValue();
    }

    public static float mul(float v1, float v2) {
        return big(v1).multiply(big(v2)).floatValue();
    }

    public static double mul(double v1, double v2) {
        return big(v1).multiply(big(v2)).doubleValue();
    }

    /**
     * v1 / v2, rounded half up to ten decimals. v2 must not be zero.
     */
    public static float div(float v1, float v2) {
        // Because a scale is given, a quotient that doesn't terminate doesn't throw: 1 / 3 gives
        // 0.3333333333 before the conversion to float; a zero v2 throws ArithmeticException.
        return big(v1).divide(big(v2), DIV_SCALE, RoundingMode.HALF_UP).floatValue();
    }

    public static double div(double v1, double v2) {
        return big(v1).divide(big(v2), DIV_SCALE, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Rounds half up to the given number of decimals: round(2.345, 2) gives 2.35.
     */
    public static float round(float value, int scale) {
        // scale can be negative: round(1234.5, -2) gives 1200.
        return big(value).setScale(scale, RoundingMode.HALF_UP).floatValue();
    }

    public static double round(double value, int scale) {
        return big(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
