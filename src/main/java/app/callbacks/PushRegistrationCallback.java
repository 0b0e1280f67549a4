/*
 * Singleton MobPush callback that logs the registration ID at error level under the MainActivity
 * tag; a null ID is logged as the text null.
 */
package app.callbacks;

import android.util.Log;

import com.mob.pushsdk.MobPushCallback;
import com.dorrador.bigbang.ocr.MainActivity;

// MobPush 注册 ID 回调
public final class PushRegistrationCallback implements MobPushCallback<String> {
    public static final PushRegistrationCallback INSTANCE = new PushRegistrationCallback();

    @Override
    public final void onCallback(String rid) {
        boolean cloudSettingShown = MainActivity.cloudSettingShown;
        Log.e("MainActivity", "<mob  getRegistrationId> onCallback: rid = " + rid);
    }
}
