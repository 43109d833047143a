package net.lorralin;

import wg.t_2;
import wg.x_2;

/**
 * Request body over a byte array, which is stored without copying. The reported length is
 * byteCount, not the array length.
 */
public final class ByteArrayRequestBody extends x_2 {

    public final t_2 mediaType;

    public final int byteCount;

    public final byte[] content;

    public final int offset;

    public ByteArrayRequestBody(t_2 mediaType, byte[] content, int byteCount, int offset) {

        this.mediaType = mediaType;
        this.byteCount = byteCount;
        this.content = content;
        this.offset = offset;
    }

    @Override
    public final long a() {
        return (long) this.byteCount;
    }

    @Override
    public final t_2 b() {
        return this.mediaType;
    }

    @Override
    public final void c(jh.f_2 sink) {
        sink.c0(this.offset, this.content, this.byteCount);
    }
}
