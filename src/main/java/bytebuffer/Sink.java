/*
 * Declares a destination that accepts bytes from an okio Buffer, can be flushed and closed, and
 * reports its Timeout.
 */
package bytebuffer;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

import okio.Buffer;
import okio.Timeout;

public interface Sink extends Closeable, Flushable {
  void write(Buffer source, long byteCount);

  @Override
  void flush() throws IOException;

  Timeout timeout();

  @Override
  void close();
}
