/*
 * Shared handling for calls made on an already-closed object. checkClosed does nothing unless
 * posted is true. Otherwise it follows the static config, logging under "PdfiumCore" for IGNORE
 * and throwing IllegalStateException for EXCEPTION.
 */
package app.pdfium;

import com.dorrador.bigbang.pdfium.util.AlreadyClosedBehavior;
import com.dorrador.bigbang.pdfium.util.Config;

public abstract class CloseGuard {

  /**
   * Not final, so another Config can be assigned; checkClosed reads it again on every call.
   */
  public static Config config = new Config(null, null, 3, null);

  public static void checkClosed(boolean posted) {
    if (posted) {
      AlreadyClosedBehavior behavior = config.getAlreadyClosedBehavior();
      switch (behavior) {
        case IGNORE:
          config.getLogger().d("PdfiumCore", "Already closed");
          return;
        case EXCEPTION:
          throw new IllegalStateException("Already closed");
        default:
          return;
      }
    }
  }

}
