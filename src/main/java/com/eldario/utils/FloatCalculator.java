package com.eldario.utils;

import java.math.BigDecimal;

/**
 * Money arithmetic on floats without binary rounding noise.
 */
public class FloatCalculator {

    /**
     * a + b computed in decimal and rounded half-up to two decimals: 0.1f + 0.2f gives 0.3f.
     */
    public static float add2(float a, float b) {
        BigDecimal sum = new BigDecimal(Float.toString(a)).add(new BigDecimal(Float.toString(b)));
        return sum.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }
}
