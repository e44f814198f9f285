/*
 * A fixed ring buffer of 128 task slots that one side fills with offer and others empty with poll
 * or steal. offer and poll coordinate through the producer and consumer indices. steal takes a
 * task straight out of a slot without moving either index, and poll skips any slot it finds
 * already emptied. Tasks whose context mode is 1 are also counted in blockingTasksInBuffer. The
 * count goes up when such a task is offered and down when poll or steal removes it.
 */
package app.task.queue;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class TaskQueue {
    public static final AtomicReferenceFieldUpdater LAST_SCHEDULED_TASK_UPDATER = AtomicReferenceFieldUpdater.newUpdater(TaskQueue.class, Object.class, "lastScheduledTask");
    /**
     * Both indices only ever grow, and the slot is index & 127. The difference between them is the
     * number of claimed entries. Because 128 divides 2^32, the subtraction and the mask both stay
     * correct after an index wraps past Integer.MAX_VALUE.
     */
    public static final AtomicIntegerFieldUpdater P_INDEX_UPDATER = AtomicIntegerFieldUpdater.newUpdater(TaskQueue.class, "producerIndex");
    public static final AtomicIntegerFieldUpdater C_INDEX_UPDATER = AtomicIntegerFieldUpdater.newUpdater(TaskQueue.class, "consumerIndex");
    public static final AtomicIntegerFieldUpdater BLOCKING_TASKS_IN_BUFFER_UPDATER = AtomicIntegerFieldUpdater.newUpdater(TaskQueue.class, "blockingTasksInBuffer");
    // Ring buffer of 128 slots; indices are masked with 127
    public final AtomicReferenceArray<Task> buffer = new AtomicReferenceArray(128);
    /**
     * Counts buffered tasks whose context mode is 1. offer raises it before the task is written
     * into its slot.
     */
    private volatile int blockingTasksInBuffer;
    private volatile int consumerIndex;
    private volatile Object lastScheduledTask;
    private volatile int producerIndex;

    /**
     * Returns null when the task was stored, or the same task back when the buffer is full, so the
     * caller keeps ownership of a rejected task.
     */
    public final Task offer(Task task) {
        // A difference of 127 counts as full, so at most 127 entries lie between the two indices.
        if (P_INDEX_UPDATER.get(this) - C_INDEX_UPDATER.get(this) == 127) {
            return task;
        }
        boolean shouldSignalWorker = task.context.mode == 1;
        if (shouldSignalWorker) {
            BLOCKING_TASKS_IN_BUFFER_UPDATER.incrementAndGet(this);
        }
        int slot = P_INDEX_UPDATER.get(this) & 127;
        // A consumer can advance its index before it clears the slot, so the writer yields until
        // that slot is empty again rather than overwrite a live task.
        while (this.buffer.get(slot) != null) {
            Thread.yield();
        }
        this.buffer.lazySet(slot, task);
        // The slot is written before the producer index moves, so a poller that sees the new index
        // normally finds the task; if it finds null, it skips that index.
        P_INDEX_UPDATER.incrementAndGet(this);
        return null;
    }

    public final Task poll() {
        while (true) {
            int consumerIndex = C_INDEX_UPDATER.get(this);
            if (consumerIndex - P_INDEX_UPDATER.get(this) == 0) {
                return null;
            }
            int index = consumerIndex & 127;
            // The CAS claims one index for one poller. For example, a consumerIndex of 130 claims
            // slot 2, and a second poller reading 130 fails and rereads.
            if (C_INDEX_UPDATER.compareAndSet(this, consumerIndex, consumerIndex + 1)) {
                Object value = this.buffer.getAndSet(index, null);
                // A null slot means steal already took this task. The claimed index is simply used
                // up, and the loop tries the next one.
                if (value == null) {
                    continue;
                } else {
                    boolean decrement = ((Task) value).context.mode == 1;
                    if (decrement) {
                        BLOCKING_TASKS_IN_BUFFER_UPDATER.decrementAndGet(this);
                    }
                    return (Task) value;
                }
            }
        }
    }

    /**
     * Removes the task at position & 127 only if its mode-1 status equals blocking, and returns
     * null otherwise or when another thread empties the slot first. With blocking false, a mode-1
     * task is left in place.
     */
    public final Task steal(int position, boolean blocking) {
        int index = position & 127;
        Task value = this.buffer.get(index);
        boolean removed = false;
        if (value != null && value.context.mode == 1 == blocking) {
            while (true) {
                // The loop retries a failed CAS only while the slot still holds the same task; any
                // other content means the task was taken elsewhere.
                if (this.buffer.compareAndSet(index, value, null)) {
                    removed = true;
                    break;
                } else if (this.buffer.get(index) != value) {
                    break;
                }
            }
            if (!removed) {
                return null;
            }
            // blocking matched the task's mode check above, so only tasks that offer counted are
            // uncounted here.
            if (blocking) {
                BLOCKING_TASKS_IN_BUFFER_UPDATER.decrementAndGet(this);
            }
            return value;
        }
        return null;
    }
}
