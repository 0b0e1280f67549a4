/*
 * Carries one delayed step for DonateDayDialog2, posted from its show(). The step to run is picked
 * by the type given at construction.
 */
package app.dialog;

import android.view.View;
import android.app.Activity;

// Delayed step of DonateDayDialog2: type 0 dismisses the dialog, any other type starts the lottie animation
public final class DialogRunnable implements Runnable {
    public final int type;

    public final DonateDayDialog2 owner;

    public DialogRunnable(DonateDayDialog2 owner, int val) {
        type = val;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch(type) {
            case 0: {
                DonateDayDialog2 owner = this.owner;
                // Dismisses only when the dialog's context is an Activity that is not finishing.
                // With any other context the step does nothing and the dialog stays open.
                if (owner.context instanceof Activity && !((Activity) owner.context).isFinishing()) {
                    owner.dismiss();
                }

                break;
            }

            default: {
                DonateDayDialog2 owner = this.owner;
                owner.lottieView.setVisibility(View.VISIBLE);
                owner.lottieView.setAnimation("yes_anim_small.json");
                // A repeat count of 0 plays the animation once and stops.
                owner.lottieView.setRepeatCount(0);
                owner.lottieView.playAnimation();
            }
        }

    }
}
