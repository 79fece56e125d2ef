/*
 * Divides through BigDecimal built from the doubles' string forms, rounded half up to 10 places.
 */
package com.tt.education.pad.widge;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Exact decimal arithmetic. */
public class Arith {

    private static final int DEF_DIV_SCALE = 10;

    public static double div(double v1, double v2) {
        // A v2 of zero makes BigDecimal throw ArithmeticException.
        return new BigDecimal(Double.toString(v1))
                .divide(new BigDecimal(Double.toString(v2)), DEF_DIV_SCALE, RoundingMode.HALF_UP).doubleValue();
    }
}
