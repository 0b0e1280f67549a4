/*
 * A HandlerThread started with a caller-chosen thread name.
 */
package app.thread;

import android.os.HandlerThread;

public final class NamedHandlerThread extends HandlerThread {

    public NamedHandlerThread(String name) {
        super(name);
    }
}
