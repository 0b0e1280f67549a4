/*
 * Provides shared fragment plumbing. onCreate sets up a main-looper handler, a shared interpolator
 * and a press-feedback touch listener, then calls initData; onCreateView later inflates
 * getLayoutResId and calls initView. Progress-dialog work is posted to the handler, while the
 * message dialog is built on the caller's thread and reused until dismissMessageDialog. Two
 * animators fade a touched view to alpha 0.3 and back, each starting from the other's current
 * value when it interrupts it, and both are dropped in onDestroyView.
 */
package com.vivo.wallet.pay.plugin.ui.fragment;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.animation.PathInterpolatorCompat;
import androidx.fragment.app.Fragment;

import app.util2.AppUtils2;

import com.vivo.wallet.pay.plugin.R;
import com.vivo.wallet.pay.plugin.model.NotifyData;
import com.vivo.wallet.pay.plugin.model.NotifyListener;
import com.vivo.wallet.pay.plugin.util.common.PLog;
import com.vivo.wallet.pay.plugin.util.common.PayWidgetUtil;

import dialog.AlertDialogBuilder;
import dialog.ResourceIds;
import dialog.VDialogController;

/**
 * @Description :封装Fragment基础功能
 */
public abstract class BaseFragment3 extends Fragment {

    private static final String TAG = "BaseFragment";
    private Handler handler;
    private ResourceIds progressDialog;
    private ResourceIds messageDialog;
    private Interpolator interpolator;
    protected NotifyListener notifyListener;

    protected ValueAnimator dimAnimator;
    protected ValueAnimator restoreAnimator;

