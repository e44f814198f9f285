/*
 * Exercises TaskQueue's ring buffer through offer, poll and steal, and after each step reads the
 * queue's count of mode-1 tasks straight from BLOCKING_TASKS_IN_BUFFER_UPDATER. Each test builds
 * its own queue, so the two share no state.
 */
package app.task.queue;

import static org.junit.Assert.*;

import org.junit.Test;

/** The task ring buffer and its count of blocking (mode 1) tasks. */
public class TaskQueueTest {
    private static Task task(int mode) {
        return new Task(new TaskContext(mode)) {
            @Override
            public void run() {
            }
        };
    }

    private static int blocking(TaskQueue q) {
        return TaskQueue.BLOCKING_TASKS_IN_BUFFER_UPDATER.get(q);
    }

    @Test
    public void offerPollAndStealKeepTheBlockingCount() {
        TaskQueue q = new TaskQueue();
        // Tasks a and c are mode 1 and b is mode 0, so after three offers the count is 2.
        Task a = task(1), b = task(0), c = task(1);
        q.offer(a);
        q.offer(b);
        assertNull(q.offer(c));
        assertEquals(2, blocking(q));
        // steal takes a slot only when its blocking state matches
        assertNull(q.steal(1, true));
        assertNull(q.steal(0, false));
        // Only this steal takes a task: removing c drops the count from 2 to 1.
        assertSame(c, q.steal(2, true));
        assertEquals(1, blocking(q));
        assertSame(a, q.poll());
        assertSame(b, q.poll());
        assertEquals(0, blocking(q));
        // the stolen slot is skipped
        assertNull(q.poll());
    }

    @Test
    public void fullAt127HandsTheTaskBackAndWrapsAround() {
        TaskQueue q = new TaskQueue();
        // After 127 offers the buffer is full, so the next offer returns its own task and, since
        // nothing was stored, the count stays 0.
        for (int i = 0; i < 127; i++) {
            q.offer(task(0));
        }
        Task extra = task(1), wrapped = task(1);
        assertSame(extra, q.offer(extra));
        assertEquals(0, blocking(q));
        // Two polls free two slots, so both offers succeed and wrapped lands in slot 0.
        q.poll();
        q.poll();
        assertNull(q.offer(extra));
        assertNull(q.offer(wrapped));
        assertSame(wrapped, q.buffer.get(0));
        assertEquals(2, blocking(q));
    }
}
