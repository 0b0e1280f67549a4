/*
 * Replaces the contents of the presenter's scanFiles with a clone of each source file, in source
 * order, clearing first so no earlier entries remain.
 */
package app.scan.task;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.ArrayList;

// 深拷贝扫描文件列表
public class CopyScanFilesTask implements Runnable {
    public final ArrayList sourceFiles;
    public final ScanFilePresenter presenter;

    public CopyScanFilesTask(ScanFilePresenter presenter, ArrayList sourceFiles) {
        this.presenter = presenter;
        this.sourceFiles = sourceFiles;
    }

    @Override
    public void run() {
        presenter.scanFiles.clear();
        for (ScanFile file : (ArrayList<ScanFile>) sourceFiles) {
            presenter.scanFiles.add(file.clone());
        }
    }
}
