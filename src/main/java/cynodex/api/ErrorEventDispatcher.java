/*
 * Error handler for RxJava subscriptions. It ignores the Throwable it receives and posts a
 * ToggleEvent built with false on the default EventBus. INSTANCE gives callers one shared handler
 * object.
 */
package cynodex.api;

import app.bean.event.ToggleEvent;
import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;

public final class ErrorEventDispatcher implements Consumer<Throwable> {
    public static final ErrorEventDispatcher INSTANCE = new ErrorEventDispatcher();

    public ErrorEventDispatcher() {
    }

    @Override
    public final void accept(Throwable error) {
        Throwable it = error;
        CynoDexRepository repository = CynoDexRepository.INSTANCE;
        EventBus.getDefault().post(new ToggleEvent(false));
    }
}
