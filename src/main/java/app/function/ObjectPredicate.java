package app.function;

/**
 * One-argument test over an untyped Object that yields a boolean.
 */
public interface ObjectPredicate{
    boolean test(Object p0);
}
