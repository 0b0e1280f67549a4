/*
 * Runs a deferred step on a DonateDayDialog: action 0 dismisses it, and any other action plays a
 * one-shot Lottie animation on its view.
 */
package app.donate;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dorrador.bigbang.ocr.cloud.ui.view.DonateDayDialog;

public final class DonateDayDismissTask implements Runnable {
    public final int action;
    public final DonateDayDialog dialog;
    public DonateDayDismissTask(DonateDayDialog dialog, int action){
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        switch (action){
            case 0:
                Context context = DonateDayDialog.getDialogContext(dialog);
                // The dismiss happens only when the dialog's context is an Activity that is not
                // finishing; for any other context nothing happens.
                if (context instanceof Activity && !((Activity) context).isFinishing()) {
                    dialog.dismiss();
                }
                return;
            default:
                DonateDayDialog.getLottieView(dialog).setVisibility(View.VISIBLE);
                DonateDayDialog.getLottieView(dialog).setAnimation("yes_anim_small.json");
                // A repeat count of 0 plays the animation once.
                DonateDayDialog.getLottieView(dialog).setRepeatCount(0);
                DonateDayDialog.getLottieView(dialog).playAnimation();
        }
    }
}
