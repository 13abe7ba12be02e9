/*
 * A singleton facade where getInstance and getDefault return the same object, and every call is
 * forwarded to RxBus. The owner object passed to subscribe is the key that unsubscribe or
 * unregister later uses to dispose that owner's subscriptions, so callers should pass the same
 * object to both.
 */
package v4.android;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import app.base3.RxBus;

/**
 * The v4 screens' name for the app's event bus: every call goes to RxBus, so v4 and newer code
 * share one stream of events.
 */
public final class EventBus {

    private static final EventBus instance = new EventBus();

    private EventBus() {
    }

    public static EventBus getInstance() {
        return instance;
    }

    public static EventBus getDefault() {
        return instance;
    }

    public void post(Object event) {
        RxBus.getInstance().post(event);
    }

    /**
     * Errors in the stream are logged and end the subscription.
     */
    public <T> Disposable subscribe(Object owner, Class<T> eventClass, Scheduler scheduler, Consumer<? super T> onEvent) {
        // Supplies the error handler so the four-argument form needs none; the error's stack trace
        // is printed to standard error.
        return RxBus.getInstance().subscribe(owner, eventClass, scheduler, onEvent, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    public <T> Disposable subscribe(Object owner, Class<T> eventClass, Scheduler scheduler, Consumer<? super T> onEvent, Consumer<? super Throwable> onError) {
        return RxBus.getInstance().subscribe(owner, eventClass, scheduler, onEvent, onError);
    }

    /** Disposes every subscription the owner made. */
    public void unsubscribe(Object owner) {
        RxBus.getInstance().unsubscribe(owner);
    }

    /**
     * A second name for unsubscribe that disposes the same owner's subscriptions.
     */
    public void unregister(Object owner) {
        unsubscribe(owner);
    }
}
