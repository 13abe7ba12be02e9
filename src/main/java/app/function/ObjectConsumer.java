package app.function;

/**
 * One-argument callback over an untyped Object that returns nothing.
 */
public interface ObjectConsumer{
    void accept(Object p0);
}
