package app.rx.fuseable;

import org.reactivestreams.Subscriber;

/**
 * Subscriber variant whose tryOnNext reports whether the item was actually accepted, letting a
 * source skip counting rejected items against demand.
 */
public interface ConditionalSubscriber<T> extends Subscriber<T> {
    boolean tryOnNext(T t);
}
