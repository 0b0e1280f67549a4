/*
 * Runnable that asks the push SDK for the registration id. The answer goes to
 * PushRegistrationCallback2, which stores and reports it.
 */
package app.callbacks;

import com.mob.pushsdk.MobPush;
import com.dorrador.bigbang.ocr.MainActivity;

public final class PushRegisterRunnable implements Runnable {
    public final MainActivity activity;

    public PushRegisterRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MobPush.getRegistrationId(new PushRegistrationCallback2(activity));
    }
}
