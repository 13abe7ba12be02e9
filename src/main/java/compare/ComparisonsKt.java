package compare;

import function.Selector;

import java.util.Comparator;

/**
 * Static entry points that forward every comparison to ScreenUtil, so callers only depend on this
 * class.
 */
public abstract class ComparisonsKt extends OrderingBase {
    public static int compareValues(Comparable comparable, Comparable comparable2) {
        return ScreenUtil.compareValues(comparable, comparable2);
    }

    public static int compareBy(Object obj, Object obj2, Selector... selectorArr) {
        return ScreenUtil.compareBy(obj, obj2, selectorArr);
    }

    public static Comparator naturalOrder() {
        return ScreenUtil.naturalOrder();
    }
}
