/*
 * Cloud setting dialog callback: both buttons mark the close popup as shown, and confirm also
 * reports a cloud-open event and calls updateSyncType(-1, false).
 */
package app.guide

import com.dorrador.bigbang.ocr.activity.CloudSettingActivity
import app.report.EventReporter
import file.ui.dialog.ActionDialogCallback

class CloudSettingCallback(private val activity: CloudSettingActivity): ActionDialogCallback {

    override fun cancel() {
        activity.closePopupShown = true
    }

    override fun confirm() {
        activity.closePopupShown = true
        EventReporter.instance.reportCloudOpen(0, 3)
        activity.updateSyncType(-1, false)
    }
}
