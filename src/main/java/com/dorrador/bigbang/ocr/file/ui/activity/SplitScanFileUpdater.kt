package com.dorrador.bigbang.ocr.file.ui.activity

import com.dorrador.bigbang.ocr.cloud_api.ICloudApi
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile
import com.xiaojinzi.component.impl.service.ServiceManager

/**
 * Installs list as the activity's full file list and refreshes the adapter. Mode 0 also copies
 * list into selectedList and clears the highlight. Any other mode highlights the search text (activity.fileId).
 */
class SplitScanFileUpdater(val activity: SplitScanFileActivity, val list: ArrayList<ScanFolderFile>, val mode: Int) : Runnable {

    override fun run() {
        // mode 为 0 时同步选中列表并清除高亮关键字
        if (mode == 0) {
            activity.pendingFiles = list
            val files = activity.selectedItems
            // Cleared and refilled in place, so holders of the selectedList instance see the new
            // contents.
            files.clear()
            files.addAll(list)
            val adapter = activity.splitAdapter
            if (adapter != null) {
                val allFiles = activity.pendingFiles
                adapter.syncEnabled = ServiceManager.get(ICloudApi::class.java)!!.isCloudEnable
                adapter.files = allFiles
                adapter.keyword = null
                adapter.notifyDataSetChanged()
            }
        } else {
            activity.pendingFiles = list
            val adapter2 = activity.splitAdapter
            if (adapter2 != null) {
                val keyword = activity.fileId
                adapter2.syncEnabled = ServiceManager.get(ICloudApi::class.java)!!.isCloudEnable
                adapter2.files = list
                adapter2.keyword = keyword
                adapter2.notifyDataSetChanged()
            }
        }
    }
}
