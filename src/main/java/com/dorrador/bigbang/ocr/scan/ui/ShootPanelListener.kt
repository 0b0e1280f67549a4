/*
 * Handles list callbacks for SpecificationActivity's results, and EasyCropActivity also registers
 * it as its root layout's size-changed listener. An arrow click changes which result is selected
 * and redraws the list. A start click returns the chosen result to the caller as JSON and closes
 * the screen. The error and stop callbacks do nothing.
 */
package com.dorrador.bigbang.ocr.scan.ui

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.scanner.params.model.ScanSettings
import app.log2.Logger
import app.settings.MultiTargetHandler
import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity
import com.dorrador.bigbang.ocr.common.ui.views.RefreshCallback
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.JsonUtils
import com.dorrador.bigbang.ocr.scan.ui.widget.ScanCallback
import panel.listener.ItemClickListener

/**
 * Each callback casts the activity it was built with: the click callbacks need
 * SpecificationActivity. (onStart served the interview shoot screen, not in the app.)
 */
class ShootPanelListener(activity: BaseActivity) : RefreshCallback, ScanCallback, ItemClickListener {
    val activity: BaseActivity

    init {
        this.activity = activity
    }

    override fun onError() {
    }
    /** The grid toggle of the interview shoot screen, which the app does not hold: nothing to do. */
    override fun onStart() {
    }

    override fun onStop() {

    }

    override fun onArrowClick(position: Int) {
        // 1. 如果之前有选中的项目，取消其选中状态
        val previousSelectedPosition =
            (activity as SpecificationActivity).detailAdapter.selectedPosition
        // The old item is cleared only when a different row is clicked; clicking the selected row
        // again reaches the toggle below and deselects it.
        if (previousSelectedPosition != RecyclerView.NO_POSITION && position != previousSelectedPosition) {
            (activity as SpecificationActivity).searchResults!![previousSelectedPosition].isSelected =
                false
        }

        // 2. 更新当前点击的项目状态
        if (AppUtils2.isValidIndex(
                position, (activity as SpecificationActivity).searchResults
            )
        ) {
            val item = (activity as SpecificationActivity).searchResults!![position]
            item.isSelected = !item.isSelected

            // 3. 通知适配器刷新整个数据集
            (activity as SpecificationActivity).detailAdapter.notifyDataSetChanged()
        }
    }

    override fun onStartClick(position: Int) {
        // An out-of-range position is ignored, and the screen stays open.
        if (AppUtils2.isValidIndex(
                position, (activity as SpecificationActivity).searchResults
            )
        ) {
            val dataMsg = (activity as SpecificationActivity).searchResults!![position]
            // The whole result object is turned into JSON with Gson and passed back under
            // SpecificationData with RESULT_OK.
            val dataStr = JsonUtils.gson.toJson(dataMsg)
            val resultData = Intent()
            resultData.putExtra("SpecificationData", dataStr)
            (activity as SpecificationActivity).setResult(Activity.RESULT_OK, resultData)
            (activity as SpecificationActivity).finish()
        }
    }
}
