package compare;

import function.Selector;

import java.util.Comparator;

/**
 * Orders objects by the Comparable value the selector extracts from each one, largest first.
 */
public final class SelectorComparator implements Comparator {
    final Selector selector;

    public SelectorComparator(Selector selector) {
        this.selector = selector;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Selector selector = this.selector;
        // Descending order: the second value is compared against the first.
        return ComparisonsKt.compareValues((Comparable) selector.invoke(obj2), (Comparable) selector.invoke(obj));
    }
}
