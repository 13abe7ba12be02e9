package scheduler;

/**
 * Marker interface with no methods; it only tags implementing types.
 */
public interface SchedulerMarker {
}
