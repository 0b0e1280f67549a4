/*
 * TimerTask that sends an empty message to the given ToolbarHandler on each run, so the work
 * leaves the timer thread and is handled on that handler's looper thread.
 */
package app.bubble;

import android.os.Handler;

import com.torviria.widget.toolbar.ToolbarHandler;

import java.util.TimerTask;

public final class HandlerTimerTask extends TimerTask {

  public final ToolbarHandler handler;

  public HandlerTimerTask(ToolbarHandler handler) {
    this.handler = handler;
  }

  @Override
  public void run() {
    Handler target = this.handler;
    target.sendMessage(target.obtainMessage());
  }

}
