/*
 * Click handler for actions on a colour-adjust pager page, chosen by mode. Mode 0 asks to delete
 * the page, modes 1 and 2 switch to the rotate/crop screen with argument 0 or 1, and any other
 * mode passes the click to the adapter's item click listener. Modes 0 to 2 work through the
 * adapter's ColorEditSwitcher callback and do nothing while it is null.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.view.View;

import app.tasks.DialogUtils;

import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustClickListener;
import com.dorrador.bigbang.ocr.file.ui.activity.ColorEditSwitcher;
import com.dorrador.bigbang.ocr.resource.R;

import ui.callback.ViewActionListener;

public final class PagerActionClickListener implements View.OnClickListener {
    public final int mode;
    public final A4PagerAdapter adapter;

    public PagerActionClickListener(A4PagerAdapter adapter, int mode) {
        this.mode = mode;
        this.adapter = adapter;
    }

    public PagerActionClickListener(A4PagerAdapter adapter, int index, int mode) {
        this.mode = mode;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        A4PagerAdapter adapter = this.adapter;
        switch (mode) {
            case 0:
                ColorEditSwitcher colorEditSwitcher = adapter.callback;
                if (colorEditSwitcher != null) {
                    // Both tracking reports are sent on every delete click, before the dialog is
                    // built or shown.
                    VCodeTracker instance = VCodeTracker.INSTANCE;
                    A4AdjustActivity a4AdjustActivity = colorEditSwitcher.activity;
                    instance.reportFileWithExtras("recpro_delete", a4AdjustActivity.buildClickParams(null));
                    instance.reportRenamePopup("delete", false);
                    // The delete dialog is built once and cached on the activity, and later clicks
                    // reuse it. It uses an empty title, the delete message, the sure and cancel
                    // strings, an A4AdjustClickListener with code 1 and a ViewActionListener with
                    // code 9.
                    if (a4AdjustActivity.deleteDialog == null) {
                        String message = a4AdjustActivity.getString(R.string.color_delete_dialog_msg);
                        String cancelText = a4AdjustActivity.getString(R.string.cancel);
                        String string = a4AdjustActivity.getString(R.string.sure);
                        ViewActionListener dialogDismissListener = new ViewActionListener(9);
                        a4AdjustActivity.deleteDialog = DialogUtils.buildDialog(a4AdjustActivity, "", message, string, cancelText, null, 1, new A4AdjustClickListener(a4AdjustActivity, 1), dialogDismissListener, true);
                    }
                    // While the dialog is already on screen, further taps do nothing.
                    if (!a4AdjustActivity.deleteDialog.isShowing()) {
                        a4AdjustActivity.deleteDialog.show();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ColorEditSwitcher colorEditSwitcher2 = adapter.callback;
                if (colorEditSwitcher2 != null) {
                    colorEditSwitcher2.switchToRotateCrop(0);
                    return;
                }
                return;
            case 2:
                ColorEditSwitcher colorEditSwitcher3 = adapter.callback;
                if (colorEditSwitcher3 != null) {
                    colorEditSwitcher3.switchToRotateCrop(1);
                    return;
                }
                return;
            default:
                ColorEditSwitcher colorEditSwitcher4 = adapter.callback;
                // The default mode depends only on onItemClickListener, not on the callback, so it
                // still works when the callback is null.
                if (adapter.onItemClickListener != null) {
                    adapter.onItemClickListener.onClick(view);
                }
                return;
        }
    }
}
