package callback;

/**
 * A callback without arguments, run each time its owner fires it.
 */
public interface Action {
    void invoke();
}
