/*
 * Redraws signatures onto each file's stored image and saves it, then records sync operations.
 * Each bitmap is encoded to JPEG bytes, passed through SignatureDrawer.drawSignatures, decoded
 * again and written as a JPEG. After all files, an update batch for the whole list and a sort
 * operation for the folder are created. A null value is then posted to refreshResult to mark
 * completion.
 */
package app.file.task;

import android.graphics.Bitmap;

import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel;

import java.util.ArrayList;
import java.util.List;

import app.file.api.FilePaths;
import app.common.BitmapUtil;
import app.scan.file.business.ScanFileUtils;
import app.scan.signature.SignatureDrawer;

/**
 * 刷新图片：应用签名后重新保存，并同步文件与文件夹
 */
public final class RefreshA4ImagesTask implements Runnable {
    private final A4AdjustViewModel viewModel;
    private final List fileList;
    private final Folder folder;

    public RefreshA4ImagesTask(A4AdjustViewModel viewModel, List fileList, Folder folder) {
        this.viewModel = viewModel;
        this.fileList = fileList;
        this.folder = folder;
    }

    @Override
    public final void run() {
        A4AdjustViewModel viewModel = this.viewModel;
        List fileList = this.fileList;
        Folder folder = this.folder;

        for (int i = 0; i < fileList.size(); i++) {
            ScanFile file = (ScanFile) fileList.get(i);
            String path;
            Bitmap bitmap;
            // Files with an A4 image are read from and rewritten at their A4 path. Other files are
            // read from the temp path but written to the temp photo path.
            if (file.isHaveA4Image()) {
                path = FilePaths.resolveA4Path(file);
                bitmap = BitmapUtil.decodeBitmap(path);
            } else {
                path = FilePaths.tempPhotoPath(file);
                bitmap = BitmapUtil.decodeBitmap(FilePaths.tempPath(file));
            }

            byte[] imageData = BitmapUtil.toJpegBytes(bitmap);
            imageData = SignatureDrawer.drawSignatures(file, imageData);
            Bitmap imgB = BitmapUtil.decodeByteArray(imageData);
            BitmapUtil.saveBitmapJpg(imgB, path);
        }

        // The list is cast to ArrayList here, so callers must pass an ArrayList.
        ScanFileUtils.getSyncDao().batchCreateOperation(null, "",
                (ArrayList) fileList, "update");
        ScanFileUtils.getSyncDao().createSortOperation(folder);

        viewModel.refreshResult.postValue(null);
    }
}
