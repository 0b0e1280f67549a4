/*
 * Handler that lets its thread end after 20 seconds without work: each ordinary message
 * reschedules a -100 quit message, and when that arrives it asks the QuitCallback to quit the
 * thread by name.
 */
package app.thread.lite;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import app.util2.StringBuilderUtils;

/**
 * @Description Handler定时退出的处理。
 */
public class LiteHandler extends Handler {
  /**
   * Latest delivery time seen for a non-quit message; -1 until the first one arrives.
   */
  public long lastScheduledTime = -1L;
  public final QuitCallback quitCallback;
  public final String threadName;

  public LiteHandler(Looper looper, QuitCallback quitCallback, String threadName) {
    super(looper);
    this.quitCallback = quitCallback;
    this.threadName = threadName;
  }

  /**
   * 分发消息，处理完后20秒无新消息则退出线程。
   */
  @Override
  public void dispatchMessage(Message paramMessage) {
    LogUtils.b("LiteHandler", StringBuilderUtils.newBuilderWith("msg ").append(paramMessage.what).toString());
    if (paramMessage.what == -100) {
      // With no callback, the quit message is consumed and the thread keeps running.
      if (quitCallback != null) {
                LogUtils.b("LiteHandler", StringBuilderUtils.newBuilderWith("quit msg ").append(threadName).toString());
        quitCallback.quitThread(threadName);
      }
    } else {
      super.dispatchMessage(paramMessage);
      LogUtils.b("LiteHandler", "sendQuit msg ");
      // Removing first keeps at most one quit message pending, so the 20-second window restarts
      // after each message.
      removeMessages(-100);
      // This passes through the overridden sendMessageAtTime, whose -100 check keeps it from
      // removing itself.
      sendEmptyMessageDelayed(-100, 20000L);
    }
  }

  /**
   * 有更晚的新消息时移除待执行的退出消息。
   */
  @Override
  public boolean sendMessageAtTime(Message messgae, long paramLong) {
    // Only a message timed later than all earlier ones clears the pending quit; quit messages
    // never update the time.
    if (messgae.what != -100 && lastScheduledTime < paramLong) {
      lastScheduledTime = paramLong;
            LogUtils.b("LiteHandler", "new come, remove old");
      removeMessages(-100);
    }
    return super.sendMessageAtTime(messgae, paramLong);
  }
}
