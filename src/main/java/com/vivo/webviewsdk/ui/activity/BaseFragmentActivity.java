/*
 * Fragment-capable counterpart of BaseActivity, with an optional title bar chosen by noTitlebar.
 * With a title bar it uses the custom-title window feature and a toolbar. Without one it draws
 * edge to edge: on API 30 and later it makes the system bars transparent and picks their icon
 * style, and on older releases it sets a layout flag. Both modes register the CLOSE_SYSTEM_DIALOGS
 * receiver in onCreate and unregister it in onDestroy.
 */
package com.vivo.webviewsdk.ui.activity;

import com.vivo.webviewsdk.R;
import app.callback2.SystemEventReceiver;
import app.tasks.ActionClickListener;

import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.torviria.widget.toolbar.VToolbar;

public abstract class BaseFragmentActivity extends LifeCycleActivity {
    public final SystemEventReceiver closeReceiver;

    public VToolbar toolbar = null;
    /**
     * onCreate reads this flag to choose the theme, window feature and toolbar, so it must be set
     * before onCreate runs.
     */
    public boolean noTitlebar = false;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public abstract void initData();

    public abstract void initView();

    public BaseFragmentActivity() {
        this.closeReceiver = new SystemEventReceiver(this, 1);
    }

    @Override
    public void onCreate(Bundle bundle) {
        boolean requestWindowFeature;
        if (!this.noTitlebar) {
            setTheme(R.style.Theme_vivo_hasTitlebar);
        } else {
            setTheme(R.style.Theme_vivo_noTitlebar);
        }
        if (this.noTitlebar) {
            requestWindowFeature = false;
        } else {
            // Feature 7 is FEATURE_CUSTOM_TITLE; it must be requested before super.onCreate.
            requestWindowFeature = requestWindowFeature(7);
        }
        super.onCreate(bundle);
        if (!this.noTitlebar) {
            getWindow().setBackgroundDrawableResource(50462727);
        }
        initView();
        if (this.noTitlebar) {
            // Flag 512 is FLAG_LAYOUT_NO_LIMITS and is used below API 30.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                applyStatusBarStyle(this);
            } else {
                getWindow().setFlags(512, 512);
            }
        } else if (requestWindowFeature) {
            getWindow().setFeatureInt(7, R.layout.webview_sdk_set_titlebar);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and later the overload that takes flags is used; 2 is
            // Context.RECEIVER_EXPORTED.
            registerReceiver(this.closeReceiver, intentFilter, 2);
        } else {
            registerReceiver(this.closeReceiver, intentFilter);
        }
        // No toolbar is looked up without a title bar, so toolbar stays null in that mode.
        if (!this.noTitlebar) {
            VToolbar vToolbar = (VToolbar) findViewById(R.id.set_titlebar);
            this.toolbar = vToolbar;
            vToolbar.setNavigationIcon(3859);
            this.toolbar.setNavigationOnClickListener(new ActionClickListener(this, 17));
        }
    }

    @Override // android.app.Activity
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.closeReceiver);
    }

    // Makes the bars transparent and picks light or dark system bar icons from the status bar colour's brightness.
    public static void applyStatusBarStyle(BaseFragmentActivity baseFragmentActivity) {
        // The colour is read before it is cleared to 0 below, so the brightness test uses the
        // theme's colour.
        int statusBarColor = baseFragmentActivity.getWindow().getStatusBarColor();
        // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which setStatusBarColor needs in
        // order to take effect.
        baseFragmentActivity.getWindow().addFlags(Integer.MIN_VALUE);
        int systemUiVisibility = baseFragmentActivity.getWindow().getDecorView().getSystemUiVisibility();
        // The brightness is 0.3·R + 0.59·G + 0.11·B. White gives 255, which is at least 180, so
        // 9728 (light status bar plus full-screen and hide-navigation layout) is added. 0xFF202020
        // gives 32, so only the two layout flags (1536) are added.
        if (((int) ((((statusBarColor & 65280) >> 8) * 0.59d) + (((statusBarColor & 255) * 0.11d) + (((statusBarColor >> 16) & 255) * 0.3d)))) >= 180) {
            baseFragmentActivity.getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility | 9728);
        } else {
            baseFragmentActivity.getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility | 1536);
        }
        baseFragmentActivity.getWindow().setStatusBarColor(0);
        baseFragmentActivity.getWindow().setNavigationBarColor(0);
    }
}
