/*
 * Runs one share-related action on a ShareHandler for a list of files, chosen by the action code
 * given at construction. Code 0 opens the custom share dialog for the image type, and 1 shows a
 * warning dialog before continuing. Code 2 builds a long image from the files and shares it, and
 * every other code saves the files through ImageSaveUtils with progress forwarded to the owner.
 */
package com.dorrador.bigbang.ocr.file.utils;

import android.app.Dialog;
import android.content.Context;

import app.file.share.task.ImageSaveUtils;
import app.file.share.task.ProgressForwarder;
import app.file.share.task.ShareItemClickListener;
import app.tasks.DialogUtils;
import com.dorrador.bigbang.ocr.OnClickDispatcher;
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.bean.ShareType;
import com.dorrador.bigbang.ocr.file.views.CustomShareToDialog;
import com.dorrador.bigbang.ocr.resource.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ShareActionRunnable implements Runnable {
    public final int action;
    public final ShareHandler owner;
    public final ArrayList files;

    public ShareActionRunnable(ShareHandler shareHandler, ArrayList arrayList, int i) {
        this.action = i;
        this.owner = shareHandler;
        this.files = arrayList;
    }

    @Override
    public void run() {
        // Any code other than 0 to 2 falls to the save branch, so an unexpected value saves files
        // rather than doing nothing.
        switch (this.action) {
            case 0:
                {
                    ShareHandler shareHandler = this.owner;
                    ArrayList list = this.files;
                    String shareMimeType = ShareHandler.mapShareTypeToMimeType(ShareType.IMG);
                    Dialog dialog = shareHandler.getCustomShareDialog();
                    // A dialog already on screen is left as is, so repeated runs never stack
                    // dialogs and report the popup event only when one is actually created.
                    if (dialog == null || !dialog.isShowing()) {
                        VCodeTracker.INSTANCE.reportRenamePopup("share_app", true);
                        shareHandler.setCustomShareDialog(new CustomShareToDialog(shareHandler.getContext(), shareMimeType, null));
                        shareHandler.getCustomShareDialog().setOnItemClick(new ShareItemClickListener(shareHandler, list));
                        shareHandler.getCustomShareDialog().show();
                    }
                    return;
                }
            case 1:
                {
                    int titleResId = R.string.waring;
                    ShareHandler shareHandler2 = this.owner;
                    ArrayList list = this.files;
                    Context context = shareHandler2.getContext();
                    // Warning dialog with continue/cancel buttons. Continuing goes through
                    // OnClickDispatcher mode 6; cancel only closes the dialog.
                    DialogUtils.buildDialog(context, context.getString(titleResId), context.getString(R.string.long_picture_num_limit), context.getString(R.string.continue_share), context.getString(R.string.cancel), null, -1, new OnClickDispatcher(shareHandler2, list, 6), null, false);
                    return;
                }
            case 2:
                {
                    ShareHandler shareHandler3 = this.owner;
                    ArrayList list = this.files;
                    // generateLongImage runs on the thread executing this runnable, and its result
                    // becomes the file argument of shareFileToTarget2 along with the owner's
                    // current share bean.
                    shareHandler3.shareFileToTarget2(ShareType.IMG, shareHandler3.getShareBean(), shareHandler3.generateLongImage(list));
                    return;
                }
            default:
                {
                    ShareHandler shareHandler4 = this.owner;
                    ArrayList list = this.files;
                    // The context is wrapped in a WeakReference so the save does not keep the
                    // owner's context alive.
                    ImageSaveUtils.saveScanFiles(list, new WeakReference<>(shareHandler4.getContext()), new ProgressForwarder(shareHandler4));
                    return;
                }
        }
    }
}
