package com.dorrador.bigbang.ocr.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.BehindStartCheck;
import com.dorrador.bigbang.ocr.MainActivity;
import com.dorrador.bigbang.ocr.R;
import com.dorrador.bigbang.ocr.activity.SettingActivity;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.fragment.MainFragment;

import app.resource.ThemeManager;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.OperationFlow;
import app.settings.MultiTargetHandler;
import app.storage.KeyValueStore;

import io.reactivex.plugins.RxJavaPlugins;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThemeSettingDialogTest {

    @Test
    public void settingsThemeRowMarksTheSkinInUseAndPickingDefaultRestoresIt() {
        Application app = BehindStartCheck.startModules("app", "base", "vcode", "main");
        // A skin picked earlier: the loader stored its file as the skin in use.
        ThemeManager.saveSkinPath(app, new File(app.getFilesDir(), "skin/theme2.skin").getPath());
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class,
                new Intent(app, SettingActivity.class)).setup().get();
        activity.findViewById(R.id.ll_theme).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_theme);
        assertEquals(4, list.getChildCount());
        assertEquals(activity.getString(R.string.theme_2),
                ((TextView) list.getChildAt(2).findViewById(R.id.color_name)).getText().toString());
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.anim).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.anim).getVisibility());

        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("", ThemeManager.getInstance().getCurrentThemePathOrAssetDir());
        assertEquals(41, KeyValueStore.getInt("current_skin_version", 0));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.anim).getVisibility());
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.anim).getVisibility());
    }

    @Test
    public void sideMenuThemeSwitchRepaintsTheHomeAndAMissingSkinLoadsNothing() throws Exception {
        ReflectionHelpers.setStaticField(RxJavaPlugins.class, "lockdown", false); // as in a new process
        Application app = BehindStartCheck.startModules("app", "login", "scan", "vcode", "file", "share", "person",
                "main", "base", "scanapi", "cloud", "cynodex", "pay");
        ModuleConfig.BASE_URL = "http://127.0.0.1:9/server"; // the app's server: this machine, where nothing answers
        MultiTargetHandler.sInstance.putBoolean("is_first_entry_app", false);
        MultiTargetHandler.sInstance.putBoolean("new_user_guide_completed", true);
        ThemeManager.saveSkinPath(app, new File(app.getFilesDir(), "skin/theme1.skin").getPath()); // a skin picked earlier
        ShadowEnvironment.addExternalDir("storage");
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED); // all-files access
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ((MainFragment) activity.getSupportFragmentManager().findFragmentById(activity.getNavDestinationId())
                .getChildFragmentManager().getPrimaryNavigationFragment()).mineTab.performClick(); // documents seen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        activity.findViewById(R.id.theme_switch).performClick(); // the side menu's theme switch
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_theme);
        list.getChildAt(0).performClick(); // "Default": the documents tab rebuilds its dialogs
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("", ThemeManager.getInstance().getCurrentThemePathOrAssetDir());

        list.getChildAt(2).performClick(); // "Theme 2", whose skin package the app does not hold
        BehindStartCheck.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.failed_to_change_theme), ShadowToast.getTextOfLatestToast());
        assertEquals("", ThemeManager.getInstance().getCurrentThemePathOrAssetDir());
        assertEquals(0, ThemeManager.getInstance().getCurrTheme());
    }

    @Test
    public void pickingTheFirstThemeKeepsTheUploadsWaitingInTheStore() throws Exception {
        ReflectionHelpers.setStaticField(RxJavaPlugins.class, "lockdown", false); // as in a new process
        Application app = BehindStartCheck.startModules("app", "login", "scan", "vcode", "file", "share", "person",
                "main", "base", "scanapi", "cloud", "cynodex", "pay");
        ModuleConfig.BASE_URL = "http://127.0.0.1:9/server"; // the app's server: this machine, where nothing answers
        MultiTargetHandler.sInstance.putBoolean("is_first_entry_app", false);
        MultiTargetHandler.sInstance.putBoolean("new_user_guide_completed", true);
        OperationFlow upload = new OperationFlow(); // a page added offline, waiting for its upload
        upload.setId("op1");
        upload.setFid("p1");
        upload.setOpType("add");
        upload.setUid("");
        BusinessFileManager.operationFlowManager().insert(upload);
        ShadowEnvironment.addExternalDir("storage");
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED); // all-files access
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        home.get().findViewById(R.id.theme_switch).performClick(); // the side menu's theme switch
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_theme)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, BusinessFileManager.operationFlowManager().queryByUid("").size());

        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class,
                new Intent(app, SettingActivity.class)).setup();
        settings.get().findViewById(R.id.ll_theme).performClick(); // the settings page's theme row
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_theme)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, BusinessFileManager.operationFlowManager().queryByUid("").size());
        settings.destroy();
        home.destroy();
    }
}
