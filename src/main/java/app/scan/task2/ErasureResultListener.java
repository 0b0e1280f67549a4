/*
 * Handles the result of a paper-erasure network request for one image. On success, it looks up the
 * scan file with the matching image id in the presenter's list. It marks that file's request as 1,
 * or, when the response code is non-zero, stores the message and marks it as -1. It then reports
 * through ScannerPresenter.onErasureResult and recycles the bitmap that was sent. On error, it
 * only reports a failure with the bean's message.
 */
package app.scan.task2;

import android.graphics.Bitmap;

import app.common.BitmapUtil;
import app.network.task.ErasureNetClient;

import com.dorrador.bigbang.ocr.common.base.bean.PaperErasureBean;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.ArrayList;
import java.util.Iterator;

public class ErasureResultListener implements ErasureNetClient.ErasureListener {
    public final ScannerPresenter presenter;
    public final Bitmap bitmap;

    public ErasureResultListener(ScannerPresenter presenter, Bitmap bitmap) {
        this.presenter = presenter;
        this.bitmap = bitmap;
    }

    @Override
    public void onError3(int code, String imageId, PaperErasureBean erasureBean, long startTime, long endTime, String detail) {
        // Unlike onSuccess, this path leaves scan files and the held bitmap untouched; erasureBean
        // is read for its message.
        ScannerPresenter.onErasureResult(this.presenter, startTime, endTime, erasureBean, false, erasureBean.getMsg(), imageId);
    }

    @Override
    public void onSuccess(int code, String imageId, PaperErasureBean erasureBean, long startTime, long endTime) {
        ScanFile scanFileObj = null;
        ArrayList<ScanFile> scanFiles = this.presenter.scanFiles;
        if (scanFiles != null) {
            Iterator<ScanFile> iterator = scanFiles.iterator();

            while (iterator.hasNext()) {
                ScanFile scanFile = iterator.next();
                // The first match wins; each scan file's image id must be non-null because equals
                // is called on it.
                if (scanFile.getImageId().equals(imageId)) {
                    scanFileObj = scanFile;
                    break;
                }
            }
        }

        // A delivered response can still be a failure: only a bean code of 0 counts as success.
        if (erasureBean.getCode() == 0) {
            if (scanFileObj != null) {
                scanFileObj.setRequest(1);
            }
            ScannerPresenter.onErasureResult(this.presenter, startTime, endTime, erasureBean, true, "", imageId);
        } else {
            if (scanFileObj != null) {
                scanFileObj.setErrorMsg(erasureBean.getMsg());
                scanFileObj.setRequest(-1);
            }
            ScannerPresenter.onErasureResult(this.presenter, startTime, endTime, erasureBean, false, erasureBean.getMsg(), imageId);
        }
        BitmapUtil.recycleBitmap(this.bitmap);
    }
}
