/*
 * Runs one step of the onboarding guide, where the user picks a cloud sync type and then continues
 * to the main screen. On creation it reads the current type from the ICloudApi service, resets it
 * to DEFAULT_SYNC_TYPE if it differs, and shows the matching label; the views must be looked up
 * before updateSyncType runs, or the label stays blank. Tapping the switch row opens a bottom
 * dialog whose option rows are handled by SortOptionListener instances, which share the current
 * selection and check icons through static fields on FlingEffectHelper. Tapping finish records
 * that the guide step is done, sends a report of the choices, and replaces this screen with
 * MainActivity.
 */
package com.dorrador.bigbang.ocr.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.MainActivity
import com.dorrador.bigbang.ocr.R
import com.dorrador.bigbang.ocr.cloud_api.ICloudApi
import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.R as UiR
import com.dorrador.bigbang.ocr.R as FileR
import com.dorrador.bigbang.ocr.resource.R as ResR
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.impl.service.ServiceManager
import app.dialog3.SortOptionListener
import app.resource.ThemeManager
import app.settings.MultiTargetHandler
import app.helper.FlingEffectHelper

@RouterAnno(desc = "引导页——云存储设置", path = "guide_cloud_setting_activity", host = "Router")
class CloudSettingActivity : BaseActivity(), View.OnClickListener {
    /**
     * Current sync type: -1, 0 or 1, mapped to labels cloud_type_2, cloud_type_0 and cloud_type_1;
     * any other value shows the cloud_type_0 label.
     */
    private var syncType = DEFAULT_SYNC_TYPE
    private var syncTypeText: TextView? = null
    private var switchCloudTypeLayout: LinearLayout? = null
    private var settingFinishView: TextView? = null

