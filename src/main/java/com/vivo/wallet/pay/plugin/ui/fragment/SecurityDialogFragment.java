/*
 * A DialogFragment that removes itself from the given manager before showing and dismisses only
 * while its activity is alive. Subclasses that return true from shouldApplyStyle get
 * applyWindowStyle run when the view is created and again after each configuration change.
 */
package com.vivo.wallet.pay.plugin.ui.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.vivo.wallet.pay.plugin.R;
import com.vivo.wallet.pay.plugin.util.common.PLog;

/**
 * {@link #show(FragmentManager, String)} 前先移除当前Fragment的DialogFragment。
 */
public class SecurityDialogFragment extends DialogFragment {

    private static final String TAG = "SecurityDialogFragment";

    /** 应用Dialog窗口的绘制样式 */
    public void applyWindowStyle() {
        // Any failure, such as no dialog or window yet, is caught and logged.
        try {
            //noinspection ConstantConditions
            getDialog().getWindow().getAttributes().flags |= 0x80000000;
            getDialog().getWindow().setNavigationBarColor(ContextCompat.getColor(getContext(), R.color.pay_plugin_common_dialog_background));
        } catch (Exception exception) {
            PLog.e(TAG, exception.getMessage());
        }
    }

    /**
     * @return 返回为{@code true}表示显示Dialog时会调用{@link #applyWindowStyle()}方法来绘制窗口，否则不绘制
     */
    public boolean shouldApplyStyle() {
        // Default false means window styling is skipped unless a subclass overrides this.
        return false;
    }

    @Override
    public void dismiss() {
        Activity activity = getActivity();
        // Does nothing when detached or finishing; dismissAllowingStateLoss avoids throwing after
        // state is saved.
        if (activity != null && !activity.isFinishing()) {
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (shouldApplyStyle()) {
            applyWindowStyle();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        if (shouldApplyStyle()) {
            applyWindowStyle();
        }
        return super.onCreateView(inflater, container, bundle);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removing first keeps the fragment from being added twice to the same manager; any
            // failure, such as after state is saved, is logged rather than thrown.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            PLog.e(TAG, "show error", e);
        }
    }
}
