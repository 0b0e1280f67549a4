/*
 * Builds a sync-failure dialog on the given activity and stores it on the owning SyncProxyWorker.
 * Mode 0 stores a clock-skew dialog in clockSkewDialog, whose positive button is handled by
 * SettingsClickListener(activity, 0). Any other mode stores an out-of-space dialog in spaceDialog.
 * The text and buttons of that dialog depend on the login module's user type and on the cloud
 * config's daily login donation size.
 */
package cloud.welterex

import android.app.Activity
import android.text.TextUtils
import settings.SettingsStore
import app.tasks.DialogUtils
import com.dorrador.bigbang.ocr.cloud_api.bean.CloudConfigConstant
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.resource.R
import com.dorrador.bigbang.ocr.scan.ui.MultiActionClickListener
import com.xiaojinzi.component.impl.service.ServiceManager

class SyncPromptRunnable(
    val owner: SyncProxyWorker,
    val activity: Activity,
    val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> owner.clockSkewDialog = DialogUtils.buildDialog(
                activity,
                activity.getString(R.string.sync_fail),
                activity.getString(R.string.sync_clock_skew_exceeded),
                activity.getString(R.string.to_update_system_time),
                activity.getString(R.string.abandon_sync),
                null,
                0,
                SettingsClickListener(activity, 0), null, false
            )
            else -> {
                // The user type falls back to -1 when the login service or its user info is
                // missing. A value of -1 selects the member-upgrade description. Any other value
                // picks between two descriptions, depending on whether everydayLoginDonateSize is
                // positive.
                val userType =
                    ServiceManager.get(ILoginModuleApi::class.java)?.userInfo?.userType ?: -1
                val desc: String
                if (userType == -1) {
                    desc = activity.getString(R.string.sync_space_no_enough_to_vip)
                } else {
                    if (CloudConfigConstant.everydayLoginDonateSize > 0) {
                        desc = activity.getString(R.string.sync_space_no_enough_1)
                    } else {
                        desc = activity.getString(R.string.sync_space_no_enough_2)
                    }
                }
                // The activity's simple class name is saved under "toast_sync_by_Class" before the
                // dialog is built. This is skipped when the name is empty, as it is for anonymous
                // classes.
                val className: String = activity.javaClass.simpleName
                if (!TextUtils.isEmpty(className)) {
                    SettingsStore.instance.putString("toast_sync_by_Class", className)
                }
                val userType2 =
                    ServiceManager.get(ILoginModuleApi::class.java)?.userInfo?.userType ?: -1
                if (userType2 == -1) {
                    owner.spaceDialog = DialogUtils.buildDialog(
                        activity,
                        activity.getString(R.string.sync_space_no_enough_title),
                        desc,
                        activity.getString(R.string.to_member_2),
                        activity.getString(R.string.ignore_to_member),
                        null, 0,
                        SettingsClickListener(
                            activity,
                            1
                        ), MultiActionClickListener(5), false
                    )
                } else {
                    owner.spaceDialog = DialogUtils.buildDialog(
                        activity,
                        activity.getString(R.string.sync_space_no_enough_title),
                        desc,
                        activity.getString(R.string.i_know),
                        null,
                        null, 0,
                        MultiActionClickListener(6), null, false
                    )
                }
            }
        }
    }
}
