/*
 * Builds a zip of PDFs, one per selected folder, and emits its path through an Observable. The
 * selected indexes pick folders from the given list, a zip stream is opened in the service
 * provider's zip directory, and PdfUtil creates a PDF for each folder that has scan files. Each
 * PDF callback, success or failure, and each empty folder increments a shared counter. When the
 * counter reaches the number of selected folders, finishZip closes the streams, renames the file
 * with a .zip suffix and emits that path, then completes.
 */
package app.scan.task;

import app.util2.AppUtils;
import app.file.share.task.PdfUtil;
import app.common.FileUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.file.ui.presenter.OfficeFilePresenter;
import app.fileview.FileListView;
import app.scan.file.business.ScanFileUtils;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipOutputStream;

/**
 * 导出zip
 */
public class ZipExportTask implements ObservableOnSubscribe<String> {

    private final List indexes;
    private final OfficeFilePresenter presenter;
    private final List files;
    private final String zipName;

    public ZipExportTask(OfficeFilePresenter presenter, List indexes, List files, String zipName) {
        this.presenter = presenter;
        this.indexes = indexes;
        this.files = files;
        this.zipName = zipName;
    }

    public void subscribe(final ObservableEmitter<String> emitter) throws Exception {

        List<ScanFolderFile> listFiles = new ArrayList<>();
        // An out-of-range index throws before any file is created, and RxJava delivers that
        // exception to the observer's onError.
        for (Integer select : (List<Integer>) indexes) {
            listFiles.add((ScanFolderFile) files.get(select));
        }
        File zipFile;
        ZipOutputStream zos = null;
        CheckedOutputStream cos = null;
        String filesDir = AppUtils.getServiceProvider().getZipDir();
        FileUtils.prepareDir(filesDir);
        // Spaces and colons become underscores, so "Scan 10:30" gives "Scan_10_30"; the .zip
        // suffix is added only when finishing.
        String fileName = zipName.replaceAll(" ", "_").replaceAll(":", "_");
        zipFile = new File(filesDir + fileName);
        if (zipFile.exists()) {
            FileUtils.deleteFile(zipFile);
        }
        File file = new File(filesDir);
        if (!(file.exists() && file.isDirectory())) {
            file.mkdirs();
        }
        try {
            zipFile = new File(filesDir + File.separator + fileName);
            FileOutputStream fileOutputStream = new FileOutputStream(zipFile);
            // The CRC32 checking stream wraps the file stream and the zip stream wraps that, so
            // finishZip closes the zip stream first.
            cos = new CheckedOutputStream(fileOutputStream, new CRC32());
            zos = new ZipOutputStream(cos);
        } catch (FileNotFoundException e) {
            // If the file cannot be opened, loading is hidden and nothing is zipped or emitted.
            e.printStackTrace();
            if (null != presenter.data) {
                ((FileListView) presenter.data).hideLoading();
            }
            return;
        }

        final ZipOutputStream zipOutputStream = zos;
        final CheckedOutputStream checkedOutputStream = cos;
        final String saveFilesDir = filesDir;
        // An AtomicInteger lets the anonymous listeners, which can only capture final locals,
        // share and increment one count with the loop.
        final AtomicInteger count = new AtomicInteger(0);
        for (final ScanFolderFile file1 : listFiles) {
            if (null != file1 && null != file1.getScanFileList() && file1.getScanFileList().size() > 0) {
                // Example: with three selected folders where one has no scan files, the loop
                // counts that folder at once, and finishZip runs on the second of the other two
                // PDF callbacks.
                PdfUtil.getInstance().createPdf(file1.getScanFileList(), file1.getName(), new PdfUtil.PdfListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onPageProgress(int progress, int total) {
                    }

                    @Override
                    public void onError(String filePath) {
                        // This path shows a toast and hides loading. It adds no entry but
                        // still counts.
                        ToastUtils.show(FileUtils.getString(R.string.pdf_generate_fail, filePath));
                        if (null != presenter.data) {
                            ((FileListView) presenter.data).hideLoading();
                        }
                        if (count.incrementAndGet() >= listFiles.size()) {
                            finishZip(zipOutputStream, checkedOutputStream, saveFilesDir + fileName, emitter);
                        }
                    }

                    @Override
                    public void onSuccess(String filePath) {
                        File file = new File(filePath);
                        String path = filePath;
                        // For an existing file, the base path becomes its parent directory, so
                        // /a/b/c.pdf gives /a/b; otherwise the full path is passed.
                        if (file.isFile()) {
                            final int index = filePath.lastIndexOf(File.separator);
                            if (index != -1) {
                                path = filePath.substring(0, index);
                            }
                        }
                        try {
                            if (null != zipOutputStream) {
                                ScanFileUtils.addFileToZip(path, new File(filePath), zipOutputStream);

                            }
                        } catch (Exception e) {
                            // A failure to add this PDF is only logged; the folder is still
                            // counted and progress is still reported.
                            e.printStackTrace();
                        }
                        final int done = count.incrementAndGet();
                        // Progress counts completed folders out of the selected count and is
                        // reported for successes only.
                        if (null != presenter.data) {
                            ((FileListView) presenter.data).updateInputLoadProgress(done, listFiles.size());
                        }

                        if (done >= listFiles.size()) {
                            finishZip(zipOutputStream, checkedOutputStream, saveFilesDir + fileName, emitter);
                        }
                    }
                }, "DocumentEditActivity");
            } else if (count.incrementAndGet() >= listFiles.size()) {
                // A folder with no scan files is still counted.
                finishZip(zipOutputStream, checkedOutputStream, saveFilesDir + fileName, emitter);
            }
        }
    }

    private void finishZip(ZipOutputStream zipOutputStream, CheckedOutputStream checkedOutputStream,
                           String dirPath, ObservableEmitter<String> emitter) {
        if (null != zipOutputStream) {
            try {
                zipOutputStream.close();
                // If closing fails, the checked stream is closed again on its own, loading is
                // hidden, and neither onNext nor onComplete is called.
                checkedOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    checkedOutputStream.close();
                } catch (IOException ignored) {
                }
                if (null != presenter.data) {
                    ((FileListView) presenter.data).hideLoading();
                }
                return;
            }
        }
        // dirPath is the written file without a suffix, so "Scan_10_30" becomes "Scan_10_30.zip",
        // and the suffixed path is what gets emitted.
        String dirPath1 = dirPath + ".zip";
        File oldFile = new File(dirPath);
        oldFile.renameTo(new File(dirPath1));
        emitter.onNext(dirPath1);
        emitter.onComplete();
    }
}
