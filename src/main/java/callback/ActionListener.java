package callback;

/**
 * A callback that receives an action name and the item it concerns, and may return a value.
 */
public interface ActionListener {
    Object invoke(Object action, Object item);
}
