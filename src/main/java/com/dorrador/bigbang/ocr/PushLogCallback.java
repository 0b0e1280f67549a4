/*
 * A push callback that only logs the registration id it receives, at error level under the
 * MainActivity tag.
 */
package com.dorrador.bigbang.ocr;

import android.util.Log;

import com.mob.pushsdk.MobPushCallback;

public final class PushLogCallback implements MobPushCallback {
    @Override // com.mob.pushsdk.MobPushCallback
    public final void onCallback(Object obj) {
        String str = (String) obj;
        Log.e("MainActivity", "<mob  getRegistrationId> onCallback: rid = " + str);
    }
}
