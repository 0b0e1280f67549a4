/*
 * Adds one ScanFile to the presenter's fileStateTracker when run. The presenter and file are
 * captured at construction, so the add happens on whichever thread or handler runs this task.
 */
package app.scan.task;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

public final class AddFileRunnable implements Runnable {
	public final ScanFilePresenter presenter;
	public final ScanFile scanFile;
    public AddFileRunnable(final ScanFilePresenter scanFilePresenter, final ScanFile scanFile) {
    	this.presenter = scanFilePresenter;
    	this.scanFile = scanFile;
    }

    @Override
    public final void run() {
    	final ScanFilePresenter scanFilePresenter = this.presenter;
    	final ScanFile scanFile = this.scanFile;
        scanFilePresenter.fileStateTracker.addFile(scanFile);

    }
}
