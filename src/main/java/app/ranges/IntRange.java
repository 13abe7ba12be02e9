/*
 * Stores a start, an end and a signed step. A positive step counts up and a negative one counts
 * down, and isEmpty, contains and the iterator all take the direction from the step's sign.
 */
package app.ranges;

import java.util.Iterator;

/** The ints from first to last, step apart (last is included when whole steps away). */
public class IntRange implements Iterable<Integer> {
    private final int first;
    private final int last;
    private final int step;

    public IntRange(int first, int last) {
        this(first, last, 1);
    }

    public IntRange(int first, int last, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        this.first = first;
        this.last = last;
        this.step = step;
    }

    public int getFirst() {
        return first;
    }

    public int getLast() {
        return last;
    }

    public int getStep() {
        return step;
    }

    public boolean isEmpty() {
        return step > 0 ? first > last : first < last;
    }

    public boolean contains(int value) {
        // The offset is taken in long so it cannot wrap: first -1 and value Integer.MAX_VALUE give
        // 2147483648. For 1..10 step 3, 7 is in the range (offset 6) and 8 is not.
        return (step > 0 ? first <= value && value <= last : last <= value && value <= first)
                && ((long) value - first) % step == 0;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new IntProgressionIterator(first, last, step);
    }
}
