package app.rx.fuseable;

import streams.Subscription;

/**
 * Interface combining QueueFuseable and Subscription.
 */
public interface QueueSubscription<T> extends QueueFuseable<T>, Subscription {
}
