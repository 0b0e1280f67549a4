/*
 * Handles the recycle bin's buttons, choosing the action by kind. Kind 0 reports a sync event,
 * switches cloud sync off Wi-Fi-only mode through the ICloudApi service and asks the activity to
 * recover the selection. Kind 1 clears the whole recycle list through the presenter. Any other
 * kind clears only the beans whose fid the adapter reports as selected. Both clearing paths first
 * require a network connection and show a no-network toast otherwise.
 */
package com.dorrador.bigbang.ocr.cloud.ui.activity

import android.view.View
import com.dorrador.bigbang.ocr.cloud.bean.RecycleBinBean
import com.dorrador.bigbang.ocr.cloud.ui.adapter.RecycleBinAdapter
import com.dorrador.bigbang.ocr.cloud.ui.present.RecycleBinPresenter
import com.dorrador.bigbang.ocr.cloud_api.ICloudApi
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.resource.R
import com.xiaojinzi.component.impl.service.ServiceManager
import java.util.Objects

class RecycleBinClickListener2(val activity: RecycleBinActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val activity: RecycleBinActivity = this.activity
        if (kind != 0) {
            if (kind != 1) {
                if (!AppUtils2.isNetworkConnected()) {
                    ToastUtils.showToastById(R.string.sync_no_net_tip, 0)
                    return
                }

                val adapter: RecycleBinAdapter? = activity.adapter
                // A missing adapter gives a null fid list, which matches no bean, so the filtered
                // list stays empty.
                val selectedFids: List<String>? = if (adapter != null) adapter.selectedFids else null
                val dataLists: List<RecycleBinBean>? = activity.recycleBinList
                if (dataLists != null) {
                    val filterSelecedLists: MutableList<RecycleBinBean> =
                        ArrayList()
                    for (bean: RecycleBinBean in dataLists) {
                        if (selectedFids != null && !selectedFids.isEmpty() && selectedFids.contains(
                                bean.fid
                            )
                        ) {
                            filterSelecedLists.add(bean)
                        }
                    }
                    val presenter: RecycleBinPresenter? = activity.presenter
                    // The flag tells the presenter whether every item was chosen: with 5 beans and
                    // 2 selected fids it gets 2 beans and false, and with all 5 selected it gets
                    // true. A missing presenter makes the click a no-op.
                    presenter?.cleanAllFiles(filterSelecedLists, dataLists.size == filterSelecedLists.size)
                }
                return
            }

            if (!AppUtils2.isNetworkConnected()) {
                ToastUtils.showToastById(R.string.sync_no_net_tip, 0)
                return
            }

            val presenter: RecycleBinPresenter? = activity.presenter
            // Passes the activity's full list together with true, so the presenter treats it as a
            // clear-all even if that list is null.
            presenter?.cleanAllFiles(activity.recycleBinList, true)
            return
        }

        VCodeTracker.INSTANCE.reportSync(1, 5)
        val service: ICloudApi =
            Objects.requireNonNull<Any>(ServiceManager.get(ICloudApi::class.java)) as ICloudApi
        service.setOnlyWifiSync(0)
        activity.recoverSelected()
    }
}
