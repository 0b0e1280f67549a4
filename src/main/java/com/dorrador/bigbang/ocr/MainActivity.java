/*
 * Runs the app's home screen and its right-side account drawer, and decides at startup whether to
 * continue, show the privacy dialog, or hand off to the new-user guide, cloud setup or login.
 * onCreate finishes every other activity on the stack and installs the crash handler. initGuide
 * then chooses the path from stored flags, and only when it passes does startup go on to device-id
 * setup, push registration, the update check, launch statistics and the daily folder trace. Login
 * data reaches the activity through the view model's LiveData observers and initLoginAppData,
 * which syncs local files before starting a cloud sync. Push messages, deep links and drawer
 * clicks are routed through handlePushMessage, handleDeepLink and onClick, and permission results
 * return through request codes. Most cross-step state lives in MMKV keys such as
 * is_first_entry_app, new_user_guide_type and new_user_guide_completed.
 */
package com.dorrador.bigbang.ocr;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.bumptech.glide.Glide;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mob.MobSDK;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushReceiver;
import com.mob.pushsdk.MobPushUtils;
import com.mob.secverify.SecVerify;
import com.tencent.mmkv.MMKV;
import com.vivo.upgradelibrary.UpgrageModleHelper;
import com.vivo.upgradelibrary.common.interfaces.NightMode;
import com.vivo.upgradelibrary.common.interfaces.OnUpgradeQueryListener;
import com.vivo.upgradelibrary.upmode.appdialog.AppUpdateInfo;
import com.dorrador.bigbang.ocr.activity.CloudSettingActivity;
import com.dorrador.bigbang.ocr.cynodex_api.bean.PaintTask;
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic;
import com.dorrador.bigbang.ocr.cynodex_api.events.ShowFragment;
import com.dorrador.bigbang.ocr.cloud_api.bean.DonateType;
import com.dorrador.bigbang.ocr.common.base.bean.AddNewFileEvent;
import com.dorrador.bigbang.ocr.common.base.bean.BaseEventBus;
import com.dorrador.bigbang.ocr.common.base.bean.DialogStatus;
import com.dorrador.bigbang.ocr.common.base.bean.DrawerLayoutEventBus;
import com.dorrador.bigbang.ocr.common.base.bean.DrawerLayoutStatusEventBus;
import com.dorrador.bigbang.ocr.common.base.bean.EvaluateMessage;
import com.dorrador.bigbang.ocr.common.base.bean.EventMessage;
import com.dorrador.bigbang.ocr.common.base.bean.LoginActionEventBus;
import com.dorrador.bigbang.ocr.common.base.bean.LoginUserInfoEventBus;
import com.dorrador.bigbang.ocr.common.base.bean.LogoutEvent;
import com.dorrador.bigbang.ocr.common.base.bean.OauthPageEventBus;
import com.dorrador.bigbang.ocr.common.base.bean.PermissionGrantedEvent;
import com.dorrador.bigbang.ocr.common.base.bean.PrivacyPolicyEvent;
import com.dorrador.bigbang.ocr.common.base.bean.RefreshThemeRedDotEvent;
import com.dorrador.bigbang.ocr.common.base.bean.UpdateVersionRedDotEvent;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.activity.DrawerMvvmActivity;
import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.common.webview.BBKWebActivity;
import com.dorrador.bigbang.ocr.databinding.ActivityMainBinding;
import com.dorrador.bigbang.ocr.dialog.ThemeSettingDialog;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.event.ImportToAppEvent;
import com.dorrador.bigbang.ocr.file.ui.fragment.FileMainFragment;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;
import com.dorrador.bigbang.ocr.file.views.FolderEditDialog;
import com.dorrador.bigbang.ocr.fragment.MainFragment;
import com.dorrador.bigbang.ocr.login.bean.User;
import com.dorrador.bigbang.ocr.login.bean.WechatLoginInfo;
import com.dorrador.bigbang.ocr.person.model.AppData;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;
import com.dorrador.bigbang.ocr.viewModel.MainViewModel;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi;
import com.youth.banner.R;

import app.callbacks.AgreePolicyClickListener;
import app.callbacks.ApkInstallObserver;
import app.callbacks.AppLifecycleListener;
import app.callbacks.BooleanStateObserver;
import app.callbacks.BooleanTriggerObserver;
import app.callbacks.CertConsumer;
import app.callbacks.CertErrorConsumer;
import app.ocr.core.main.CropFinishTask;
import app.callbacks.DialogCancelClick;
import app.callbacks.DialogShowRunnable;
import app.callbacks.DismissDialogRunnable;
import app.callbacks.EmptyClickListener;
import app.callbacks.EvaluateDialogObserver;
import app.callbacks.FolderEditConfirmClick;
import app.callbacks.FolderScanSubscriber;
import app.callbacks.FolderTraceObserver;
import app.callbacks.GuideStartRunnable;
import app.callbacks.LoadingObserver;
import app.callbacks.ActivityCallbackHolder;
import app.callbacks.LogoutCancelClickListener;
import app.callbacks.LogoutClickListener2;
import app.callbacks.OneKeyLoginCallback;
import app.callbacks.PermissionDialogObserver;
import app.callbacks.PluginClickListener;
import app.callbacks.PolicyGrantCallback;
import app.callbacks.ProgressDialogRunnable;
import app.callbacks.PushRegistrationCallback;
import app.callbacks.PushRegisterRunnable;
import app.callbacks.RecycleBinClick;
import app.callbacks.ShowNegativeDialogClick;
import app.callbacks.TaskBadgeRunnable;
import app.callbacks.ThemeChangeListener;
import app.callbacks.TitleObserver;
import app.callbacks.UserAgreementClick;
import app.callbacks.UserAgreementClickListener;
import app.callbacks.UserDataObserver;
import app.callbacks.ViewModelRefreshObserver;
import app.login.api.LoginApi;
import cynodex.api.ApiUrls;
import app.folder.FolderCount;
import app.cloud.api.CloudManager;
import app.util2.AppUtils;
import app.session.ActivityStack;
import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager;
import app.storage.KeyValueStore;
import app.ocr.core.main.common.event.AppDataLoadedEvent;
import app.bean.event.BooleanEvent;
import app.bean.event.CloseEvent;
import app.bean.event.EventBusMessage;
import app.bean.event.FlagEvent;
import app.ocr.core.main.common.event.SignInDonateEvent;
import app.bean.event.SyncEvent;
import app.report.CallingPackageResolver;
import app.report.EventReporter;
import app.report.VcodePrefs;
import app.thread.lite.LiteThreadManager;
import app.ui.dialog2.CheckToggleClickListener;
import app.ocr.core.main.common.ui.dialog.CheckableClickListener;
import app.ui.dialog2.LoadingProgressDialog;
import app.ocr.core.main.common.ui.dialog.NegativeClickListener;
import app.ocr.core.main.common.ui.dialog.PositiveClickListener;
import app.common.ClickThrottle;
import app.common.DateUtils2;
import com.dorrador.bigbang.ocr.common.utils.DeviceUtils;
import app.common.DisplayUtils;
import app.common.FileUtils;
import com.torviria.core.utils.TextWeightUtils;
import com.dorrador.bigbang.ocr.common.utils.JsonUtils;
import app.common.ListenerNotifier;
import com.dorrador.bigbang.ocr.common.utils.PerfLog;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.log2.CrashHandler;
import app.scan.file.business.ScanFileUtils;
import app.file.store.ScanFileService;
import app.file.store.ScanFileStore;
import app.launch.dialog.ForwardClickListener;
import app.launch.dialog.DismissAfterClickListener;
import app.launch.dialog.PrivacyPolicyDialog;
import app.login.views.FastLoginAdapter;
import app.callbacks.remote.DeviceIdTask;
import app.callbacks.remote.UserGuideObserver;
import app.device.ids.DeviceIdInitFailedEvent;
import app.device.ids.DeviceIdProvider;
import app.cynodex.api.PaintService;
import paint.service.model.PaintTaskHolder;
import app.permission.PermissionUtils;
import app.person.api.PersonService;
import app.api.ApiHolder;
import app.api.banner.BannerRepository;
import app.api.banner.GuideLoader;
import app.skin.callback.SkinListener;
import app.resource.ThemeManager;
import app.cert.CertDownloader;
import app.cert.FolderStatistics;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 应用模块主Activity
 */
