/*
 * On click with the network up, it applies the sync state to every recycle bin bean with the
 * all-selected flag set to true. Offline, it only shows a no-network toast.
 */
package app.cloud.sync.listener

import android.view.View
import com.dorrador.bigbang.ocr.cloud.R
import com.dorrador.bigbang.ocr.cloud.ui.activity.RecycleBinActivity
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent
import app.common.FileUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils

class SelectAllClickListener(
    private val activity: RecycleBinActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        PluginAgent.onClick(v)
        if (FileUtils.isNetworkAvailable()) {
            // Nothing runs if syncState is null.
            activity.syncState?.applySyncState(activity.recycleBinBeans, true)
        } else {
            ToastUtils.show(R.string.sync_no_net_tip)
        }
    }
}
