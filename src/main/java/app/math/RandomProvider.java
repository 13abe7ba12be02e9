package app.math;

/**
 * A source of random numbers.
 */
public interface RandomProvider {
    /** A random int from 0 (inclusive) to bound (exclusive). */
    int nextInt(int bound);
}
