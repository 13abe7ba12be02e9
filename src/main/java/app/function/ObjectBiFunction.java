package app.function;

/**
 * Two-argument callback over untyped Object values that returns an Object.
 */
public interface ObjectBiFunction{
    Object apply(Object p1, Object p2);
}
