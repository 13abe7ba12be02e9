package app.rx.fuseable;

/**
 * Narrows SimpleQueue so poll() is declared without any checked exception.
 */
public interface PollableQueue<T> extends SimpleQueue<T> {
    @Override
    T poll();
}
