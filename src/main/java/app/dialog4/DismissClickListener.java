/*
 * Handles clicks on CustomDialog buttons held in a DialogPair: it notifies the listener chosen by
 * mode and then dismisses the dialog. Mode 0 calls mainClickListener and any other mode calls
 * viewActionListener. Either listener may be null, in which case only the dismissal happens. The
 * listener runs before dismiss, so it still sees the dialog showing.
 */
package app.dialog4;

import android.view.View;

import app.holder.DialogPair;
import app.tasks.CustomDialog;
import ui.callback.ViewActionListener;

import com.dorrador.bigbang.ocr.MainActivityClickListener;

public final class DismissClickListener implements View.OnClickListener {
    public final int mode;
    public final DialogPair holder;

    public DismissClickListener(DialogPair holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                DialogPair holder = this.holder;
                MainActivityClickListener clickListener = (MainActivityClickListener) holder.mainClickListener;
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
                ((CustomDialog) holder.customDialog).dismiss();
                break;
            }
            default: {
                DialogPair holder = this.holder;
                ViewActionListener viewActionListener = (ViewActionListener) holder.viewActionListener;
                if (viewActionListener != null) {
                    viewActionListener.onClick(view);
                }
                ((CustomDialog) holder.customDialog).dismiss();
                break;
            }
        }
    }
}
