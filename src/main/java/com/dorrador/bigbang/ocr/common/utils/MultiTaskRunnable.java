/*
 * Runs one small job chosen by taskType, casting target to the type that branch needs and reading
 * value as its integer argument. Branch 0 builds and styles a toast from shared ToastUtils state.
 * Branch 1 queries search history and posts the list to the presenter's main handler. Branches 3,
 * 6 and 7 fling a scroll view, 4 ends a load-more, and 8 colours the status bar. Every other
 * taskType, including 2 and 5, notifies network listeners. A taskType paired with the wrong kind
 * of target fails with a ClassCastException when run.
 */
package com.dorrador.bigbang.ocr.common.utils;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import com.vivo.vcodetransfer.utils.LogUtil;
import com.torviria.widget.dialog.VCustomScrollView;
import com.torviria.widget.scrollbar.VFastNestedScrollView;
import com.torviria.widget.scrollbar.VFastScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.bean.SearchHistory;
import com.dorrador.bigbang.ocr.file.ui.presenter.PresenterTaskRunnable;
import com.dorrador.bigbang.ocr.file.ui.presenter.SearchHistoryPresenter;

import app.net2.ConnectivityReceiver;
import jsbridge.CommonJsInterface;
import network.NetworkListener;
import app.refresh.RefreshContext;
import scroll.NestedScrollHandler;

import java.util.HashSet;
import java.util.List;

public final class MultiTaskRunnable implements Runnable {
    public final int taskType;
    public final Object target;
    /**
     * Depending on taskType, value is the toast duration, the history row limit, the fling
     * velocity, the status bar mode or the network type.
     */
    public final int value;

    /**
     * Arguments come in the order value, taskType, target, which differs from the field order, so
     * swapping the two ints compiles but runs the wrong branch.
     */
    public MultiTaskRunnable(int value, int taskType, Object target) {
        this.taskType = taskType;
        this.target = target;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskType) {
            case 0:
                CharSequence charSequence = (CharSequence) this.target;
                int duration = this.value;
                // Any toast kept from an earlier call is passed to initialize and dropped before a
                // new one is built, so ToastUtils.toast holds only the latest one.
                if (ToastUtils.toast != null) {
                    ToastUtils.toast.initialize();
                    ToastUtils.toast = null;
                }
                // A plain system toast is used only when notifications are allowed and overlay
                // drawing is not; otherwise the toast is wrapped in a WindowToast with fresh
                // layout params.
                if (NotificationManagerCompat.from(AppUtils2.app).areNotificationsEnabled() && !Settings.canDrawOverlays(AppUtils2.app)) {
                    Toast toast = Toast.makeText(AppUtils2.app, "", duration);
                    toast.setText(charSequence);
                    ToastUtils.toast = new SystemToast(toast, 0);
                } else {
                    Toast toast = Toast.makeText(AppUtils2.app, "", duration);
                    toast.setText(charSequence);
                    WindowToast windowToast = new WindowToast(toast, 0);
                    windowToast.params = new WindowManager.LayoutParams();
                    ToastUtils.toast = windowToast;
                }
                int layoutId = R.layout.custom_toast_layout;
                Context context = AppUtils2.app;
                // The custom layout replaces the toast's default view only when it inflates.
                View inflate = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(layoutId, (ViewGroup) null);
                if (inflate != null) {
                    ((Toast) ToastUtils.toast.data).setView(inflate);
                }
                View view = ((Toast) ToastUtils.toast.data).getView();
                if (view != null) {
                    TextView textView = (TextView) view.findViewById(R.id.toast_message);
                    if (textView == null) {
                        // Falls back to a framework id when the view has no toast_message child.
                        textView = (TextView) view.findViewById(16908299);
                    }
                    int textColor = ToastUtils.toastColor;
                    // -16777217 marks an unset text colour
                    if (textColor != -16777217) {
                        textView.setTextColor(textColor);
                    }
                    textView.setText(charSequence);
                    int gravity = ToastUtils.toastGravity;
                    // The fixed default gravity with zero offsets is used only when gravity and
                    // both offsets are all -1; if any one is set, all three stored values apply,
                    // so gravity -1 with a Y offset of 100 passes -1 as the gravity.
                    if (gravity == -1 && ToastUtils.toastXOffset == -1 && ToastUtils.toastYOffset == -1) {
                        ((Toast) ToastUtils.toast.data).setGravity(17, 0, 0);
                    } else {
                        ((Toast) ToastUtils.toast.data).setGravity(gravity, ToastUtils.toastXOffset, ToastUtils.toastYOffset);
                    }
                    // toastDuration is read here as a background resource id; when it is set, the
                    // text view's own background is made transparent so only that resource shows.
                    if (ToastUtils.toastDuration != -1) {
                        ((Toast) ToastUtils.toast.data).getView().setBackgroundResource(ToastUtils.toastDuration);
                        textView.setBackgroundColor(0);
                    }
                    ToastUtils.toast.release();
                    // This runs only after gravity, offsets and background have been read for this
                    // toast.
                    ToastUtils.setToastParams(-1, -1, -1);
                    return;
                }
                // With no view, no text, colour, gravity or background is applied and release is
                // not called.
                return;
            case 1:
                // value is the row limit for the query; the list goes back through the presenter's
                // main handler in a PresenterTaskRunnable of type 5 that also receives this
                // runnable.
                List<SearchHistory> querySearchHistoriesLimit = BusinessFileManager.searchManager().querySearchHistoriesLimit(this.value);
                ((SearchHistoryPresenter) this.target).mainHandler.post(new PresenterTaskRunnable(this, querySearchHistoriesLimit, 5));
                return;
            case 3:
                ((VCustomScrollView) this.target).fling(this.value);
                return;
            case 4: {
                // The load-more ends: SmartRefreshLayout animates its footer back and resets its
                // state itself.
                RefreshContext refreshContext = (RefreshContext) this.target;
                refreshContext.refreshLayout.finishLoadMore(0, refreshContext.success, false);
                return;
            }
            case 6:
                ((VFastNestedScrollView) this.target).fling(this.value);
                return;
            case 7:
                ((VFastScrollView) this.target).fling(this.value);
                return;
            case 8:
                CommonJsInterface commonJsInterface = (CommonJsInterface) this.target;
                int mode = this.value;
                // Mode 1 sets -16777216 (0xFF000000, opaque black) and mode 0 sets 0. Both draw the
                // system bar backgrounds and clear translucent status. Any other mode does nothing.
                if (mode == 1) {
                    Activity activity = commonJsInterface.activity;
                    Window window = activity.getWindow();
                    LogUtil.d("CommonJsInterface", "Black activity " + activity + " window " + window);
                    window.setStatusBarColor(-16777216);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    return;
                } else if (mode != 0) {
                    return;
                } else {
                    Activity activity = commonJsInterface.activity;
                    Window window = activity.getWindow();
                    LogUtil.d("CommonJsInterface", "White activity " + activity + " window " + window);
                    window.setStatusBarColor(0);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    return;
                }
            default:
                // Every listener receives the same Bundle, which carries value under network_type.
                Bundle bundle = new Bundle(1);
                bundle.putInt("network_type", this.value);
                ConnectivityReceiver connectivityReceiver = (ConnectivityReceiver) this.target;
                // Listeners are called while this thread holds the set's monitor, so other code
                // synchronizing on the set waits until every callback returns.
                synchronized (connectivityReceiver.listeners) {
                    for (NetworkListener listener : (HashSet<NetworkListener>) connectivityReceiver.listeners) {
                        listener.onNetworkChanged(bundle);
                    }
                }
                return;
        }
    }
}
