/*
 * Handles the server reply to a task-cancel request made from PaintTaskActivity. On code 0 it
 * clears the activity's refresh flag and blanks the stored user's last task id and prompt. It then
 * posts ShowFragment only when the persisted fragment id matches the my-paint page name, and
 * finishes the activity. On code 2002 with data status 2 it toasts that the task already finished.
 * Any other code toasts the failure code.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.activity

import org.greenrobot.eventbus.EventBus
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.cynodex.network.RspMsg
import com.dorrador.bigbang.ocr.cynodex_api.bean.Status
import com.dorrador.bigbang.ocr.cynodex_api.events.ShowFragment
import com.dorrador.bigbang.ocr.common.R
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.login.bean.User
import com.xiaojinzi.component.impl.service.ServiceManager
import app.settings.PreferenceStore

class CancelTaskResultCallback(private val activity: PaintTaskActivity) : Function1<RspMsg<Status>, Unit?> {
    override fun invoke(p1: RspMsg<Status>) {
        when (p1.code) {
            0 -> {
                // Cleared before finish below, so the activity's onDestroy skips its own
                // ShowFragment post and PaintTaskState.checkPaintTask call.
                activity.needRefreshFragment = false
                // Clear the cancelled task from the stored user info
                val userInfo: User? = ServiceManager.get(ILoginModuleApi::class.java)?.getUserInfo()
                userInfo?.setLastTaskId("")
                userInfo?.setPrompt("")
                ServiceManager.get(ILoginModuleApi::class.java)?.setUserInfo(userInfo)
                // The persisted id is compared against the localized page-name string, so the
                // event fires only when that page is the current one.
                if ((PreferenceStore.instance.mmkv as MMKV).decodeString("current_fragment_id", "") == AppUtils2.getStringRes(R.string.page_mypaint)) {
                    EventBus.getDefault().post(ShowFragment(1, 0, true))
                }
                activity.finish()
            }
            2002 -> {
                // Under code 2002 any data status other than 2 leaves the screen as it is, with no
                // toast.
                if (p1.data.status == 2) {
                    ToastUtils.showToastFormat(
                        0,
                        AppUtils2.getStringRes(com.dorrador.bigbang.ocr.resource.R.string.cancel_task_error_by_finish)
                    )
                }
            }
            else -> ToastUtils.showToastFormat(0, "取消任务失败：${p1.code}")
        }
    }
}
