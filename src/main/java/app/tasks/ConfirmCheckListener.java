/*
 * Confirm-button handler for a dialog that may require a ticked check box. It always runs the
 * caller's listener, then closes the dialog. The one exception is when an extra tip is set and the
 * box is unticked: the dialog stays open and the check box row shakes instead.
 */
package app.tasks;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;


public final class ConfirmCheckListener implements View.OnClickListener {
    public final View.OnClickListener confirmCallback;
    public final String extraTip;
    public final AppCompatCheckBox checkBox;
    public final AlertDialog dialog;
    public final LinearLayout layout;

    public ConfirmCheckListener(View.OnClickListener onClickListener, String extraTip, AppCompatCheckBox appCompatCheckBox, AlertDialog alertDialog, LinearLayout linearLayout) {
        this.confirmCallback = onClickListener;
        this.extraTip = extraTip;
        this.checkBox = appCompatCheckBox;
        this.dialog = alertDialog;
        this.layout = linearLayout;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The callback runs on every click, before the check, so it also fires when the dialog
        // then stays open.
        this.confirmCallback.onClick(view);
        // A null or empty tip means no confirmation is needed, so the dialog always closes.
        if (TextUtils.isEmpty(extraTip)) {
            this.dialog.dismiss();
        }
        else {
            AppCompatCheckBox checkBox = this.checkBox;
            if (checkBox.isChecked()) {
                this.dialog.dismiss();
            }
            else {
                // Unticked: the dialog stays open and the check box row shakes; the box shows the
                // red unselected drawable while it shakes and the themed selector after.
                final Runnable onStart = new CheckboxDrawableSetter(checkBox, 0);
                final Runnable onEnd = new CheckboxDrawableSetter(checkBox, 1);
                // CycleInterpolator(2) drives the 25 px offset through two sine swings per run, so
                // the row moves up to 25 px to either side of its place and returns.
                Animation shake = new TranslateAnimation(0f, 25f, 0f, 0f);
                shake.setInterpolator(new CycleInterpolator(2f));
                // Repeat count 1 plays the animation twice at 500 ms each, about one second of
                // shaking. The listener's start fires once at the first run and its end once after
                // the repeat.
                shake.setRepeatCount(1);
                shake.setDuration(500);
                shake.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        onStart.run();
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        onEnd.run();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                this.layout.startAnimation(shake);
            }
        }
    }
}
