/*
 * Deferred work for MainActivity, chosen by the type given at construction. The jobs are ending
 * the new-user guide with an animation, asking the push service for its registration id, showing
 * or dismissing the loading dialog, building the second privacy prompt, moving on to the new-user
 * guide, and handling push messages. Instances are posted to run later, for example by
 * MainActivityClickListener after 200 ms.
 */
package com.dorrador.bigbang.ocr;

import android.view.View;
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

import app.launch.dialog.DialogDismissClickListener;
import app.launch.dialog.ForwardAndDismissClickListener;
import app.launch.dialog.SecondPrivacyPolicyDialog;
import app.callbacks.GuideAnimationUpdateListener;
import app.settings.MultiTargetHandler;
import app.tasks.CustomDialog;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import ui.callback.ViewActionListener;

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
                // The guide flag is cleared first. Then the stored guide type, or an empty string
                // if none is saved, is reported with "5".
                MultiTargetHandler.sInstance.putBoolean("new_user_guide_every_present", false);
                // target is cast to MMKV, so MultiTargetHandler must be backed by MMKV at this
                // point.
                VCodeTracker.INSTANCE.reportGuidUserType("5", ((MMKV) MultiTargetHandler.sInstance.target).decodeString("new_user_guide_type", ""));
                mainActivity.focusLayout.setVisibility(View.INVISIBLE);
                // Animates from 0 to 1 over 1.1 s at a constant rate. GuideAnimationUpdateListener
                // receives each frame, and AnimatorListenerDispatcher type 0 receives the
                // animator's lifecycle events.
                ValueAnimator ofFloat = ValueAnimator.ofFloat(0f, 1f);
                ofFloat.setDuration(1100L);
                ofFloat.setInterpolator(new LinearInterpolator());
                ofFloat.addListener(new AnimatorListenerDispatcher(mainActivity, 0));
                ofFloat.addUpdateListener(new GuideAnimationUpdateListener(mainActivity));
                ofFloat.start();
                return;
            case 1:
                // The reply goes to PushRegistrationCallback, which stores the id or asks again.
                MobPush.getRegistrationId(new PushRegistrationCallback(mainActivity));
                return;
            case 2:
                // loadingDialog must already exist when this runs.
                mainActivity.loadingDialog.show();
                return;
            case 3:
                mainActivity.loadingDialog.dismiss();
                return;
            case 4:
                VCodeTracker vCodeTracker = VCodeTracker.INSTANCE;
                vCodeTracker.reportPopupButtonSimple("dialog_usragr_note_negative");
                // The negative choice and the showing of the second notice are both reported
                // before the dialog is built.
                vCodeTracker.reportRenamePopup("usragr_second_note", false);
                // Second privacy prompt. Its positive button leads to MainActivityClickListener
                // type 6, which after 200 ms shows the privacy dialog again through type 5.
                SecondPrivacyPolicyDialog.SecondPrivacyPolicyBuilder dialogPair = new SecondPrivacyPolicyDialog.SecondPrivacyPolicyBuilder((Context) mainActivity);
                String content = mainActivity.getString(com.dorrador.bigbang.ocr.resource.R.string.dialog_second_privacy_policy_content);
                TextView textView = dialogPair.contentTextView;
                textView.setText(content);
                String agreeText = mainActivity.getString(com.dorrador.bigbang.ocr.resource.R.string.check_policy);
                MainActivityClickListener mainActivityClickListener = new MainActivityClickListener(mainActivity, 6);
                Button agreeButton = dialogPair.agreeButton;
                agreeButton.setText(agreeText);
                dialogPair.agreeListener = mainActivityClickListener;
                String exitText = mainActivity.getString(com.dorrador.bigbang.ocr.resource.R.string.exit_app);
                ViewActionListener viewActionListener = new ViewActionListener(3);
                Button disagreeButton = dialogPair.disagreeButton;
                disagreeButton.setText(exitText);
                dialogPair.disagreeListener = viewActionListener;
                ForwardAndDismissClickListener agreeDismissListener = new ForwardAndDismissClickListener(dialogPair);
                // The click listeners on the buttons forward to the stored agree/disagree listener and then
                // dismiss the dialog.
                agreeButton.setOnClickListener(agreeDismissListener);
                DialogDismissClickListener disagreeDismissListener = new DialogDismissClickListener(dialogPair);
                disagreeButton.setOnClickListener(disagreeDismissListener);
                Dialog dialog = dialogPair.dialog;
                Window window = dialog.getWindow();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                if (window != null) {
                    window.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                }
                WindowManager.LayoutParams attributes = window.getAttributes();
                int i = com.dorrador.bigbang.ocr.R.dimen.common_dialog_width;
                Resources resources = mainActivity.getResources();
                // The width comes from common_dialog_width, height -2 is WRAP_CONTENT and gravity
                // 17 is CENTER. The transparent background removes the window's default
                // background.
                attributes.width = resources.getDimensionPixelSize(i);
                attributes.height = -2;
                attributes.gravity = 17;
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setAttributes(attributes);
                // show is called after the attributes are set, so the dialog first appears at its
                // final size and position.
                dialog.show();
                return;
            case 5:
                VCodeTracker.INSTANCE.reportPopupButtonSimple("dialog_usragr_second_note_check_protocol");
                // Reached from MainActivityClickListener's default branch after the user chooses
                // to check the policy in the second prompt.
                mainActivity.showNewUserGuide();
                return;
            case 6:
                // Type 6 and any other unlisted type both call handlePushMessage with null.
                mainActivity.handlePushMessage(null);
                return;
            default:
                mainActivity.handlePushMessage(null);
                return;
        }
    }
}
