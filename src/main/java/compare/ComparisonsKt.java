package compare;

import function.Selector;

import java.util.Comparator;

/**
 * Static entry points that forward every comparison to Comparisons, so callers only depend on this
 * class.
 */
public abstract class ComparisonsKt extends OrderingBase {
    public static int compareValues(Comparable comparable, Comparable comparable2) {
        return Comparisons.compareValues(comparable, comparable2);
    }

    public static int compareBy(Object obj, Object obj2, Selector... selectorArr) {
        return Comparisons.compareBy(obj, obj2, selectorArr);
    }

    public static Comparator naturalOrder() {
        return Comparisons.naturalOrder();
    }
}
