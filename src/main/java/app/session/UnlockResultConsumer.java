/*
 * A stateless consumer that ignores the Boolean it receives; the shared instance can be reused by
 * every subscriber.
 */
package app.session;

import io.reactivex.functions.Consumer;

public final class UnlockResultConsumer implements Consumer<Boolean> {
  public static final UnlockResultConsumer instance = new UnlockResultConsumer();

  @Override
  public final void accept(Boolean result) {
    // the result is ignored
  }

  public UnlockResultConsumer() {
  }
}
