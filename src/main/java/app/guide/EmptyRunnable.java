/*
 * Shared no-op task: run only copies SettingActivity.defaultRequestCode into a local it never
 * reads, so running it changes no state.
 */
package app.guide;

import com.dorrador.bigbang.ocr.activity.SettingActivity;

public final /* synthetic */ class EmptyRunnable implements Runnable {
    public static final  EmptyRunnable instance = new EmptyRunnable();

    @Override
    public final void run() {
        int defaultRequestCode = SettingActivity.defaultRequestCode;
    }
}
