/*
 * OkHttp request body backed by an okio ByteString, whose size is the reported length and whose
 * bytes are all written to the sink.
 */
package net.lorralin;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.ByteString;

public final class ByteStringRequestBody extends RequestBody {

    public final MediaType mediaType;

    public final ByteString content;

    public ByteStringRequestBody(MediaType mediaType, ByteString content) {
        this.mediaType = mediaType;
        this.content = content;
    }

    @Override
    public final long contentLength() {
        // ByteString sizes are ints, widened to long here.
        return this.content.size();
    }

    @Override
    public final MediaType contentType() {
        return this.mediaType;
    }

    @Override
    public final void writeTo(BufferedSink sink) throws IOException {
        sink.write(this.content);
    }
}
