/*
 * Rounds doubles half-up to two decimals or to none using BigDecimal, and returns the result
 * either as a double or as fixed-format text.
 */
package com.velrivia.goahead.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class DoubleRoundOf {

    private static DoubleRoundOf ourInstance = new DoubleRoundOf();

    public static DoubleRoundOf getInstance() {
        if (ourInstance == null) {
            ourInstance = new DoubleRoundOf();
        }
        return ourInstance;
    }

    private DoubleRoundOf() {
    }

    public double getRoundOfDouble(double inputDouble) {
        // Building from Double.toString keeps the short decimal form: 2.675 becomes 2.68, whereas
        // new BigDecimal(2.675) would hold 2.67499… and round down.
        BigDecimal bd = new BigDecimal(Double.toString(inputDouble));
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }

    public String getRoundOfString(double inputDouble) {
        // The pattern "0.00" always prints two decimals, e.g. 3.1 gives "3.10"; the separators
        // follow the default locale.
        DecimalFormat df = new DecimalFormat("0.00");
        BigDecimal bd = new BigDecimal(Double.toString(inputDouble));
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        return df.format(bd.doubleValue());
    }

    public String getRoundOfStringZero(double inputDouble) {
        DecimalFormat df = new DecimalFormat("0");
        BigDecimal bd = new BigDecimal(Double.toString(inputDouble));
        // Scale 0 with half-up rounds halves away from zero, e.g. 2.5 gives "3" and -2.5 gives
        // "-3".
        bd = bd.setScale(0, BigDecimal.ROUND_HALF_UP);
        return df.format(bd.doubleValue());
    }

}
