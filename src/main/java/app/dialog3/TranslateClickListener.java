/*
 * Click handler for the translate dialog whose action value picks the job. Action 0 closes the
 * dialog, and 1 passes the current text to the target side of the language listener. Any other
 * value passes it to the source side, but only once storage access is in place. Each path ignores
 * clicks that ClickUtils2.isFastClick(500L) flags as too quick.
 */
package app.dialog3;

import android.os.Build;
import android.view.View;

import app.permission.PermissionUtils;
import app.tasks.PermissionPurposeDialog;
import api.PermissionConstants;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2;
import com.dorrador.bigbang.ocr.file.ui.dialog.TranslateDialog;
import com.dorrador.bigbang.ocr.file.ui.view.LanguageSelectListener;

public final class TranslateClickListener implements View.OnClickListener{
    public final int action;
    public final TranslateDialog dialog;

    public TranslateClickListener(TranslateDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                if (!ClickUtils2.isFastClick(500L)) {
                    // dismissAllowingStateLoss also works after the fragment's state has been
                    // saved, where a plain dismiss would throw.
                    this.dialog.dismissAllowingStateLoss();
                }
                return;
            case 1:
                if (!ClickUtils2.isFastClick(500L)) {
                    LanguageSelectListener listener = this.dialog.translationCallback;
                    // With no listener set, the click does nothing.
                    if (listener != null) {
                        listener.onTargetChanged(this.dialog.getTranslationText());
                    }
                }
                return;
            default:
                break;
        }

        if (!ClickUtils2.isFastClick(500L)) {
            int SDK_INT = Build.VERSION.SDK_INT;
            if (SDK_INT >= 30) {
                // On API 30 and up, a false result ends the click without notifying the listener.
                if (!AppUtils2.requestAllFilesAccess(this.dialog.getContext())) {
                    return;
                }
            }

            if (SDK_INT < 30) {
                if (!PermissionUtils.isGranted(dialog.getContext(), "android.permission.READ_EXTERNAL_STORAGE")) {
                    PermissionPurposeDialog.showPermissionPurposeDialog(dialog.getContext());
                    // The click stops here after the purpose dialog is shown and permissions are
                    // requested with code 777; onSourceChanged is not called for this click.
                    dialog.requestPermissions(PermissionConstants.permissions, 777);
                    return;
                }
            }

            LanguageSelectListener listener = this.dialog.translationCallback;
            if (listener != null) {
                listener.onSourceChanged(this.dialog.getTranslationText());
            }
        }
    }
}