    protected View.OnTouchListener touchListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Main-looper handler so progress-dialog creation and cancellation run on the UI thread,
        // whatever thread calls them.
        handler = new Handler(Looper.getMainLooper());
        // Cubic curve with control points (0.25, 0.45) and (0.3, 1.0), shared by dimAnimator and
        // restoreAnimator.
        interpolator = PathInterpolatorCompat.create(0.25f, 0.45f, 0.3f, 1.0f);
        // Built before initData, so subclasses can already attach touchListener there.
        initTouchListener();
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout params, and the fragment adds
        // the view itself.
        View view = inflater.inflate(getLayoutResId(), container, false);
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelled and cleared so a later dimView or restoreAlpha builds fresh animators; their
        // update listeners hold views from the torn-down hierarchy.
        if (dimAnimator != null) {
            dimAnimator.cancel();
            dimAnimator = null;
        }
        if (restoreAnimator != null) {
            restoreAnimator.cancel();
            restoreAnimator = null;
        }
    }

    public abstract void initView(View view);

    public abstract void initData();

    @LayoutRes
    public abstract int getLayoutResId();

    public void finishHostActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void adjustViewHeight(Context context, View viewSnapshot) {
        if (context == null || viewSnapshot == null) {
            return;
        }
        ViewGroup.LayoutParams lp = viewSnapshot.getLayoutParams();
        if (lp == null) {
            return;
        }
        // Uses 56dp when AppUtils2.isRomAtLeast16 reports true, else 60dp; getDimension gives
        // pixels, which the int cast truncates, e.g. 157.5 becomes 157.
        float dimen = AppUtils2.isRomAtLeast16(context)
                ? getResources().getDimension(R.dimen.pay_plugin_dimen_dp_56)
                : getResources().getDimension(R.dimen.pay_plugin_dimen_dp_60);
        lp.height = (int) dimen;
        viewSnapshot.setLayoutParams(lp);
    }

    /**
     * Overloads 6, 5 and 4 all end in showMessageDialog3, passing null for the missing title or
     * listener.
     */
    public void showMessageDialog6(String message, String negBtnTxt) {
        showMessageDialog4(null, message, negBtnTxt);
    }

    public void showMessageDialog5(String message, String negBtnTxt, View.OnClickListener negativeListener) {
        showMessageDialog3(null, message, negBtnTxt, negativeListener);
    }

    public void showMessageDialog4(String title, String message, String negBtnTxt) {
        showMessageDialog3(title, message, negBtnTxt, null);
    }

    public void showMessageDialog3(String title, String message, String negBtnTxt, View.OnClickListener negativeListener) {
        // A null or empty message shows nothing, even when a title is given.
        if (TextUtils.isEmpty(message)) {
            PLog.i(TAG, "showMessageDialog() message is empty!");
            return;
        }
        // One dialog is reused until dismissMessageDialog clears it, so repeat calls update its
        // text instead of stacking dialogs; an empty title leaves any earlier title in place.
        if (messageDialog == null) {
            messageDialog = new AlertDialogBuilder(getActivity(), -2).create();
        }
        if (!TextUtils.isEmpty(title)) {
            messageDialog.setTitle(title);
        }
        VDialogController controller = messageDialog.controller;
        // Both the stored message and the message view, if already built, are updated, so a dialog
        // that is already showing changes its text in place.
        controller.message = message;
        TextView messageView = controller.messageView;
        if (messageView != null) {
            messageView.setText(message);
        }
        // With no listener the negative button gets a null handler; otherwise the click is adapted
        // through onDialogButtonClick.
        messageDialog.setButton(Dialog.BUTTON_NEGATIVE, negBtnTxt,
                negativeListener == null ? null : (dialog, which) -> onDialogButtonClick(negativeListener, dialog, which));
        if (!messageDialog.isShowing()) {
            messageDialog.show();
        }
        PayWidgetUtil.refreshDialogNegBtn(messageDialog, getContext());
    }

    public ResourceIds showProgressDialog(boolean cancelable) {
        return showProgressDialog(null, cancelable);
    }

    public ResourceIds showProgressDialog() {
        return showProgressDialog((String) null);
    }

    public ResourceIds showProgressDialog(String message) {
        return showProgressDialog(message, false);
    }

    /**
     * Creation is posted, so this returns whatever progressDialog held before the call (null the
     * first time); the new dialog is assigned only when the runnable runs.
     */
    public ResourceIds showProgressDialog(String message, boolean cancelable) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The fragment may be detached by the time the posted runnable runs.
                if (getActivity() == null) {
                    return;
                }
                // A dialog still showing is cancelled first, so only one is visible.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(getActivity(), com.torviria.widget.dialog.R.style.Vigour_VDialog_Alert);
                String dialogMsg;
                // A null or empty message falls back to the loading description string.
                if (!TextUtils.isEmpty(message)) {
                    dialogMsg = message;
                    alertDialogBuilder.setProgressMessage(R.style.PayPluginProgressBar, dialogMsg);
                } else {
                    dialogMsg = getString(R.string.pay_plugin_loading_description);
                    alertDialogBuilder.setProgressMessage(R.style.PayPluginProgressBar, dialogMsg);
                }
                progressDialog = alertDialogBuilder.create();
                progressDialog.setCanceledOnTouchOutside(cancelable);
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }

                // When cancelable, Back is consumed and routed through cancelProgressDialog;
                // otherwise no key listener is set.
                progressDialog.setOnKeyListener(cancelable ? new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            cancelProgressDialog();
                            return true;
                        }
                        return false;
                    }
                } : null);
            }
        });
        return progressDialog;
    }

    /**
     * Fades the view toward 0.3 over 200 ms. The animator is reused, but its update listener is
     * replaced on each call so it drives only the latest view.
     */
    public void dimView(View view) {
        if (dimAnimator == null) {
            dimAnimator = new ValueAnimator();
            dimAnimator.setDuration(200L);
            dimAnimator.setInterpolator(interpolator);
        }
        dimAnimator.removeAllUpdateListeners();
        dimAnimator.addUpdateListener(animation -> setAlphaFromAnimator(view, animation));
        float startValue = 1;
        // Interrupting a restore starts from its current alpha, e.g. 0.65 gives 0.65 to 0.3
        // instead of jumping back to 1.
        if (restoreAnimator != null && restoreAnimator.isRunning()) {
            startValue = (float) restoreAnimator.getAnimatedValue("alpha");
            restoreAnimator.cancel();
        }
        PropertyValuesHolder pvAlphaHolder = PropertyValuesHolder.ofFloat("alpha", startValue, 0.3f);
        dimAnimator.setValues(pvAlphaHolder);
        dimAnimator.start();
    }

    /**
     * Mirrors dimView: 250 ms back to alpha 1, starting from 0.3 or from a running dim's current
     * value.
     */
    public void restoreAlpha(View view) {
        if (restoreAnimator == null) {
            restoreAnimator = new ValueAnimator();
            restoreAnimator.setDuration(250L);
            restoreAnimator.setInterpolator(interpolator);
        }
        restoreAnimator.removeAllUpdateListeners();
        restoreAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue("alpha");
                view.setAlpha(alpha);
            }
        });
        float startValue = 0.3f;
        if (dimAnimator != null && dimAnimator.isRunning()) {
            startValue = (float) dimAnimator.getAnimatedValue("alpha");
            dimAnimator.cancel();
        }
        PropertyValuesHolder pvAlphaHolder = PropertyValuesHolder.ofFloat("alpha", startValue, 1);
        restoreAnimator.setValues(pvAlphaHolder);
        restoreAnimator.start();
    }

    /**
     * Goes through the same main-looper queue as creation, so a cancel requested right after
     * showProgressDialog runs after that dialog exists.
     */
    public void cancelProgressDialog() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
            }
        });
    }

    /**
     * Clearing the field makes the next showMessageDialog3 build a new dialog.
     */
    public void dismissMessageDialog() {
        if (messageDialog != null) {
            messageDialog.dismiss();
            messageDialog = null;
        }
    }

    private void initTouchListener() {
        // Returns false so the view still gets its own press and click handling; the listener only
        // adds alpha feedback. ACTION_CANCEL restores too, so an aborted press returns to full
        // alpha.
        touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        dimView(view);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        restoreAlpha(view);
                        break;
                }
                return false;
            }
        };
    }

    static void setAlphaFromAnimator(View view, ValueAnimator animation) {
        float alpha = (float) animation.getAnimatedValue("alpha");
        view.setAlpha(alpha);
    }

    /**
     * Hands the listener the dialog button matching which, so the caller receives a View as with
     * an ordinary click.
     */
    private void onDialogButtonClick(View.OnClickListener negativeListener, DialogInterface dialog, int which) {
        negativeListener.onClick(messageDialog.getButton(which));
    }

    public void dispatchMessage(String message) {
        dispatchNotifyData(new NotifyData(message));
    }

    /**
     * Null data is ignored; with no listener set, the data is logged and dropped.
     */
    public void dispatchNotifyData(NotifyData notifyData) {
        if (notifyData == null) {
            return;
        }
        if (notifyListener != null) {
            notifyListener.handleNotifyData(notifyData);
        } else {
            PLog.i(TAG, getClass().getSimpleName() + " mNotifyListener is null");
        }
    }

    public void setNotifyListener(NotifyListener notifyListener) {
        this.notifyListener = notifyListener;
    }

}
