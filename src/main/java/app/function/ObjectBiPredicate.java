package app.function;

/**
 * Two-argument test over untyped Object values that yields a boolean.
 */
public interface ObjectBiPredicate{
    boolean test(Object p1, Object p2);
}
