/*
 * Reports a sync error on a RecycleBinActivity and runs on the UI thread through runOnUiThread. In
 * the default mode it picks a dialog by the user's membership. Any other mode shows msg as a toast
 * and sets the sync state to ERROR with full fill.
 */
package com.dorrador.bigbang.ocr.cloud.ui.activity

import ui.callback.ViewActionListener
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.resource.R
import com.xiaojinzi.component.impl.service.ServiceManager

import app.tasks.DialogUtils

class SyncErrorRunnable(
    private val msg: String,
    private val activity: RecycleBinActivity,
    private val operation: Int = DEFAULT_INDEX
) : Runnable {

    companion object {
        private const val DEFAULT_INDEX = 0

        const val OPERATION_NO_VIP = 1

    }

    override fun run() {
        when (operation) {
            DEFAULT_INDEX -> {
                // userType 为 -1 表示非会员，取不到用户时也按非会员处理
                val vipLevel =
                    ServiceManager.get(ILoginModuleApi::class.java)?.userInfo?.userType
                        ?: -1
                // Non-members get a dialog whose confirm button uses RecycleBinClickListener code
                // 1, which opens the pay dialog when a PayService exists. Members get a dialog
                // that shows msg with a single labelled button, since the second label is empty.
                when (vipLevel) {
                    -1 -> {
                        DialogUtils.buildDialog(
                            activity,
                            activity.getString(R.string.sync_space_no_enough_title),
                            activity.getString(R.string.sync_space_no_enough_to_vip_1),
                            activity.getString(R.string.to_member),
                            activity.getString(R.string.ignore_to_member),
                            null,
                            0,
                            RecycleBinClickListener(activity, 1),
                            ViewActionListener(6), false
                        )
                    }
                    else -> {
                        DialogUtils.buildDialog(
                            activity,
                            activity.getString(R.string.cloud_space_not_enough),
                            msg,
                            activity.getString(R.string.know), "",
                            null,
                            0,
                            ViewActionListener(7),
                            null, false
                        )
                    }
                }
            }
            else -> {
                // Reached by every operation other than the default, not only by OPERATION_NO_VIP.
                ToastUtils.showToastFormat(0, msg)
                activity.updateSyncStatus(SyncCloudActivity.SyncStatus.ERROR, 100)
            }
        }
    }
}
