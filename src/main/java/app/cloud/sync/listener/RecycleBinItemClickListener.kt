/*
 * Answers any recycle bin item click by reloading the activity's whole list, without looking at
 * the clicked bean.
 */
package app.cloud.sync.listener

import com.dorrador.bigbang.ocr.cloud.bean.RecycleBinBean
import com.dorrador.bigbang.ocr.cloud.ui.activity.RecycleBinActivity
import com.dorrador.bigbang.ocr.cloud.ui.adapter.RecycleBinAdapter

class RecycleBinItemClickListener(
    private val activity: RecycleBinActivity
) : RecycleBinAdapter.OnItemClickListener {
    override fun onItemClick(fileBean: RecycleBinBean) {
        activity.reloadList()
    }
}
