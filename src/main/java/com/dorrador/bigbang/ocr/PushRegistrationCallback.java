/*
 * Receives the push registration id and stores it once; when an id is already saved, every reply
 * is ignored. A first non-empty id is saved under push_rid and sent as an event. An empty or null
 * reply asks again, with the number of retries bounded by the activity's launchCount.
 */
package com.dorrador.bigbang.ocr;

import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCallback;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;

import app.settings.MultiTargetHandler;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;

public final class PushRegistrationCallback implements MobPushCallback {
    public final MainActivity activity;

    public PushRegistrationCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // com.mob.pushsdk.MobPushCallback
    public final void onCallback(Object obj) {
        String str = (String) obj;
        MainActivity mainActivity = this.activity;
        if (((MMKV) MultiTargetHandler.sInstance.target).decodeString("push_rid", "").isEmpty()) {
            if (str == null || str.isEmpty()) {
                // retry a few times while no id is available yet
                int i = mainActivity.launchCount;
                // launchCount goes up before each retry, and retrying stops once the count is
                // above 3. Starting from 0, that allows four more requests (counts 0, 1, 2 and 3).
                if (i > 3) {
                    return;
                }
                mainActivity.launchCount = i + 1;
                MobPush.getRegistrationId(new PushRegistrationCallback(mainActivity));
                return;
            }
            MultiTargetHandler.sInstance.putString("push_rid", str);
            VCodeTracker vCodeTracker = VCodeTracker.INSTANCE;
            HashMap hashMap = new HashMap();
            hashMap.put("rid", str);
            vCodeTracker.sendEvent("A553|1|1|15", hashMap);
        }
    }
}
