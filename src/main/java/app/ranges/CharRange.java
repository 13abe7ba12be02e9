/*
 * A closed range over two chars. isEmpty and contains compare code values, so when first is above
 * last the range contains no char.
 */
package app.ranges;

/** The chars from first to last, both included. */
public class CharRange {
    private final char first;
    private final char last;

    public CharRange(char first, char last) {
        this.first = first;
        this.last = last;
    }

    public char getFirst() {
        return first;
    }

    public char getLast() {
        return last;
    }

    public boolean isEmpty() {
        return first > last;
    }

    public boolean contains(char c) {
        return first <= c && c <= last;
    }
}
