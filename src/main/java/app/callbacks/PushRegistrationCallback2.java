/*
 * Receives the push registration id. The first non-empty id is saved under push_rid and reported
 * as an event.
 */
package app.callbacks;

import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCallback;
import com.dorrador.bigbang.ocr.MainActivity;

import app.report.EventReporter;
import app.storage.KeyValueStore;

import java.util.HashMap;

public final class PushRegistrationCallback2 implements MobPushCallback {
    public final MainActivity activity;

    public PushRegistrationCallback2(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // com.mob.pushsdk.MobPushCallback
    public final void onCallback(Object obj) {
        String rid = (String) obj;
        // Once push_rid holds an id, later callbacks do nothing, even when they bring a different
        // id.
        if (KeyValueStore.instance.getString("push_rid", "").isEmpty()) {
            // A null or empty id starts another request with a new callback. There is no delay
            // between attempts, and they repeat until an id arrives.
            if (rid != null && !rid.isEmpty()) {
                KeyValueStore.instance.putString("push_rid", rid);
                HashMap<String, String> map = new HashMap<>();
                map.put("rid", rid);
                EventReporter.instance.trackEvent("A553|1|1|15", map);
            } else {
                // No registration id yet, ask the SDK again
                MobPush.getRegistrationId(new PushRegistrationCallback2(activity));
            }
        }
    }
}
