/*
 * Wraps an optional click listener so that a click runs it first and then dismisses the given
 * AlertDialog. A null listener only dismisses.
 */
package h.s.a.a.g1.i.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

public final class DismissChainedClickListener2 implements View.OnClickListener {
    public final View.OnClickListener listener;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        View.OnClickListener listener = this.listener;
        AppCompatDialog dialog = this.dialog;
        if (listener != null) {
            listener.onClick(view);
        }
        // Runs after the wrapped listener, so that listener still sees the dialog open. If the
        // listener throws, this line is not reached and the dialog stays shown.
        dialog.dismiss();
    }

    public DismissChainedClickListener2(View.OnClickListener listener, AlertDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }
}
