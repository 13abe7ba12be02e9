package app.rx.fuseable;

import org.reactivestreams.Subscription;

/**
 * Interface combining QueueFuseable and Subscription.
 */
public interface QueueSubscription<T> extends QueueFuseable<T>, Subscription {
}