@RouterAnno(
        host = "Router",
        path = "main_activity",
        desc = "应用模块主Activity"
)
public class MainActivity extends DrawerMvvmActivity<MainViewModel, ActivityMainBinding>
        implements EasyPermissions.PermissionCallbacks, NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, MobPushReceiver, DeviceIdProvider.IdCallbackListener {

    /**
     * Static, so it outlives this instance. handleGuideType sets it just before opening
     * CloudSettingActivity, and any later call that reaches that branch while it is still true
     * returns without starting a second one. The not-logged-in branch resets it to false before
     * starting login.
     */
    public static boolean cloudSettingShown;
    /**
     * Created in onCreate once first entry is over, or on demand when READ_PHONE_STATE is granted
     * under request code 991. That second path reuses an existing instance instead of creating
     * another one.
     */
    public DeviceIdProvider oaidManager;
    /**
     * Built on the first theme-menu click with a ThemeChangeListener, then reused on later clicks;
     * it is shown only when it is not already showing.
     */
    public ThemeSettingDialog themeSettingDialog;
    public TextView customerServiceText;
    public TextView inviteCodeText;
    public TextView tipText;
    public View guideDialogView;
    public View focusLayout;
    public View focusMask;
    public View focusPhotoView;
    public TextView focusTextView;
    public View focusCircle;
    public View focusCloseView;
    /**
     * Non-cancelable loading dialog that onCreate builds once the guide check passes.
     * showLoadingDialog shows it, a closing DialogStatus event dismisses it, and onDestroy
     * dismisses it and sets it to null if it is still showing.
     */
    public LoadingDialog loadingDialog2;
    public LoadingProgressDialog extraDialog;
    /**
     * Holds the stored new_user_guide_type. Type "A" (compared case-insensitively) goes to
     * GuideActivity without login; any other value takes the login or cloud-setup route in
     * handleGuideType.
     */
    public String guideType;
    /**
     * Created on the first logout click and then shown again on later clicks, so only one logout
     * confirmation exists per activity.
     */
    public AlertDialog logoutDialog;
    /**
     * Privacy-policy dialog builder. showNewUserGuide builds a new one on every call, and
     * handleGuideType dismisses it before finishing the activity.
     */
    public PrivacyPolicyDialog.PrivacyPolicyBuilder guideDialog;
    public DrawerLayout drawerLayout;
    public ImageView avatarView;
    public TextView nickNameView;
    public TextView loginHintView;
    public View logoutView;
    public ImageView themeRedDotView;
    public View updateRedDotView;
    /**
     * Time of the last back press that showed the exit toast. A second press within 2000 ms of it
     * finishes the activity.
     */
    public long lastBackPressTime2;
    public View noticeView;
    public TextView taskNoticeText;
    public TextView noticeCheckText;
    public View closeNoticeView;
    /**
     * Latest paint task delivered by a PaintTaskHolder event. The notice's check and close clicks
     * read its task_id.
     */
    public PaintTask pendingPaintTask;
    /**
     * Built on the first showPermissionDialog call only. Later calls with different text show that
     * same dialog again, so the first title and message stay.
     */
    public AlertDialog permissionDialog;
    /**
     * Set to "selectMode" or "cancelSelectedMode" by EventMessage events. While it is
     * "selectMode", back posts cancel_select instead of leaving the screen.
     */
    public String drawerMode;
    public NavController navController;
    public View emptyView;
    /**
     * Read when permission 1001 is granted. A null value or "default" restores the default skin;
     * any other name loads that skin if storage access is held.
     */
    public String skinName;
    /**
     * Stays true until this instance starts its first automatic cloud sync, from initLoginAppData
     * or from the syncLocal callback. It guards against starting that sync twice.
     */
    public boolean isFirstSync;
    /**
     * Number of certificate-download retries after DeviceIdInitFailedEvent. Once it reaches 5,
     * further failures are ignored.
     */
    public int retryCount;
    public int launchCount;
    /**
     * true 代表activity已经在前台,false 代表activity不在前台
     */
    public boolean isResumed;
    /**
     * Becomes true on the first logged-in pass through initLoginAppData and does not change back
     * in this class.
     */
    public boolean hasLoggedIn;
    /**
     * Set by handleGuideType and cleared when the guide check passes. While it is true, onResume
     * runs initGuide again.
     */
    public boolean needGuideRefresh;
    /**
     * Stops the open-cloud dialog from stacking: while it is true, initLoginAppData returns before
     * building another one. Either dialog button sets it back to false.
     */
    public boolean cloudDialogShowing;
    /**
     * Looked up once from ServiceManager in the constructor, before onCreate, so sync callbacks
     * and initLoginAppData share one store.
     */
    public ScanFileStore syncManager;
    /**
     * Appended to by collectFolderTree, one FolderCount per folder that has subfolders or files.
     */
    public List<FolderCount> folderItems;
    /** Total size in KB of the pictures' original images, counted for the folder trace. */
    public long lastLoadTime;
    /** Total size in KB of the pictures' result images (OCR and A4), counted with lastLoadTime. */
    public long lastRefreshTime;
    public long sessionStartTime;
    public long lastEventTime;
    /**
     * Registered with the ListenerNotifier singleton in onCreate, then removed and set to null in
     * onDestroy, so the singleton keeps no reference to a destroyed activity.
     */
    private AppLifecycleListener lifecycleListener;

    /**
     * Field defaults are set here, before onCreate runs. Whether first-sync, retry and guide
     * handling behave as fresh depends on these values for each new instance.
     */
    public MainActivity() {
        new Gson();
        skinName = null;
        isFirstSync = true;
        retryCount = 0;
        isResumed = false;
        hasLoggedIn = false;
        needGuideRefresh = false;
        cloudDialogShowing = false;
        syncManager = ServiceManager.get(ScanFileStore.class);
        // Created but never started.
        new CountDownTimer(6000L, 1000L) {
            @Override
            public void onFinish() {
                // The destroyed check comes before posting to the UI thread, so the notice view of
                // a destroyed activity is never touched.
                if (!MainActivity.this.isDestroyed()) {
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity.this.noticeView.setVisibility(View.GONE);
                            MainActivity.this.pendingPaintTask = null;
                        }
                    });
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        };
        folderItems = new ArrayList<>();
        sessionStartTime = 0L;
        lastEventTime = 0L;
    }

    /**
     * Posts ProgressDialogRunnable to the UI thread. This lets the sync result callback, which may
     * arrive on another thread, hide the progress dialog.
     */
    public static void setLoadingVisible(MainActivity activity, boolean visible) {
        activity.runOnUiThread(new ProgressDialogRunnable(activity, visible));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so the window and views are inflated with it.
        setTheme(2131951625);
        super.onCreate(savedInstanceState);
        // Finish every activity on the stack except this one.
        ActivityStack activityStack = ActivityStack.getInstance();
        // ActivityStack keeps either weak references or strong references. In weak mode, cleared
        // references are pruned and every other live activity is removed and finished; this
        // activity stays. For example, with [Splash, this, cleared ref], Splash is finished, the
        // cleared ref is dropped, and only this remains.
        if (activityStack.useWeakRefs) {
            Stack<WeakReference<Activity>> refs = activityStack.holder.activities;
            if (refs != null) {
                Iterator<WeakReference<Activity>> iterator = refs.iterator();
                while (iterator.hasNext()) {
                    Activity activity = iterator.next().get();
                    if (activity == null) {
                        iterator.remove();
                        continue;
                    }
                    if (activity != this) {
                        iterator.remove();
                        activity.finish();
                    }
                }
            }
        } else {
            // In strong-reference mode, removal is left to activityStack.finishActivity for each
            // activity other than this one.
            Stack<Activity> activities = activityStack.activities;
            if (activities != null) {
                for (Activity activity : activities) {
                    if (activity != null && activity != this) {
                        activityStack.finishActivity(activity);
                    }
                }
            }
        }
        ModuleConfig.initBase();
        DisplayUtils.setFullScreen(getWindow(), true);
        SecVerify.setAdapterClass(FastLoginAdapter.class);
        LoginApi loginApi = ServiceManager.get(LoginApi.class);
        if (loginApi != null) {
            loginApi.addLoginListener(new ActivityCallbackHolder(this));
        }
        ILoginModuleApi loginModuleApi = ServiceManager.get(ILoginModuleApi.class);
        if (loginModuleApi != null) {
            loginModuleApi.setUserConfigCallback(new MainActivityCallbacks(this));
        }
        CrashHandler crashHandler = CrashHandler.INSTANCE;
        LogUtils.error("CrashHandler", "...........................2");
        crashHandler.activity = this;
        // The handler that was previously the default is saved in the crash handler before it
        // replaces it as the thread-wide default.
        crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);

        // initGuide returns true when normal startup may continue. On false, the guide overlay or
        // a redirect has already been started, and the rest of onCreate is skipped.
        if (initGuide()) {
            if (guideDialogView != null) {
                ((ViewGroup) guideDialogView.getParent()).removeView(guideDialogView);
                guideDialogView = null;
            }
            PerfLog.mark("MainActivity onCreate ");
            DisplayUtils.setFullScreen(getWindow(), false);
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(9216);
            window.setStatusBarColor(0);
            window.setNavigationBarColor(ContextCompat.getColor(this,
                    com.dorrador.bigbang.ocr.common.utils.R.color.Primary_background));
            UpgrageModleHelper.getInstance().getBuilder().setNightMode(NightMode.NOT_SUPPORT_NIGHT_MODE)
                    .setIsSupportBigFont(false);
            // On first entry only the privacy dialog appears. Device-id setup, the push policy
            // grant, the update check and hiding emptyView wait for a later launch, after the flag
            // is cleared.
            if (KeyValueStore.instance.store.decodeBool("is_first_entry_app", true)) {
                showNewUserGuide();
            } else {
                oaidManager = new DeviceIdProvider(this);
                oaidManager.startInit(App.instance, KeyValueStore.instance.store.decodeString("oaid_cert_path", ""));
                MobSDK.submitPolicyGrantResult(true, new PolicyGrantCallback(this));
                checkAppUpdate();
                emptyView.setVisibility(View.GONE);
            }
            // The push receiver is added only after first entry. onDestroy removes it under the
            // same condition, so every add has a matching removal.
            if (!KeyValueStore.instance.store.decodeBool("is_first_entry_app", true)) {
                MobPush.addPushReceiver(this);
                MobPush.getRegistrationId(PushRegistrationCallback.INSTANCE);
            }

            boolean current = NotificationManagerCompat.from(this).areNotificationsEnabled();
            boolean has = KeyValueStore.instance.store.containsKey("is_last_notifycation_enable");
            // The notification stat is reported only on the first run or when the permission state
            // changed. For example, stored true and now false stores false and reports
            // push_message_stat "0"; an unchanged true reports nothing.
            if (!has || current != KeyValueStore.instance.store.decodeBool("is_last_notifycation_enable", false)) {
                KeyValueStore.instance.store.encode("is_last_notifycation_enable", current);
                HashMap<String, String> params = new HashMap<>();
                params.put("push_message_stat", current ? "1" : "0");
                EventReporter.instance.report("A553|14|1|142", params);
            }

            DeviceIdManager.setUid(KeyValueStore.instance.store.decodeString("uid", ""));

            //应用版本是否变化
            PackageManager packageManager = getPackageManager();
            int version = 0;
            boolean hasVersion = true;
            try {
                version = packageManager.getPackageInfo(getPackageName(), 0).versionCode;
            } catch (Exception e) {
                LogUtils.error("get package info failed: " + e);
                hasVersion = false;
            }
            if (hasVersion) {
                // A higher versionCode than the stored app_version counts as an upgrade, and it
                // resets scan_number and the evaluate-dialog time. For example, stored 0 on a
                // fresh install and version 5 writes all three keys; the same 5 next time writes
                // nothing.
                long lastVersion = KeyValueStore.instance.store.decodeInt("app_version", 0);
                if (version > lastVersion) {
                    KeyValueStore.instance.store.encode("app_version", version);
                    KeyValueStore.instance.store.encode("scan_number", 0);
                    KeyValueStore.instance.store.encode("last_evaluate_dialog_shown_time", 0);
                    LogUtils.debug("initVersionData get version upgrade from " + lastVersion + " to " + version);
                }
            }
            handleIncomingIntent();
            PerfLog.end(10L, "MainActivity onCreate ");

            // Each successful start records home_fragment as the fragment to open first.
            KeyValueStore.instance.store.encode("first_in_should_fragment_to_go", "home_fragment");

            String callPack = CallingPackageResolver.getCallingPackage(this);
            LogUtils.debug("vCodeEvent: callPack = " + callPack);
            // The checks run in order, so a caller package containing both "appstore" and
            // "launcher" counts as 4. An empty caller keeps 1, and an unmatched caller becomes 3
            // only when the intent flags equal the exact value tested; otherwise it becomes 5.
            int type = 1;//1：icon  2：search  3:后台退到前台，应用运行  4：应用商店
            if (!TextUtils.isEmpty(callPack)) {
                if (callPack.contains("appstore")) {
                    type = 4;
                } else if (callPack.contains("launcher")) {
                    type = 1;
                } else if (callPack.contains("search")) {
                    type = 2;
                } else {
                    if (getIntent().getFlags() == 808452096) {
                        type = 3;
                    } else {
                        type = 5;
                    }
                }
            }
            LogUtils.debug("vCodeEvent: type = " + type);
            if (!KeyValueStore.instance.store.decodeBool("is_first_entry_app", true)) {
                long startTime = App.instance.startTime;
                long dur = System.currentTimeMillis() - startTime;
                LogUtils.debug("vCodeEvent: dur = " + dur);
                // Launch timing is reported only within 3000 ms of the application start time. For
                // example, dur 2500 is reported and dur 3500 is not.
                if (dur <= 3000L) {
                    EventReporter.instance.reportLaunch(type, dur);
                }
            }
            LoadingDialog.Builder loadingBuilder = new LoadingDialog.Builder(this);
            loadingBuilder.cancelable = false;
            loadingBuilder.canceledOnTouchOutside = false;
            loadingDialog2 = loadingBuilder.create();
            SecVerify.autoFinishOAuthPage(false);
            if (!KeyValueStore.instance.store.decodeBool("is_first_entry_app", true)) {
                // The stored trace time and the current time are compared as yyyy-MM-dd strings,
                // so the trace runs at most once per calendar day as long as the key gets updated.
                // An unset key formats epoch 0 and so always differs from today.
                long lastTime = KeyValueStore.instance.getLong("last_trace_folder_content", 0L);
                String lastDate = new SimpleDateFormat("yyyy-MM-dd").format(Long.valueOf(lastTime));

                long currentTime = System.currentTimeMillis();
                String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(Long.valueOf(currentTime));

                LogUtils.debug(" traceFolderContent last=" + lastDate + " current=" + currentDate);
                //当天只采集一次；隔天采集一次
                if (!lastDate.equals(currentDate)) {
                    int cloudType = ServiceManager.get(CloudManager.class).getCloudType();
                    int syncSwitch = 0;
                    // Maps the cloud type to the reported switch value: 0 gives 1, 1 gives 2, and
                    // -1 or any other value gives 0.
                    if (cloudType != -1) {
                        if (cloudType == 0) {
                            syncSwitch = 1;
                        } else if (cloudType == 1) {
                            syncSwitch = 2;
                        }
                    }
                    boolean checkDocument = KeyValueStore.instance.store.decodeBool("check_document", true);
                    boolean imageCorrection = KeyValueStore.instance.store.decodeBool("image_correction", true);
                    boolean gridLine = KeyValueStore.instance.store.decodeBool("grid_line", true);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("cloud_sync_switch", "" + syncSwitch);
                    params.put("auto_straighten_pic_stat", imageCorrection ? "1" : "0");
                    params.put("doc_dect_stat", checkDocument ? "1" : "0");
                    params.put("grid_stat", !gridLine ? "0" : "1");
                    EventReporter.instance.report("A553|1|1|154", params);

                    // FolderScanSubscriber gathers the folder data on the io scheduler, and
                    // FolderTraceObserver receives the result on the main thread.
                    Observable.create(new FolderScanSubscriber(this))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new FolderTraceObserver(this));
                }
            }
            // A null map makes handlePushMessage parse any push payload carried by the launch
            // intent.
            handlePushMessage(null);
            if (drawerLayout != null) {
                // Locked closed, the drawer cannot be swiped open. It opens only through a
                // DrawerLayoutEventBus event, which unlocks it first.
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
            lifecycleListener = new AppLifecycleListener(this);
            ListenerNotifier notifier = ListenerNotifier.SingletonHolder.instance;
            // The contains check keeps the listener from being added twice to the shared list.
            if (!notifier.listeners.contains(lifecycleListener)) {
                notifier.listeners.add(lifecycleListener);
            }
        }
    }

    /**
     * Handles a VIEW intent whose data host is "docscan.example" by reading type, position and
     * single, defaulting to position 1 and single true. Both parses share one try block, so a bad
     * position such as "abc" leaves p at 1 and also skips reading single, which stays true. A null
     * type is later ignored by handleDeepLink.
     */
    public final void handleIncomingIntent() {
        Intent intent = getIntent();
        if (intent != null && intent.getAction() != null && intent.getAction().equals("android.intent.action.VIEW")) {
            Uri uri = getIntent().getData();
            if (uri != null && "docscan.example".equals(uri.getHost())) {
                String type = uri.getQueryParameter("type");
                String position = uri.getQueryParameter("position");
                String single = uri.getQueryParameter("single");
                int p = 1;
                boolean s = true;
                try {
                    if (!TextUtils.isEmpty(position)) {
                        p = Integer.parseInt(position);
                    }
                    if (!TextUtils.isEmpty(single)) {
                        s = Boolean.parseBoolean(single);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                handleDeepLink(type, p, s);
            }
        } else if (intent != null) {
            // Any non-VIEW intent persists its test_check_on extra, which defaults to false when
            // missing.
            boolean checkboxChecked = intent.getBooleanExtra("test_check_on", false);
            KeyValueStore.instance.store.encode("test_check_on", checkboxChecked);
        }
        // 导入推送带回应用内处理
        if (intent != null && intent.getSerializableExtra("ImportToAppEvent") != null) {
            // Sticky events are cleared and BooleanEvent(false) is posted at once. The
            // ImportToAppEvent carried in the intent is reposted 1000 ms later on the main
            // handler.
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().post(new BooleanEvent(false));
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    ImportToAppEvent event = (ImportToAppEvent) intent.getSerializableExtra("ImportToAppEvent");
                    EventBus.getDefault().post(event);
                }
            };
            ThreadUtils.MAIN_HANDLER.postDelayed(task, 1000L);
        }
    }

    /**
     * tipText is shown exactly when inviteCodeText is not VISIBLE, and it shows the stored
     * invitation text or the default when the key is missing. Callers that change inviteCodeText's
     * visibility call this afterwards so the two stay in step.
     */
    public final void updateInvitationCode() {
        String invitationCodeText = KeyValueStore.instance.store.decodeString("invitation_code_text",
                "赠送云空间");
        int visibility = inviteCodeText.getVisibility();
        int tipVisibility = visibility == View.VISIBLE ? View.GONE : View.VISIBLE;
        tipText.setVisibility(tipVisibility);
        tipText.setText(invitationCodeText);
    }

    /**
     * Posts the fragmentId query value as a plain String event. This class's onLogin also receives
     * String events and acts only on "login".
     */
    public final void dispatchFragmentIntent(Intent intent) {
        if (intent == null) {
            LogUtils.debug("MainActivity", "sendFragmentId : intent is null !");
            return;
        }
        Uri data = intent.getData();
        if (data == null) {
            LogUtils.debug("MainActivity", "sendFragmentId : intent.getData() data is null !");
            return;
        }
        String fragmentId = data.getQueryParameter("fragmentId");
        if (!TextUtils.isEmpty(fragmentId)) {
            LogUtils.debug("MainActivity", "fragmentId=" + fragmentId);
            EventBus.getDefault().post(fragmentId);
        }
    }

    /**
     * The decision runs in this order. First entry, or a guide animation already shown, returns
     * true. Not coming from the guide with no stored type shows the overlay, asks the view model
     * for a type, and returns false. Otherwise the check passes when the guide is complete, or
     * when login was not the entry point and the type is not "A". For example, type "B", not
     * complete, guide_B_from_login false and not from the guide marks the guide complete and
     * returns true. Everything else goes to handleGuideType and returns false.
     */
    public final boolean initGuide() {
        guideDialogView = findViewById(2131297901);
        guideType = KeyValueStore.instance.store.decodeString("new_user_guide_type", "");
        Intent intent = getIntent();
        boolean isFromGuide = intent.getBooleanExtra("from_guide", false);
        String type = KeyValueStore.instance.store.decodeString("new_user_guide_type", "");
        boolean isComplete = KeyValueStore.instance.store.decodeBool("new_user_guide_completed", false);
        boolean isFirstEnter = KeyValueStore.instance.store.decodeBool("is_first_entry_app", true);
        boolean hasShowAnim = KeyValueStore.instance.store.decodeBool("guide_has_show_animi", false);
        LogUtils.debug(" initGuide fromGuide =" + isFromGuide + ",type =" + type + ", isComplete =" + isComplete + ",isFirstEnter=" + isFirstEnter + ",hasShowAnim=" + hasShowAnim);
        // Outside the guide flow, the every-present test flag is cleared so it affects only one
        // pass.
        if (!isFromGuide) {
            boolean isTest = KeyValueStore.instance.store.decodeBool("new_user_guide_every_present", false);
            if (isTest) {
                KeyValueStore.instance.store.encode("new_user_guide_every_present", false);
            }
        }
        if (isFirstEnter || hasShowAnim) {
            return true;
        } else if (!isFromGuide && TextUtils.isEmpty(type)) {
            if (guideDialogView != null) {
                guideDialogView.setVisibility(View.VISIBLE);
            }
            viewModel.requestUserGuide();
            return false;
        } else {
            boolean isLogin = KeyValueStore.instance.store.decodeBool("guide_B_from_login", false);
            if (isComplete || (!isLogin && !"A".equalsIgnoreCase(type))) {
                needGuideRefresh = false;
                // Coming from the guide starts the animation, delayed 3200 ms for type B and 300
                // ms for other types. Otherwise the guide is simply marked complete.
                if (isFromGuide) { // 新手引导的逻辑
                    if ("B".equalsIgnoreCase(type)) {
                        showGuideAnimation(3200L);
                    } else {
                        showGuideAnimation(300L);
                    }
                } else {
                    if (!isComplete) {
                        KeyValueStore.instance.store.encode("new_user_guide_completed", true);
                    }
                }
                return true;
            } else {
                handleGuideType(type);
            }
            return false;
        }
    }

    /**
     * guide_has_show_animi is written first so the next initGuide returns true at once.
     * GuideStartRunnable is posted on emptyView after the given delay. Any exception clears the
     * every-present test flag instead.
     */
    public final void showGuideAnimation(long time) {
        try {
            KeyValueStore.instance.store.encode("guide_has_show_animi", true);
            PermissionUtils.updateGuideStep(0);
            emptyView.postDelayed(new GuideStartRunnable(this), time);
        } catch (Exception e) {
            e.printStackTrace();
            KeyValueStore.instance.store.encode("new_user_guide_every_present", false);
        }
    }

    /**
     * Persists the type and sets needGuideRefresh, then routes. Type "A" opens GuideActivity
     * without login and finishes this activity. A logged-in old user has every guide key set and
     * goes to GuideActivity in old-user mode. A logged-in new user with no cloud config and used
     * space of 0 or less goes to CloudSettingActivity once; other new users go to GuideActivity.
     * Without login, the login-source keys are set and login starts.
     */
    public final void handleGuideType(String type) {
        LogUtils.debug("打印 type =" + type);
        guideType = type;
        needGuideRefresh = true;
        KeyValueStore.instance.store.encode("new_user_guide_type", type);
        if ("A".equalsIgnoreCase(guideType)) {
            Intent intent = new Intent(this, GuideActivity.class);
            intent.putExtra("guide_is_need_login", false);
            startActivity(intent);
            showNewUserGuide();
            PrivacyPolicyDialog.PrivacyPolicyBuilder dialog = guideDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            finish();
        } else {
            if (viewModel.loginApi.isLoggedIn()) {
                PrivacyPolicyDialog.PrivacyPolicyBuilder dialog = guideDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                boolean isConfigCloud = KeyValueStore.instance.store.decodeBool("key_guide_config_cloud", false);
                User user = viewModel.loginApi.getCurrentUser();
                // A missing user counts as 0 used space, which sends a new user without cloud
                // config to CloudSettingActivity.
                long usedStorage = user != null ? user.getUsedCloudSpace() : 0L;

                boolean isNewUser = KeyValueStore.instance.store.decodeBool("new_user", true);
                if (!isNewUser) { // 历史用户支持直接进入首页
                    KeyValueStore.instance.store.encode("new_user_guide_completed", true);
                    KeyValueStore.instance.store.encode("key_guide_config_cloud", true);
                    KeyValueStore.instance.store.encode("guide_has_show_animi", true);
                    Intent intent = new Intent(this, GuideActivity.class);
                    intent.putExtra("guide_is_old_user", true);
                    startActivity(intent);
                    finish();
                } else {
                    LogUtils.debug("打印 user = " + JsonUtils.toJson(user));
                    Intent intent;
                    if (!isConfigCloud && usedStorage <= 0L) {
                        // Because the flag is static, a repeat call, for example from onResume's
                        // initGuide, does not open a second CloudSettingActivity.
                        if (cloudSettingShown) {
                            return;
                        }
                        cloudSettingShown = true;
                        LogUtils.debug("打印 CloudSettingActivity = Intent");
                        intent = new Intent(this, CloudSettingActivity.class);
                    } else {
                        intent = new Intent(this, GuideActivity.class);
                        intent.putExtra("guide_is_need_login", false);
                    }
                    startActivity(intent);
                    finish();
                }
            } else {
                // These keys record that login came from the guide. initGuide later reads
                // guide_B_from_login when deciding whether the guide check passes.
                KeyValueStore.instance.store.encode("key_guide_config_cloud", false);
                KeyValueStore.instance.store.encode("key_source_to_login", true);
                KeyValueStore.instance.store.encode("guide_B_from_login", true);
                EventReporter.instance.reportLoginGuide("2",
                        KeyValueStore.instance.store.decodeString("new_user_guide_type", ""));
                VcodePrefs.setLoginSource("2");
                cloudSettingShown = false;
                startLogin();
            }
        }
    }

    /** The second privacy note's "check the agreement" (ProtocolCheckRunnable): the privacy dialog again. */
    public final void acceptAgreement() {
        showNewUserGuide();
    }

    /** A failed login (loginFailed, BooleanTriggerObserver) falls back to the login page. */
    public final void onTriggered() {
        viewModel.openLoginPage(this, true);
    }

    /**
     * When no guide type is stored yet, it is fetched in the background. The fullscreen privacy
     * dialog is then built and shown, with agree handled by AgreePolicyClickListener and disagree
     * by ShowNegativeDialogClick. emptyView is made visible behind it, so initView must already
     * have run.
     */
    public final void showNewUserGuide() {
        EventReporter.instance.popupType = "usragr_note";
        boolean isEmpty = TextUtils.isEmpty(KeyValueStore.instance.store.decodeString("new_user_guide_type", ""));
        if (isEmpty) {
            MainViewModel model = viewModel;
            MainViewModel.MainViewModelMarker callback = new MainViewModel.MainViewModelMarker() {
                @Override
                public void onResponse(String type) {
                    // A reply arriving after first entry has ended is dropped, and an empty type
                    // is never stored.
                    if (!KeyValueStore.instance.store.decodeBool("is_first_entry_app", true)) {
                        return;
                    }
                    LogUtils.debug("requestUserGuide onResponce " + type);
                    if (!TextUtils.isEmpty(type)) {
                        KeyValueStore.instance.store.encode("new_user_guide_type", type);
                    }
                }
            };
            BannerRepository guideApi = ApiHolder.repository;
            Observable observable = Observable.create(new GuideLoader(guideApi));
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new UserGuideObserver(model, callback));
        }
        emptyView.setVisibility(View.VISIBLE);
        LogUtils.debug("empty_view ==VISIBLE" + emptyView);
        guideDialog = new PrivacyPolicyDialog.PrivacyPolicyBuilder(this);
        String agreeText = getString(2131886141);
        AgreePolicyClickListener agreeListener = new AgreePolicyClickListener(this);
        guideDialog.agreeButton.setText(agreeText);
        guideDialog.positiveListener = agreeListener;
        String exitText = getString(2131886971);
        ShowNegativeDialogClick exitListener = new ShowNegativeDialogClick(this);
        guideDialog.disagreeButton.setText(exitText);
        guideDialog.negativeListener = exitListener;
        PrivacyPolicyDialog.PrivacyPolicyBuilder builder = guideDialog;
        builder.userAgreementListener = new UserAgreementClick(this);
        builder.privacyListener = new UserAgreementClickListener(this);
        // The builder's own button click listeners are set here, after positiveListener and
        // negativeListener are stored on the same builder.
        builder.agreeButton.setOnClickListener(new ForwardClickListener(builder));
        builder.disagreeButton.setOnClickListener(new DismissAfterClickListener(builder));
        // Full-screen, transparent dialog window drawn behind the system bars.
        Window window = builder.dialog.getWindow();
        DisplayMetrics metrics = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // -1 is MATCH_PARENT for both sizes, so the dialog window fills the screen.
        attributes.width = -1;
        attributes.height = -1;
        attributes.gravity = Gravity.CENTER;
        // The cutout-mode field exists only from API 28, so older versions skip it.
        if (Build.VERSION.SDK_INT >= 28) {
            attributes.layoutInDisplayCutoutMode = 1;
        }
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(attributes);
        window.addFlags(Integer.MIN_VALUE);
        window.getDecorView().setSystemUiVisibility(9216);
        builder.dialog.show();
    }

    @Override
    public void onStart() {
        super.onStart();
        PerfLog.mark("MainActivity onStart");
        // Each start passes the current intent's fragmentId on to fragments over EventBus.
        dispatchFragmentIntent(getIntent());
        PerfLog.end(10L, "MainActivity onStart");
    }

    /**
     * Nothing happens when the dialog is missing, already showing, or the activity is finishing.
     * The show itself is posted to the UI thread, so callers on other threads may use this.
     */
    public void showLoadingDialog() {
        if (loadingDialog2 != null && !isFinishing() && !loadingDialog2.isShowing()) {
            runOnUiThread(new DialogShowRunnable(this));
        }
    }

    /**
     * Only the inherited loadingDialog is replaced with a new instance after a theme change.
     * loadingDialog2 is left as it is.
     */
    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        LoadingDialog dialog = loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
            loadingDialog = null;
        }
        loadingDialog = new LoadingDialog.Builder(this).create();
        if (drawerLayout != null) {
            drawerLayout.isDrawerOpen(Gravity.RIGHT);
        }
    }

    /**
     * Connects each view-model LiveData to its handler for this activity's lifecycle.
     * storageLiveData feeds handleGuideType directly, so a guide type result can redirect or
     * finish the activity.
     */
    @Override
    public void createObserver() {
        viewModel.appDataLiveData.observe(this, new UserDataObserver(this));
        viewModel.syncCompleted.observe(this, new PermissionDialogObserver(this));
        viewModel.loggedOutLiveData.observe(this, new LoadingObserver(this));
        viewModel.downloadLibraryViewModel.installLiveData.observe(this, new ApkInstallObserver(this));
        viewModel.cloudSyncStatus.observe(this, new EvaluateDialogObserver(this));
        viewModel.loginFailed.observe(this, new BooleanTriggerObserver(this));
        viewModel.verifyStatus.observe(this, new ViewModelRefreshObserver(this));
        viewModel.preVerifyStatus.observe(this, BooleanStateObserver.INSTANCE);
        viewModel.storageLiveData.observe(this, this::handleGuideType);
        viewModel.donateLiveData.observe(this, new TitleObserver(this));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // 点击头像打开侧边栏后的控件
        ImageView settingIcon = findViewById(2131297841);
        ImageView recycleBinIcon = findViewById(2131297635);
        ImageView cloudSyncIcon = findViewById(2131297960);
        ImageView rewardIcon = findViewById(2131297498);
        ImageView accountIcon = findViewById(2131296322);
        ImageView feedbackIcon = findViewById(2131298331);
        customerServiceText = findViewById(2131296956);
        ImageView themeIcon = findViewById(2131298039);
        ImageView recommendIcon = findViewById(2131297622);
        TextView hintText = findViewById(2131296495);
        ImageView inviteIcon = findViewById(2131297027);
        // 邀请码超链接
        inviteCodeText = findViewById(2131296976);
        tipText = findViewById(2131297029);
        DrawerLayout drawer = drawerLayout;
        if (drawer != null) {
            drawer.isDrawerOpen(Gravity.RIGHT);
        }
        // drawerLayout is assigned here. closeDrawer, back handling and the state save and restore
        // methods all depend on it.
        drawerLayout = findViewById(2131296346);
        drawerLayout.getChildAt(0).setBackgroundColor(FileUtils.getColor(2131099659));
        drawerLayout.setScrimColor(FileUtils.getColor(2131099689));
        // Opening the drawer reports its page exposure and switches the page id to the drawer
        // page. Closing it switches the page id back, locks the drawer again, and posts CLOSED.
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                EventReporter.instance.reportPageExposure(FileUtils.getString(2131887851));
                VcodePrefs.setVcodeDialogPageId(FileUtils.getString(2131887851));
                EventBus.getDefault().post(new DrawerLayoutStatusEventBus(DrawerLayoutStatusEventBus.Status.OPENED));
                // A clickable drawer consumes taps on its empty areas instead of passing them to
                // the content underneath.
                drawerView.setClickable(true);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                VcodePrefs.setVcodeDialogPageId(FileUtils.getString(2131887847));
                // Relocking after close means a swipe cannot reopen the drawer; only a
                // DrawerLayoutEventBus event can.
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                EventBus.getDefault().post(new DrawerLayoutStatusEventBus(DrawerLayoutStatusEventBus.Status.CLOSED));
                clearDrawerState();
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
        //设置点击事件
        findViewById(2131297959).setOnClickListener(this);
        findViewById(2131296320).setOnClickListener(this);
        findViewById(R.id.center).setOnClickListener(this);
        findViewById(2131297417).setOnClickListener(this);
        avatarView = findViewById(2131297416);
        findViewById(2131296979).setOnClickListener(this);
        findViewById(2131297412).setOnClickListener(this);
        nickNameView = findViewById(2131297420);
        loginHintView = findViewById(2131297236);
        loginHintView.setVisibility(View.VISIBLE);
        logoutView = findViewById(2131297419);
        themeRedDotView = findViewById(2131297121);
        updateRedDotView = findViewById(2131298323);
        findViewById(2131297839).setOnClickListener(this);
        findViewById(2131298330).setOnClickListener(this);
        findViewById(2131297621).setOnClickListener(this);
        findViewById(2131298038).setOnClickListener(this);
        findViewById(2131297028).setOnClickListener(this);
        findViewById(2131297404).setOnClickListener(this);
        findViewById(2131297634).setOnClickListener(this);
        logoutView.setOnClickListener(this);

        // Uses the same nav host id that getNavDestinationId returns and that onBackPressed looks
        // up.
        navController = Navigation.findNavController(this, 2131296971);
        loadingDialog = new LoadingDialog.Builder(this).create();
        // The gallery red dot defaults to shown until the gallery entry is clicked.
        boolean shouldShowRedDot = KeyValueStore.instance.store.decodeBool("should_show_my_ai_paint_red_dot", true);
        themeRedDotView.setVisibility(shouldShowRedDot ? View.VISIBLE : View.GONE);

        focusLayout = findViewById(2131296871);
        focusMask = findViewById(2131296872);
        focusPhotoView = findViewById(2131296869);
        focusTextView = findViewById(2131296874);
        if (focusTextView != null) {
            focusTextView.setTypeface(TextWeightUtils.getTypefaceByWeight(60));
        }
        focusCircle = findViewById(2131296873);
        focusCloseView = findViewById(2131296870);
        // The focus overlay starts hidden. navigateToGuideScanner detaches it from its parent
        // later.
        focusLayout.setVisibility(View.GONE);

        noticeView = findViewById(2131297466);
        taskNoticeText = findViewById(2131297464);
        noticeCheckText = findViewById(2131297814);
        noticeCheckText.setOnClickListener(this);
        closeNoticeView = findViewById(2131297463);
        closeNoticeView.setOnClickListener(this);
        // emptyView is looked up only here, yet onCreate, showNewUserGuide and showGuideAnimation
        // all use it.
        emptyView = findViewById(2131296770);
        noticeCheckText.setTextColor(ThemeManager.getInstance().getColor(2131099649));
    }

    @Override
    public void lazyLoadData() {
        PerfLog.mark("MainActivity lazyLoadData ");
        loadUserData(false);
        PerfLog.end(10L, "MainActivity lazyLoadData ");
    }

    /**
     * Not logged in shows the login variant of the new-file prompt. Logged in with cloud off (type
     * -1) shows the sync variant. With cloud on, the counters are reset instead. A missing
     * LoginApi skips the login check and goes straight to the cloud check.
     */
    public final void checkAddNewFile() {
        LoginApi loginApi = ServiceManager.get(LoginApi.class);
        if (loginApi != null && !loginApi.isLoggedIn()) {
            showAddNewFileDialog(false);
        } else if (ServiceManager.get(CloudManager.class).getCloudType() == -1) {
            showAddNewFileDialog(true);
        } else {
            KeyValueStore.instance.store.encode("add_new_file_cound", 0);
            KeyValueStore.instance.store.encode("add_new_file_timestamp", 0);
        }
    }

    /**
     * Adds the pending new-file count, with a minimum of 1, to a running total and allows one
     * prompt per day. A prompt fires only when the total exactly equals 1 for the first prompt
     * ever, 9 for the second, or 21 for the third. For example, on the day after the first prompt,
     * adding one file at a time reaches 9 and prompts. Adding 3 at a total of 7 jumps to 10 and
     * skips the prompt.
     */
    public final void showAddNewFileDialog(boolean isSyncDialog) {
        int addCountLast = KeyValueStore.instance.store.decodeInt("add_new_file_cound", 0);
        int dialogCount = KeyValueStore.instance.store.decodeInt("add_new_file_dialog_count", 0);
        int dialogCountAll = KeyValueStore.instance.store.decodeInt("add_new_file_dialog_count_all", 0);
        // A missing timestamp defaults to now, so a first call counts as today.
        long addTimeLast = KeyValueStore.instance.getLong("add_new_file_timestamp", System.currentTimeMillis());
        int addNum = KeyValueStore.instance.store.decodeInt("add_new_file_num", 0);
        if (addNum < 1) {
            addNum = 1;
        }
        if (addTimeLast == 0 || DateUtils.isToday(addTimeLast)) {
            addCountLast += addNum;
        } else {
            // On a new day, a total already at or past the next threshold (9 after one prompt, 21
            // after two) restarts from the new count. For example, a total of 10 with one prompt
            // so far becomes the current add count.
            if (dialogCountAll == 1 && addCountLast >= 9 || dialogCountAll == 2 && addCountLast >= 21) {
                addCountLast = addNum;
            } else {
                addCountLast += addNum;
            }
            //每天弹窗只弹一次
            dialogCount = 0;
            KeyValueStore.instance.store.encode("add_new_file_dialog_count", dialogCount);
        }
        // The pending count is consumed and the new total and time are stored before the prompt
        // decision is made.
        KeyValueStore.instance.store.encode("add_new_file_num", 0);
        KeyValueStore.instance.store.encode("add_new_file_cound", addCountLast);
        KeyValueStore.instance.store.encode("add_new_file_timestamp", System.currentTimeMillis());

        LogUtils.debug("打印 addCountLast：" + addCountLast + " dialogCount:" + dialogCount
                + " addTimeLast:" + addTimeLast + " addSize:" + addNum + " dialogAllCount =" + dialogCountAll);
        //限制弹窗
        if (dialogCount > 0) {
            return;
        }
        //首次新增加第一个文件弹窗
        if (dialogCountAll == 0 && addCountLast == 1
                //隔天新增第9个文件弹窗
                || dialogCountAll == 1 && addCountLast == 9
                //累计新增第21个文件弹窗
                || dialogCountAll == 2 && addCountLast == 21
        ) {
            ScanFileService scanFileService = ServiceManager.get(ScanFileService.class);
            // Both counters go up and the total resets to 0, so the next threshold counts from
            // here.
            KeyValueStore.instance.store.encode("add_new_file_dialog_count", ++dialogCount);
            KeyValueStore.instance.store.encode("add_new_file_dialog_count_all", ++dialogCountAll);
            KeyValueStore.instance.store.encode("add_new_file_cound", 0);
            scanFileService.showFolderDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PluginAgent.onClick(v);
                    // The sync variant turns cloud type 0 on directly. The login variant sets
                    // login_with_open_cloud to 1, which initLoginAppData reads after login to open
                    // the cloud, and then starts login with empty success and fallback actions.
                    if (isSyncDialog) {
                        KeyValueStore.instance.store.encode("get_sync_by_user", true);
                        ServiceManager.get(CloudManager.class).setCloudType(0);
                        EventReporter.instance.reportCloudOpen(1, 2);
                    } else {
                        KeyValueStore.instance.store.encode("login_with_open_cloud", 1);
                        VcodePrefs.setLoginSource("1");
                        ServiceManager.get(LoginApi.class).runLoginOrElse(
                                ActivityStack.getInstance().getTopActivity(),
                                new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                }, new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                    }
                }
            }, isSyncDialog);
        }
    }

    /**
     * Only "doc_scan" and "recognize" store an option; any other deeplink stores nothing.
     */
    public final void saveSinglePhotoOption(String deeplink, boolean isCheck) {
        if (deeplink.equals("doc_scan")) {
            KeyValueStore.instance.store.encode("single_photo_select", isCheck);
        } else if (deeplink.equals("recognize")) {
            KeyValueStore.instance.store.encode("single_photo_recognize_select", isCheck);
        }
    }

    /**
     * The update flag is cleared first, so only the current query can set it again. A result whose
     * stat equals 210 sets the flag and starts the download.
     */
    public final void checkAppUpdate() {
        KeyValueStore.instance.store.encode("is_need_update_version", false);
        UpgrageModleHelper.getInstance().doQueryProgress(
                null, new OnUpgradeQueryListener() {
                    @Override
                    public void onUpgradeQueryResult(AppUpdateInfo updateInfo) {
                        if (updateInfo.stat == 210) {
                            KeyValueStore.instance.store.encode("is_need_update_version", true);
                            UpgrageModleHelper.getInstance().doDownloadProgress(updateInfo);
                        }
                    }
                }, null
        );
    }

    /**
     * The drawer is relocked after closing so it cannot be swiped open again.
     */
    public void closeDrawer() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            clearDrawerState();
        }
    }

    public final void clearDrawerState() {
    }

    /**
     * A null deeplink does nothing. With the scan permissions granted, the single-photo option is
     * saved, a new path id is created, and scan/main opens with document_type and card_type.
     * Without them, the explanation dialog is shown and the permissions are requested with code
     * 1000. That grant only dismisses the dialog and does not replay the link.
     */
    public final void handleDeepLink(String deeplink, int cardType, boolean isOpenSingle) {
        if (deeplink == null) {
            return;
        }
        LogUtils.debug("deepLink " + deeplink + " " + cardType + " " + isOpenSingle);
        String[] permissions = ModuleConfig.Permissions.SCAN;
        if (PermissionUtils.hasPermissions(this, permissions)) {
            saveSinglePhotoOption(deeplink, isOpenSingle);
            VcodePrefs.createVcodePathId();
            Router.with(this)
                    .hostAndPath("scan/main")
                    .putString("document_type", deeplink)
                    .putInt("card_type", cardType)
                    .forward();
        } else {
            LogUtils.debug("deepLink requestPermissions");
            AppUtils.showPermissionDialog(this);
            this.requestPermissions(permissions, 1000);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from request 996, a missing camera or storage permission brings up the
        // permission dialog.
        if (requestCode == 996 && !PermissionUtils.hasPermissions(this, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            showPermissionDialog(getString(2131887065), getString(2131887062), getString(2131887061));
        }
    }

    /**
     * Until the guide is complete, back only pops the nav stack and never finishes. After that,
     * the first match wins: an open drawer closes, select mode is cancelled, or the back press
     * goes to the current page. On the main page, the folder fragment's onBackPress returning true
     * means it handled the press. The XOR turns that into false, while false or a missing fragment
     * becomes true and triggers the exit logic. On other pages, exit logic runs only when
     * popBackStack has nothing to pop.
     */
    @Override
    public void onBackPressed() {
        MMKV store = KeyValueStore.instance.store;
        boolean shouldReturn = false;
        if (!store.decodeBool("new_user_guide_completed", false)) {
            boolean b = navController.popBackStack();
            if (!b) {
                LogUtils.debug("popBackStack");
            }
            return;
        }
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            closeDrawer();
        } else if ("selectMode".equalsIgnoreCase(drawerMode)) {
            EventBus.getDefault().post(new EventMessage("cancel_select", 1003));
        } else {
            Fragment fragment = this.getSupportFragmentManager().findFragmentById(2131296971);
            if (fragment != null) {
                Fragment navHostFragment = fragment.getChildFragmentManager().getPrimaryNavigationFragment();
                if (navHostFragment instanceof MainFragment) {
                    FileMainFragment fileMainFragment = ((MainFragment) navHostFragment).fileMainFragment;
                    if (fileMainFragment != null) {
                        if (fileMainFragment.folderFragment == null) {
                            // The folder fragment is created through the router the first time
                            // back needs it.
                            fileMainFragment.folderFragment = (FolderClassifyFragment) Router.with("folder_fragment").navigate();
                        }
                        FolderClassifyFragment folderFragment = fileMainFragment.folderFragment;
                        if (folderFragment != null) {
                            shouldReturn = folderFragment.onBackPress();
                        }
                    }
                    shouldReturn ^= true;
                } else {
                    shouldReturn = !navController.popBackStack();
                }
            }

            if (shouldReturn) {
                long currentTime = System.currentTimeMillis();
                // A second press within 2000 ms finishes the activity. For example, presses 1500
                // ms apart exit, while presses 2500 ms apart show the toast again.
                if (currentTime - lastBackPressTime2 > 2000L && !isFinishing()) {
                    ToastUtils.showResToast(2131887600);
                    lastBackPressTime2 = currentTime;
                } else {
                    finish();
                }
            }
        }
    }

    /**
     * PermissionGrantedEvent is broadcast first, and then the request code selects the follow-up.
     * Most branches require CAMERA in the granted list, so a partial grant without it does nothing
     * more. Code 1002 replays the push payload from the launch intent. Codes 1003 and 1004
     * continue the guide, 994 sets the push alias, 991 starts device-id setup, and 1001 applies
     * the skin.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        PermissionGrantedEvent.send(perms);
        if (requestCode == 1000
                && perms.contains(Manifest.permission.CAMERA)) {
            AppUtils.dismissDialog();
        } else if (requestCode == 1002
                && perms.contains(Manifest.permission.CAMERA)) {
            AppUtils.dismissDialog();
            handlePushMessage(null);
        } else if (requestCode == 1003
                && perms.contains(Manifest.permission.CAMERA)) {
            AppUtils.dismissDialog();
            Router.with(this)
                    .host("Router")
                    .path("new_guide_activity")
                    .navigate();
        } else if (requestCode == 1004
                && perms.contains(Manifest.permission.CAMERA)) {
            AppUtils.dismissDialog();
            EventReporter.instance.reportGuideAction("6", "allow_use_app", KeyValueStore.instance.store.decodeString("new_user_guide_type", ""));
            navigateToGuideScanner();
        } else if (requestCode == 997
                && (perms.contains(Manifest.permission.CAMERA))
                && (perms.contains(Manifest.permission.READ_EXTERNAL_STORAGE))
                && (perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
            // All scan permissions granted: nothing else to do.
        } else if (requestCode == 994) {
            MobPush.setAlias(DeviceUtils.getDeviceId());
        } else if (requestCode == 991
                && perms.contains(Manifest.permission.READ_PHONE_STATE)) {
            if (oaidManager == null) {
                oaidManager = new DeviceIdProvider(this);
            }
            oaidManager.startInit(App.instance, KeyValueStore.instance.store.decodeString("oaid_cert_path", ""));
        } else if (requestCode == 1001) {
            AppUtils.dismissDialog();
            AppCompatDialog dialog = permissionDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            String name = skinName;
            // A named skin other than "default" loads only when storage access is held. A null
            // name or "default" restores the default skin.
            if (name != null && !name.equals("default")) {
                if (PermissionUtils.hasPermissions(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    ThemeManager.getInstance().loadSkin(skinName, new SkinListener() {
                        @Override
                        public void onFailed() {
                            LogUtils.debug("loadSkin onFailed");
                        }

                        @Override
                        public void onSuccess() {
                            LogUtils.debug("loadSkin onSuccess");
                        }

                        @Override
                        public void onStart() {
                            LogUtils.debug("loadSkin onStart");
                        }
                    });
                }
            } else {
                ThemeManager.getInstance().restoreDefaultSkin();
            }
        } else if (requestCode == 110) {
            AppUtils.dismissDialog();
        }
    }

    /**
     * PluginAgent sees the click before the throttle check. When
     * ClickThrottle.isWithinInterval(500L) is true, the click is dropped. Most drawer entries go
     * through the same login gate: not logged in starts one-key login, otherwise the target page
     * opens.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onClick(View v) {
        PluginAgent.onClick(v);
        int id = v.getId();
        if (ClickThrottle.isWithinInterval(500L)) {
            return;
        }

        if (id == 2131296979 || id == 2131297412) {
            EventReporter.instance.reportClick("home_head_icon");
            LoginApi loginApi = ServiceManager.get(LoginApi.class);
            if (loginApi != null && !loginApi.isLoggedIn()) {
                startLogin();
            } else {
                Router.with(this)
                        .host("person_host")
                        .path("account_activity")
                        .navigate();
            }
        } else if (id == 2131297419) {
            EventReporter.instance.reportClick("person_user_logout");
            // The confirmation is created on the first click and reshown on later ones. Exposure
            // is reported each time it appears.
            Dialog dialog = logoutDialog;
            if (dialog == null) {
                logoutDialog = AppUtils.showConfirmDialog(this,
                        getString(2131887102),
                        getString(2131887098),
                        getString(2131887100),
                        LogoutCancelClickListener.INSTANCE,
                        new LogoutClickListener2(this));
                EventReporter.instance.reportDialogExposure("logout", false);
            } else if (!dialog.isShowing()) {
                logoutDialog.show();
                EventReporter.instance.reportDialogExposure("logout", false);
            }
        } else if (id == 2131296380) {
            EventReporter.instance.reportClick("person_user_protocol");
            Router.with(this)
                    .host("person_host")
                    .path("all_agreement_activity")
                    .navigate();
        } else if (id == 2131298330) {
            EventReporter.instance.reportSideMenuClick("person_user_feedback");
            Router.with(this)
                    .host("person_host")
                    .path("feedback_activity")
                    .navigate();
        } else if (id == 2131297621) {    //推荐给好友
            EventReporter.instance.reportSideMenuClick("rec_to_friend");
            EventBus.getDefault().post(new CloseEvent());
        } else if (id == 2131298038) {
            // The dialog-exposure hook is reported before the theme dialog is built or shown.
            PluginAgent.aop("dialog_exposure", "showThemeSettingDialog", null, this, new Object[0]);
            if (themeSettingDialog == null) {
                themeSettingDialog = new ThemeSettingDialog(this);
                themeSettingDialog.listener = new ThemeChangeListener(this);
            }
            if (!themeSettingDialog.isShowing()) {
                themeSettingDialog.show();
            }
        } else if (id == 2131297839) {
            Router.with(this)
                    .host("Router")
                    .path("setting_activity")
                    .navigate();
        } else if (id == 2131297959) {    //云空间
            EventReporter.instance.reportSideMenuClick("cloud_sync");
            LoginApi loginApi = ServiceManager.get(LoginApi.class);
            if (loginApi != null && !loginApi.isLoggedIn()) {
                startLogin();
            } else {
                Router.with(this)
                        .host("Router")
                        .path("sync_activity")
                        .navigate();
            }
        } else if (id == 2131296320) {
            LoginApi loginApi = ServiceManager.get(LoginApi.class);
            if (loginApi != null && !loginApi.isLoggedIn()) {
                startLogin();
            } else {
                Router.with(this)
                        .host("person_host")
                        .path("account_activity")
                        .navigate();
            }
        } else if (id == R.id.center) {
            LoginApi loginApi = ServiceManager.get(LoginApi.class);
            if (loginApi != null && !loginApi.isLoggedIn()) {
                startLogin();
            } else {
                PersonService personService = ServiceManager.get(PersonService.class);
                personService.openRewardCenter(this);
            }
        } else if (id == 2131297028) {    //邀请好友加云
            EventReporter.instance.reportSideMenuClick("invite_code");
            LoginApi loginApi = ServiceManager.get(LoginApi.class);
            // A visible invite code means one is already filled in, so only the toast appears.
            if (inviteCodeText.getVisibility() == View.VISIBLE) {
                ToastUtils.showToast(getString(2131886674));
                return;
            }
            // Not logged in runs the same steps as startLogin inline. Logged in with no invite
            // code opens an edit dialog whose field is limited to 31 characters and to the allowed
            // characters; otherwise the already-filled toast appears.
            if (loginApi != null && !loginApi.isLoggedIn()) {
                KeyValueStore.instance.store.removeValueForKey("openid");
                showLoadingDialog();
                KeyValueStore.instance.store.encode("is_from_home_page_verify", true);
                SecVerify.verify(new OneKeyLoginCallback(this));
            } else {
                if (TextUtils.isEmpty(viewModel.appData.getIcode())) {
                    EventReporter.instance.reportDialogExposure("fill_in_invcode", false);
                    EventReporter.instance.popupType = "fill_in_invcode";
                    FolderEditDialog.Builder builder = new FolderEditDialog.Builder(this);
                    builder.setTitle(getString(2131886669))
                            .setMessageVisibility(View.GONE)
                            .setLeftButton(getString(2131886201),
                                    new DialogCancelClick(builder))
                            .setRightButton(getString(2131887100),
                                    new FolderEditConfirmClick(this, builder))
                            .create().show();
                    EditText editText = builder.getEditView();
                    editText.setSingleLine();
                    editText.setHint(2131886670);
                    editText.setFilters(new InputFilter[]{
                            new FolderEditDialog.MaxTextLengthFilter(editText.getContext(), 31),
                            new FolderEditDialog.CharactersFilter()});
                } else {
                    ToastUtils.showToast(getString(2131886674));
                }
            }
        } else if (id == 2131297404) {
            EventReporter.instance.reportClick("my_gallery");
            // The gallery red dot is cleared before the login check, so even a logged-out click
            // hides it.
            KeyValueStore.instance.store.encode("should_show_my_ai_paint_red_dot", false);
            EventBus.getDefault().post(new RefreshThemeRedDotEvent());
            LoginApi loginApi = ServiceManager.get(LoginApi.class);
            if (loginApi != null && !loginApi.isLoggedIn()) {
                startLogin();
            } else {
                PaintService paintService = ServiceManager.get(PaintService.class);
                paintService.openUrl(this, ApiUrls.galleryUrl);
            }
        } else if (id == 2131297814) {
            // The task is recorded as noticed on the current user, the user's last task and prompt
            // are cleared, and the paint fragment opens. This happens only when a task is pending.
            noticeView.setVisibility(View.GONE);
            if (pendingPaintTask != null) {
                Topic topic = new Topic();
                topic.pid = pendingPaintTask.task_id;
                topic.uid = DeviceIdManager.getUid();

                User user = ServiceManager.get(LoginApi.class).getCurrentUser();
                if (user != null) {
                    user.setLastNoticeTaskId(pendingPaintTask.task_id);
                    user.setLastTaskId("");
                    user.setPrompt("");
                    ServiceManager.get(LoginApi.class).saveUser(user);
                }
                PaintService paintService = ServiceManager.get(PaintService.class);
                paintService.showFragment(this, new ShowFragment(1, 0, true));
            }
        } else if (id == 2131297463) {
            User user = ServiceManager.get(LoginApi.class).getCurrentUser();
            if (user != null) {
                user.setLastNoticeTaskId(pendingPaintTask.task_id);
                user.setLastTaskId("");
                user.setPrompt("");
                ServiceManager.get(LoginApi.class).saveUser(user);
            }
            noticeView.setVisibility(View.GONE);
        } else if (id == 2131297634) {  //回收站
            EventReporter.instance.reportSideMenuClick("recycle_bin");
            // The recycle bin requires a network connection. With cloud off (type -1), a dialog
            // offers to enable it through RecycleBinClick; otherwise the recycle bin opens.
            if (!FileUtils.isNetworkConnected()) {
                ToastUtils.showToast(AppUtils.application.getString(2131887624));
                return;
            }
            LoginApi loginApi = ServiceManager.get(LoginApi.class);
            if (loginApi != null && !loginApi.isLoggedIn()) {
                startLogin();
            } else {
                CloudManager cloudManager = ServiceManager.get(CloudManager.class);
                if (cloudManager != null) {
                    if (cloudManager.getCloudType() == -1) {
                        AppUtils.showDialogWithImage(this,
                                getString(2131886272),
                                getString(2131886271),
                                getString(2131886277),
                                getString(2131886201),
                                ContextCompat.getDrawable(this, 2131231113),
                                new RecycleBinClick(this, cloudManager), new PluginClickListener(this));
                    } else {
                        Router.with(this)
                                .host("Router")
                                .path("recycle_bin_activity")
                                .navigate();
                    }
                }
            }
        }
    }

    /**
     * Does nothing when already logged in or when no LoginApi is registered. Otherwise it clears
     * the stored openid, shows the loading dialog, marks the verify as coming from the home page,
     * and starts one-key verification.
     */
    public final void startLogin() {
        LogUtils.debug("打印 login");
        LoginApi loginApi = ServiceManager.get(LoginApi.class);
        if (loginApi != null && !loginApi.isLoggedIn()) {
            KeyValueStore.instance.store.removeValueForKey("openid");
            showLoadingDialog();
            KeyValueStore.instance.store.encode("is_from_home_page_verify", true);
            SecVerify.verify(new OneKeyLoginCallback(this));
        }
    }

    /**
     * Opens the guide scanner and then detaches the focus overlay from its parent.
     */
    public final void navigateToGuideScanner() {
        LogUtils.debug("打印 toGuideScanner");
        Router.with(this)
                .host("Router")
                .path("new_guide_activity")
                .navigate();
        ((ViewGroup) focusLayout.getParent()).removeView(focusLayout);
    }

    /**
     * Ignored while a sync is running. When the local sync finishes, the progress dialog is
     * hidden. On the first sync, cloud sync starts only if no unsynced data remains; otherwise
     * isFirstSync stays true so a later pass can start it.
     */
    public final void syncLocal(String uid) {
        LogUtils.record(true, "MainActivity",
                "<syncLocal> isInSync = " + syncManager.isInSync() + ", uid = " + uid);
        if (syncManager.isInSync()) {
            return;
        }
        syncManager.syncLocal(new ScanFileStore.SyncCallback() {
            @Override
            public void onResult(boolean isSuccess) {
                MainActivity.setLoadingVisible(MainActivity.this, false);
                LogUtils.record(true, "MainActivity", "<onResult> isSuccess = " + isSuccess);
                if (MainActivity.this.isFirstSync) {
                    CloudManager cloudManager = ServiceManager.get(CloudManager.class);
                    if (MainActivity.this.syncManager.hasUnSyncData()) {
                        LogUtils.record(true, "MainActivity", "<onResult> hasUnSyncData = true, return");
                        return;
                    }
                    if (cloudManager != null) {
                        LogUtils.record(true, "MainActivity", "<syncLocal> sync local complete, to start sync");
                        MainActivity.this.isFirstSync = false;
                        cloudManager.startSync();
                    }
                }
            }
        }, uid);
    }

    /**
     * Runs whenever user data is loaded. AppDataLoadedEvent is posted first in every case. When
     * logged in, this sets the invite code view, continues an unfinished guide (which may finish
     * the activity), and saves the uid. It then syncs local files or starts the first cloud sync,
     * sets the push alias, and handles the open-cloud request. When logged out, it resets the
     * drawer header.
     */
    public final void initLoginAppData(AppData data) {
        EventBus.getDefault().post(new AppDataLoadedEvent());
        if (viewModel.loginApi.isLoggedIn()) {
            if (!TextUtils.isEmpty(data.getIcode())) {
                inviteCodeText.setVisibility(View.VISIBLE);
            } else {
                inviteCodeText.setVisibility(View.GONE);
            }
            boolean isComplete = KeyValueStore.instance.store.decodeBool("new_user_guide_completed", false);
            String type = KeyValueStore.instance.store.decodeString("new_user_guide_type", "");
            // An unfinished guide is resumed here and may leave this activity.
            if (!isComplete) {
                handleGuideType(type);
            }
            // Called after inviteCodeText's visibility is set, because updateInvitationCode reads
            // it.
            updateInvitationCode();
            String userName = data.getUserName();
            if (!TextUtils.isEmpty(userName) && AppUtils.isPhoneNumber(userName)
                    && (userName.equals(data.getUserPhone()) || TextUtils.isEmpty(data.getUserPhone()))) {
                userName.substring(0, 3);
                userName.substring(7, 11);
            }
            LogUtils.debug("   initLoginAppData = " + syncManager.isInSync() + ", uid =" + data.getUid());
            String uid = data.getUid();
            if (uid != null && !uid.isEmpty()) {
                KeyValueStore.instance.store.encode("uid", data.getUid());
                DeviceIdManager.setUid(data.getUid());
                LoginApi loginApi = ServiceManager.get(LoginApi.class);
                if (loginApi != null) {
                    loginApi.onLoginEvent(data);
                }
                LogUtils.debug("   syncLocal = " + syncManager.isInSync() + ", uid =" + data.getUid());
                // Unsynced data or a local store not yet synced starts syncLocal. Otherwise, on
                // the first pass, cloud sync starts directly.
                if (syncManager.hasUnSyncData()) {
                    LogUtils.record(true, "MainActivity", "<checkLocalData> start syncLocal");
                    syncLocal(data.getUid());
                } else if (!syncManager.isLocalSynced()) {
                    LogUtils.record(true, "MainActivity", "<checkLocalData> start syncLocal2");
                    syncLocal(data.getUid());
                } else if (isFirstSync) {
                    CloudManager cloudManager = ServiceManager.get(CloudManager.class);
                    if (cloudManager != null) {
                        LogUtils.record(true, "MainActivity", "<checkLocalData> app is first open, to start sync");
                        isFirstSync = false;
                        cloudManager.startSync();
                    }
                }
            }
            MobPush.setAlias(DeviceUtils.getDeviceId());
            int openCloud = KeyValueStore.instance.store.decodeInt("login_with_open_cloud", -1);
            // Runs when first_login_to_show_cloud is set or login_with_open_cloud is positive. For
            // example, value 1 from the new-file prompt turns cloud type 0 on even when total
            // space is positive. With neither signal and positive space, the type is left
            // unchanged.
            if (KeyValueStore.instance.store.decodeBool("first_login_to_show_cloud", false) || openCloud > 0) {
                KeyValueStore.instance.store.encode("first_login_to_show_cloud", false);
                if (data.getTotalSpace() <= 0L || openCloud > 0) {
                    EventReporter.instance.reportCloudOpen(1, openCloud);
                    ServiceManager.get(CloudManager.class).setCloudType(0);
                }
                KeyValueStore.instance.store.encode("first_show_cloud_click", true);
                if (!KeyValueStore.instance.store.decodeBool("no_show_open_cloud_dialog", false)) {
                    // Returning here while the dialog is already showing also skips the
                    // cloud_close, sign-in-donate, logout-view and EventBusMessage steps below.
                    if (cloudDialogShowing) {
                        return;
                    }
                    cloudDialogShowing = true;
                    String title = getString(2131886603);
                    String content = getString(2131886602);
                    String positiveText = getString(2131886633);
                    String checkText = getString(2131886989);
                    CheckableClickListener positiveListener = new CheckableClickListener() {
                        @Override
                        public void onClick(View view, boolean checked) {
                            MainActivity.this.cloudDialogShowing = false;
                            if (checked) {
                                KeyValueStore.instance.store.encode("no_show_open_cloud_dialog", true);
                            }
                            KeyValueStore.instance.store.encode("login_with_open_cloud", -1);
                            MainActivity activity = MainActivity.this;
                            activity.openDonate(DonateType.ALL, activity);
                        }
                    };
                    CheckableClickListener negativeListener = new CheckableClickListener() {
                        @Override
                        public void onClick(View view, boolean checked) {
                            MainActivity.this.cloudDialogShowing = false;
                            KeyValueStore.instance.store.encode("login_with_open_cloud", -1);
                        }
                    };
                    // Bottom dialog offering to open cloud sync.
                    View view = LayoutInflater.from(this)
                            .inflate(com.dorrador.bigbang.ocr.R.layout.dialog_common_alert, null);
                    view.setBackground(ThemeManager.getInstance()
                            .getDrawable(com.dorrador.bigbang.ocr.R.drawable.bg_common_primary_r12));
                    TextView titleView = view.findViewById(com.dorrador.bigbang.ocr.R.id.title);
                    if (!TextUtils.isEmpty(title)) {
                        titleView.setVisibility(View.VISIBLE);
                        titleView.setText(title);
                    } else {
                        titleView.setVisibility(View.GONE);
                    }
                    TextView contentView = view.findViewById(com.dorrador.bigbang.ocr.R.id.content);
                    if (!TextUtils.isEmpty(content)) {
                        // Content longer than 13 characters is left-aligned; shorter content is
                        // centered.
                        if (content.length() > 13) {
                            contentView.setGravity(Gravity.LEFT);
                        } else {
                            contentView.setGravity(Gravity.CENTER);
                        }
                        contentView.setVisibility(View.VISIBLE);
                        contentView.setText(content);
                    } else {
                        contentView.setVisibility(View.GONE);
                    }
                    LinearLayout checkLayout = view.findViewById(com.dorrador.bigbang.ocr.R.id.checkbox_layout);
                    if (!TextUtils.isEmpty(checkText)) {
                        AppCompatCheckBox checkBox = view.findViewById(com.dorrador.bigbang.ocr.R.id.checkbox_iv);
                        checkBox.setButtonDrawable(ThemeManager.getInstance()
                                .getDrawable(com.dorrador.bigbang.ocr.R.drawable.checkbox_select_selector3));
                        TextView checkTextView = view.findViewById(com.dorrador.bigbang.ocr.R.id.checkbox_tv);
                        checkLayout.setVisibility(View.VISIBLE);
                        checkTextView.setText(checkText);
                        checkLayout.setOnClickListener(new CheckToggleClickListener(checkLayout, checkBox));
                        // Both listeners keep a weak reference to the checkbox row so they can
                        // read its checked state when clicked.
                        positiveListener.checkLayoutRef = new WeakReference<>(checkLayout);
                        negativeListener.checkLayoutRef = new WeakReference<>(checkLayout);
                    } else {
                        checkLayout.setVisibility(View.GONE);
                    }
                    AlertDialog dialog = new AlertDialog.Builder(this,
                            com.dorrador.bigbang.ocr.R.style.dialog_style)
                            .setCancelable(false)
                            .setView(view)
                            .create();
                    TextView positiveView = view.findViewById(com.dorrador.bigbang.ocr.R.id.positive);
                    TextView negativeView = view.findViewById(com.dorrador.bigbang.ocr.R.id.negative);
                    if (!TextUtils.isEmpty(positiveText)) {
                        positiveView.setVisibility(View.VISIBLE);
                        positiveView.setBackground(ThemeManager.getInstance()
                                .getDrawable(com.dorrador.bigbang.ocr.R.drawable.priamary_btn_bg));
                        positiveView.setTextColor(ThemeManager.getInstance()
                                .getColor(com.dorrador.bigbang.ocr.common.ui.R.color.text_main_color));
                        positiveView.setText(positiveText);
                        positiveView.setOnClickListener(new PositiveClickListener(positiveListener, dialog));
                    } else {
                        // With one button hidden, the other loses its weight and is sized
                        // explicitly from half the common dialog width.
                        positiveView.setVisibility(View.GONE);
                        ((LinearLayout.LayoutParams) negativeView.getLayoutParams()).weight = 0.0F;
                        AppUtils.setViewSize(-2,
                                getResources()
                                        .getDimensionPixelSize(com.dorrador.bigbang.ocr.R.dimen.common_dialog_width) / 2,
                                negativeView);
                    }
                    if (!TextUtils.isEmpty("")) {
                        negativeView.setVisibility(View.VISIBLE);
                        negativeView.setText("");
                        negativeView.setOnClickListener(new NegativeClickListener(negativeListener, dialog));
                    } else {
                        negativeView.setVisibility(View.GONE);
                        ((LinearLayout.LayoutParams) positiveView.getLayoutParams()).weight = 0.0F;
                        AppUtils.setViewSize(-2,
                                getResources()
                                        .getDimensionPixelSize(com.dorrador.bigbang.ocr.R.dimen.common_dialog_width) / 2,
                                positiveView);
                    }
                    // The window is changed after show: it is placed at the bottom and widened to
                    // the display width.
                    AppUtils.showDialogSafely(this, dialog);
                    Window window = dialog.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    Display defaultDisplay = window.getWindowManager().getDefaultDisplay();
                    WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                    attributes.width = defaultDisplay.getWidth();
                    dialog.getWindow().setAttributes(attributes);
                } else {
                    // With the dialog suppressed, the open-cloud request is simply consumed.
                    KeyValueStore.instance.store.encode("login_with_open_cloud", -1);
                }
            }
            // cloud_close is a one-shot flag. No cloud space, or show_cloud_login_is being set,
            // turns the cloud off (type -1).
            if (KeyValueStore.instance.store.decodeBool("cloud_close", false)) {
                if (data.getTotalSpace() <= 0L || KeyValueStore.instance.store.decodeBool("show_cloud_login_is", false)) {
                    ServiceManager.get(CloudManager.class).setCloudType(-1);
                }
                KeyValueStore.instance.store.encode("cloud_close", false);
            }
            // The sign-in-donate request is one-shot and is forwarded to subscribers as
            // SignInDonateEvent.
            if (KeyValueStore.instance.store.decodeBool("login_with_sign_in_donate", false)) {
                KeyValueStore.instance.store.encode("login_with_sign_in_donate", false);
                EventBus.getDefault().post(new SignInDonateEvent());
            }
            if (!hasLoggedIn) {
                hasLoggedIn = true;
            }
        } else {
            inviteCodeText.setVisibility(View.GONE);
            updateInvitationCode();
            avatarView.setImageDrawable(ContextCompat.getDrawable(this, 2131231357));
            nickNameView.setText(2131887150);
            loginHintView.setVisibility(View.VISIBLE);
            EventBus.getDefault().postSticky(new LoginUserInfoEventBus());
        }
        logoutView.setVisibility(View.GONE);
        // EventBusMessage leads to openDonate in onEventBus. It is skipped while an open-cloud
        // request is pending, because that dialog's positive button opens donate itself.
        if (KeyValueStore.instance.store.decodeInt("login_with_open_cloud", -1) <= 0) {
            EventBus.getDefault().post(new EventBusMessage());
        }
    }

    /**
     * Navigates only when the selected item is not already the current destination. Returning
     * false leaves the item unmarked as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        if (navController != null) {
            NavDestination destination = navController.getCurrentDestination();
            if (destination == null || destination.getId() != item.getItemId()) {
                NavigationUI.onNavDestinationSelected(item, navController);
            }
        }
        return false;
    }

    /**
     * Donate opens only once the scanner has been entered before or the guide is complete.
     */
    public final void openDonate(DonateType donateType, Activity activity) {
        if (!KeyValueStore.instance.store.decodeBool("first_enter_scanner", true)
                || KeyValueStore.instance.store.decodeBool("new_user_guide_completed", false)) {
            ServiceManager.get(CloudManager.class).donate(donateType, activity);
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saves the drawer's open state for onRestoreInstanceState to read back.
        if (drawerLayout != null) {
            outState.putBoolean("DRAWER_LAYOUT_OPEN_STATUS",
                    drawerLayout.isDrawerOpen(Gravity.RIGHT));
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // The persistable copy is stored under a different key, drawer_status.
        LogUtils.debug("drawer_status " + drawerLayout.isDrawerOpen(Gravity.RIGHT));
        outPersistentState.putBoolean("drawer_status", drawerLayout.isDrawerOpen(Gravity.RIGHT));
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A missing key reads as false, so the drawer is closed.
        boolean isOpen = savedInstanceState.getBoolean("DRAWER_LAYOUT_OPEN_STATUS");
        LogUtils.debug("drawer_status " + isOpen);
        if (isOpen) {
            drawerLayout.openDrawer(Gravity.RIGHT);
        } else {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only dispatchFragmentIntent receives the new intent directly. handleIncomingIntent and
        // handlePushMessage(null) read getIntent().
        dispatchFragmentIntent(intent);
        handleIncomingIntent();
        handlePushMessage(null);
    }

    /**
     * A null map is filled by flattening the push plugin's JSON array from the intent. Later
     * duplicate keys overwrite earlier ones, and a JSON error keeps the keys read so far. With no
     * resUrl, scan_type becomes a deep link, with card_type_postion defaulting to -1. A resUrl of
     * "setting" opens settings. push_type "cynodex" opens the gallery web page with the payload.
     * Anything else opens the resUrl in BBKWebActivity.
     */
    @SuppressLint("CheckResult")
    public final void handlePushMessage(HashMap<String, String> schemeData) {
        HashMap<String, String> hashMap = schemeData;
        if (hashMap == null) {
            JSONArray jsonArray = MobPushUtils.parseMainPluginPushIntent(getIntent());
            LogUtils.debug("MainActivity", "handlePushMsg jsonArray: " + jsonArray);
            if (jsonArray == null) {
                return;
            }
            hashMap = new HashMap<>();
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    Iterator<String> iterator = obj.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        hashMap.put(key, obj.getString(key));
                    }
                }
            } catch (JSONException e) {
                LogUtils.error("MainActivity", "handlePushMsg error!", e);
            }
        }
        String resUrl = hashMap.get("resUrl");
        if (TextUtils.isEmpty(resUrl)) {
            String deeplink = hashMap.get("scan_type");
            if (deeplink == null) {
                return;
            }
            String[] permissions = ModuleConfig.Permissions.SCAN;
            // Missing permissions are requested with code 1002. The grant handler calls
            // handlePushMessage(null) again, so the payload is read again from the launch intent.
            if (!PermissionUtils.hasPermissions(this, permissions)) {
                AppUtils.showPermissionDialog(this);
                this.requestPermissions(permissions, 1002);
                return;
            }
            int cardType = -1;
            String cardTypeStr = hashMap.get("card_type_postion");
            if (!TextUtils.isEmpty(cardTypeStr)) {
                try {
                    cardType = Integer.parseInt(cardTypeStr);
                } catch (NumberFormatException e) {
                    LogUtils.error("MainActivity", "handlePushMsg card_type_postion need a int!", e);
                }
            }
            handleDeepLink(deeplink, cardType, Boolean.parseBoolean(hashMap.get("single")));
        } else {
            if (resUrl != null && resUrl.equals("setting")) {
                Router.with(this)
                        .host("Router")
                        .path("setting_activity")
                        .navigate();
            } else {
                String titleName = hashMap.get("title_name");
                String str_enable_swipe_refresh = hashMap.get("enable_swipe_refresh");
                // A missing or non-numeric enable_swipe_refresh is passed on as 0.
                int enableSwipeRefresh = 0;
                if (!TextUtils.isEmpty(str_enable_swipe_refresh)) {
                    try {
                        enableSwipeRefresh = Integer.parseInt(str_enable_swipe_refresh);
                    } catch (NumberFormatException e) {
                        LogUtils.error("MainActivity", "handlePushMsg enable_swipe_refresh need a int!", e);
                        enableSwipeRefresh = 0;
                    }
                }
                String pushType = hashMap.get("push_type");

                // This route ignores resUrl and title_name and always loads the gallery URL,
                // passing the whole map as scheme_data.
                if (!TextUtils.isEmpty(pushType) && pushType.equals("cynodex")) {
                    Router.with(this)
                            .host("CynoDex")
                            .path("cynodex_web_activity")
                            .putSerializable("scheme_data", hashMap)
                            .putString("title_name", "")
                            .putString("resUrl", ApiUrls.galleryUrl)
                            .putInt("enable_swipe_refresh", 0)
                            .addIntentFlags(67108864)
                            .useRouteRepeatCheck(false)
                            .forward();
                } else {
                    Intent intent = new Intent(this, BBKWebActivity.class);
                    if (!TextUtils.isEmpty(titleName)) {
                        intent.putExtra("title_name", titleName);
                    }
                    intent.putExtra("resUrl", resUrl);
                    intent.putExtra("enable_swipe_refresh", enableSwipeRefresh);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Tag, alias and plain-notification callbacks from the push receiver are not acted on here.
     */
    @Override
    public void onTagsCallback(Context context, String[] tags, int operation, int errorCode) {
    }

    @Override
    public void onAliasCallback(Context context, String alias, int operation, int errorCode) {
    }

    @Override
    public void onNotifyMessageReceive(Context context, MobPushNotifyMessage mobPushNotifyMessage) {
    }

    /**
     * 处理点击通知栏消息的事件
     *
     * @param message 推送通知
     */
    @Override
    public void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage message) {
        LogUtils.debug("MainActivity", "onNotifyMessageOpenedReceive: " + message.toString());

        // The schemeData extra is JSON for a string map. Passing it in directly means the intent
        // is not parsed.
        String schemeDataStr = (String) message.getExtrasMap().get("schemeData");
        HashMap<String, String> schemeData = (HashMap<String, String>) JsonUtils.fromJson(schemeDataStr,
                new TypeToken<HashMap<String, String>>() {
                }.getType());
        handlePushMessage(schemeData);
    }

    @Override
    public void onCustomMessageReceive(Context context, MobPushCustomMessage mobPushCustomMessage) {
        // Only JSON with code 0 whose result.device_id matches this device's id, while logged in,
        // clears the login data with the string message. For example,
        // {"code":0,"result":"{\"device_id\":\"<this id>\"}"} logs this device out. Any parse
        // error is printed and ignored.
        if (mobPushCustomMessage == null) {
            return;
        }
        String realCustom = mobPushCustomMessage.getContent();
        if (TextUtils.isEmpty(realCustom)) {
            return;
        }
        try {
            JSONObject jo = new JSONObject(realCustom);
            int code = jo.optInt("code", -1);
            String res = jo.optString("result");
            if (!TextUtils.isEmpty(res)) {
                JSONObject result = new JSONObject(res);
                if (code == 0) {
                    String device_id = result.optString("device_id");
                    if (DeviceUtils.getDeviceId().equals(device_id) && viewModel.loginApi.isLoggedIn()) {
                        viewModel.clearLoginData(FileUtils.getString(2131887106));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionUtils turns the raw results into calls to onPermissionsGranted or
        // onPermissionsDenied.
        PermissionUtils.onPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The explanation dialog is dismissed first in every case. Code 1000 or 997 shows the
        // scan-permission dialog and 1001 shows the storage-permission dialog. Code 1003 continues
        // to the guide anyway, and 1004 only reports the refusal.
        AppUtils.dismissDialog();
        if (requestCode == 1000 || requestCode == 997) {
            showPermissionDialog(getString(2131887064),
                    getString(2131887062),
                    getString(2131887061));
        } else if (1001 == requestCode) {
            showPermissionDialog(getString(2131887066),
                    getString(2131887062),
                    getString(2131887061));
        } else if (requestCode == 1003) {
            AppUtils.dismissDialog();
            Router.with(this)
                    .host("Router")
                    .path("new_guide_activity")
                    .navigate();
        } else if (requestCode == 1004) {
            EventReporter.instance.reportGuideAction("6", "forbidden", KeyValueStore.instance.store.decodeString("new_user_guide_type", ""));
        }
    }

    /**
     * 权限申请弹框
     *
     * @param title    弹框标题
     * @param msg      弹框正文
     * @param positive 确认框
     */
    public final void showPermissionDialog(String title, String msg, String positive) {
        // Built once with the first texts and CropFinishTask as the confirm action, then reshown
        // if it is not already visible.
        if (permissionDialog == null) {
            permissionDialog = AppUtils.showConfirmDialog(this,
                    title, positive, msg, EmptyClickListener.INSTANCE,
                    new CropFinishTask(this));
        }
        if (!permissionDialog.isShowing()) {
            permissionDialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page id follows the drawer's state unless an erasure import is in progress, and
        // drawer exposure is reported again when the drawer is open.
        isResumed = true;
        boolean isOpenSideBar = drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.RIGHT);  //记录当前页面是首页还是侧边栏界面
        if (!KeyValueStore.instance.store.decodeBool("erasure_import", false)) {
            VcodePrefs.setVcodeDialogPageId(FileUtils.getString(
                    isOpenSideBar ? 2131887851 : 2131887847));
        }
        if (isOpenSideBar) {
            EventReporter.instance.reportPageExposure(FileUtils.getString(2131887851));
        }
        User user = ServiceManager.get(LoginApi.class).getCurrentUser();
        if (user != null) {
            String userName = user.getUserName();
            String newName;
            // A phone-number user name is masked when the nickname is empty or the same number.
            // For example, "12345678901" shows as "123****8901". Otherwise the nickname is shown.
            if (!TextUtils.isEmpty(userName) && AppUtils.isPhoneNumber(userName)) {// 获取手机用户名
                if (userName.equals(user.getNick())
                        || TextUtils.isEmpty(user.getNick())) {
                    // 隐藏手机号中间四位
                    String top3 = userName.substring(0, 3);
                    String rear4 = userName.substring(7, 11);
                    newName = top3 + "****" + rear4;
                } else {
                    newName = user.getNick();
                }
            } else {
                newName = user.getNick();
            }
            nickNameView.setText(newName);
            loginHintView.setVisibility(View.GONE);
            Glide.with(this)
                    .load(user.getAvatar())
                    .error(2131231356)
                    .into(avatarView);
        } else {
            inviteCodeText.setVisibility(View.GONE);
            updateInvitationCode();
            avatarView.setImageDrawable(ContextCompat.getDrawable(this, 2131231357));
            nickNameView.setText(2131887150);
            loginHintView.setVisibility(View.VISIBLE);
        }
        // A pending guide step from handleGuideType is re-evaluated each time the activity
        // resumes.
        if (needGuideRefresh) {
            initGuide();
        }
        // User info is fetched at most once per day, judged by getUserInfo_time.
        if (!DateUtils2.isToday(KeyValueStore.instance.getLong("getUserInfo_time", 0L))) {
            viewModel.fetchUserInfo(this);
        }
        // 推送注册id为空时延时重新获取
        if (KeyValueStore.instance.store.decodeString("push_rid", "").isEmpty()) {
            LiteThreadManager threadManager = LiteThreadManager.Holder.INSTANCE;
            PushRegisterRunnable task = new PushRegisterRunnable(this);
            Handler handler = threadManager.getHandler("get_rid");
            handler.removeMessages(10010);
            Message message = Message.obtain(handler, task);
            message.what = 10010;
            handler.sendMessageDelayed(message, 10000L);
        }

        // add_new_file is a one-shot flag that triggers the new-file prompt logic on the next
        // resume.
        if (KeyValueStore.instance.store.decodeBool("add_new_file", false)) {
            KeyValueStore.instance.store.encode("add_new_file", false);
            checkAddNewFile();
        }
    }

    /**
     * First entry skips loading unless is_update_login_data forces it. A missing device id is
     * resolved on a background thread before user info is fetched.
     */
    public void loadUserData(boolean is_update_login_data) {
        if (!is_update_login_data && KeyValueStore.instance.store.decodeBool("is_first_entry_app", true)) {
            return;
        }
        MainViewModel model = viewModel;
        if (TextUtils.isEmpty(DeviceIdManager.deviceId)) {
            ThreadUtils.runOnBackground(new DeviceIdTask(model, this));
        }
        viewModel.fetchUserInfo(this);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(SyncEvent event) {
        viewModel.fetchUserInfo(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent event) {
        viewModel.logout();
    }

    /**
     * 更新侧边栏
     *
     * @param eventBus 接受事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BaseEventBus eventBus) {
        // Dispatches on the event's concrete type, with the first match winning.
        // onRefreshThemeRedDot also subscribes to BaseEventBus, so every such event reaches both
        // methods.
        if (eventBus == null) {
            return;
        }
        if (eventBus instanceof EventMessage) {
            EventMessage eem = (EventMessage) eventBus;
            if ("select_MODE".equalsIgnoreCase(eem.getType())) {
                drawerMode = "selectMode";
            } else if ("cancel_select".equalsIgnoreCase(eem.getType())) {
                drawerMode = "cancelSelectedMode";
            }
        } else if (eventBus instanceof DrawerLayoutEventBus) { //右滑抽屉出现or取消
            DrawerLayoutEventBus drawerLayoutEventBus = (DrawerLayoutEventBus) eventBus;
            if (drawerLayoutEventBus.isOpen()) {
                // Opening unlocks the drawer before opening it. The customer-service line is
                // filled only when both the name and the value are stored.
                if (drawerLayout != null) {
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    drawerLayout.openDrawer(Gravity.RIGHT);
                    clearDrawerState();
                }
                updateInvitationCode();
                if (!TextUtils.isEmpty(KeyValueStore.instance.store.decodeString("customer_service_name", ""))
                        && !TextUtils.isEmpty(KeyValueStore.instance.store.decodeString("customer_service_val", ""))) {
                    String customer = KeyValueStore.instance.store.decodeString("customer_service_name", "") + ":" +
                            KeyValueStore.instance.store.decodeString("customer_service_val", "");
                    customerServiceText.setText(customer);
                }
            } else {
                closeDrawer();
            }
        } else if (eventBus instanceof OauthPageEventBus) {
            OauthPageEventBus oauthPageEventBus = (OauthPageEventBus) eventBus;
            if (oauthPageEventBus.isFinishOauthPage()) {
                SecVerify.finishOAuthPage();
            }
        } else if (eventBus instanceof LoginActionEventBus) {
            startLogin();
        } else if (eventBus instanceof DialogStatus) {
            DialogStatus dialogStatus = (DialogStatus) eventBus;
            if (dialogStatus.isClose()) {
                // The dismiss runs only when the loading dialog is actually showing.
                if (loadingDialog2 != null && loadingDialog2.isShowing()) {
                    runOnUiThread(new DismissDialogRunnable(this));
                }
            }
        } else if (eventBus instanceof UpdateVersionRedDotEvent) {
            UpdateVersionRedDotEvent updateVersionRedDotEvent = (UpdateVersionRedDotEvent) eventBus;
            updateRedDotView.setVisibility(updateVersionRedDotEvent.showDot ? View.VISIBLE : View.GONE);
        } else if (eventBus instanceof EventBusMessage) {
            // EventBusMessage, as posted at the end of initLoginAppData, opens the donate flow
            // when openDonate's conditions allow it.
            openDonate(DonateType.ALL, this);
        } else if (eventBus instanceof AddNewFileEvent) {
            checkAddNewFile();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(String action) {
        // Other strings, such as fragment ids posted by dispatchFragmentIntent, are ignored.
        if ("login".equals(action)) {
            startLogin();
        }
    }

    /**
     * No thread mode is given, so EventBus delivers on the posting thread. The dialog appears only
     * while first entry is in progress.
     */
    @Subscribe
    public void onOpenPolicyDialog(PrivacyPolicyEvent event) {
        LogUtils.debug("onOpenPolicyDialog11");
        if (KeyValueStore.instance.store.decodeBool("is_first_entry_app", true)) {
            showNewUserGuide();
            LogUtils.debug("onOpenPolicyDialog22");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FlagEvent event) {
        // Toggles the inherited loadingDialog, not loadingDialog2. Nothing happens when it is
        // null.
        LoadingDialog dialog = loadingDialog;
        if (dialog != null) {
            if (event.open) {
                dialog.show();
            } else {
                dialog.dismiss();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatLoginEvent(WechatLoginInfo wxLoginInfo) {
        if (wxLoginInfo == null) {
            return;
        }
        // Only code 0 is handled. Without a phone binding needed, this marks an existing user with
        // a WeChat login, sets the logged-in state, closes the OAuth page and refreshes the token;
        // otherwise the bind page opens.
        if (wxLoginInfo.getCode() == 0) {
            // 此时处于正常登录流程
            if (wxLoginInfo.getNeedBindPhone() == 0) {
                KeyValueStore.instance.store.encode("new_user", false);
                KeyValueStore.instance.store.encode("last_is_wechat_login", true);
                ToastUtils.showResToast(2131886744);
                viewModel.loginApi.setLoggedIn(true);
                SecVerify.finishOAuthPage();
                viewModel.loginApi.refreshToken();

                if (wxLoginInfo.isSendVcode()) {
                    EventReporter.instance.reportLoginVcode("2", false);
                }
            } else { // 当前流程需要绑定手机号
                viewModel.openBindPage(this, true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(PaintTaskHolder event) {
        // The task is stored whatever the activity state. The badge is posted to the UI thread
        // only when the activity is resumed and not destroyed.
        this.pendingPaintTask = event.task;
        if (!isDestroyed() && isResumed && pendingPaintTask != null) {
            runOnUiThread(new TaskBadgeRunnable(this));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshThemeRedDot(BaseEventBus event) {
        // Only RefreshThemeRedDotEvent is acted on; other BaseEventBus types are handled by
        // onEventBus.
        if (event instanceof RefreshThemeRedDotEvent) {
            boolean shouldShowRedDot = KeyValueStore.instance.store.decodeBool("should_show_my_ai_paint_red_dot", true);
            themeRedDotView.setVisibility(shouldShowRedDot ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The current open id and vcode path are cleared, and the activity leaves EventBus and the
        // listener list.
        KeyValueStore.instance.store.encode("current_open_id", "");
        VcodePrefs.clearVcodePathId();
        EventBus.getDefault().unregister(this);
        if (lifecycleListener != null) {
            ListenerNotifier.SingletonHolder.instance.listeners.remove(lifecycleListener);
            lifecycleListener = null;
        }
        //在mainActivity销毁的时候需要把loginTip状态恢复
        KeyValueStore.instance.store.encode("_login_tip", true);
        // Removes the push receiver under the same first-entry condition onCreate used to add it.
        if (!KeyValueStore.instance.store.decodeBool("is_first_entry_app", true)) {
            MobPush.removePushReceiver(this);
        }
        if (loadingDialog2 != null && loadingDialog2.isShowing()) {
            loadingDialog2.dismiss();
            loadingDialog2 = null;
        }
        if (extraDialog != null && extraDialog.isShowing()) {
            extraDialog.dismiss();
            extraDialog = null;
        }
    }

    /**
     * Walks the folder tree depth-first. A folder with subfolders is counted at its level and each
     * child is visited at level + 1. A leaf folder is counted only if it holds files. For example,
     * a root at level 0 with child A (holding files) and child B (empty) adds root at 0 and A at
     * 1, and skips B.
     */
    public final void collectFolderTree(int level, String folderId) {
        List<Folder> children = ScanFileUtils.getFolderDao().queryChildFolders(folderId);
        if (children != null && children.size() > 0) {
            FolderCount folderCount = FolderStatistics.countFolders(level, folderId);
            if (folderCount != null) {
                folderItems.add(folderCount);
            }

            int nextLevel = level + 1;
            for (Folder folder : children) {
                collectFolderTree(nextLevel, folder.getId());
            }
        } else {
            List<ScanFile> files = ScanFileUtils.getScanFileDao().queryScanFileByParentId(folderId);
            if (files != null && files.size() > 0) {
                FolderCount folderCount = FolderStatistics.countFolders(level, folderId);
                if (folderCount != null) {
                    folderItems.add(folderCount);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvaluate(EvaluateMessage event) {
        LogUtils.debug("receive EvaluateMessage");
        // Setting the value makes EvaluateDialogObserver handle the evaluate request.
        viewModel.cloudSyncStatus.setValue(Boolean.TRUE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceIdInitFailedEvent event) {
        // At most 5 retries per activity. Each one downloads the certificate on the io scheduler
        // and hands it to CertConsumer on the main thread, so a sixth failure is ignored.
        if (this.retryCount >= 5) return;
        this.retryCount = this.retryCount + 1;
        Observable.create(CertDownloader.INSTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CertConsumer(this), CertErrorConsumer.INSTANCE);
    }

    @Override
    public void destinationChanged(NavDestination destination) {
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }

    @Override
    public int getMainDestinationId() {
        // Destination id of the main page, reported to the base activity.
        return 2131297300;
    }

    @Override
    public int getNavDestinationId() {
        // Nav host id, the same one used for findNavController and in onBackPressed.
        return 2131296971;
    }

    @Override
    public int layoutId() {
        return 2131492927;
    }
}
