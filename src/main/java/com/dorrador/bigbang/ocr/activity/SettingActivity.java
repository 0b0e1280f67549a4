package com.dorrador.bigbang.ocr.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.dorrador.bigbang.ocr.R;
import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity;
import com.dorrador.bigbang.ocr.dialog.ThemeSettingDialog;
import com.vivo.upgradelibrary.UpgrageModleHelper;
import com.xiaojinzi.component.anno.RouterAnno;

import app.guide.AppDetailsClick;
import app.guide.SettingActivityClick;
import app.guide.SettingBackClickListener;
import app.guide.ThemeSelectListener;
import app.guide.UpgradeDownloadListener;
import app.guide.UpgradeQueryListener;

/**
 * The settings screen the side menu opens: the installed version and an update check, the theme, and the system
 * page of this app's permissions.
 */
@RouterAnno(host = "Router", path = "setting_activity", desc = "设置页面")
public class SettingActivity extends BaseActivity {
    public static final int DEFAULT_INT = 0;
    public static final int DEFAULT_VALUE = 0;
    /**
     * The request code the app-details page returns under.
     */
    public static final int defaultRequestCode = 0;

    public TextView versionTextView;
    public TextView cacheTextView;
    public String themeSkin;
    public ThemeSettingDialog themeSettingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        versionTextView = findViewById(R.id.tv_version);
        cacheTextView = findViewById(R.id.icache_tv);
        findViewById(R.id.iv_back).setOnClickListener(new SettingBackClickListener(this));
        findViewById(R.id.ll_version).setOnClickListener(new SettingActivityClick(this));
        findViewById(R.id.ll_permission).setOnClickListener(new AppDetailsClick(this, defaultRequestCode));
        findViewById(R.id.ll_theme).setOnClickListener(v -> {
            if (themeSettingDialog == null) {
                themeSettingDialog = new ThemeSettingDialog(this);
                themeSettingDialog.listener = new ThemeSelectListener(this);
            }
            if (!themeSettingDialog.isShowing()) {
                themeSettingDialog.show();
            }
        });
        checkAppVersion();
    }

    /**
     * Asks for an update and fills the version rows from the answer.
     */
    public void checkAppVersion() {
        UpgrageModleHelper.getInstance().doQueryProgress(null, new UpgradeQueryListener(this), null);
    }

    /**
     * Asks for an update and downloads it when there is one.
     */
    public void checkVersion() {
        UpgrageModleHelper.getInstance().doQueryProgress(null, UpgradeDownloadListener.instance, null);
    }

    /**
     * After a theme is applied: the version rows are filled again.
     */
    public void refreshSettingStatus() {
        checkAppVersion();
    }

    /**
     * After a theme is picked.
     */
    public void refreshSettingItems() {
        refreshSettingStatus();
    }
}
