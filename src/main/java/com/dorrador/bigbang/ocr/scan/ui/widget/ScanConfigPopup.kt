/*
 * Shows a popup of scan options with rows for document detection, document correction and grid
 * lines, each made of a row view and a switch. A click on a row or its switch only calls a
 * ScanCallback method and then refreshSwitches. refreshSwitches re-reads visibility and checked
 * state from ScanSettings and DocumentDetectState; the popup writes no setting itself. If that
 * shared state is unchanged when the callback returns, the refresh puts a just-toggled switch back
 * to its old value.
 */
package com.dorrador.bigbang.ocr.scan.ui.widget

import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity
import com.dorrador.bigbang.ocr.scan.R
import detect.DocumentDetectState
import app.scanner.params.model.ScanSettings
import app.resource.ThemeManager

class ScanConfigPopup(activity: BaseActivity, callback: ScanCallback?) : PopupWindow(activity), View.OnClickListener
{
    /** 文档检测开关按钮根布局 */
    val docCheckOpenView: View?

    /** 文档检测开关 */
    val docCheckOpenSwitch: SwitchCompat?

    /** 文档矫正开关按钮根布局 */
    val docCorrectionView: View?

    /** 网格线开关按钮根布局 */
    val gridLineOpenView: View?

    /** 网格线开关 */
    val gridLineOpenSwitch: SwitchCompat?

    /** UI回调*/
    val listener: ScanCallback?

    var configVisible: Boolean = true

    // Wires the rows and switches to onClick and runs refreshSwitches before contentView is set,
    // so the popup shows the current settings from its first showing.
    init {
        setBackgroundDrawable(ContextCompat.getDrawable(activity, com.dorrador.bigbang.ocr.common.utils.R.color.transparent))

        val inflate = LayoutInflater.from(activity).inflate(R.layout.poup_scanner_config, null)

        docCheckOpenView = inflate?.findViewById(R.id.docCheckOpen)
        docCheckOpenView?.setOnClickListener(this)
        inflate?.findViewById<TextView>(R.id.docCheckOpenTv)
        docCheckOpenSwitch = inflate?.findViewById<SwitchCompat>(R.id.docCheckOpenSw)
        // All three switches get the same themed track drawable from ThemeManager.
        docCheckOpenSwitch?.trackDrawable =
            ThemeManager.getInstance()
                .getDrawable(com.dorrador.bigbang.ocr.common.ui.R.drawable.switch_track_selector)
        docCheckOpenSwitch?.setOnClickListener(this)

        docCorrectionView = inflate?.findViewById<View>(R.id.docCorrection)
        docCorrectionView?.setOnClickListener(this)
        inflate?.findViewById<TextView>(R.id.docCorrectionTv)
        // Kept local because refreshSwitches never touches it; the whole correction row is hidden
        // on every refresh.
        val docCorrectionSw = inflate?.findViewById<SwitchCompat>(R.id.docCorrectionSw)
        docCorrectionSw?.trackDrawable =
            ThemeManager.getInstance()
                .getDrawable(com.dorrador.bigbang.ocr.common.ui.R.drawable.switch_track_selector)
        docCorrectionSw?.setOnClickListener(this)

        gridLineOpenView = inflate?.findViewById(R.id.gridLineOpen)
        gridLineOpenView?.setOnClickListener(this)
        inflate?.findViewById<TextView>(R.id.gridLineOpenTv)
        gridLineOpenSwitch = inflate?.findViewById<SwitchCompat>(R.id.gridLineOpenSw)
        gridLineOpenSwitch?.trackDrawable =
            ThemeManager.getInstance()
                .getDrawable(com.dorrador.bigbang.ocr.common.ui.R.drawable.switch_track_selector)
        gridLineOpenSwitch?.setOnClickListener(this)
        listener = callback
        refreshSwitches()
        contentView = inflate
        // Outside touches plus focus let a tap outside the popup dismiss it.
        isOutsideTouchable = true
        isFocusable = true
    }

    /**
     * 刷新各开关的显示与选中状态
     */
    fun refreshSwitches() {
        // The document-detection row appears only when ScanSettings.checkDocumentSwitch and
        // configVisible are both true; when hidden, its switch keeps whatever checked state it
        // had. A change to configVisible takes effect only at the next call.
        if (ScanSettings.checkDocumentSwitch && configVisible) {
            docCheckOpenView?.visibility = View.VISIBLE
            docCheckOpenSwitch?.isChecked = DocumentDetectState.isDocCheckOpen()
        } else {
            docCheckOpenView?.visibility = View.GONE
        }

        docCorrectionView?.visibility = View.GONE

        if (DocumentDetectState.gridLineEnabled) {
            gridLineOpenView?.visibility = View.VISIBLE
            // Inside this branch gridLineEnabled is already true, so the checked state equals
            // ScanSettings.gridLine.
            gridLineOpenSwitch?.isChecked = DocumentDetectState.gridLineEnabled && ScanSettings.gridLine
        } else {
            gridLineOpenView?.visibility = View.GONE
        }
    }

    override fun onClick(v: View) {


        // A row and its switch share a case: detection calls onStop, correction onError and grid
        // lines onStart, each followed by a refresh; other ids do nothing.
        when (v.id) {
            R.id.docCheckOpen, R.id.docCheckOpenSw -> {
                listener?.onStop()
                refreshSwitches()
            }

            R.id.docCorrection, R.id.docCorrectionSw -> {
                listener?.onError()
                refreshSwitches()
            }

            R.id.gridLineOpen, R.id.gridLineOpenSw -> {
                listener?.onStart()
                refreshSwitches()
            }
        }
    }

}
