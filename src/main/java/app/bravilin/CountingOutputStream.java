/*
 * Throws away every written byte and only adds how many there were to count.
 */
package app.bravilin;

import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {
    public long count = 0;

    public final void write(int i) {
        this.count++;
    }

    public final void write(byte[] bArr) {
        this.count += (long) bArr.length;
    }

    public final void write(byte[] bArr, int i, int i2) {
        // The i + i2 < 0 test catches an end index that overflows int; a bad range throws before
        // anything is counted.
        if (i < 0 || i > bArr.length || i2 < 0 || i + i2 > bArr.length || i + i2 < 0) {
            throw new IndexOutOfBoundsException();
        }
        this.count += (long) i2;
    }
}
