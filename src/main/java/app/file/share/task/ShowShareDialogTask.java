/*
 * Opens the custom share dialog for a file path unless one is already showing, so repeated runs do
 * not stack dialogs.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;

public final class ShowShareDialogTask implements Runnable {

    public final ShareHandler handler;
    public final java.lang.String title;
    public final java.lang.String path;
    public final com.dorrador.bigbang.ocr.file.bean.ShareType shareType;

    public ShowShareDialogTask(final ShareHandler handler, final java.lang.String title, final java.lang.String path, final com.dorrador.bigbang.ocr.file.bean.ShareType shareType) {
        this.handler = handler;
        this.title = title;
        this.path = path;
        this.shareType = shareType;
    }

    @Override
    public final void run() {
        final ShareHandler handler = this.handler;
        final java.lang.String title = this.title;
        final java.lang.String path = this.path;
        final com.dorrador.bigbang.ocr.file.bean.ShareType shareType = this.shareType;
        // A new dialog replaces the handler's stored one, and its item clicks go to a
        // ShareTargetClickListener built from the handler, share type and path. The share_app
        // event is reported only when a dialog is actually shown.
        if (handler.getCustomShareDialog() == null || !handler.getCustomShareDialog().isShowing()) {
            app.report.EventReporter.instance.reportEvent("share_app", true);
            handler.setCustomShareDialog(new com.dorrador.bigbang.ocr.file.views.CustomShareToDialog(handler.getContext(), title, path));
            handler.getCustomShareDialog().setOnItemClick(new ShareTargetClickListener(handler, shareType, path));
            handler.getCustomShareDialog().show();
        }
    }
}
