/*
 * Forwards each ready file name to setFileName on the share handler it was built with. It holds no
 * other state.
 */
package app.file.ui.listener;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;

public final class ShareHandlerCallback implements ShareHandler.ShareFileCallback {
    public final ShareHandler shareHandler;

    public ShareHandlerCallback(ShareHandler shareHandler) {
        this.shareHandler = shareHandler;
    }

    @Override
    public final void onFileReady(String fileName) {
        ShareHandler shareHandler = this.shareHandler;
        shareHandler.setFileName(fileName);
    }
}
