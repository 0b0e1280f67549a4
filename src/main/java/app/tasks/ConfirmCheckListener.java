package app.tasks;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.afollestad.materialdialogs.utils.a_2;
import com.dorrador.bigbang.ocr.cynodex.ui.activity.EmptyRunnable;

/**
 * Confirm button handler for a dialog that can require a check box to be ticked before it closes.
 */
public final class ConfirmCheckListener implements View.OnClickListener {
    public final ClickCallback confirmCallback;
    public final String str;
    public final AppCompatCheckBox checkBox;
    public final AlertDialog dialog;
    public final LinearLayout layout;

    public ConfirmCheckListener(ClickCallback onClickListener, String str, AppCompatCheckBox appCompatCheckBox, AlertDialog alertDialog, LinearLayout linearLayout) {
        this.confirmCallback = onClickListener;
        this.str = str;
        this.checkBox = appCompatCheckBox;
        this.dialog = alertDialog;
        this.layout = linearLayout;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The callback runs on every click, before the check-box test, even when the dialog stays
        // open.
        this.confirmCallback.onClick(view);
        // With no text to confirm, the check box is not needed and the dialog always closes.
        if (TextUtils.isEmpty(str)) {
            this.dialog.dismiss();
        }
        else {
            AppCompatCheckBox checkBox = this.checkBox;
            if (checkBox.isChecked()) {
                this.dialog.dismiss();
            }
            else {
                // Unticked: the dialog stays open and a_2.b gets runnables that switch the box to
                // the red unselected drawable and back to the themed selector.
                a_2.b(this.layout, new CheckboxDrawableSetter(checkBox, 0), new CheckboxDrawableSetter(checkBox, 1), new EmptyRunnable());
            }
        }
    }
}
