/*
 * Starts a cloud sync on click. It passes the view to PluginAgent, reports a cloud-open event,
 * sets the cloud type to 0 and then asks the activity's cloud API to start syncing.
 */
package app.cloud.sync.listener

import android.view.View
import com.dorrador.bigbang.ocr.cloud.ui.activity.RecycleBinActivity
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent
import app.cloud.api.CloudManager
import app.report.EventReporter
import com.xiaojinzi.component.impl.service.ServiceManager

class RecycleBinSyncClickListener(
    private val activity: RecycleBinActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        PluginAgent.onClick(v)
        EventReporter.instance.reportCloudOpen(1, 5)
        // The !! throws if no CloudManager is registered, so startSync is not reached.
        val cloudManager = ServiceManager.get(CloudManager::class.java)!!
        cloudManager.setCloudType(0)
        activity.cloudApi?.startSync()
    }
}
