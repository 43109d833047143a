package bytebuffer;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

/**
 * Destination for bytes taken from a Buffer, with the standard Flushable and Closeable contracts.
 */
public interface Sink extends Closeable, Flushable {
  void write(Buffer source, long byteCount);

  @Override
  void flush() throws IOException;

  Timeout timeout();

  @Override
  void close();
}
