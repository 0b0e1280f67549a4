/*
 * Scans a list of scan files and adds to the owner's selectedFileIds the id of each one in color
 * mode 6 whose color-apply status is -1. No other file is collected, and the list itself is not
 * changed.
 */
package app.scan.task;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.List;

public class CollectColorFilesTask implements Runnable {

    public final ColorFilterPresenter owner;
    public final List files;

    public CollectColorFilesTask(ColorFilterPresenter owner, List files) {
        this.owner = owner;
        this.files = files;
    }

    @Override
    public void run() {
        for (ScanFile scanFile : (List<ScanFile>) files) {
            // files in color mode 6 whose color filter failed to apply
            boolean addToFilter = scanFile.getColor() == 6
                    && scanFile.getApplyColorStatus() == -1;
            if (addToFilter) {
                owner.selectedFileIds.add(scanFile.getFileId());
            }
        }
    }
}
