/*
 * Skin-aware FragmentActivity counterpart of BaseActivity, without the stack tracking or usage
 * timing. onCreate installs a SkinInflaterFactory and registers with ThemeManager, and onDestroy
 * unregisters. Theme updates and dynamically added views are routed to the factory. The lifecycle
 * and skin methods are final, so subclasses cannot change this wiring.
 */
package com.dorrador.bigbang.ocr.common.base.ui;

import app.resource.SkinInflaterFactory;
import app.resource.ThemeManager;
import theme.SkinViewRegistrar;
import theme.ThemeListener;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

/**
 * FragmentActivity基类，支持换肤
 */
public class BaseFragmentActivity extends FragmentActivity implements ThemeListener, SkinViewRegistrar {

    public SkinInflaterFactory mSkinInflaterFactory;
    /**
     * Final and true, so the guard in onThemeUpdate never returns early.
     */
    public final boolean isResponseOnSkinChanging = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate so inflation during creation uses the factory; an
        // IllegalArgumentException is printed and creation continues.
        try {
            mSkinInflaterFactory = new SkinInflaterFactory();
            getLayoutInflater().setFactory(mSkinInflaterFactory);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        ThemeManager.getInstance().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ThemeManager.getInstance().unregister(this);
    }

    @Override
    public final void dynamicAddView(View view, List<Object> pDAttrs) {
        mSkinInflaterFactory.registerView(view, pDAttrs);
    }

    @Override
    public final void onThemeUpdate() {
        if (!isResponseOnSkinChanging) {
            return;
        }
        mSkinInflaterFactory.refreshAll();
    }
}
