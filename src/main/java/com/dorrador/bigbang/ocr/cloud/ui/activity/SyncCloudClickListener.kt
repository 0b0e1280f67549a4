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
        val MyActivity: SyncCloudActivity = activity
        when (kind) {
            0 -> {
                MyActivity.finish()
                return
            }

            1 -> {
                Router.with(MyActivity).host("Router").path("storage_detail_activity").navigate()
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
                if (userInfo != null && userInfo!!.getOnlyWifiSync() == -1) {
                    DialogUtils.showImageDialog(
                        MyActivity, MyActivity.getDrawable(com.dorrador.bigbang.ocr.common.ui.R.drawable.cloud_method),
                        SyncCloudClickListener(MyActivity, 4),
                        SyncCloudClickListener(MyActivity, 5), MyActivity.getString(R.string.sync_close_title),
                        MyActivity.getString(R.string.sync_close_dsp), MyActivity.getString(R.string.start_syncs),
                        MyActivity.getString(R.string.dialog_cancel)
                    )
                } else if (userInfo != null && userInfo!!.getOnlyWifiSync() == 1 || AppUtils2.isWifiEnabled()) {
                    try {
                        val cloudApi: ICloudApi? = MyActivity.cloudApi
                        cloudApi?.addCloudCallback(MyActivity.cloudCallback)
                    } catch (remoteException: RemoteException) {
                        remoteException.printStackTrace()
                    }
                    MyActivity.updateSyncStatus(SyncCloudActivity.SyncStatus.START, 0)
                    val cloudApi2: ICloudApi? = MyActivity.cloudApi
                    cloudApi2?.startSync(true, 1)
                } else if (userInfo != null && userInfo!!.getOnlyWifiSync() == 0) {
                    DialogUtils.buildDialog(
                        MyActivity,
                        MyActivity.getString(R.string.sync_file),
                        MyActivity.getString(R.string.sync_file_notice),
                        MyActivity.getString(R.string.syncs),
                        MyActivity.getString(R.string.dialog_cancel),
                        MyActivity.getString(R.string.use_traffic_always),
                        0,
                        WifiOnlyCheckListener(MyActivity),
                        CloudRemindListener(0), false
                    )
                }
                return
            }

            3 -> {
                if (MyActivity.syncStatusListener == null) {
                    MyActivity.syncStatusListener = CloudTypeDialog(MyActivity).also {
                        it.listener = SyncTypeChoiceListener(MyActivity)
                    }
                }
                if (!MyActivity.isFinishing() && MyActivity.syncStatusListener != null && !MyActivity.syncStatusListener!!
                        .isShowing()
                ) {
                    val syncStatusListener: CloudTypeDialog? = MyActivity.syncStatusListener
                    syncStatusListener?.show()
                }
                return
            }

            4 -> {
                VCodeTracker.INSTANCE.reportSync(1, 5)
                val api: ICloudApi? = ServiceManager.get(ICloudApi::class.java)
                api?.setOnlyWifiSync(0)
                val cloudTypeView: TextView? = MyActivity.cloudTypeView
                cloudTypeView?.setText(MyActivity.getString(R.string.cloud_type_0))
                try {
                    val cloudApi3: ICloudApi? = MyActivity.cloudApi
                    cloudApi3?.addCloudCallback(MyActivity.cloudCallback)
                } catch (remoteException2: RemoteException) {
                    remoteException2.printStackTrace()
                }

                MyActivity.updateSyncStatus(SyncCloudActivity.SyncStatus.START, 0)
                val cloudApi4: ICloudApi? = MyActivity.cloudApi
                cloudApi4?.startSync(true, 1)
                return
            }

            else -> {
                val cloudTypeView2: TextView? = MyActivity.cloudTypeView
                cloudTypeView2?.setText(MyActivity.getString(R.string.cloud_type_2))
                if (MyActivity.syncButton != null) {
                    MyActivity.syncButton!!.setTitle(MyActivity.getString(R.string.cloud_button_title))
                    return
                }
                return
            }
        }
    }
}
