/*
 * Runs a per-kind action when a dialog is shown, with kind chosen at construction. Kind 0 only
 * casts the interface to Dialog. Kind 1 posts a tips task for a SortDialog while a persisted flag
 * allows it. Any other kind resets a ShareOralDialog's page tracking.
 */
package dialog;

import android.app.Dialog;
import android.content.DialogInterface;

import com.tencent.mmkv.MMKV;

import app.settings.MultiTargetHandler;
import app.share3.ShareOralDialog;
import app.dialog3.SortDialog;
import app.topic.tasks.DispatchTask;

public final class DialogShowDispatcher implements DialogInterface.OnShowListener {
    public final int kind;
    public final Object target;

    public DialogShowDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0: {
                // Only checks the type of the dialog.
                Dialog dialog = (Dialog) dialogInterface;
                return;
            }
            case 1:
                SortDialog sortDialog = (SortDialog) this.target;
                // The key defaults to true, so the tips task is posted until something stores
                // false.
                if (((MMKV) MultiTargetHandler.sInstance.target).decodeBool("should_show_import_pdf_feature_tips", true)) {
                    // Posting to the options container defers the task until that view's queue
                    // runs, after the show callback returns.
                    sortDialog.sortOptionsContainer.post(new DispatchTask(sortDialog, 5));
                    return;
                }
                return;
            default:
                // Clearing pageViews and stamping lastPageTime makes page timing restart from each
                // show.
                ShareOralDialog shareOralDialog = (ShareOralDialog) this.target;
                shareOralDialog.pageViews.clear();
                shareOralDialog.lastPageTime = System.currentTimeMillis();
                return;
        }
    }
}
