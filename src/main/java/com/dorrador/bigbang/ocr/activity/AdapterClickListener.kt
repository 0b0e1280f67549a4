package com.dorrador.bigbang.ocr.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import ui.callback.ViewActionListener
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.ui.activity.DeleteImageClickListener
import com.dorrador.bigbang.ocr.file.ui.adapter.CorrectionIndicatorAdapter
import com.dorrador.bigbang.ocr.file.ui.adapter.MoreOperationAdapter
import com.dorrador.bigbang.ocr.file.ui.adapter.PaperErasureAdapter
import com.dorrador.bigbang.ocr.file.ui.adapter.SpecificationDetailAdapter
import com.dorrador.bigbang.ocr.resource.R
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity
import com.dorrador.bigbang.ocr.scan.ui.adapter.CameraCountdownAdapter
import com.dorrador.bigbang.ocr.scan.ui.adapter.CameraPixelSelectAdatapter
import com.dorrador.bigbang.ocr.scan.ui.adapter.CardsSelectAdapter
import com.dorrador.bigbang.ocr.scan.ui.adapter.SpecificationSelectAdapter
import com.dorrador.bigbang.ocr.scan.ui.widget.FlashlightSelectPopup
import com.dorrador.bigbang.ocr.scan.ui.widget.ScanPopupState
import com.xiaojinzi.component.impl.Router
import app.dialog3.FileSortLabel
import app.log2.Logger
import app.tasks.DialogUtils

/**
 * Position is the tapped item. apt picks the branch and fixes the type that activity must have; a
 * mismatched owner throws ClassCastException.
 */
class AdapterClickListener(@JvmField val position: Int, @JvmField val apt: Int, @JvmField val activity: Any?) : View.OnClickListener {
    override fun onClick(view: View?) {
        val pos = this.position
        val owner = this.activity
        when (this.apt) {
            0 -> {
                val todo = SettingActivity.DEFAULT_INT
                val settingAdapter = owner as SettingActivity
                val intent = Intent()
                // Opens the system app-details page for this package. The item position doubles as
                // the request code.
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                intent.data = Uri.fromParts("package", settingAdapter.packageName, null)
                settingAdapter.startActivityForResult(intent, pos)
            }
            1 -> {
                val correctionAdapter = owner as CorrectionIndicatorAdapter
                val oldPosition = correctionAdapter.selectedPosition
                // Tapping the already-selected item does nothing. -1 means nothing was selected,
                // so only the new row is redrawn. The callback fires only on a change and needs a
                // non-null view.
                if (oldPosition != pos) {
                    correctionAdapter.selectedPosition = pos
                    if (oldPosition != -1) {
                        correctionAdapter.notifyItemChanged(oldPosition)
                    }
                    correctionAdapter.notifyItemChanged(correctionAdapter.selectedPosition)
                    val todo4 = correctionAdapter.callback
                    todo4?.invoke(view!!, pos)
                }
            }
            2 -> {
                val moreOperationAdapter = owner as MoreOperationAdapter
                val todo6 = moreOperationAdapter.callback
                // The item at this position must be a FileSortLabel.
                todo6?.onSelectionChanged(moreOperationAdapter.items.get(pos) as FileSortLabel)
            }
            3 -> {
                val paperErasureAdapter = owner as PaperErasureAdapter
                val actionListener = paperErasureAdapter.actionListener
                if (actionListener != null) {
                    val job = actionListener.activity
                    // The position is checked against imageList before reading, because the list
                    // may have shrunk since the row was bound.
                    if (AppUtils2.isValidIndex(pos, job.imageList)) {
                        val photo = job.imageList!!.get(pos)
                        // Only images whose request is 1 or -1 offer deletion; taps on any other
                        // value are ignored.
                        if (photo.request == 1 || photo.request == -1) {
                            VCodeTracker.INSTANCE.reportFileWithExtras("delete", job.reportParams)
                            VCodeTracker.INSTANCE.reportRenamePopup("delete", false)
                            // An open dialog is dismissed before its reference is replaced, so it
                            // can't stay on screen.
                            if (job.confirmBackDialog?.isShowing == true) {
                                job.confirmBackDialog?.dismiss()
                            }
                            // When only one image remains, the last-image message is shown.
                            val msg = if (job.imageList!!.size > 1) {
                                job.getString(R.string.color_delete_dialog_msg)
                            } else {
                                job.getString(R.string.color_delete_last_one_dialog_msg)
                            }
                            val cancelStr = job.getString(R.string.cancel)
                            val deleteStr = job.getString(R.string.sure)
                            val deleteClickListener = ViewActionListener(20)
                            val subtitleColor = 1
                            job.confirmBackDialog = DialogUtils.buildDialog(
                                job,
                                "",
                                msg,
                                deleteStr,
                                cancelStr,
                                null,
                                subtitleColor,
                                DeleteImageClickListener(job, pos),
                                deleteClickListener,
                                true
                            )
                            job.confirmBackDialog!!.show()
                        }
                    }
                }
            }
            4 -> {
                val todo8 = (owner as SpecificationDetailAdapter).idPhotoSpecificationFragment
                todo8?.selectSpecification(pos)
            }
            5 -> {
                val savedInstanceState2 = owner as CameraCountdownAdapter
                val todo9 = savedInstanceState2.delegate
                if (todo9 != null) {
                    val dialog = todo9.target as ScanPopupState
                    val activity = dialog.menu
                    if (activity != null) {
                        // The menu hears the choice first, then the list redraws the new
                        // selection, and then the popup closes. Nothing happens if no menu is set.
                        activity.onItemClick(pos)
                        val adapter = todo9.payload as CameraCountdownAdapter
                        adapter.notifyDataSetChanged()
                        dialog.popupWindow.dismiss()
                    }
                }
            }
            6 -> {
                val newImage = owner as CameraPixelSelectAdatapter
                val todo10 = newImage.delegate
                if (todo10 != null) {
                    val cropView = todo10.secondary as FlashlightSelectPopup
                    val position2 = cropView.listener
                    if (position2 != null) {
                        // Same order as the countdown branch: notify the listener, refresh, then
                        // dismiss. It is skipped when there is no listener.
                        position2.onItemClick(pos)
                        val adapter2 = todo10.primary as CameraPixelSelectAdatapter
                        adapter2.notifyDataSetChanged()
                        cropView.popupWindow.dismiss()
                    }
                }
            }
            7 -> {
                val todo11 = (owner as CardsSelectAdapter).delegate
                if (todo11 != null) {
                    val textView = ScannerActivity.FLAG_SCAN_MODE
                    val todo12 = todo11.activity
                    todo12.selectScanMode(pos, "initCardMenu", false)
                }
            }
            8 -> {
                val specificationAdapter = owner as com.dorrador.bigbang.ocr.scan.ui.adapter.SpecificationDetailAdapter
                val todo14 = specificationAdapter.callback
                todo14?.onStartClick(pos)
            }
            else -> {
                val todo13 = (owner as SpecificationSelectAdapter).listener
                if (todo13 != null) {
                    val textView2 = ScannerActivity.FLAG_SCAN_MODE
                    val view2 = todo13.activity
                    val flagPlugin = Logger.lineSeparator
                    // 点击最后一项时跳转到规格页面
                    if (view2.specificationList!!.stream().count() - 1 == pos.toLong()) {
                        Router.with(view2).hostAndPath("scan/specification").requestCode(333).forward()
                    } else {
                        view2.cardIndex = pos
                        view2.selectSpecification(view2.specificationAdapter, view2.specificationList, pos)
                    }
                }
            }
        }
    }
}
