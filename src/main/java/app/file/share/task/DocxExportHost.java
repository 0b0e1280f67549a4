/*
 * Opens a share-target dialog on the handler, unless one is already showing, and routes its item
 * clicks to a ShareItemClickListener that carries the list of files. The dialog is stored on the
 * handler, so a later run sees it and does not open a second one.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;

import android.app.Dialog;

import app.report.EventReporter;

import com.dorrador.bigbang.ocr.file.bean.ShareType;
import com.dorrador.bigbang.ocr.file.views.CustomShareToDialog;

import java.util.List;

public final class DocxExportHost implements Runnable {
    public final ShareHandler handler;
    public final List files;

    public DocxExportHost(ShareHandler handler, List list) {
        this.handler = handler;
        this.files = list;
    }


    @Override
    public final void run() {
        ShareHandler handler = this.handler;
        List files = this.files;
        // The dialog text is the handler's content for the image share type, and it is fetched
        // before the visibility check.
        String content = handler.getShareContent(ShareType.IMG);
        Dialog dialog = handler.getShareDialog();
        // Only open the share dialog when it is not already showing
        if (dialog == null || !dialog.isShowing()) {
            EventReporter.INSTANCE.reportShareApp("share_app", true);
            // The new dialog replaces the handler's reference first, because the listener and
            // show() calls read it back through getShareDialog().
            handler.setShareDialog(new CustomShareToDialog(handler.getContext(), content, null));
            handler.getShareDialog().setOnItemClick(new ShareItemClickListener(handler, files));
            handler.getShareDialog().show();
        }
    }
}
