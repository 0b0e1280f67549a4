/*
 * On click with the network up, it collects the beans whose fid is among the adapter's selected
 * fids. It then applies the sync state to that subset, flagged as all-selected when the subset
 * covers the whole list. Offline, it only shows a toast.
 */
package app.cloud.sync.listener

import android.view.View
import com.dorrador.bigbang.ocr.cloud.R
import com.dorrador.bigbang.ocr.cloud.bean.RecycleBinBean
import com.dorrador.bigbang.ocr.cloud.ui.activity.RecycleBinActivity
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent
import app.common.FileUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils

class SelectedFilterClickListener(
    private val activity: RecycleBinActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        PluginAgent.onClick(v)
        if (FileUtils.isNetworkAvailable()) {
            val fids = activity.adapter?.selectedFids
            val allInfos = activity.recycleBinBeans
            // With no bean list there is nothing to filter, so the click ends here.
            if (allInfos == null) return

            val selectedList = mutableListOf<RecycleBinBean>()
            allInfos.forEach { fileBean ->
                if (!fids.isNullOrEmpty() && fids.contains(fileBean.fid)) {
                    selectedList.add(fileBean)
                }
            }
            // Example: 5 beans with 5 matched gives true, and 3 matched gives false.
            activity.syncState?.applySyncState(selectedList, allInfos.size == selectedList.size)
        } else {
            ToastUtils.show(R.string.sync_no_net_tip)
        }
    }
}
