/*
 * Runnable that shows a donate-day dialog for a module and activity. The type given at
 * construction picks the call: 0 calls showDonateDayDialog, and any other value calls
 * showDonateDayDialogDelayed.
 */
package com.dorrador.bigbang.ocr.cloud;

import android.app.Activity;

public final class CloudModuleRunnable implements Runnable {
    public final int type;
    public final CloudModule module;
    public final Activity activity;

    public CloudModuleRunnable(CloudModule module, Activity activity, int type) {
        this.type = type;
        this.module = module;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                CloudModule.showDonateDayDialog(this.module, this.activity);
                break;
            default:
                CloudModule.showDonateDayDialogDelayed(this.module, this.activity);
        }

    }
}
