package cynodex.api;

import app.bean.event.ToggleEvent;

import io.reactivex.functions.Consumer;

import m.b.a.c;

public final class SyncStatePoster implements Consumer {
    public static final SyncStatePoster instance = new SyncStatePoster();

    @Override
    public final void accept(Object obj) {
        Boolean bool = (Boolean) obj;
        AppState appState = AppState.instance;
        c bus = c.b();
        // A null Boolean throws NullPointerException when it is unboxed for the ToggleEvent.
        bus.g(new ToggleEvent(bool.booleanValue()));
    }
}
