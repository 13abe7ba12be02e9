package app.rx.fuseable;

/**
 * Interface indicating that the implementer inner type implements
 * the simple Queue interface and is thus usable for operator-fusion.
 */
public interface QueueFuseable<T> extends SimpleQueue<T> {
    /**
     * Request a fusion mode based on the given requesting mask.
     *
     * @param requestedMode the fusion option(s) requested
     * @return the fusion mode established
     */
    int requestFusion(int requestedMode);
}
