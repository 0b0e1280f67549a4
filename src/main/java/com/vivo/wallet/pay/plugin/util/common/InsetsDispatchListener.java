/*
 * Routes a window-insets callback to one of two NavigationUtils dispatch methods, chosen by the
 * mode fixed at construction, and returns whatever that method returns. It stores only references
 * to the view, context, listener, both AtomicBooleans and both arrays, so any change the dispatch
 * method makes to them is visible to the code that built this listener.
 */
package com.vivo.wallet.pay.plugin.util.common;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowInsets;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InsetsDispatchListener implements View.OnApplyWindowInsetsListener {
    /**
     * Set once at construction: 0 selects the Activity path, every other value selects the context
     * path.
     */
    public final int mode;
    public final View view;
    public final Context context;
    public final NavigationListener listener;
    public final AtomicBoolean pendingFlag;
    public final AtomicBoolean doneFlag;
    public final boolean[] flags;
    public final int[] values;

    public InsetsDispatchListener(View targetView, Context targetContext, NavigationListener  navigationListener, AtomicBoolean pending, AtomicBoolean done, boolean[] flagArray, int[] valueArray, int dispatchMode) {
        this.mode = dispatchMode;this.view = targetView;
        this.context = targetContext;
        this.listener = navigationListener;
        this.pendingFlag = pending;
        this.doneFlag = done;
        this.flags = flagArray;
        this.values = valueArray;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        switch (this.mode){
            case 0:
                // Mode 0 requires context to be an Activity, otherwise the cast throws
                // ClassCastException.
                // Both the view given at construction and the view receiving the insets are passed
                // on.
                return NavigationUtils.dispatchActivityInsets(this.view, (Activity) this.context, listener, this.pendingFlag, this.doneFlag, this.flags, this.values, view, windowInsets);
            // Any mode other than 0, such as 1 or -1, lands here with no cast, so a plain
            // non-Activity context works on this path.
            default:
                return NavigationUtils.dispatchContextInsets(this.view, this.context, listener, this.pendingFlag, this.doneFlag, this.flags, this.values, view, windowInsets);
        }
    }
}
