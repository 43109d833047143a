/*
 * Reads LF- or CRLF-terminated lines from a file stream as US-ASCII strings. Unread bytes are kept
 * in one buffer between calls. readLine first scans the buffered bytes for a newline and returns
 * that slice directly. Otherwise it copies the rest into a growing stream and keeps refilling
 * until a newline arrives. Reaching end of stream before a newline throws EOFException, so a last
 * line without a terminator is never returned. readLine and close both lock on the input stream,
 * and close marks the reader closed by dropping the buffer.
 */
package io.linereader;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Reads lines through an 8192-byte buffer. Only US-ASCII is accepted.
 */
public final class LineReader implements Closeable {
    public final Charset charset;

    /**
     * A null buffer marks the reader as closed.
     */
    public byte[] buffer;
    /**
     * Unread bytes are buffer[position..bufferLimit). The starting values 0 and 0 mean nothing is
     * buffered yet.
     */
    public int position;
    public int bufferLimit;

    public final InputStream inputStream;

    public LineReader(FileInputStream inputStream, Charset charset) {
        super();
        if (charset == null) {
            // throw null raises a NullPointerException.
            throw null;
        }
        else if (!charset.equals(StandardCharsets.US_ASCII)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        else {
            this.inputStream = inputStream;
            this.charset = charset;
            this.buffer = new byte[8192];
        }
    }

    @Override
    public final void close() throws IOException {
        synchronized (inputStream) {
            if (buffer != null) {
                buffer = null;
                inputStream.close();
            }
        }
    }

    public final String readLine() throws IOException {
        synchronized (inputStream) {
            byte[] buffer = this.buffer;
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }
            if (position >= bufferLimit) {
                int read = inputStream.read(buffer, 0, buffer.length);
                if (read == -1) {
                    throw new EOFException();
                }
                position = 0;
                bufferLimit = read;
            }
            for (int index = position; index != bufferLimit; index++) {
                if (buffer[index] == 10) {
                    int start = position;
                    int end;
                    // For "ab\r\n", the newline is at index 3 and buffer[2] is CR, so end is 2 and
                    // the line is "ab". A newline at position itself gives an empty line.
                    if (index != start) {
                        end = index - 1;
                        if (buffer[end] != 13) {
                            end = index;
                        }
                    } else {
                        end = index;
                    }
                    String line = new String(buffer, start, end - start, charset.name());
                    // The next call resumes just past the newline.
                    position = index + 1;
                    return line;
                }
            }
            // Collects a line spanning several reads; a trailing CR is dropped when the text is built.
            ByteArrayOutputStream out = new ByteArrayOutputStream(bufferLimit - position + 80) {
                @Override
                public final String toString() {
                    // Only one trailing CR is removed. This also covers a CR that ended one read
                    // with its LF starting the next.
                    int length = count > 0 && buf[count - 1] == 13 ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };
            while (true) {
                out.write(this.buffer, position, bufferLimit - position);
                // If the read below throws, bufferLimit stays at -1, so the next call refills
                // rather than re-returning bytes already copied.
                bufferLimit = -1;
                int read = inputStream.read(this.buffer, 0, this.buffer.length);
                if (read == -1) {
                    throw new EOFException();
                }
                position = 0;
                bufferLimit = read;
                for (int index = 0; index != bufferLimit; index++) {
                    if (this.buffer[index] == 10) {
                        // A newline at index 0 adds nothing; the text gathered so far is the whole
                        // line.
                        if (index != position) {
                            out.write(this.buffer, position, index - position);
                        }
                        position = index + 1;
                        return out.toString();
                    }
                }
            }
        }
    }
}
