/*
 * Ties an okio AsyncTimeout to one socket: when the timeout fires, timedOut closes the socket so
 * I/O blocked on it fails, and newTimeoutException reports the expiry as a SocketTimeoutException.
 */
package bytebuffer;


import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

import okio.AsyncTimeout;
import okio.Okio;

public final class SocketAsyncTimeout extends AsyncTimeout {
  public final Socket socket;

  @Override
  public final IOException newTimeoutException(IOException cause) {
    SocketTimeoutException ste = new SocketTimeoutException("timeout");
    // The cause is attached only when one is given.
    if (cause != null) {
      ste.initCause(cause);
    }
    return ste;
  }

  @Override
  public final void timedOut() {
    try {
      this.socket.close();
    } catch (Exception e) {
      Logger logger = Logger.getLogger("okio.Okio");
      Level level = Level.WARNING;
      logger.log(level, "Failed to close timed out socket " + this.socket, e);
    } catch (AssertionError e) {
      if (Okio.isAndroidGetsocknameError(e)) {
        Logger logger2 = Logger.getLogger("okio.Okio");
        Level level2 = Level.WARNING;
        logger2.log(level2, "Failed to close timed out socket " + this.socket, e);
        return;
      }
      throw e;
    }
  }

  public SocketAsyncTimeout(Socket socket) {
    this.socket = socket;
  }
}
