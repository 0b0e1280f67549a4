/*
 * Writes one file's record through the scan file DAO on the thread that runs it. It then posts a
 * data-changed notice for the owner's view, which is skipped when no view is attached.
 */
package app.scan.task;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import app.scan.file.business.ScanFileUtils;

public final class SaveFileTask implements Runnable {
    public final ScanFilePresenter owner;
    public final ScanFile file;

    public SaveFileTask(ScanFilePresenter owner, ScanFile file) {
        this.owner = owner;
        this.file = file;
    }

    @Override
    public final void run() {
        ScanFileUtils.getScanFileDao().updateFile(file);
        owner.mainHandler.post(() -> {
            if (owner.view != null) {
                owner.view.notifyDataChanged();
            }
        });
    }
}
