package handler;

import android.os.Handler;
import android.os.Looper;

/** The one Handler on the main Looper that callers post to and remove callbacks from. */
public final class MainHandler extends Handler {
    private static final MainHandler INSTANCE = new MainHandler();

    private MainHandler() {
        super(Looper.getMainLooper());
    }

    public static MainHandler getInstance() {
        return INSTANCE;
    }

    public static MainHandler get() {
        return INSTANCE;
    }

    public static Handler getHandler() {
        return INSTANCE;
    }
}
