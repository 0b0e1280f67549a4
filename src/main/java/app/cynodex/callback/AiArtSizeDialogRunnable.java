/*
 * Shows the size-picker dialog for AIArtMakeActivity. The dialog is built once, cached on the
 * activity and reused. Each run preselects the size stored in paintTask.scale and then shows the
 * dialog, unless it is already on screen.
 */
package app.cynodex.callback;

import android.app.Dialog;

import com.dorrador.bigbang.ocr.cynodex.ui.activity.AIArtMakeActivity;
import com.dorrador.bigbang.ocr.cynodex.ui.activity.AIArtMakeActivity$showAiArtSizeDialog$1$1$1;

import h.s.a.a.g1.i.dialog.AiArtSizeDialog;
import kotlin.jvm.internal.Intrinsics;

public final class AiArtSizeDialogRunnable implements Runnable {
    public final AIArtMakeActivity activity;

    public AiArtSizeDialogRunnable(AIArtMakeActivity aIArtMakeActivity) {
        this.activity = aIArtMakeActivity;
    }

    @Override
    public final void run() {
        AIArtMakeActivity this$0 = this.activity;
        int i2 = AIArtMakeActivity.defaultValue;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Creating the dialog lazily keeps one instance per activity, so repeated runs reuse it.
        if (this$0.aiArtSizeDialog == null) {
            this$0.aiArtSizeDialog = new AiArtSizeDialog(this$0, new AIArtMakeActivity$showAiArtSizeDialog$1$1$1(this$0));
        }
        Dialog dialog = this$0.aiArtSizeDialog;
        // When the dialog is already showing, this run does nothing, so the selection under an
        // open dialog is not reset.
        if (dialog != null && !dialog.isShowing()) {
            AiArtSizeDialog aiArtSizeDialog = this$0.aiArtSizeDialog;
            if (aiArtSizeDialog != null) {
                String str = this$0.paintTask.scale;
                // A null scale throws NullPointerException here, before the dialog is shown.
                Intrinsics.checkNotNullExpressionValue(str, "paintTask.scale");
                aiArtSizeDialog.selectSize(str);
            }
            dialog.show();
        }
    }
}
