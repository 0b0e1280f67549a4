/*
 * Runs one UI step on SyncCloudActivity chosen by kind: 0 turns the private folder switch back on
 * if it exists, 1 sets END with 100, and any other kind sets UPDATEING with 0.
 */
package com.dorrador.bigbang.ocr.cloud.ui.activity

class SyncCloudRunnable(val activity: SyncCloudActivity, val kind: Int) : Runnable {
    override fun run() {
        val MyActivity: SyncCloudActivity = activity
        if (kind != 0) {
            if (kind != 1) {
                MyActivity.updateSyncStatus(SyncCloudActivity.SyncStatus.UPDATEING, 0)
            } else {
                MyActivity.updateSyncStatus(SyncCloudActivity.SyncStatus.END, 100)
            }
        } else if (MyActivity.privateFolderSwitch != null) {
            MyActivity.privateFolderSwitch!!.setChecked(true)
        }
    }
}
