/*
 * Provides a null-first comparison of Comparable values, the same rule applied selector by
 * selector, and a plain natural-order Comparator.
 */
package compare;

import function.Selector;

import java.util.Comparator;

/** The comparisons that ComparisonsKt forwards to. A null value sorts before any other. */
public final class Comparisons {
    private Comparisons() {
    }

    @SuppressWarnings("unchecked")
    public static int compareValues(Comparable a, Comparable b) {
        // The same reference, including both null, is equal without calling compareTo.
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }

    /** Compares by each selector in turn; the first that differs decides. */
    public static int compareBy(Object a, Object b, Selector... selectors) {
        for (Selector selector : selectors) {
            // The two results of each selector must be Comparable with each other, or the cast or
            // compareTo throws.
            int diff = compareValues((Comparable) selector.invoke(a), (Comparable) selector.invoke(b));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    @SuppressWarnings("unchecked")
    public static Comparator naturalOrder() {
        // Calls compareTo on the first value directly, without the null-first rule of
        // compareValues.
        return (a, b) -> ((Comparable) a).compareTo(b);
    }
}
