package com.dorrador.bigbang.ocr.cloud.ui.activity

/**
 * The recycle-bin page's last sync state (status and code), written by RecycleBinActivity.updateSyncStatus on
 * the UI thread.
 */
object FileSyncStatusHelper {

    class StatusFile {
        var status: SyncCloudActivity.SyncStatus = SyncCloudActivity.SyncStatus.START
        var code: Int = 0

        fun setSyncStatus(status: SyncCloudActivity.SyncStatus, code: Int) {
            this.status = status
            this.code = code
        }
    }

    private var recycleCurStatusFile: StatusFile? = StatusFile()

    @JvmStatic
    fun getmRecycleCurStatusFile(): StatusFile? = recycleCurStatusFile

    @JvmStatic
    fun setmRecycleCurStatusFile(file: StatusFile?) {
        recycleCurStatusFile = file
    }
}
