package app.ranges;

/**
 * Every method forwards its arguments unchanged to the same-named RangesBase method and returns
 * its result; nothing is checked or converted in this layer.
 */
public abstract class RangesKt extends RangesBase {

    public static float maxFloat(float a, float b) {
        return RangesBase.maxFloat(a, b);
    }

    public static int maxInt(int a, int b) {
        return RangesBase.maxInt(a, b);
    }

    public static long maxLong(long a, long b) {
        return RangesBase.maxLong(a, b);
    }

    public static float minFloat(float a, float b) {
        return RangesBase.minFloat(a, b);
    }

    public static int minInt(int a, int b) {
        return RangesBase.minInt(a, b);
    }

    public static long minLong(long a, long b) {
        return RangesBase.minLong(a, b);
    }

    public static int coerceInInt(int value, int minimumValue, int maximumValue) {
        return RangesBase.coerceInInt(value, minimumValue, maximumValue);
    }

    public static long coerceInLong(long value, long minimumValue, long maximumValue) {
        return RangesBase.coerceInLong(value, minimumValue, maximumValue);
    }

    public static IntRange intRange(int start, int endInclusive) {
        return RangesBase.intRange(start, endInclusive);
    }

    public static IntRange withStep(IntRange receiver, int step) {
        return RangesBase.withStep(receiver, step);
    }

    /**
     * The bounds are handed on as the int values received; no conversion to char happens here.
     */
    public static CharRange charRange(int start, int endInclusive) {
        return RangesBase.charRange(start, endInclusive);
    }
}
