package app.base2;

import r3.FlowableFactory;

/**
 * Keeps one payload object for subclasses of FlowableFactory.
 */
public abstract class BaseWrapper extends FlowableFactory {

    /**
     * Package-private and final; it is set only once, in the constructor.
     */
    final Object data;

    protected BaseWrapper(Object data) {
        this.data = data;
    }
}
