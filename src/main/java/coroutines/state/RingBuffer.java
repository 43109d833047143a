/*
 * Ring-buffer storage whose backing array is replaced by resizeBuffer, which copies elements by
 * logical index, masked to each array's length.
 */
package coroutines.state;

import kotlinx.coroutines.channels.BufferOverflow;

public final class RingBuffer<T> extends com.facebook.imagepipeline.producers.a_2 {
    public Object[] buffer;
    public final int capacity;
    public long head;
    public int size;
    public long tail;

    public RingBuffer(int size, int constantCapacity, BufferOverflow onBufferOverflow) {
        this.capacity = size;
    }

    public final long getStartIndex() {
        // The smaller of tail and head is taken as the logical index of the oldest stored element.
        return Math.min(this.tail, this.head);
    }

    /**
     * Stores the new array as buffer before copying, then copies newSize elements from the start
     * index; the masks assume both lengths are powers of two. Example: start 5, newSize 3, old
     * length 4, new length 8 copies old slots 1, 2, 3 into new slots 5, 6, 7.
     */
    public final Object[] resizeBuffer(int newSize, int newCapacity, Object[] currentBuffer) {
        if ((newCapacity > 0) == false) {
            throw new IllegalStateException(("Buffer size overflow").toString());
        }
        Object[] buffer2 = new Object[newCapacity];
        Object[] buffer3 = buffer2;
        this.buffer = buffer3;
        if (currentBuffer == null) {
            return buffer3;
        }
        long head = getStartIndex();
        int i = 0;
        while (i < newSize) {
            buffer3[((int) (((long) i) + head)) & (newCapacity - 1)] = currentBuffer[((int) (((long) i) + head)) & (currentBuffer.length - 1)];
            i++;
        }
        return buffer3;
    }
}
