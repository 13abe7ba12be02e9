/*
 * Static helpers that wrap Math.max/min and build ranges. The coerce helpers clamp a value into a
 * closed interval. withStep copies a range's ends and keeps its direction by taking the sign of
 * the old step.
 */
package app.ranges;

/** The range helpers that RangesKt forwards to. */
public abstract class RangesBase {

    public static float maxFloat(float a, float b) {
        return Math.max(a, b);
    }

    public static int maxInt(int a, int b) {
        return Math.max(a, b);
    }

    public static long maxLong(long a, long b) {
        return Math.max(a, b);
    }

    public static float minFloat(float a, float b) {
        return Math.min(a, b);
    }

    public static int minInt(int a, int b) {
        return Math.min(a, b);
    }

    public static long minLong(long a, long b) {
        return Math.min(a, b);
    }

    /** value kept between the two bounds; a minimum above the maximum is refused. */
    public static int coerceInInt(int value, int minimumValue, int maximumValue) {
        if (minimumValue > maximumValue) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + '.');
        }
        // coerceInInt(15, 0, 10) gives 10, coerceInInt(-3, 0, 10) gives 0, and coerceInInt(4, 4,
        // 4) gives 4.
        return value < minimumValue ? minimumValue : (value > maximumValue ? maximumValue : value);
    }

    public static long coerceInLong(long value, long minimumValue, long maximumValue) {
        if (minimumValue > maximumValue) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + '.');
        }
        return value < minimumValue ? minimumValue : (value > maximumValue ? maximumValue : value);
    }

    public static IntRange intRange(int start, int endInclusive) {
        return new IntRange(start, endInclusive);
    }

    /** The same range walked step apart; a step below 1 is refused. */
    public static IntRange withStep(IntRange receiver, int step) {
        if (step <= 0) {
            throw new IllegalArgumentException("Step must be positive, was: " + step + '.');
        }
        // The new step gets the old step's sign: a range stepping -1 with step 2 steps -2.
        return new IntRange(receiver.getFirst(), receiver.getLast(), receiver.getStep() > 0 ? step : -step);
    }

    public static CharRange charRange(int start, int endInclusive) {
        // The casts keep only the low 16 bits of each int, so values outside 0..65535 wrap.
        return new CharRange((char) start, (char) endInclusive);
    }
}
