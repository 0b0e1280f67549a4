/*
 * Base activity that installs a skin-aware layout inflater factory, registers with ThemeManager so
 * theme changes reach the activity, and records the activity in ActivityStackManager from onCreate
 * until onDestroy. Views inflated through the factory, or added later through the dynamicAdd
 * methods, are handed to the factory, and onThemeUpdate asks it to refresh unless skin responses
 * are switched off. onResume and onPause bracket a foreground window whose length is added to a
 * running total stored in MMKV under app_consume_time. Subclasses must call super.onCreate, since
 * every skin method here uses the factory created there.
 */
package com.dorrador.bigbang.ocr.common.base.ui;

import app.log2.Logger;
import app.resource.SkinInflaterFactory;
import app.resource.ThemeManager;
import app.settings.MultiTargetHandler;
import skin.SkinAttr;
import skin.SkinItem;
import theme.SkinViewRegistrar;
import theme.ThemeListener;
import handler.MainHandler;
import app.util.ListUtils;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.common.base.manager.ActivityStackManager;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeConfig;

/**
 * Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity implements ThemeListener, SkinViewRegistrar {

    /**
     * Created in onCreate and used by onDestroy, onThemeUpdate and the dynamicAdd methods, so none
     * of them may run before onCreate.
     */
    private SkinInflaterFactory mSkinInflaterFactory;
    /**
     * When false, onThemeUpdate returns without refreshing; set through
     * enableResponseOnSkinChanging.
     */
    private boolean isResponseOnSkinChanging = true;
    /**
     * Wall-clock time of the last onResume; onPause subtracts it to measure how long the screen
     * was in front.
     */
    private long onResumeTime = 0L;
    private boolean isPause = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        isPause = false;
        // Force dark exists from API 29; turning it off stops the system from recoloring this
        // window's views automatically.
        if (Build.VERSION.SDK_INT >= 29) {
            getWindow().getDecorView().setForceDarkAllowed(false);
        }
        // The factory is set before super.onCreate so inflation during creation goes through it;
        // any exception is swallowed and creation continues.
        try {
            mSkinInflaterFactory = new SkinInflaterFactory();
            getLayoutInflater().setFactory(mSkinInflaterFactory);
        } catch (Exception e) {
        }
        ThemeManager.getInstance().register(this);

        //判断平板适配
        if (ToastUtils.isTablet(this)) {
            AutoSizeConfig.getInstance().setBaseOnWidth(false);
        } else {
            AutoSizeConfig.getInstance().setBaseOnWidth(true);
        }
        // Pushed before super.onCreate; onDestroy removes it again with remove2.
        ActivityStackManager.getInstance().push(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops ThemeManager from calling onThemeUpdate on a destroyed activity.
        ThemeManager.getInstance().unregister(this);

        ArrayList<SkinItem> skinnedViews = mSkinInflaterFactory.skinnedViews;
        if (!ListUtils.isEmpty(skinnedViews)) {
            for (SkinItem skinItem : skinnedViews) {
                if (skinItem.view == null || ListUtils.isEmpty(skinItem.attrs)) {
                    continue;
                }
                for (SkinAttr attr : (ArrayList<SkinAttr>) skinItem.attrs) {
                }
            }
        }
        ActivityStackManager.getInstance().remove2(this);
    }

    /**
     * Registers one skinned attribute for a view created in code. The resource id's entry and type
     * names are looked up and wrapped with resName into a single-attribute SkinItem appended to
     * the factory's skinnedViews. An id of 0 adds nothing.
     */
    public void dynamicAddSkinEnableView(View view, String resName, int attrValueRefId) {
        SkinInflaterFactory factory = mSkinInflaterFactory;
        if (attrValueRefId != 0) {
            SkinAttr attr = ListUtils.createAttr(attrValueRefId, resName,
                    getResources().getResourceEntryName(attrValueRefId),
                    getResources().getResourceTypeName(attrValueRefId));
            SkinItem skinItem = new SkinItem();
            skinItem.view = view;
            ArrayList<SkinAttr> attrs = new ArrayList<>();
            attrs.add(attr);
            skinItem.attrs = attrs;
            factory.skinnedViews.add(skinItem);
        }
    }

    /**
     * Same route as dynamicAddView: the attribute list goes straight to the factory's
     * registerView.
     */
    public void dynamicAddSkinEnableView(View view, List<Object> pDAttrs) {
        mSkinInflaterFactory.registerView(view, pDAttrs);
    }

    /**
     * Called by ThemeManager on a theme change; asks the factory to refreshAll unless responses
     * were disabled.
     */
    @Override
    public void onThemeUpdate() {
        if (!isResponseOnSkinChanging) {
            return;
        }
        mSkinInflaterFactory.refreshAll();
    }

    @Override
    public void dynamicAddView(View view, List<Object> pDAttrs) {
        mSkinInflaterFactory.registerView(view, pDAttrs);
    }

    public final void enableResponseOnSkinChanging(boolean enable) {
        isResponseOnSkinChanging = enable;
    }


    public boolean isPause() {
        return isPause;
    }

    public void setPause(boolean pause) {
        isPause = pause;
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
        // debugFlag is cleared on every pause; onResume may set it again.
        AppUtils2.debugFlag = false;

        // Adds this foreground span to the stored total: resumed at 10,000 ms and paused at 13,500
        // ms adds 3,500 to app_consume_time. A span of zero or less, as when the system clock
        // stepped back, is not stored.
        long current = System.currentTimeMillis();
        long oldUse = ((MMKV) MultiTargetHandler.sInstance.target).decodeLong("app_consume_time", 0L);
        long nowCurrentUse = current - onResumeTime;
        if (nowCurrentUse > 0) {
            MultiTargetHandler.sInstance.putLong(oldUse + nowCurrentUse, "app_consume_time");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isPause = false;
        // Runs only when the stored is_first_entry_app flag is false (it defaults to true when
        // absent) and release logging is off. Any pending post of AppUtils2.cache is removed
        // before re-posting it 3123 ms later, so repeated resumes leave one queued run.
        if (!((MMKV) MultiTargetHandler.sInstance.target).decodeBool("is_first_entry_app", true) && !Logger.config.releaseLogEnabled) {
            AppUtils2.debugFlag = true;
            MainHandler.getHandler().removeCallbacks(AppUtils2.cache);
            MainHandler.getHandler().postDelayed(AppUtils2.cache, 3123L);
        }
        // Start of the window that onPause measures.
        onResumeTime = System.currentTimeMillis();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

}
