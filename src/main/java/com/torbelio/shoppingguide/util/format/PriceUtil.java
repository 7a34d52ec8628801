/*
 * Turns price text into a number, and a number back into short display text.
 */
package com.torbelio.shoppingguide.util.format;

import java.math.BigDecimal;

/**
 * Prices as the API sends them, as text.
 */
public class PriceUtil {

    /**
     * The price as a number; 0 where the text is no number.
     */
    public static double toDouble(String price) {
        try {
            // Null, blank or non-numeric text throws here and ends up as 0; surrounding spaces are
            // trimmed first.
            return Double.parseDouble(price.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The price without trailing zeros: "10.50" gives "10.5", "20.00" gives "20".
     */
    public static String formatPrice(String price) {
        BigDecimal value = BigDecimal.valueOf(toDouble(price)).stripTrailingZeros();
        // A whole price such as 100 strips to 1E+2 with scale -2, and setScale(0) brings it back
        // to plain 100.
        return value.scale() < 0 ? value.setScale(0).toPlainString() : value.toPlainString();
    }
}
