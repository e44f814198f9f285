// Stand-in for kotlinx.coroutines' scheduling TaskContext (internal): mode 1 marks a blocking task.
package app.task.queue;

public final class TaskContext {
    public final int mode;

    public TaskContext(int mode) {
        this.mode = mode;
    }
}
