/*
 * Clears a shared signing-activity reference when the watched activity is destroyed, then detaches
 * itself from that activity's lifecycle.
 */
package com.vivo.wallet.pay.plugin.service;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.vivo.wallet.pay.plugin.util.common.BaseLib;
import com.vivo.wallet.pay.plugin.util.common.PLog;

public class SignActivityLifecycleObserver implements LifecycleObserver {

    private static final String TAG = "SignActivityLifecycleObserver";

    private FragmentActivity activity;


    public SignActivityLifecycleObserver(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        PLog.d(TAG, "SignActivityLifecycleObserver onDestroy");
        // Null is passed so that BaseLib keeps no reference past destruction.
        BaseLib.setOnlySignActivity(null);
        if (activity != null) {
            // Removing itself stops further dispatch to this observer; the null check covers
            // construction with a null activity.
            activity.getLifecycle().removeObserver(this);
        }
    }
}
