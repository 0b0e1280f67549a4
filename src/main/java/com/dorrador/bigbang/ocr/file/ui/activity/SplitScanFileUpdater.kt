package com.dorrador.bigbang.ocr.file.ui.activity

import com.dorrador.bigbang.ocr.cloud_api.ICloudApi
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.xiaojinzi.component.impl.service.ServiceManager

/**
 * Installs list as the activity's full file list and refreshes the adapter. Mode 0 also copies
 * list into selectedList and clears the highlight. Any other mode highlights activity.keyword.
 */
class SplitScanFileUpdater(val activity: SplitScanFileActivity, val list: ArrayList<ScanFile>, val mode: Int) : Runnable {

    override fun run() {
        // mode 为 0 时同步选中列表并清除高亮关键字
        if (mode == 0) {
            activity.mAllFiles = list
            val files = activity.selectedList
            // Cleared and refilled in place, so holders of the selectedList instance see the new
            // contents.
            files.clear()
            files.addAll(list)
            val adapter = activity.adapter
            if (adapter != null) {
                val allFiles = activity.mAllFiles
                adapter.cloudSyncEnabled = ServiceManager.get(ICloudApi::class.java)!!.isCloudEnable
                adapter.dataList = allFiles
                adapter.highlightKeyword = null
                adapter.notifyDataSetChanged()
            }
        } else {
            activity.mAllFiles = list
            val adapter2 = activity.adapter
            if (adapter2 != null) {
                val keyword = activity.keyword
                adapter2.cloudSyncEnabled = ServiceManager.get(ICloudApi::class.java)!!.isCloudEnable
                adapter2.dataList = list
                adapter2.highlightKeyword = keyword
                adapter2.notifyDataSetChanged()
            }
        }
    }
}
