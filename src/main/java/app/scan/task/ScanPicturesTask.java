/*
 * Sets the presenter's working flag, then hands each scan file, in list order, to the presenter's
 * cacheHelper through postScanFile.
 */
package app.scan.task;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.ArrayList;
import java.util.Iterator;

// 扫描图片任务
public final class ScanPicturesTask implements Runnable {
    public final ColorFilterPresenter presenter;
    public final ArrayList scanFiles;

    public ScanPicturesTask(ColorFilterPresenter presenter, ArrayList scanFiles) {
        this.presenter = presenter;
        this.scanFiles = scanFiles;
    }

    @Override
    public final void run() {
        ColorFilterPresenter presenter = this.presenter;
        ArrayList scanFile = this.scanFiles;
        // The flag is set before any file is handed over, even for an empty list, and nothing in
        // this task clears it.
        presenter.working = true;
        Iterator<ScanFile> iterator = ((ArrayList<ScanFile>) scanFile).iterator();

        while (iterator.hasNext()) {
            ScanFile picture = iterator.next();
            presenter.cacheHelper.postScanFile(picture);
        }

    }
}
