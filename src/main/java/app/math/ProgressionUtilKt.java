package app.math;

public abstract class ProgressionUtilKt {
    /**
     * Both operands are reduced first, so the subtraction stays within (-c, c) and cannot overflow
     * before the final mod.
     */
    private static final int differenceModulo(int a, int b, int c) {
        return mod(mod(a, c) - mod(b, c), c);
    }

    private static final long differenceModulo(long a, long b, long c) {
        return mod(mod(a, c) - mod(b, c), c);
    }

    /**
     * Returns the last value reached from start by adding step without passing end. For 1..10 step
     * 4 this is 10 - 1 = 9 (1, 5, 9), and for 10 down to 1 step -4 it is 1 + 1 = 2. An empty range
     * returns end.
     */
    public static final int getProgressionLastElement(int start, int end, int step) {
        if (step > 0) {
            return start < end ? end - differenceModulo(end, start, step) : end;
        } else if (step < 0) {
            return start > end ? end + differenceModulo(start, end, -step) : end;
        } else {
            throw new IllegalArgumentException("Step is zero.");
        }
    }

    public static final long getProgressionLastElement(long start, long end, long step) {
        if (step > 0L) {
            return start < end ? end - differenceModulo(end, start, step) : end;
        } else if (step < 0L) {
            return start > end ? end + differenceModulo(start, end, -step) : end;
        } else {
            throw new IllegalArgumentException("Step is zero.");
        }
    }

    /**
     * Result is always in [0, b) for positive b, e.g. -7 % 3 = -1 gives 2.
     */
    private static final int mod(int a, int b) {
        int mod = a % b;
        return mod >= 0 ? mod : mod + b;
    }

    private static final long mod(long a, long b) {
        long mod = a % b;
        return mod >= 0 ? mod : mod + b;
    }
}
