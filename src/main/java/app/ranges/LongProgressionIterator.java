package app.ranges;

import java.util.NoSuchElementException;

import kotlin.collections.LongIterator;

/** An iterator over a progression of values of type `Long`. */
public final class LongProgressionIterator extends LongIterator {
    private final long step;
    private final long finalElement;
    private boolean hasNext;
    private long next;

    public LongProgressionIterator(long first, long last, long step) {
        this.step = step;
        this.finalElement = last;
        boolean hasNext = true;
        if (step > 0L ? first > last : first < last) {
            hasNext = false;
        }
        this.hasNext = hasNext;
        // An empty progression starts at last, so the first nextLong takes the final-element
        // branch and throws.
        next = !hasNext ? last : first;
    }

    @Override
    public boolean hasNext() {
        return hasNext;
    }

    @Override
    public long nextLong() {
        long value = next;
        // Ends only on exact equality, so last must be whole steps from first (0, 10, step 5: 0,
        // 5, 10).
        if (value == finalElement) {
            if (!hasNext) {
                throw new NoSuchElementException();
            }
            hasNext = false;
        } else {
            next = step + value;
        }
        return value;
    }
}
