package scheduler;

/**
 * Empty base for SchedulerMarker implementations; it adds no members.
 */
public abstract class AbstractSchedulerMarker implements SchedulerMarker {
}
