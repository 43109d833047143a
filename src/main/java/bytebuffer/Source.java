/*
 * Declares an origin of bytes that reads into an okio Buffer, reports its Timeout and can be
 * closed.
 */
package bytebuffer;

import java.io.Closeable;
import java.io.IOException;

import okio.Buffer;
import okio.Timeout;

public interface Source extends Closeable {
  long read(Buffer sink, long byteCount);

  Timeout timeout();

  @Override
  void close() throws IOException;
}
