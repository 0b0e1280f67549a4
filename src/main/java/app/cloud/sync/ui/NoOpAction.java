/*
 * A shared Action whose run does nothing, passed as the router's after-navigation step so nothing
 * extra runs.
 */
package app.cloud.sync.ui;

import com.xiaojinzi.component.support.Action;

public final class NoOpAction implements Action {
  public NoOpAction() {
  }

  @Override
  public final void run() {
  }
  public static final NoOpAction INSTANCE = new NoOpAction();
}
