/*
 * Start-up and tear-down hook for this module in the component framework. onCreate stores the
 * Application, then sets up MMKV storage, the web view helper globals with their activity pool
 * callbacks, the RxJava plugin handlers and an activity stack tracker. onDestroy finishes the
 * pooled web activities and undoes the web view setup. initTempCache reads the static application
 * field, so onCreate must set that field before the init steps run. Repeat setup is guarded by a
 * null check for AppGlobals, a flag for AppStateHolder and the lockdown state for RxJava.
 */
package com.dorrador.bigbang.ocr.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import app.log2.Logger;

import app.settings.MultiTargetHandler;

import ba.IoSchedulerHandler;
import ba.MainThreadScheduler;

import com.tencent.mmkv.MMKV;
import com.vivo.webviewsdk.ui.activity.BaseWebActivity;
import com.dorrador.bigbang.ocr.common.utils.ActivityStackState;
import com.dorrador.bigbang.ocr.common.utils.AppStateHolder;
import com.xiaojinzi.component.anno.ModuleAppAnno;
import com.xiaojinzi.component.application.IComponentApplication;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import app.hybrid.AppGlobals;

import app.callback2.ActivityPoolCallbacks;
import app.callback2.WebViewActivityPools;

@ModuleAppAnno
public class ModuleApplication implements IComponentApplication {

    /**
     * Null until onCreate runs, so a caller of getModuleApplication before that receives null.
     */
    private static Application moduleApplication;

    public static Application getModuleApplication() {
        return moduleApplication;
    }

    @Override
    public void onCreate(@NonNull Application application) {
        moduleApplication = application;
        initButtonMMKV(application);
        initWebView(application);
        initRxJavaConfig();
        initTempCache();
    }

    @Override
    public void onDestroy() {
        AppGlobals sdkManager = AppGlobals.instance;
        // Each pooled entry is cast to BaseWebActivity, so the pool must hold only such activities
        // or the cast throws ClassCastException; null entries are skipped.
        ArrayList activities = (ArrayList) WebViewActivityPools.getInstance().activities;
        if (activities != null && activities.size() > 0) {
            Iterator iterator = activities.iterator();
            while (iterator.hasNext()) {
                Activity activity = (BaseWebActivity) iterator.next();
                if (activity != null) {
                    activity.finish();
                }
            }
        }
        // The callbacks are unregistered through AppGlobals.instance.application, so this step
        // must run before instance is set to null below.
        WebViewActivityPools pools = WebViewActivityPools.getInstance();
        ((Application) AppGlobals.instance.application.getApplicationContext())
                .unregisterActivityLifecycleCallbacks((ActivityPoolCallbacks) pools.lifecycleCallbacks);
        pools.lifecycleCallbacks = null;
        sdkManager.cache.clear();
        // With instance null again, initWebView builds a fresh AppGlobals on the next onCreate.
        AppGlobals.instance = null;
        ((CopyOnWriteArrayList) AppStateHolder.INSTANCE.activities).clear();
    }

    /**
     * Host names and addresses that initWebView assigns to AppGlobals.keys as its last step.
     */
    String[] whiteDomain = {"handset-cn.example",".handset-com-cn.example",".handset.example",  "203.0.113.23","pre.scanapp.example", "www.scanapp.example","203.0.113.202","203.0.113.60",
            "art.scanapp.example" , "chatgpt-pre.handset-com-cn.example" , "art-pre.scanapp.example", "beian.miit.gov.cn","203.0.113.73","zhan.handset-com-cn.example", "art-prd.scanapp.example", "prd.scanapp.example", "203.0.113.40"};

    private void initWebView(Application application) {
        //初始化配置
        if (AppGlobals.instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an AppGlobals.
            synchronized (AppGlobals.class) {
                if (AppGlobals.instance == null) {
                    AppGlobals created = new AppGlobals();
                    created.cache = new HashMap<>();
                    AppGlobals.instance = created;
                }
            }
        }
        AppGlobals sdkManager = AppGlobals.instance;
        // This check runs after the singleton exists, so a null application still leaves
        // AppGlobals.instance created but not configured.
        if (application == null) {
            throw new RuntimeException("if you need context for using operation webview, you must call OperationWebViewSDK.init(context).");
        }
        sdkManager.application = application;
        WebViewActivityPools pools = WebViewActivityPools.getInstance();
        Application applicationContext = (Application) application.getApplicationContext();
        Logger.logInfo("WebViewActivityPools", "registerActivityLifecycleCallbacks");
        applicationContext.registerActivityLifecycleCallbacks((ActivityPoolCallbacks) pools.lifecycleCallbacks);
        sdkManager.initialized = true;
        sdkManager.enabled = true;
        sdkManager.keys = whiteDomain;
    }

    private void initButtonMMKV(Application application) {
        // MMKV.initialize must run before any mmkvWithID call, and the next line makes one.
        MMKV.initialize(application);
        // MULTI_PROCESS_MODE lets more than one process of the app open this store at the same
        // time.
        MultiTargetHandler.sInstance = new MultiTargetHandler(MMKV.mmkvWithID("__big_bang_ocr_", MMKV.MULTI_PROCESS_MODE), 18);
    }

    private void initRxJavaConfig() {
        // Handlers set by an earlier onCreate in this process stay in place once locked down.
        if (RxJavaPlugins.isLockdown()) {
            return;
        }
        // The handler already installed, null if none, is handed to IoSchedulerHandler rather than
        // being dropped.
        Function ioSchedulerHandler = RxJavaPlugins.getIoSchedulerHandler();
        RxJavaPlugins.setIoSchedulerHandler(new IoSchedulerHandler(ioSchedulerHandler));
        RxAndroidPlugins.setMainThreadSchedulerHandler(MainThreadScheduler.INSTANCE);
        RxJavaPlugins.setErrorHandler(new HttpDispatcher(0));
        // After lockdown the RxJavaPlugins setters throw IllegalStateException, which is why the
        // isLockdown check above returns early on a repeat call.
        RxJavaPlugins.lockdown();
    }

    private void initTempCache() {
        AppStateHolder appState = AppStateHolder.INSTANCE;
        Context context = moduleApplication;
        // The initialized flag keeps a repeat call from swapping out the activity list or
        // registering a second ActivityStackState.
        if (!appState.initialized) {
            // It must be a CopyOnWriteArrayList, because onDestroy casts to that type when
            // clearing it.
            appState.activities = new CopyOnWriteArrayList<>();
            ((Application) context.getApplicationContext())
                    .registerActivityLifecycleCallbacks(new ActivityStackState());
            appState.initialized = true;
        }
    }
}
