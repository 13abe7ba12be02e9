/*
 * Declares the single call that runs one unit of work.
 */
package task;

/**
 * One unit of work that can be run on its own or grouped (app.task.queue.CompositeTask).
 */
public interface Task {
    void execute();
}
