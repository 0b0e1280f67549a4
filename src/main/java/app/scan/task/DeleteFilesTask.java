/*
 * Deletes the given scan files through the scan-file DAO in a single call, passing them as an
 * array.
 */
package app.scan.task;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.ArrayList;

import app.scan.file.business.ScanFileUtils;

public class DeleteFilesTask implements Runnable {
    public final ArrayList scanFiles;

    public DeleteFilesTask(ScanFilePresenter presenter, ArrayList scanFiles) {
        this.scanFiles = scanFiles;
    }

    @Override
    public void run() {
        // The array is sized to the list, so toArray fills it in place and the cast below matches
        // the DAO's parameter type.
        ScanFile[] scanFilesArray = new ScanFile[this.scanFiles.size()];
        ScanFileUtils.getScanFileDao().deletePictures((ScanFile[]) this.scanFiles.toArray(scanFilesArray));
    }
}
