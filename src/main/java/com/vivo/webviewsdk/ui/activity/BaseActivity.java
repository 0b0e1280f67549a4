/*
 * Base for the SDK's plain activities: it applies the title-bar theme, requests a custom title
 * (window feature 7, FEATURE_CUSTOM_TITLE), lets the subclass build its views and installs the
 * toolbar's navigation listener. A receiver for CLOSE_SYSTEM_DIALOGS is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.vivo.webviewsdk.ui.activity;

import com.vivo.webviewsdk.R;
import app.callback2.SystemEventReceiver;
import app.tasks.ActionClickListener;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.torviria.widget.toolbar.VToolbar;

public abstract class BaseActivity extends Activity {
    /**
     * Created with this activity and mode 0. It is registered for CLOSE_SYSTEM_DIALOGS in onCreate
     * and unregistered in onDestroy.
     */
    public final SystemEventReceiver closeReceiver;

    public VToolbar toolbar = null;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public abstract void initData();

    public abstract void initView();

    public BaseActivity() {
        this.closeReceiver = new SystemEventReceiver(this, 0);
    }

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        setTheme(R.style.Theme_vivo_hasTitlebar);
        // The custom title feature must be requested before super.onCreate and before any content
        // is set; the result says whether the custom title layout may be installed.
        boolean requestWindowFeature = requestWindowFeature(7);
        super.onCreate(bundle);
        getWindow().setBackgroundDrawableResource(50462727);
        initView();
        if (requestWindowFeature) {
            // The title layout is installed after initView, and only when the feature was granted.
            getWindow().setFeatureInt(7, R.layout.webview_sdk_set_titlebar);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        registerReceiver(this.closeReceiver, intentFilter);
        // The toolbar comes from the custom title layout, so it is looked up only after
        // setFeatureInt.
        VToolbar vToolbar = (VToolbar) findViewById(R.id.set_titlebar);
        this.toolbar = vToolbar;
        vToolbar.setNavigationIcon(3859);
        this.toolbar.setNavigationOnClickListener(new ActionClickListener(this, 16));
    }

    @Override // android.app.Activity
    public final void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.closeReceiver);
    }
}
