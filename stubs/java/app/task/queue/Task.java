// Stand-in for kotlinx.coroutines' scheduling Task (internal): a runnable with its task context.
package app.task.queue;

public abstract class Task implements Runnable {
    public final TaskContext context;

    public Task(TaskContext context) {
        this.context = context;
    }
}
