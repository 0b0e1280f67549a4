/*
 * Handles a seek bar used as a slide-to-confirm control. The hint hides once the bar is dragged,
 * and a release short of the end snaps it back. A release at the maximum enables the confirm
 * button and plays a finish animation.
 */
package app.person.crop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.dorrador.bigbang.ocr.file.viewmodel.ShareAnimationRunnable;

public final class SlideToFinishListener implements SeekBar.OnSeekBarChangeListener {
    public final AccountRemoveDialog owner;
    public final TextView tipsView;
    public final View positiveButton;
    public final LinearLayout slideFinishLayout;
    public final LottieAnimationView animationView;
    public final TextView finishTipsView;

    public SlideToFinishListener(AccountRemoveDialog owner, TextView tipsView, View positiveButton, LinearLayout slideFinishLayout, LottieAnimationView animationView, TextView finishTipsView) {
        this.owner = owner;
        this.tipsView = tipsView;
        this.positiveButton = positiveButton;
        this.slideFinishLayout = slideFinishLayout;
        this.animationView = animationView;
        this.finishTipsView = finishTipsView;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 10 or below keeps the tips visible and 11 hides them; dragging back brings them
        // back.
        int visibility = progress > 10 ? View.GONE : View.VISIBLE;
        tipsView.setVisibility(visibility);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Only a release exactly at getMax counts; e.g. with max 100, letting go at 99 resets
        // progress to 0.
        if (seekBar.getProgress() != seekBar.getMax()) {
            seekBar.setProgress(0);
            return;
        }
        View button = positiveButton;
        button.setAlpha(1F);
        // Disabling the bar locks the completed state, so the user cannot slide back once the
        // button is enabled.
        seekBar.setEnabled(false);
        button.setEnabled(true);
        LinearLayout layout = slideFinishLayout;
        layout.setVisibility(View.VISIBLE);
        // Posting runs ShareAnimationRunnable from the layout's message queue after this callback
        // returns.
        layout.post(new ShareAnimationRunnable(this, animationView, 1, finishTipsView));
    }
}
