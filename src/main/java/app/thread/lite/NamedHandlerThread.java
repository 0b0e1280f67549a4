/*
 * HandlerThread named by StringBuilderUtils.concatTwo from "LiteThread_" and the given name.
 */
package app.thread.lite;

import android.os.HandlerThread;

import app.util2.StringBuilderUtils;

/**
 * @Description 自定义名称。
 */
public class NamedHandlerThread extends HandlerThread {
  public NamedHandlerThread(String name) {
    super(StringBuilderUtils.concatTwo("LiteThread_", name));
  }
}
