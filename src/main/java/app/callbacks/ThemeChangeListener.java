/*
 * Applies a theme picked in the theme dialog. It stores the name on the activity, reports a label
 * for it and stores a fixed skin version, then either resets to the default skin or loads the
 * named one. Loading needs all-files access on API 30 and later, or read and write storage
 * permissions below that; missing permissions are requested with code 1001.
 */
package app.callbacks;

import android.os.Build;

import app.common.FileUtils;
import app.util2.AppUtils;
import app.report.EventReporter;
import app.file.store.ScanFileStore;
import app.permission.PermissionUtils;
import app.resource.ThemeManager;
import app.storage.KeyValueStore;

import com.dorrador.bigbang.ocr.MainActivity;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.dialog.ThemeSettingDialog;
import com.xiaojinzi.component.impl.service.ServiceManager;

public final class ThemeChangeListener implements ThemeSettingDialog.ThemeSelectListener {
    public final MainActivity activity;

    @Override public final void onThemeSelected(String name) {
        String skinName = name;
        activity.skinName = name;
        LogUtils.b("themeSettingDialog theme " + activity.skinName);
        // The label is reported for any non-empty name; names matching no case report
        // basic_color.
        if (!FileUtils.isEmpty(skinName))
            switch (skinName) {
                case "theme1.skin": {
                    EventReporter.instance.reportBtnDefault("hermes_orange");
                    ScanFileStore scanFileStore =
                            ServiceManager.get(ScanFileStore.class);

                    break;
                }
                case "theme2.skin": {
                    EventReporter.instance.reportBtnDefault("fbl_green");
                    ScanFileStore scanFileStore =
                            ServiceManager.get(ScanFileStore.class);
                    break;
                }
                case "theme3.skin": {
                    EventReporter.instance.reportBtnDefault("classic_blue");
                    ScanFileStore scanFileStore =
                            ServiceManager.get(ScanFileStore.class);
                    break;
                }
                default:
                    EventReporter.instance.reportBtnDefault("basic_color");
                    break; }
        // The same fixed version is stored for every selection, even when the load below is
        // skipped for lack of permission.
        KeyValueStore.instance.store.putInt("current_skin_version",41);
        // Only the exact name default resets the skin, skipping every permission check; it still
        // reported basic_color above, since it matches no case.
        if (name.equals("default")) {
            ThemeManager.getInstance().resetSkin();
        } else {
            if (Build.VERSION.SDK_INT >= 30) {
                // On API 30 and later the skin loads only when requestAllFilesAccess returns true;
                // otherwise nothing more happens in this call.
                if (AppUtils.requestAllFilesAccess(activity)) {
                    ThemeManager.getInstance().loadSkin(name, new SkinLoadCallback(activity));
                }
            } else {
                // Below API 30 both storage permissions must be held; if either is missing, the
                // user is asked and the skin is not loaded in this call.
                if (PermissionUtils.hasPermissions(activity,
                        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")) {
                    ThemeManager.getInstance().loadSkin(name, new SkinLoadFallbackCallback(activity));
                } else {
                    AppUtils.showPermissionDialog(activity);
                    activity.requestPermissions(ModuleConfig.Permissions.storagePermissions, 1001);
                }
            }
        }
    }

    public ThemeChangeListener(MainActivity activity) {
        this.activity = activity;
    }
}
