package app.rx.fuseable;

/**
 * Interface indicating a simplified Queue interface.
 */
public interface SimpleQueue<T> {

    /**
     * Removes the next entry of the SimpleQueue and returns it.
     *
     * @return the next item
     */
    T poll();

    /**
     * Returns whether the SimpleQueue is empty.
     *
     * @return true if empty
     */
    boolean isEmpty();

    /**
     * Removes all enqueued items from this SimpleQueue.
     */
    void clear();

    /**
     * Tries to enqueue the given value and returns true if successful.
     *
     * @param value the next value to enqueue
     * @return true if successful
     */
    boolean offer(T value);
}
