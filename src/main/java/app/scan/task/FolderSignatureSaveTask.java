/*
 * Writes the edited image bytes of each given scan file to disk as JPEGs, rebuilds the folder
 * thumbnail when needed, and then tells the view that saving is done. The folder's stored files
 * are read from the DAO before any image is written. The first stored file is compared with the
 * first edited file to decide whether the thumbnail must be rebuilt from the freshly saved image.
 */
package app.scan.task;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.Iterator;
import java.util.List;

import app.common.BitmapUtil;
import app.file.api.FilePaths;
import app.util2.AppUtils;
import app.scan.file.business.ScanFileUtils;
import app.scan.callback.FileListView;
import mvp.view.DialogView;

public final class FolderSignatureSaveTask implements Runnable {
    public final ColorFilterPresenter presenter;
    public final Folder folder;
    public final List scanFiles;

    public FolderSignatureSaveTask(ColorFilterPresenter presenter, Folder folder, List scanFiles) {
        this.presenter = presenter;
        this.folder = folder;
        this.scanFiles = scanFiles;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ColorFilterPresenter owner = this.presenter;
        Folder folder = this.folder;
        List scanFiles = this.scanFiles;
        // Queried up front; only its first entry is used, for the thumbnail check below.
        List<ScanFile> files = ScanFileUtils.getScanFileDao().queryScanFileByParentId(folder.getId());
        Iterator it = scanFiles.iterator();
        while (it.hasNext()) {
            ScanFile scanFile = (ScanFile) it.next();
            // Files whose temp bytes are null or empty are skipped, so nothing is written for
            // them.
            if (scanFile.getTempByte() != null && scanFile.getTempByte().length > 0) {
                Bitmap bitmap = BitmapUtil.decodeByteArray(scanFile.getTempByte());
                long createTime = scanFile.getCreateTime();
                String fileName = scanFile.getFileName();
                StringBuilder sb = new StringBuilder();
                // The target path is assembled from the create time and a fixed "/signaturePath/"
                // segment, and the file name is appended after it.
                AppUtils.appendPathParts("fileContentsManager().rootDir", sb, '/', createTime, "/signaturePath/");
                sb.append(fileName);
                BitmapUtil.saveBitmapJpg(bitmap, sb.toString());
            }
        }
        // The thumbnail is rebuilt only when the first stored file of the folder is also the first
        // edited file. Both lists must have an entry at index 0. It is built after the edited images
        // are saved, so it shows the new picture.
        if (AppUtils.isIndexValid(0, files) && AppUtils.isIndexValid(0, scanFiles) && TextUtils.equals(files.get(0).getFileId(), ((ScanFile) scanFiles.get(0)).getFileId())) {
            BitmapUtil.transcodeBitmapFile(FilePaths.signaturePath((ScanFile) scanFiles.get(0)), FilePaths.folderThumbPath(folder));
        }
        // When the presenter holds no view, the finish callback is skipped.
        DialogView dialogView = owner.view;
        if (dialogView != null) {
            ((FileListView) dialogView).onSaveFinished();
        }
    }
}
