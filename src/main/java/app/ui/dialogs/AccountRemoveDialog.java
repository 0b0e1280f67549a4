/*
 * Shows a slide-to-confirm dialog. The Builder inflates the layout, hooks both buttons to itself
 * and watches a SeekBar. When the bar is dragged to its maximum, the positive button is enabled
 * and a TickAnimationTask is posted. build() prepares and centers the window. onClick dismisses
 * the dialog and passes positive clicks on to clickListener, which the caller sets before showing.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.dorrador.bigbang.ocr.person.R;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

import app.common.ClickThrottle;
import com.dorrador.bigbang.ocr.common.utils.ViewUtils;

public class AccountRemoveDialog extends Dialog {

    /**
     * Owns a single dialog instance and acts as the click listener for both buttons, so all button
     * handling goes through onClick below.
     */
    public static class Builder implements View.OnClickListener {
        public Dialog dialog;
        public Context mContext;

        public Builder(Context context) {
            this.mContext = context;
            // The config argument is null here; the constructor shown never reads it.
            this.dialog = new AccountRemoveDialog(context, null);
            View inflate = LayoutInflater.from(this.mContext).inflate(R.layout.dialog_account_remove, null);
            this.dialog.setContentView(inflate);
            final SeekBar seekBar = (SeekBar) inflate.findViewById(R.id.sb_progress);
            final TextView tipView = (TextView) inflate.findViewById(R.id.tv_slide_tips);
            final View positive = inflate.findViewById(R.id.positive);
            View negative = inflate.findViewById(R.id.negative);
            final LinearLayout slideFinishLayout = (LinearLayout) inflate.findViewById(R.id.ll_slide_finish);
            final LottieAnimationView animationView = (LottieAnimationView) inflate.findViewById(R.id.animation_view);
            final TextView slideFinishTip = (TextView) inflate.findViewById(R.id.tv_slide_finish);
            negative.setOnClickListener(this);
            positive.setOnClickListener(this);
            ViewUtils.setTextWeight(70, (TextView) inflate.findViewById(R.id.title));
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The hint hides once progress passes 10 and shows again at 10 or below; for
                    // example, 11 hides it and dragging back to 10 shows it.
                    tipView.setVisibility(progress > 10 ? View.GONE : View.VISIBLE);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    PluginAgent.onStopTrackingTouch(this, seekBar);
                    // Only a slide to the very end confirms; otherwise snap back
                    if (seekBar.getProgress() != seekBar.getMax()) {
                        seekBar.setProgress(0);
                        return;
                    }
                    // After a full slide the bar is disabled, so the confirmed state cannot be
                    // dragged back, and the positive button becomes usable.
                    positive.setAlpha(1.0f);
                    seekBar.setEnabled(false);
                    positive.setEnabled(true);
                    slideFinishLayout.setVisibility(View.VISIBLE);
                    // Posting defers the tick animation to a later pass of the UI thread, after
                    // this listener returns and the finish layout has turned visible.
                    slideFinishLayout.post(new TickAnimationTask(Builder.this, animationView, slideFinishTip));
                }
            });
        }

        /**
         * Called only for positive clicks, after the dialog has been dismissed; if it is left
         * null, a positive click just closes the dialog.
         */
        public View.OnClickListener clickListener;

        public Dialog build() {
            Window window = this.dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(17170445);
            }
            WindowManager windowManager = (WindowManager) this.mContext.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            if (windowManager != null) {
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            }
            if (window != null) {
                window.setGravity(Gravity.CENTER);
            }
            // Each call returns the same dialog created in the constructor.
            return this.dialog;
        }

        @Override
        public void onClick(View view) {
            PluginAgent.onClick(view);
            int id = view.getId();
            // When ClickThrottle.isWithinInterval(500L) returns true, the click is dropped:
            // nothing is dismissed and no callback runs.
            if (!ClickThrottle.isWithinInterval(500L)) {
                if (id == R.id.negative) {
                    this.dialog.dismiss();
                } else if (id == R.id.positive) {
                    // The dialog is dismissed before the caller's listener runs.
                    this.dialog.dismiss();
                    View.OnClickListener onClickListener = this.clickListener;
                    if (onClickListener != null) {
                        onClickListener.onClick(view);
                    }
                }
            }
        }
    }

    public AccountRemoveDialog(Context context, DialogConfig dialogConfig) {
        super(context);
        // Touching outside the dialog cancels it, so it can also close without either button being
        // pressed.
        setCanceledOnTouchOutside(true);
    }

    public static class DialogConfig {
    }
}
