package com.dorrador.bigbang.ocr;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.TextView;

import com.mob.pushsdk.MobPush;
import com.tencent.mmkv.MMKV;

import app.dialog4.DismissClickListener;
import app.holder.DialogPair;
import app.settings.MultiTargetHandler;
import app.tasks.CustomDialog;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import ui.callback.ViewActionListener;

/**
 * Deferred work for MainActivity; the int chosen at construction selects the action.
 */
public final class MainActivityRunnable implements Runnable {
    public final int type;
    public final MainActivity activity;

    public MainActivityRunnable(MainActivity mainActivity, int i) {
        this.type = i;
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MainActivity mainActivity = this.activity;
        switch (type) {
            case 0:
                // The guide flag is cleared before the animation, so the guide does not show again
                // even if the animation is cut short.
                MultiTargetHandler.sInstance.putBoolean("new_user_guide_every_present", false);
                VCodeTracker.INSTANCE.reportGuidUserType("5", ((MMKV) MultiTargetHandler.sInstance.target).decodeString("new_user_guide_type", ""));
                // 4 is INVISIBLE: the layout keeps its space while hidden.
                mainActivity.focusLayout.setVisibility(4);
                ValueAnimator ofFloat = ValueAnimator.ofFloat(0f, 1f);
                // The value runs linearly from 0 to 1 over 1.1 s, driving the listeners below.
                ofFloat.setDuration(1100L);
                ofFloat.setInterpolator(new LinearInterpolator());
                ofFloat.addListener(new AnimatorListenerDispatcher(mainActivity, 0));
                ofFloat.addUpdateListener(new com.airbnb.lottie.v_2(mainActivity, 1));
                ofFloat.start();
                return;
            case 1:
                MobPush.getRegistrationId(new PushRegistrationCallback(mainActivity));
                return;
            case 2:
                mainActivity.loadingDialog.show();
                return;
            case 3:
                mainActivity.loadingDialog.dismiss();
                return;
            case 4:
                VCodeTracker vCodeTracker = VCodeTracker.INSTANCE;
                vCodeTracker.reportPopupButtonSimple("dialog_usragr_note_negative");
                vCodeTracker.reportRenamePopup("usragr_second_note", false);
                // Second privacy prompt. Its positive button leads to MainActivityClickListener
                // type 6, which after 200 ms shows the privacy dialog again through type 5.
                DialogPair dialogPair = new DialogPair((Context) mainActivity);
                String string = mainActivity.getString(com.dorrador.bigbang.ocr.resource.R.string.dialog_second_privacy_policy_content);
                TextView textView = (TextView) dialogPair.contentView;
                textView.setText(string);
                String string2 = mainActivity.getString(com.dorrador.bigbang.ocr.resource.R.string.check_policy);
                MainActivityClickListener mainActivityClickListener = new MainActivityClickListener(mainActivity, 6);
                Button button = (Button) dialogPair.positiveButton;
                button.setText(string2);
                dialogPair.positiveListener = mainActivityClickListener;
                String string3 = mainActivity.getString(com.dorrador.bigbang.ocr.resource.R.string.exit_app);
                ViewActionListener viewActionListener = new ViewActionListener(3);
                Button button2 = (Button) dialogPair.negativeButton;
                button2.setText(string3);
                dialogPair.negativeListener = viewActionListener;
                DismissClickListener dismissClickListener = new DismissClickListener(dialogPair, 0);
                // The click listeners on the buttons go through DismissClickListener; the action
                // listeners are only stored on dialogPair.
                button.setOnClickListener(dismissClickListener);
                DismissClickListener dismissClickListener2 = new DismissClickListener(dialogPair, 1);
                button2.setOnClickListener(dismissClickListener2);
                Dialog dialog = (CustomDialog) dialogPair.dialog;
                Window window = dialog.getWindow();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                if (window != null) {
                    window.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                }
                WindowManager.LayoutParams attributes = window.getAttributes();
                int i = com.dorrador.bigbang.ocr.R.dimen.common_dialog_width;
                Resources resources = mainActivity.getResources();
                // Width comes from common_dialog_width. -2 is WRAP_CONTENT and 17 is
                // Gravity.CENTER.
                attributes.width = resources.getDimensionPixelSize(i);
                attributes.height = -2;
                attributes.gravity = 17;
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setAttributes(attributes);
                dialog.show();
                return;
            case 5:
                VCodeTracker.INSTANCE.reportPopupButtonSimple("dialog_usragr_second_note_check_protocol");
                mainActivity.showNewUserGuide();
                return;
            case 6:
                // Types 6 and above all handle push messages with a null argument.
                mainActivity.handlePushMessage(null);
                return;
            default:
                mainActivity.handlePushMessage(null);
                return;
        }
    }
}
