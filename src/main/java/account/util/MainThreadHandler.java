/*
 * Lazily creates one shared Handler on the main looper so any thread can post work to the UI
 * thread.
 */
package account.util;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHandler {

    public static volatile Handler mainHandler;

    public static Handler getMainHandler() {
        // The volatile field lets this unlocked check skip the lock once the handler exists.
        if(mainHandler == null) {
            synchronized (MainThreadHandler.class) {
                if(mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

}
