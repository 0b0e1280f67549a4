/*
 * Rx consumer that republishes each Boolean it receives as a ToggleEvent on the default EventBus.
 */
package cynodex.api;

import app.bean.event.ToggleEvent;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public final class SyncStatePoster implements Consumer {
    public static final SyncStatePoster instance = new SyncStatePoster();

    @Override
    public final void accept(Object obj) {
        Boolean bool = (Boolean) obj;
        AppState appState = AppState.instance;
        EventBus bus = EventBus.getDefault();
        // A null Boolean would throw here when it is unboxed.
        bus.post(new ToggleEvent(bool.booleanValue()));
    }
}
