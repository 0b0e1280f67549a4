/*
 * Confirms logout. It posts a LogoutEvent and a "loginout_success" event on the default EventBus,
 * reports the "dialog_logout_define" button, and finally finishes AccountActivity.
 */
package app.account.listeners

import android.view.View

import com.dorrador.bigbang.ocr.common.base.bean.LogoutEvent
import com.dorrador.bigbang.ocr.person.ui.activity.AccountActivity
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent

import app.report.EventReporter
import app.util2.AppUtils
import org.greenrobot.eventbus.EventBus

//注销登录
class LogoutConfirmListener (private val activity: AccountActivity)
    : View.OnClickListener
{
    override fun onClick(v: View?) {
        PluginAgent.onClick(v)

        EventBus.getDefault().post(LogoutEvent())
        AppUtils.postEvent("loginout_success", 1022, EventBus.getDefault())
        EventReporter.instance.reportBtnDefault("dialog_logout_define")

        // 关闭当前界面
        activity.finish()
    }
}
