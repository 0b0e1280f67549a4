/*
 * Runnable that reveals the dialog's Lottie view and starts its animation; DonateDayDialog.show
 * posts it 600 ms after hiding that view.
 */
package app.cloud.typedialog;

import android.view.View;

public class DonateDayAnimRunnable implements Runnable {
    public final DonateDayDialog dialog;

    public DonateDayAnimRunnable(DonateDayDialog donateDayDialog) {
        this.dialog = donateDayDialog;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Visibility must be restored here because show() sets the view GONE before posting this.
        dialog.lottieView.setVisibility(View.VISIBLE);
        dialog.lottieView.setAnimation("yes_anim_small.json");
        dialog.lottieView.setRepeatCount(0);
        dialog.lottieView.playAnimation();
    }
}
