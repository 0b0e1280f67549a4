/*
 * Click handler that dismisses the BindWxDialog it was given, so any view it is set on closes that
 * dialog.
 */
package app.ui.dialog3;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogListener implements View.OnClickListener {

    public final BindWxDialog dialog;

    public DismissDialogListener(final BindWxDialog bindWxDialog) {
        dialog = bindWxDialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        // Fails fast on a null dialog before dismiss is called.
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }
}
