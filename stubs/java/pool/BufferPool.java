// Stand-in for Glide's LruArrayPool (bitmap_recycle internal): arrays handed back with release are reused.
package pool;

import java.lang.reflect.Array;
import java.util.ArrayDeque;
import java.util.Iterator;

public final class BufferPool {
    private final ArrayDeque<Object> free = new ArrayDeque<>();

    // A pooled array of that type and at least that length, else a new one of exactly that length.
    public synchronized <T> T acquire(Class<T> arrayClass, int size) {
        for (Iterator<Object> it = free.iterator(); it.hasNext(); ) {
            Object array = it.next();
            if (array.getClass() == arrayClass && Array.getLength(array) >= size) {
                it.remove();
                return arrayClass.cast(array);
            }
        }
        return arrayClass.cast(Array.newInstance(arrayClass.getComponentType(), size));
    }

    public synchronized void release(Object array) {
        free.push(array);
    }
}
