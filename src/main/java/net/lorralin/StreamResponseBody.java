/*
 * OkHttp response body that hands back the length, media type and BufferedSource it was built
 * with, without reading the stream itself.
 */
package net.lorralin;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

public final class StreamResponseBody extends ResponseBody {

    public final MediaType mediaType;

    /**
     * OkHttp uses -1 here to mean the length is unknown.
     */
    public final long contentLength;

    public final BufferedSource source;

    public StreamResponseBody(MediaType mediaType, long contentLength, BufferedSource source) {

        this.mediaType = mediaType;
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override
    public final long contentLength() {
        return this.contentLength;
    }

    @Override
    public final MediaType contentType() {
        return this.mediaType;
    }

    @Override
    public final BufferedSource source() {
        return this.source;
    }
}
