package app.rx.fuseable;

import io.reactivex.disposables.Disposable;

/**
 * Interface combining QueueFuseable and Disposable.
 */
public interface QueueDisposable<T> extends QueueFuseable<T>, Disposable {
}
