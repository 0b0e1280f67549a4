/*
 * Starts a cloud backup through the application's cloud agent whenever an RxJava value arrives,
 * passing on the type, flag and mode captured at construction. The emitted Long itself is ignored.
 */
package com.dorrador.bigbang.ocr.cloud;

import android.os.RemoteException;

import io.reactivex.functions.Consumer;

import app.log2.Logger;

public final class CloudBackupConsumer implements Consumer<Long> {

    public final ModuleApplication application;

    public final int backupType;

    public final boolean backupFlag;

    public final int backupMode;

    public CloudBackupConsumer(ModuleApplication moduleApplication, int backupType, boolean backupFlag, int backupMode) {
        this.application = moduleApplication;
        this.backupType = backupType;
        this.backupFlag = backupFlag;
        this.backupMode = backupMode;
    }

    @Override
    public final void accept(Long value) {
        ModuleApplication application = this.application;
        if (ModuleApplication.getCloudAgent(application) != null) {
            // The application's stored Disposable is disposed only when an agent exists, and
            // before the backup call. With no agent, nothing happens at all.
            ModuleApplication.getDisposable(application).dispose();
            try {
                // Any exception from startBackup is logged and swallowed, not only
                // RemoteException, so accept never throws.
                ModuleApplication.getCloudAgent(application).startBackup(backupType, backupFlag, backupMode);
            } catch (Exception e) {
                Logger.logError("ModuleApplication", "<startCloudBackup> RemoteException e = " + e);
                e.printStackTrace();
            }
        }
    }

}
