/*
 * Asks the host to generate office files in mode 1 from its share pictures, which are read when
 * the task runs, not when it is built.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;

public final class ShareStepOneTask implements Runnable {

    public final ShareHandler host;

    @Override
    public final void run() {
        ShareHandler host = this.host;
        host.generateOfficeFiles(1, host.getSharePictures());
    }

    public ShareStepOneTask(ShareHandler host) {
        this.host = host;
    }
}
