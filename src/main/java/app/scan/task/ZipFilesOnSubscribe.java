/*
 * Builds a zip holding one PDF per scan file from the selected folders and emits the final ".zip"
 * path. subscribe collects the files of each selected folder and opens a ZipOutputStream over a
 * CRC32-checked file in the service provider's zip directory. It then asks PdfUtil for one PDF per
 * file. Each successful PDF is added to the archive and bumps a shared counter. When the counter
 * reaches the file count, the streams are closed, the file is renamed with ".zip" and the path is
 * emitted, so emission happens inside a PdfUtil callback rather than in subscribe itself.
 */
package app.scan.task;

import app.common.FileUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.util2.AppUtils;
import app.file.share.task.PdfUtil;
import app.file.share.task.PdfUtil.PdfListener;
import com.dorrador.bigbang.ocr.file.ui.presenter.OfficeFilePresenter;
import app.fileview.FileListView;
import app.scan.file.business.ScanFileUtils;
import app.util.StringUtil;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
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

public class ZipFilesOnSubscribe implements ObservableOnSubscribe<String> {

    /**
     * fileIds are indices into folderFiles, whose elements are ScanFolderFile. zipName is the
     * archive name before sanitising, and ".zip" is added at the end.
     */
    public ZipFilesOnSubscribe(OfficeFilePresenter officeFilePresenter, List fileIds, List folderFiles, String zipName) {
        this.presenter = officeFilePresenter;
        this.fileIds = fileIds;
        this.folderFiles = folderFiles;
        this.zipName = zipName;
    }

    @Override
    public void subscribe(ObservableEmitter<String> observableEmitter) throws Exception {
        ArrayList arrayList = new ArrayList();
        // An index outside folderFiles throws before anything is written. A repeated index adds
        // that folder's files twice.
        for (Integer intValue : (List<Integer>) this.fileIds) {
            arrayList.addAll(((ScanFolderFile) this.folderFiles.get(intValue.intValue())).getScanFileList());
        }
        String exportDirectory = AppUtils.getServiceProvider().getZipDir();
        FileUtils.createDirectory(exportDirectory);
        // Spaces and colons become underscores, so "a b:c" becomes "a_b_c".
        String replaceAll = this.zipName.replaceAll(" ", "_").replaceAll(":", "_");
        File file = new File(StringUtil.concatTwo(exportDirectory, replaceAll));
        if (file.exists()) {
            FileUtils.deleteFile(file);
        }
        File exportDir = new File(exportDirectory);
        if (!exportDir.exists() || !exportDir.isDirectory()) {
            exportDir.mkdirs();
        }
        CheckedOutputStream checkedOutputStream = null;
        ZipOutputStream zipOutputStream;
        try {
            // If the file cannot be opened, both streams stay null. PDFs are still made and
            // counted, none are added, and at the end the rename is tried and the ".zip" path is
            // emitted anyway.
            checkedOutputStream = new CheckedOutputStream(new FileOutputStream(new File(exportDirectory + File.separator + replaceAll)), new CRC32());
            zipOutputStream = new ZipOutputStream(checkedOutputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            zipOutputStream = null;
        }
        // Copies for use inside the anonymous listener.
        CheckedOutputStream checkedStream = checkedOutputStream;
        ZipOutputStream zipStream = zipOutputStream;
        // Shared by every listener and counts only successful PDFs.
        AtomicInteger atomicInteger = new AtomicInteger(0);
        for (ScanFile scanFile : (ArrayList<ScanFile>) arrayList) {
            // A null entry closes the archive at once but still counts in arrayList.size(). The
            // counter then cannot reach the total, so nothing is emitted, and any later additions
            // hit a closed stream and are printed and ignored.
            if (scanFile != null) {
                // Each PDF is built from a one-element list holding this file and is named after
                // its file name.
                PdfUtil.getInstance().createPdf(StringUtil.singletonScanList(scanFile), scanFile.getFileName(), new PdfListener() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onPageProgress(int index, int count) {
                    }

                    // A failed PDF is not counted, so after any failure the archive is closed
                    // here but never emitted.
                    @Override
                    public void onError(String error) {
                        closeZip(zipStream, checkedStream);
                        ToastUtils.show(FileUtils.getFormattedString(R.string.pdf_generate_fail, error));
                        Object loadingView = ZipFilesOnSubscribe.this.presenter.data;
                        if (loadingView != null) {
                            ((FileListView) loadingView).hideLoading();
                        }
                    }

                    @Override
                    public void onSuccess(String path) {
                        // Entries are added relative to the parent folder when the path points to a file
                        String parentPath;
                        int lastIndexOf;
                        // For a path like "/d/a.pdf" the base passed on is "/d". A directory path,
                        // or a path without a separator, is used as its own base.
                        if (new File(path).isFile() && (lastIndexOf = path.lastIndexOf(File.separator)) != -1) {
                            parentPath = path.substring(0, lastIndexOf);
                        } else {
                            parentPath = path;
                        }
                        try {
                            if (zipStream != null) {
                                ScanFileUtils.addFileToZip(parentPath, new File(path), zipStream);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        atomicInteger.addAndGet(1);
                        Object loadingView = ZipFilesOnSubscribe.this.presenter.data;
                        if (loadingView != null) {
                            ((FileListView) loadingView).updateInputLoadProgress(atomicInteger.get(), arrayList.size());
                        }
                        System.out.println(StringUtil.builderOf("计数==").append(atomicInteger.get())
                                .append(" pictures.size = ").append(arrayList.size()).toString());
                        // Fires once every listed file has succeeded. With 3 files, the third
                        // success closes, renames and emits.
                        if (atomicInteger.get() >= arrayList.size()) {
                            if (zipStream != null) {
                                try {
                                    zipStream.close();
                                    checkedStream.close();
                                } catch (IOException e2) {
                                    e2.printStackTrace();
                                    // A close failure goes to onError, which closes again, shows a
                                    // toast and hides loading; nothing is emitted.
                                    onError(e2.getMessage());
                                    return;
                                }
                            }
                            String zipPath = exportDirectory + replaceAll;
                            String concatTwo = StringUtil.concatTwo(zipPath, ".zip");
                            // The renameTo result is not checked; the emitted path always carries
                            // ".zip".
                            new File(zipPath).renameTo(new File(concatTwo));
                            observableEmitter.onNext(concatTwo);
                            observableEmitter.onComplete();
                        }
                    }
                }, "DocumentEditActivity");
            } else {
                closeZip(zipStream, checkedStream);
            }
        }
    }

    /**
     * Each close has its own try, so a failure on the zip stream still lets the checked stream
     * close. Nothing is done when the zip stream was never opened. onError and null entries can
     * both call this, possibly more than once.
     */
    private static void closeZip(ZipOutputStream zipStream, CheckedOutputStream checkedStream) {
        if (zipStream != null) {
            try {
                zipStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                checkedStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public final OfficeFilePresenter presenter;
    public final List fileIds;
    public final List folderFiles;
    public final String zipName;
}
