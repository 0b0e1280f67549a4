/*
 * On a click, routes from AccountActivity to the "sync_activity" path on host "Router", with
 * AccountFinishAction attached as the route's after-action.
 */
package app.account.listeners

import android.view.View
import com.dorrador.bigbang.ocr.person.ui.activity.AccountActivity
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent
import com.xiaojinzi.component.impl.Router

class SyncClickListener (private val activity: AccountActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        PluginAgent.onClick(v)
        Router.with(activity).host("Router").path("sync_activity")
            .afterAction(AccountFinishAction(activity)).forward()
    }
}
