/*
 * When run, shares the file at path through the activity's translateTask handler, using the
 * handler's own share type and share bean. It does nothing if translateTask is null.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import com.dorrador.bigbang.ocr.file.ui.activity.PhotoTranslateActivity;

public final class PhotoTranslateRunnable implements Runnable {

    public final PhotoTranslateActivity activity;
    public final String path;

    public PhotoTranslateRunnable(PhotoTranslateActivity photoTranslateActivity, String path) {
        this.activity = photoTranslateActivity;
        this.path = path;
    }

    @Override
    public final void run() {
        PhotoTranslateActivity photoTranslateActivity = this.activity;
        String path = this.path;
        // translateTask is read when the runnable runs, not when it is built, so the handler in
        // place at that moment is the one used.
        ShareHandler shareHandler = photoTranslateActivity.translateTask;
        if (shareHandler != null) {
            shareHandler.shareFileToTarget2(shareHandler.getShareType(), shareHandler.getShareBean(), path);
        }
    }
}
