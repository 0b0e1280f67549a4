/*
 * Asks the host to generate office files in mode 3 from its share pictures, which are read when
 * the task runs, not when it is built.
 */
package app.file.share.task;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;

public final class ShareStepThreeTask implements Runnable {

    public final ShareHandler host;

    @Override
    public final void run() {
        ShareHandler host = this.host;
        host.generateOfficeFiles(3, host.getSharePictures());
    }

    public ShareStepThreeTask(ShareHandler host) {
        this.host = host;
    }
}
