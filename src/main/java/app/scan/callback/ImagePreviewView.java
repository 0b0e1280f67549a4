/*
 * View contract for an image preview screen. Besides receiving files, folder previews and repair
 * or crop results, it also answers queries from the presenter, such as visibility, the current
 * index and the edit or modify state.
 */
package app.scan.callback;

import android.graphics.Bitmap;

import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.List;

import mvp.view.DialogView;

public interface ImagePreviewView extends DialogView {



    boolean isVisible();


    int getIndex();

    boolean isEditable();

    void showLoading();

    void hideLoading();

    boolean isFromModify();

    boolean hasModify();

    void showScanFiles(List scanFiles);

    void showFolderPreview(Folder folder);

    void updateRepairResult(boolean replaceOriginal, String message);

    void showRepairResult(boolean success, String message, Bitmap bitmap);

    void onCropFinished(boolean cropped, String message);
}
