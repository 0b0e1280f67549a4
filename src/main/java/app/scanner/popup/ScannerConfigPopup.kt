/*
 * Shows a popup with three on/off rows for scanner options: document check, image correction and
 * grid line. Each row is visible only while its ScanSettings availability flag is set, and its
 * switch mirrors the stored setting. A tap on a row or its switch goes through onClick. onClick
 * hands the change to the scanning activity reached through the listener, or writes ScanSettings
 * directly for correction. It then calls refreshSwitches so every row is redrawn from
 * ScanSettings. The listener passed in must also be an ActivityHolderListener.
 */
package app.scanner.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import app.report.EventReporter
import app.scan.handlers.ActivityHolderListener
import app.resource.ThemeManager
import com.dorrador.bigbang.ocr.file.R as FileR
import com.dorrador.bigbang.ocr.scan.R
import com.dorrador.bigbang.ocr.scan.ui.ScannerActivity
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent

class ScannerConfigPopup(context: Context, listener: Listener) : PopupWindow(context), View.OnClickListener {
    /**
     * Kept so onClick can reach the scanning activity. A null listener only skips the activity
     * step; the switches are still refreshed afterwards.
     */
    var listener: Listener? = null
    /**
     * Each option has a row container and a switch inside it. Both get this popup as click
     * listener and map to the same branch in onClick, while refreshSwitches drives the row's
     * visibility.
     */
    var docCheckRow: View? = null
    var docCheckSwitch: SwitchCompat? = null
    var docCorrectionRow: View? = null
    var docCorrectionSwitch: SwitchCompat? = null
    var gridLineRow: View? = null
    var gridLineSwitch: SwitchCompat? = null

    init {
        // Transparent background, so only the inflated layout is visible.
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.transparent))
        val view = LayoutInflater.from(context).inflate(R.layout.poup_scanner_config, null)
        docCheckRow = view.findViewById(R.id.docCheckOpen)
        docCheckRow?.setOnClickListener(this)
        val docCheckText = view.findViewById<TextView>(R.id.docCheckOpenTv)
        docCheckSwitch = view.findViewById(R.id.docCheckOpenSw)
        // Every switch takes its track drawable from ThemeManager rather than from the layout.
        docCheckSwitch?.trackDrawable = ThemeManager.getInstance().getDrawable(FileR.drawable.switch_track_selector)
        docCheckSwitch?.setOnClickListener(this)
        docCorrectionRow = view.findViewById(R.id.docCorrection)
        docCorrectionRow?.setOnClickListener(this)
        val docCorrectionText = view.findViewById<TextView>(R.id.docCorrectionTv)
        docCorrectionSwitch = view.findViewById(R.id.docCorrectionSw)
        docCorrectionSwitch?.trackDrawable = ThemeManager.getInstance().getDrawable(FileR.drawable.switch_track_selector)
        docCorrectionSwitch?.setOnClickListener(this)
        gridLineRow = view.findViewById(R.id.gridLineOpen)
        gridLineRow?.setOnClickListener(this)
        val gridLineText = view.findViewById<TextView>(R.id.gridLineOpenTv)
        gridLineSwitch = view.findViewById(R.id.gridLineOpenSw)
        gridLineSwitch?.trackDrawable = ThemeManager.getInstance().getDrawable(FileR.drawable.switch_track_selector)
        gridLineSwitch?.setOnClickListener(this)
        this.listener = listener
        // Sets visibility and checked states from ScanSettings before the popup is first shown.
        refreshSwitches()
        setContentView(view)
        // Outside-touchable and focusable, so a touch outside the popup dismisses it.
        isOutsideTouchable = true
        isFocusable = true
    }

    override fun onClick(v: View) {
        // Every click is passed to PluginAgent before it is handled here.
        PluginAgent.onClick(v)
        val viewId = v.id
        when (viewId) {
            R.id.docCheckOpen, R.id.docCheckOpenSw -> {
                listener?.let {
                    // The cast throws ClassCastException if the listener is not an
                    // ActivityHolderListener.
                    val activity = (it as ActivityHolderListener).activity
                    EventReporter.getInstance().reportPhotoModeBtn("doc_dect", false, activity.buildStatsParams())
                    // The activity chooses the new state; the switch is then read back from
                    // ScanSettings.isCheckDocumentEnabled.
                    activity.updateDocumentCheckState()
                }
                refreshSwitches()
            }
            R.id.docCorrection, R.id.docCorrectionSw -> {
                listener?.let {
                    val activity = (it as ActivityHolderListener).activity
                    EventReporter.getInstance().reportPhotoModeBtn("auto_straighten_pic", false, activity.buildStatsParams())
                    // Correction counts as off while the feature is unavailable, so toggling turns it on
                    app.scanner.params.model.ScanSettings.imageCorrection = !(if (app.scanner.params.model.ScanSettings.autoSave) app.scanner.params.model.ScanSettings.imageCorrection else false)
                }
                // A SwitchCompat flips itself when clicked. Refreshing afterwards resets it to
                // whatever ScanSettings now holds, including when the listener is null and nothing
                // changed.
                refreshSwitches()
            }
            R.id.gridLineOpen, R.id.gridLineOpenSw -> {
                listener?.let {
                    (it as ActivityHolderListener).activity.setGrid()
                }
                refreshSwitches()
            }
        }
    }

    /**
     * Re-derives all three rows from ScanSettings. A row hidden by its flag keeps its last checked
     * state, because only visible switches are updated.
     */
    fun refreshSwitches() {
        if (app.scanner.params.model.ScanSettings.checkDocumentSwitch) {
            docCheckRow?.visibility = View.VISIBLE
            docCheckSwitch?.isChecked = app.scanner.params.model.ScanSettings.isCheckDocumentEnabled
        } else {
            docCheckRow?.visibility = View.GONE
        }
        if (app.scanner.params.model.ScanSettings.autoSave) {
            docCorrectionRow?.visibility = View.VISIBLE
            // Inside this branch autoSave is already true, so the switch simply shows
            // imageCorrection.
            docCorrectionSwitch?.isChecked = if (app.scanner.params.model.ScanSettings.autoSave) app.scanner.params.model.ScanSettings.imageCorrection else false
        } else {
            docCorrectionRow?.visibility = View.GONE
        }
        if (app.scanner.params.model.ScanSettings.autoCrop) {
            gridLineRow?.visibility = View.VISIBLE
            // autoCrop is already true here, so the switch shows gridLine.
            gridLineSwitch?.isChecked = if (app.scanner.params.model.ScanSettings.autoCrop) app.scanner.params.model.ScanSettings.gridLine else false
        } else {
            gridLineRow?.visibility = View.GONE
        }
    }

    /**
     * Declares no members; onClick casts it to ActivityHolderListener to reach the activity.
     */
    interface Listener
}
