// Stand-in for vivo's VCode tracking SDK (com.vivo.vcodeimpl.core): named handlers, each on its own looper thread.
package com.vivo.vcodeimpl.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

public final class HandlerRegistry {
    private static final HandlerRegistry INSTANCE = new HandlerRegistry();
    private final Map<String, Handler> handlers = new HashMap<>();

    public static HandlerRegistry getInstance() {
        return INSTANCE;
    }

    /** priority: the SDK's thread priority level; every handler here gets its own thread. */
    public synchronized void register(String name, int priority, Handler.Callback callback) {
        if (!handlers.containsKey(name)) {
            HandlerThread thread = new HandlerThread(name);
            thread.start();
            handlers.put(name, new Handler(thread.getLooper(), callback));
        }
    }

    public synchronized Message obtainMessage(String name, int what) {
        Handler handler = handlers.get(name);
        return handler == null ? null : handler.obtainMessage(what);
    }
}
