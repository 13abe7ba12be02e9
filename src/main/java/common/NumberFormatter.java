/*
 * Formats an integer with grouping separators.
 */
package common;

import java.text.NumberFormat;
import java.util.Locale;

/** Formats a count for display with thousands separators (12345 -> "12,345"). */
public final class NumberFormatter {
    private NumberFormatter() {
    }

    public static String format(int number) {
        // Locale.US is fixed so the separator is a comma whatever the device language.
        return NumberFormat.getIntegerInstance(Locale.US).format(number);
    }
}