    /**
     * Set once the switch row is tapped, whether or not a new type is picked; reported as
     * is_click_sync_type on finish.
     */
    private var clickedSyncType = false
    /**
     * Read only when building the finish report; as a plain JVM field it can be set by code
     * outside this class.
     */
    @JvmField
    var closePopupShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        AppUtils2.setLightStatusBar(this)
        setContentView(R.layout.activity_cloud_setting)
        syncTypeText = findViewById(R.id.cloudSyncType)
        switchCloudTypeLayout = findViewById(R.id.switchCloudType)
        settingFinishView = findViewById(R.id.settingFinish)
        // The service returns the stored type as an Int, not a Boolean, despite the method name.
        syncType = ServiceManager.get(ICloudApi::class.java)?.isOnlyWifiSync()!!
        // The guide always starts from the default sync type
        if (syncType != DEFAULT_SYNC_TYPE) {
            syncType = DEFAULT_SYNC_TYPE
            ServiceManager.get(ICloudApi::class.java)?.setOnlyWifiSync(syncType)
        }
        switchCloudTypeLayout?.setOnClickListener(this)
        settingFinishView?.setOnClickListener(this)
        updateSyncType(syncType, true)
    }

    /**
     * Keeps the guide-user report in onResume to the first resume of this instance, so returning
     * from the dialog or another app doesn't send it again.
     */
    private var firstResume = true
    override fun onResume() {
        super.onResume()
        if (firstResume) {
            VCodeTracker.INSTANCE.reportGuidUserType(
                "3",
                (MultiTargetHandler.sInstance.target as MMKV).decodeString("new_user_guide_type", "")
            )
            firstResume = false
        }
    }

    /**
     * Updates the label and its colour for the type; unless isInit is true, it also reports the
     * choice and writes it through the cloud service.
     */
    fun updateSyncType(type: Int, isInit: Boolean) {
        syncType = type
        syncTypeText?.text = when (type) {
            1 -> AppUtils2.getStringRes(ResR.string.cloud_type_1)
            0 -> AppUtils2.getStringRes(ResR.string.cloud_type_0)
            -1 -> AppUtils2.getStringRes(ResR.string.cloud_type_2)
            else -> AppUtils2.getStringRes(ResR.string.cloud_type_0)
        }
        // Only -1 gets the error colour; 0, 1 and unknown values use the grey date-text colour.
        if (-1 == type) {
            syncTypeText?.setTextColor(
                ThemeManager.getInstance().getColor(
                    UiR.color.Error_function
                )
            )
        } else {
            syncTypeText?.setTextColor(
                ThemeManager.getInstance().getColor(
                    FileR.color.date_text_FF999999
                )
            )
        }
        // During setup the type was already written in onCreate, so reporting and saving are
        // skipped here.
        if (isInit) return
        // Report the chosen sync type, then apply it
        when (syncType) {
            -1 -> VCodeTracker.INSTANCE.reportSync(0, 5)
            else -> VCodeTracker.INSTANCE.reportSync(if (syncType != 0) 2 else 1, 5)
        }
        ServiceManager.get(ICloudApi::class.java)?.setOnlyWifiSync(syncType)
    }

    override fun onClick(v: View?) {
        // Taps within 500 ms of the previous one are dropped, so double taps can't open two
        // dialogs or start MainActivity twice.
        if (ClickUtils2.isFastClick(500)) {
            return
        }
        when (v?.id) {
            R.id.switchCloudType -> {
                clickedSyncType = true
                val scanImageTask = ScanImageTask(this, 4)
                // Seeds the shared selection with the current type so the dialog opens with the
                // right check icon.
                FlingEffectHelper.selectionState = syncType
                val dialogView =
                    LayoutInflater.from(this).inflate(FileR.layout.dialog_cloud_setting_tip, null)
                val builder =
                    AlertDialog.Builder(this, UiR.style.dialog_style)
                // The dialog is shown first and its content is then replaced with the custom
                // layout, so the window exists when its attributes are changed below.
                val alertDialog: AlertDialog = builder.create()
                alertDialog.show()
                alertDialog.setCancelable(true)
                alertDialog.setCanceledOnTouchOutside(true)
                alertDialog.setContentView(dialogView)
                val closeButton: View = dialogView.findViewById(FileR.id.close)
                FlingEffectHelper.checkIconFirst = dialogView.findViewById(FileR.id.type0Check)
                FlingEffectHelper.checkIconSecond = dialogView.findViewById(FileR.id.type1Check)
                FlingEffectHelper.checkIconThird = dialogView.findViewById(FileR.id.type2Check)
                // The close button gets index 0 and the three option rows get 1 to 3, all sharing
                // the same task and dialog.
                closeButton.setOnClickListener(SortOptionListener(scanImageTask, alertDialog, 0))
                dialogView.findViewById<View>(FileR.id.type0)
                    .setOnClickListener(SortOptionListener(scanImageTask, alertDialog, 1))
                dialogView.findViewById<View>(FileR.id.type1)
                    .setOnClickListener(SortOptionListener(scanImageTask, alertDialog, 2))
                dialogView.findViewById<View>(FileR.id.type2)
                    .setOnClickListener(SortOptionListener(scanImageTask, alertDialog, 3))
                val window: Window = alertDialog.window
                FlingEffectHelper.updateCheckIcons(FlingEffectHelper.selectionState)
                window.setWindowAnimations(UiR.style.AppTipDialog)
                window.setBackgroundDrawableResource(android.R.color.transparent)
                val windowManager: WindowManager? =
                    window.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                val metrics = DisplayMetrics()
                // Without a WindowManager the metrics stay at their default, so the width set
                // below would be 0.
                if (windowManager != null) {
                    windowManager.defaultDisplay.getMetrics(metrics)
                }
                val screenWidth = metrics.widthPixels
                val layoutParams: WindowManager.LayoutParams = window.attributes
                // Full screen width plus bottom gravity makes the dialog sit as a sheet along the
                // bottom edge.
                layoutParams.width = screenWidth
                window.setAttributes(layoutParams)
                window.setGravity(Gravity.BOTTOM)
            }

            R.id.settingFinish -> {
                // The completion flag is saved before navigating, so it is stored even if the
                // later steps fail.
                MultiTargetHandler.sInstance.putBoolean("key_guide_config_cloud", true)
                VCodeTracker.INSTANCE.reportGuidFunc(
                    "3",
                    "finish",
                    (MultiTargetHandler.sInstance.target as MMKV).decodeString("new_user_guide_type", "")
                )
                // Encodes the type the same way as reportSync: -1 gives "0", 0 or an unknown value
                // gives "1", and 1 gives "2".
                val reportValueMap: HashMap<String, Any> = hashMapOf(
                    "syncType" to when (syncType) {
                        -1 -> "0"
                        0 -> "1"
                        1 -> "2"
                        else -> "1"
                    },
                    "is_click_sync_type" to if (clickedSyncType) "1" else "0",
                    "is_close_popup_show" to if (closePopupShown) "1" else "0"
                )
                VCodeTracker.INSTANCE.sendEvent(
                    "A553|23|1|10",
                    reportValueMap
                )
                val intent = Intent(this, MainActivity::class.java)
                intent.putExtra("from_guide", true)
                startActivity(intent)
                // Finishing removes the guide screen from the back stack, so Back from
                // MainActivity doesn't return here.
                finish()
            }
        }
    }

    companion object {
        /**
         * The guide always starts from this type, whatever was stored before.
         */
        const val DEFAULT_SYNC_TYPE = 0
    }
}
