package app.person.ui.listener;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts the "login_out" event on the default event bus.
 */
public final class LogoutEventRunnable implements Runnable {
    /**
     * Stateless, so one shared instance serves every posting caller.
     */
    public static final LogoutEventRunnable instance = new LogoutEventRunnable();

    @Override
    public final void run() {
        EventBus.getDefault().post("login_out");
    }
}
