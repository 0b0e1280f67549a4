/*
 * Reacts to a theme picked in the settings dialog. It stores the name on the activity, reports
 * which colour was chosen, records the skin version, and then resets or applies the skin. Applying
 * a skin needs file access. On Android R and later that means all-files access. Below R it means
 * the read and write storage permissions; without them, a permission dialog is shown and storage
 * is requested with code 1001. The settings list is refreshed afterwards whatever the outcome.
 */
package app.guide

import android.Manifest
import android.os.Build
import com.dorrador.bigbang.ocr.activity.SettingActivity
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import com.dorrador.bigbang.ocr.dialog.ThemeSettingDialog
import com.xiaojinzi.component.impl.service.ServiceManager
import app.common.FileUtils
import app.file.store.ScanFileStore
import app.util2.AppUtils
import app.report.EventReporter
import app.permission.PermissionUtils
import app.resource.ThemeManager
import app.storage.KeyValueStore

class ThemeSelectListener(private val activity: SettingActivity) : ThemeSettingDialog.ThemeSelectListener {

    override fun onThemeSelected(theme: String?) {
        // A null theme does nothing, not even the refresh.
        if (theme != null) {
            activity.themeSkin = theme
            LogUtils.b("themeSettingDialog theme $theme")
            // Click reporting runs for every non-empty theme name.
            if (!FileUtils.isEmpty(theme)) {
                when (theme) {
                    "theme1.skin" -> {
                        EventReporter.instance.reportBtnDefault("hermes_orange")
                        ServiceManager.get(ScanFileStore::class.java)
                    }
                    "theme2.skin" -> {
                        EventReporter.instance.reportBtnDefault("fbl_green")
                        ServiceManager.get(ScanFileStore::class.java)
                    }
                    "theme3.skin" -> {
                        EventReporter.instance.reportBtnDefault("vivo_blue")
                        ServiceManager.get(ScanFileStore::class.java)
                    }
                    else -> EventReporter.instance.reportBtnDefault("basic_color")
                }
            }
            // The version 41 is written before any skin is applied, even when access then turns
            // out to be missing.
            KeyValueStore.instance.preferenceStore.putInt("current_skin_version", 41)
            // "default" resets to the built-in skin and needs no storage access.
            if (theme == "default") {
                ThemeManager.getInstance().resetSkin()
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // A false result leaves the current skin unchanged.
                if (AppUtils.requestAllFilesAccess(activity)) {
                    ThemeManager.getInstance().applySkin(theme, SkinLoadLogger())
                }
            } else {
                if (PermissionUtils.hasPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    ThemeManager.getInstance().applySkin(theme, SkinLoadLoggerAlt())
                } else {
                    AppUtils.showPermissionDialog(activity)
                    activity.requestPermissions(ModuleConfig.PermissionGroups.STORAGE_PERMISSIONS, 1001)
                }
            }
            activity.refreshSettingItems()
        }
    }
}
