package api;

/**
 * Gets the body of an {@link ApiClient} reply on the main thread; the caller parses it (org.json)
 * and hands a body it cannot read to its own onError.
 */
public interface ResponseListener {
    void onResponse(String response);
}
