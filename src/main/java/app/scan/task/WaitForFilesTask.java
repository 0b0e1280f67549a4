/*
 * Starts one BrightnessSaveTask per file through ThreadUtils and blocks on a latch until every
 * task has counted down. It then posts UpdateStatusTask with the folder id to the main handler.
 */
package app.scan.task;

import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class WaitForFilesTask implements Runnable {
    public final ColorFilterPresenter owner;
    public final List files;
    public final String folderId;

    public WaitForFilesTask(ColorFilterPresenter owner, List files, String folderId) {
        this.owner = owner;
        this.files = files;
        this.folderId = folderId;
    }

    @Override
    public final void run() {
        // each file is saved on its own worker; wait until all of them are done
        CountDownLatch latch = new CountDownLatch(files.size());
        for (ScanFile file : (List<ScanFile>) files) {
            ThreadUtils.execute(new BrightnessSaveTask(owner, file, folderId, latch));
        }
        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        owner.mainHandler.post(new UpdateStatusTask(owner, folderId));
    }
}
