/*
 * Applies a theme picked in the theme settings dialog. It reports an event keyed by the theme file
 * name, stores the skin version, then either restores the default theme or loads the named one
 * through ThemeManager. Loading a non-default theme needs both external-storage permissions.
 * Without them the fragment requests storage permission and the theme stays as it was.
 */
package app.person.ui.listener;

import android.app.Activity;

import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.person.ui.fragment.MineFragment;
import com.dorrador.bigbang.ocr.person.views.ThemeSettingDialog;

import java.util.Objects;

import app.report.EventReporter;
import app.storage.KeyValueStore;
import app.common.FileUtils;
import app.permission.PermissionUtils;
import app.resource.ThemeManager;

public final class MineThemeChangeListener implements ThemeSettingDialog.ThemeSelectListener {
    public MineThemeChangeListener(MineFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public final MineFragment fragment;

    @Override
    public final void onThemeSelected(String theme) {
        if (!FileUtils.isEmpty(theme)) {
            // Each of the three known skin names maps to its own event; any other non-empty name,
            // including "default", reports basic_color.
            switch (theme) {
                case "theme3.skin":
                    EventReporter.instance.reportMineEvent("vivo_blue");
                    break;
                case "theme2.skin":
                    EventReporter.instance.reportMineEvent("fbl_green");
                    break;
                case "theme1.skin":
                    EventReporter.instance.reportMineEvent("hermes_orange");
                    break;
                default:
                    EventReporter.instance.reportMineEvent("basic_color");
                    break;
            }
        }
        // The value 41 is written on every selection, before the theme is applied and before the
        // permission check.
        KeyValueStore.putInt("current_skin_version", 41);
        if ("default".equals(theme)) {
            ThemeManager.getInstance().restoreDefault();
        } else {
            Activity activity = fragment.activity;
            // The fragment's activity must be set here; null throws NullPointerException.
            Objects.requireNonNull(activity);
            if (PermissionUtils.hasPermissions(activity, "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE")) {
                ThemeManager.getInstance().loadTheme(theme, new ThemeLoadListener());
            } else {
                // Only the permission request is sent in this branch; the theme is not loaded.
                fragment.requestPermissions(ModuleConfig.Permissions.STORAGE, fragment.permissionRequestCode);
            }
        }
    }
}
