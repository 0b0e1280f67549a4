/*
 * Deferred step posted by LoadingAnimDialog.show() that reveals the dialog's Lottie view and plays
 * the bundled asset animation.
 */
package app.ui.skin.dialog;

import android.view.View;

public class LoadingAnimStartTask implements Runnable {

    public final LoadingAnimDialog dialog;

    public LoadingAnimStartTask(LoadingAnimDialog loadingAnimDialog) {
        this.dialog = loadingAnimDialog;
    }

    @Override
    public void run() {
        LoadingAnimDialog loadingAnimDialog = this.dialog;
        loadingAnimDialog.animationView.setVisibility(0);
        loadingAnimDialog.animationView.setAnimation("yes_anim_small.json");
        // A repeat count of 0 means the animation plays a single time.
        loadingAnimDialog.animationView.setRepeatCount(0);
        loadingAnimDialog.animationView.playAnimation();
    }
}
