/*
 * Routes click events from several adapters and screens through one View.OnClickListener. The kind
 * given at construction picks a branch, and that branch casts activity to the owner type it
 * expects. A mismatched pair throws ClassCastException at the cast. Most branches read a callback,
 * listener or delegate from the owner and hand it the clicked position, doing nothing when that
 * reference is null. Kinds 0 to 8 each serve one owner type, and any other kind treats the owner
 * as a SpecificationSelectAdapter.
 */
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
import app.tasks.DialogUtils

/**
 * The kind value must match the runtime type of activity, because every branch casts without
 * checking; position is the clicked row index, except in kind 0, where it becomes a request code.
 */
class AdapterClickListener(@JvmField val position: Int, @JvmField val kind: Int, @JvmField val activity: Any?) : View.OnClickListener {
    override fun onClick(view: View?) {
        val pos = this.position
        val owner = this.activity
        when (this.kind) {
            0 -> {
                val settingActivity = owner as SettingActivity
                val intent = Intent()
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                intent.data = Uri.fromParts("package", settingActivity.packageName, null)
                // The intent opens the system app-details page for this package, and the result
                // comes back to SettingActivity under the request code held in position.
                settingActivity.startActivityForResult(intent, pos)
            }
            1 -> {
                val correctionAdapter = owner as CorrectionIndicatorAdapter
                val oldPosition = correctionAdapter.selectedPosition
                // Clicking the row that is already selected does nothing, so the callback never
                // fires twice for the same selection.
                if (oldPosition != pos) {
                    correctionAdapter.selectedPosition = pos
                    // A previous value of -1 means nothing was selected, so only the new row is
                    // rebound; for example, going from 2 to 5 rebinds rows 2 and 5, then the
                    // callback gets 5.
                    if (oldPosition != -1) {
                        correctionAdapter.notifyItemChanged(oldPosition)
                    }
                    correctionAdapter.notifyItemChanged(correctionAdapter.selectedPosition)
                    val callback = correctionAdapter.callback
                    // The view is force-unwrapped here, so a non-null callback needs a real
                    // clicked view.
                    callback?.invoke(view!!, pos)
                }
            }
            2 -> {
                val moreOperationAdapter = owner as MoreOperationAdapter
                val callback = moreOperationAdapter.callback
                // The item at pos is cast to FileSortLabel, so the list at that index must hold
                // that type.
                callback?.onSelectionChanged(moreOperationAdapter.items.get(pos) as FileSortLabel)
            }
            3 -> {
                val paperErasureAdapter = owner as PaperErasureAdapter
                val actionListener = paperErasureAdapter.actionListener
                if (actionListener != null) {
                    val erasureActivity = actionListener.activity
                    // The index check comes before the non-null assertions below, so an
                    // out-of-range position or an absent list skips the whole branch.
                    if (AppUtils2.isValidIndex(pos, erasureActivity.imageList)) {
                        val photo = erasureActivity.imageList!!.get(pos)
                        // Only photos whose request is 1 or -1 open the delete dialog; any other
                        // value ignores the click.
                        if (photo.request == 1 || photo.request == -1) {
                            VCodeTracker.INSTANCE.reportFileWithExtras("delete", erasureActivity.reportParams)
                            VCodeTracker.INSTANCE.reportRenamePopup("delete", false)
                            // An earlier dialog is dismissed before its reference is replaced, so
                            // it is not left on screen without an owner.
                            if (erasureActivity.confirmBackDialog?.isShowing == true) {
                                erasureActivity.confirmBackDialog?.dismiss()
                            }
                            // With several images the general message is shown; with exactly one,
                            // the last-one wording is used instead.
                            val msg = if (erasureActivity.imageList!!.size > 1) {
                                erasureActivity.getString(R.string.color_delete_dialog_msg)
                            } else {
                                erasureActivity.getString(R.string.color_delete_last_one_dialog_msg)
                            }
                            val cancelStr = erasureActivity.getString(R.string.cancel)
                            val deleteStr = erasureActivity.getString(R.string.sure)
                            val deleteClickListener = ViewActionListener(20)
                            val subtitleColor = 1
                            // The dialog is rebuilt on every click and stored on the activity, so
                            // the next click can find and dismiss it; DeleteImageClickListener
                            // receives the position to delete.
                            erasureActivity.confirmBackDialog = DialogUtils.buildDialog(
                                erasureActivity,
                                "",
                                msg,
                                deleteStr,
                                cancelStr,
                                null,
                                subtitleColor,
                                DeleteImageClickListener(erasureActivity, pos),
                                deleteClickListener,
                                true
                            )
                            erasureActivity.confirmBackDialog!!.show()
                        }
                    }
                }
            }
            4 -> {
                val fragment = (owner as SpecificationDetailAdapter).idPhotoSpecificationFragment
                fragment?.selectSpecification(pos)
            }
            5 -> {
                val countdownAdapter = owner as CameraCountdownAdapter
                val delegate = countdownAdapter.delegate
                if (delegate != null) {
                    // The delegate carries the popup state as target and the adapter as payload;
                    // the menu acts first, then the adapter redraws the new choice and the popup
                    // closes.
                    val popupState = delegate.target as ScanPopupState
                    val menu = popupState.menu
                    if (menu != null) {
                        menu.onItemClick(pos)
                        val adapter = delegate.payload as CameraCountdownAdapter
                        adapter.notifyDataSetChanged()
                        popupState.popupWindow.dismiss()
                    }
                }
            }
            6 -> {
                val pixelAdapter = owner as CameraPixelSelectAdatapter
                val delegate = pixelAdapter.delegate
                if (delegate != null) {
                    // Same order as the countdown case: the listener handles the choice, the
                    // adapter refreshes, and the popup window is dismissed.
                    val popup = delegate.secondary as FlashlightSelectPopup
                    val listener = popup.listener
                    if (listener != null) {
                        listener.onItemClick(pos)
                        val adapter = delegate.primary as CameraPixelSelectAdatapter
                        adapter.notifyDataSetChanged()
                        popup.popupWindow.dismiss()
                    }
                }
            }
            7 -> {
                val delegate = (owner as CardsSelectAdapter).delegate
                if (delegate != null) {
                    val scannerActivity = delegate.activity
                    // The clicked position is passed straight through as the scan mode index.
                    scannerActivity.selectScanMode(pos, "initCardMenu", false)
                }
            }
            8 -> {
                // The type is fully qualified because the imported SpecificationDetailAdapter used
                // by kind 4 is a different class.
                val specificationAdapter = owner as com.dorrador.bigbang.ocr.scan.ui.adapter.SpecificationDetailAdapter
                val callback = specificationAdapter.callback
                callback?.onStartClick(pos)
            }
            else -> {
                // The fallback branch runs for every kind outside 0 to 8.
                val listener = (owner as SpecificationSelectAdapter).listener
                if (listener != null) {
                    val scannerActivity = listener.activity
                    // 点击最后一项时跳转到规格页面
                    if (scannerActivity.specificationList!!.stream().count() - 1 == pos.toLong()) {
                        // For a list of 4, a click at position 3 opens the specification route
                        // with request code 333 instead of selecting; a null list throws at the
                        // assertion above.
                        Router.with(scannerActivity).hostAndPath("scan/specification").requestCode(333).forward()
                    } else {
                        // The card index is stored before selectSpecification runs, so it already
                        // reflects the click when that method executes.
                        scannerActivity.cardIndex = pos
                        scannerActivity.selectSpecification(scannerActivity.specificationAdapter, scannerActivity.specificationList, pos)
                    }
                }
            }
        }
    }
}
