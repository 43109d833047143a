package net.lorralin;

import wg.t_2;
import wg.x_2;

/**
 * Request body over a fixed content value and media type, both held as given.
 */
public final class ByteStringRequestBody extends x_2 {

    public final t_2 mediaType;

    public final jh.h_2 content;

    public ByteStringRequestBody(t_2 mediaType, jh.h_2 content) {
        this.mediaType = mediaType;
        this.content = content;
    }

    @Override
    public final long a() {
        return this.content.c();
    }

    @Override
    public final t_2 b() {
        return this.mediaType;
    }

    @Override
    public final void c(jh.f_2 sink) {
        sink.J(this.content);
    }
}
