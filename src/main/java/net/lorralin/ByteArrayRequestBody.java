/*
 * OkHttp request body that writes byteCount bytes of a byte array from offset and reports that
 * count as its length, along with the given media type.
 */
package net.lorralin;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public final class ByteArrayRequestBody extends RequestBody {

    public final MediaType mediaType;

    public final int byteCount;

    public final byte[] content;

    public final int offset;

    /**
     * The argument order is content, byteCount, offset; offset plus byteCount must lie within
     * content or writeTo fails.
     */
    public ByteArrayRequestBody(MediaType mediaType, byte[] content, int byteCount, int offset) {

        this.mediaType = mediaType;
        this.byteCount = byteCount;
        this.content = content;
        this.offset = offset;
    }

    @Override
    public final long contentLength() {
        return (long) this.byteCount;
    }

    @Override
    public final MediaType contentType() {
        return this.mediaType;
    }

    @Override
    public final void writeTo(BufferedSink sink) throws IOException {
        sink.write(this.content, this.offset, this.byteCount);
    }
}
