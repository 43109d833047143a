package net.lorralin;

import wg.a0_2;
import wg.t_2;

/**
 * Response body whose length is reported exactly as given and never derived from the source.
 * source() returns the one stored instance on every call.
 */
public final class StreamResponseBody extends a0_2 {

    public final t_2 mediaType;

    public final long contentLength;

    public final jh.g_2 source;

    public StreamResponseBody(t_2 mediaType, long contentLength, jh.g_2 source) {

        this.mediaType = mediaType;
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override
    public final long contentLength() {
        return this.contentLength;
    }

    @Override
    public final t_2 contentType() {
        return this.mediaType;
    }

    @Override
    public final jh.g_2 source() {
        return this.source;
    }
}
