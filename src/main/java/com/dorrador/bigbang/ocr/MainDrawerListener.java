/*
 * Reacts to the main drawer opening and closing by updating analytics page state and broadcasting
 * the new status on the default `EventBus`. Opening reports a page entry for the "me" page and
 * records it as the dialog page. Closing switches the dialog page back to the home page and locks
 * the drawer. Slide and state-change events are ignored.
 */
package com.dorrador.bigbang.ocr;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import org.greenrobot.eventbus.EventBus;
import com.dorrador.bigbang.ocr.common.base.bean.DrawerLayoutStatusEventBus;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;

public final class MainDrawerListener implements DrawerLayout.DrawerListener {
    public final MainActivity activity;

    public MainDrawerListener(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onDrawerSlide(View view, float slideOffset) {
    }


    @Override
    public final void onDrawerOpened(View drawerView) {
        VCodeTracker.INSTANCE.reportPageEnter(AppUtils2.getStringRes(com.dorrador.bigbang.ocr.common.R.string.vcode_page_me));
        VCodePrefs.setDialogPageId(AppUtils2.getStringRes(com.dorrador.bigbang.ocr.common.R.string.vcode_page_me));
        EventBus.getDefault().post(new DrawerLayoutStatusEventBus(DrawerLayoutStatusEventBus.Status.OPENED));
        // A clickable drawer view consumes touches itself, so taps on empty drawer space do not
        // reach the content underneath.
        drawerView.setClickable(true);
    }


    @Override
    public final void onDrawerClosed(View drawerView) {
        VCodePrefs.setDialogPageId(AppUtils2.getStringRes(com.dorrador.bigbang.ocr.common.R.string.vcode_page_hp));
        // Lock mode 1 is `LOCK_MODE_LOCKED_CLOSED`, which stops swipe gestures from reopening the
        // drawer. It can still be opened programmatically.
        this.activity.drawerLayout.setDrawerLockMode(1);
        EventBus.getDefault().post(new DrawerLayoutStatusEventBus(DrawerLayoutStatusEventBus.Status.CLOSED));
    }


    @Override
    public final void onDrawerStateChanged(int newState) {
    }


}
