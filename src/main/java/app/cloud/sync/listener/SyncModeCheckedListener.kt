/*
 * Changes the cloud sync mode when its toggle flips. On selects type 1 and off selects type 0, and
 * each reports an event and updates the activity's type label. Either way it then re-registers the
 * callback, shows the START status and configures the cloud service to sync.
 */
package app.cloud.sync.listener

import android.os.RemoteException
import android.view.View
import com.dorrador.bigbang.ocr.cloud.R
import com.dorrador.bigbang.ocr.cloud.ui.activity.SyncCloudActivity
import app.cloud.api.CloudManager
import app.report.EventReporter
import app.ui.dialog2.ToggleClickListener
import com.xiaojinzi.component.impl.service.ServiceManager

class SyncModeCheckedListener(
    private val activity: SyncCloudActivity
) : ToggleClickListener() {

    override fun onToggled(v: View?, isOn: Boolean) {
        if (isOn) {
            EventReporter.instance.reportCloudOpen(2, 5)
            // A missing CloudManager only skips setCloudType, and the label and later steps still
            // run.
            var cloudManager = ServiceManager.get(CloudManager::class.java)
            cloudManager?.setCloudType(1)
            activity.cloudTypeText?.text = activity.getString(R.string.cloud_type_1)
        } else {
            EventReporter.instance.reportCloudOpen(1, 5)
            var cloudManager = ServiceManager.get(CloudManager::class.java)
            cloudManager?.setCloudType(0)
            activity.cloudTypeText?.text = activity.getString(R.string.cloud_type_0)
        }
        // A RemoteException from registration is printed, and the status update and sync setup
        // still follow.
        try {
            activity.registerCallback()
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
        SyncCloudActivity.updateStatusOnUi(activity, SyncCloudActivity.SyncStatus.START, 0)
        activity.cloudService?.configureSync(true, 1)
    }
}
