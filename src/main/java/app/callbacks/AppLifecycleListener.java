/*
 * Listens for app lifecycle notifications from ListenerNotifier and logs each change. Going to the
 * background also reports usage time. The stored app_consume_time value is read and, when it is
 * positive, sent as a duration event. It is then reset to zero so the same amount is not sent
 * again.
 */
package app.callbacks;

import com.dorrador.bigbang.ocr.MainActivity;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import app.common.ListenerNotifier;
import app.report.EventReporter;
import app.storage.KeyValueStore;

import java.util.HashMap;

public class AppLifecycleListener implements ListenerNotifier.Listener {
    /**
     * The activity argument is not stored, so the listener keeps no state.
     */
    public AppLifecycleListener(MainActivity mainActivity) {
    }

    @Override // app.common.ListenerNotifier.Listener
    public void onChange() {
        LogUtils.b("App被杀死了");
    }

    @Override // app.common.ListenerNotifier.Listener
    public void onShown() {
        LogUtils.b("App被切换到前台");
    }

    @Override // app.common.ListenerNotifier.Listener
    public void onHidden() {
        LogUtils.b("App被切换到后台");
        long duration = KeyValueStore.getLong("app_consume_time", 0L);
        if (duration > 0) {
            EventReporter eventReporter = EventReporter.instance;
            HashMap hashMap = new HashMap<>();
            hashMap.put("duration", "" + duration);
            eventReporter.trackEventAsync("A553|1|1|14", hashMap);
            KeyValueStore.instance.putLong("app_consume_time", 0L);
        }
    }
}
