/*
 * Handles the cloud sync screen's clicks by kind. Kind 0 closes the screen, kind 1 opens the
 * storage detail route, and kind 2 starts a sync after checking the network and the user's
 * Wi-Fi-only setting. Kind 3 shows the sync type dialog, which is created once and kept on the
 * activity. Kinds 4 and 5 are used as the two buttons of the dialog that kind 2 opens: kind 4
 * turns Wi-Fi-only off and starts syncing, and kind 5 (and any other kind) only updates the
 * labels.
 */
package com.dorrador.bigbang.ocr.cloud.ui.activity

import android.os.RemoteException
import android.view.View
import android.widget.TextView
import app.cloud.sync.listener.SyncTypeChoiceListener
import app.donate.CloudTypeDialog
import app.tasks.DialogUtils
import app.util3.CommonUtils2
import com.dorrador.bigbang.ocr.cloud_api.ICloudApi
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.login.bean.User
import com.dorrador.bigbang.ocr.resource.R
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.service.ServiceManager

class SyncCloudClickListener(val activity: SyncCloudActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                activity.finish()
                return
            }

            1 -> {
                Router.with(activity).host("Router").path("storage_detail_activity").navigate()
                return
            }

            2 -> {
                VCodeTracker.INSTANCE.sendEvent(
                    "A553|2|2|10",
                    CommonUtils2.mapOfPairs("page_id", "page_cloud_sync", "btn", "sync_now") as HashMap<String, Any>
                )
                if (!AppUtils2.isNetworkConnected()) {
                    ToastUtils.showToastById(R.string.sync_no_net_tip, 0)
                    return
                }

                val loginApi: ILoginModuleApi? = ServiceManager.get(ILoginModuleApi::class.java)
                val userInfo: User? = if (loginApi != null) loginApi.getUserInfo() else null
                // A setting of -1 opens the image dialog whose two buttons are this class with
                // kinds 4 and 5.
                if (userInfo != null && userInfo!!.getOnlyWifiSync() == -1) {
                    DialogUtils.showImageDialog(
                        activity, activity.getDrawable(com.dorrador.bigbang.ocr.common.ui.R.drawable.cloud_method),
                        SyncCloudClickListener(activity, 4),
                        SyncCloudClickListener(activity, 5), activity.getString(R.string.sync_close_title),
                        activity.getString(R.string.sync_close_dsp), activity.getString(R.string.start_syncs),
                        activity.getString(R.string.dialog_cancel)
                    )
                } else if (userInfo != null && userInfo!!.getOnlyWifiSync() == 1 || AppUtils2.isWifiEnabled()) {
                    // A RemoteException while adding the callback is only printed; the status
                    // update and sync below still run.
                    try {
                        val cloudApi: ICloudApi? = activity.cloudApi
                        cloudApi?.addCloudCallback(activity.cloudCallback)
                    } catch (remoteException: RemoteException) {
                        remoteException.printStackTrace()
                    }
                    activity.updateSyncStatus(SyncCloudActivity.SyncStatus.START, 0)
                    val cloudApi: ICloudApi? = activity.cloudApi
                    cloudApi?.startSync(true, 1)
                } else if (userInfo != null && userInfo!!.getOnlyWifiSync() == 0) {
                    DialogUtils.buildDialog(
                        activity,
                        activity.getString(R.string.sync_file),
                        activity.getString(R.string.sync_file_notice),
                        activity.getString(R.string.syncs),
                        activity.getString(R.string.dialog_cancel),
                        activity.getString(R.string.use_traffic_always),
                        0,
                        WifiOnlyCheckListener(activity),
                        CloudRemindListener(0), false
                    )
                }
                return
            }

            3 -> {
                // The dialog and its SyncTypeChoiceListener are built on the first click and
                // reused for later clicks.
                if (activity.syncStatusListener == null) {
                    activity.syncStatusListener = CloudTypeDialog(activity).also {
                        it.listener = SyncTypeChoiceListener(activity)
                    }
                }
                // Showing is skipped when the activity is finishing or the dialog is already open.
                if (!activity.isFinishing() && activity.syncStatusListener != null && !activity.syncStatusListener!!
                        .isShowing()
                ) {
                    val syncStatusListener: CloudTypeDialog? = activity.syncStatusListener
                    syncStatusListener?.show()
                }
                return
            }

            4 -> {
                // Stores the setting as 0 through the registered ICloudApi service before the
                // label shows cloud_type_0, then follows the same start sequence as an immediate
                // sync.
                VCodeTracker.INSTANCE.reportSync(1, 5)
                val api: ICloudApi? = ServiceManager.get(ICloudApi::class.java)
                api?.setOnlyWifiSync(0)
                val cloudTypeView: TextView? = activity.cloudTypeView
                cloudTypeView?.setText(activity.getString(R.string.cloud_type_0))
                try {
                    val cloudApi: ICloudApi? = activity.cloudApi
                    cloudApi?.addCloudCallback(activity.cloudCallback)
                } catch (remoteException: RemoteException) {
                    remoteException.printStackTrace()
                }

                activity.updateSyncStatus(SyncCloudActivity.SyncStatus.START, 0)
                val cloudApi: ICloudApi? = activity.cloudApi
                cloudApi?.startSync(true, 1)
                return
            }

            else -> {
                // Sets the label to cloud_type_2 and, when the sync button exists, resets its
                // title.
                val cloudTypeView: TextView? = activity.cloudTypeView
                cloudTypeView?.setText(activity.getString(R.string.cloud_type_2))
                if (activity.syncButton != null) {
                    activity.syncButton!!.setTitle(activity.getString(R.string.cloud_button_title))
                    return
                }
                return
            }
        }
    }
}
