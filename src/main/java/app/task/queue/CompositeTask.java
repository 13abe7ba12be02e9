package app.task.queue;

import java.util.ArrayList;
import java.util.List;

import task.Task;

/**
 * 此類別主要是為了實作 composite design pattern,以便將多個 task 組合成一個
 */
public class CompositeTask implements Task {
    /**
     * Tasks run in the order they were added; duplicates run once per add.
     */
    private List<Task> tasks = new ArrayList<>();

    public CompositeTask() {
    }

    public void addTask(Task task) {
        tasks.add(task);
    }

    @Override
    public void execute() {
        // A task that throws stops the tasks after it.
        for (Task task : tasks) {
            task.execute();
        }
    }
}
