package app.base2;

import io.reactivex.Flowable;

/**
 * Keeps one payload object for subclasses of Flowable.
 */
public abstract class BaseWrapper extends Flowable {

    /**
     * Package-private and final; it is set only once, in the constructor.
     */
    final Object data;

    protected BaseWrapper(Object data) {
        this.data = data;
    }
}
