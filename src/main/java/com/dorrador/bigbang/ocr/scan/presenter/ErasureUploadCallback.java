/*
 * Listener for one paper-erasure upload queued by RecognizeTask. A result is matched back to a
 * ScanFile in the presenter's scanFileList by image id. That file's request state then moves from
 * the pending 99 to 1 on success or -1 on failure. Every outcome is reported through
 * ScannerPresenter.reportPaperErasure.
 */
package com.dorrador.bigbang.ocr.scan.presenter;

import android.graphics.Bitmap;

import com.dorrador.bigbang.ocr.common.base.bean.PaperErasureBean;
import com.dorrador.bigbang.ocr.common.net.uploader.ErasureListener;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.Iterator;

public final class ErasureUploadCallback implements ErasureListener {
    public final ScannerPresenter presenter;
    public final Bitmap bitmap;

    public ErasureUploadCallback(ScannerPresenter scannerPresenter, Bitmap bitmap) {
        presenter = scannerPresenter;
        this.bitmap = bitmap;
    }

    @Override
    public final void onError(String hash, PaperErasureBean bean, long startTime, long endTime, String message) {
        // Only reports the failure; no ScanFile is looked up or changed here.
        String errMsg = bean.getMsg();
        ScannerPresenter.reportPaperErasure(presenter, startTime, endTime, bean, false, errMsg, hash);
    }

    @Override
    public final void onResult(int id, String hash, PaperErasureBean bean, long startTime, long endTime) {
        ScanFile scanFile = null;
        if (presenter.scanFileList != null) {
            Iterator<ScanFile> iterator = presenter.scanFileList.iterator();
            while (iterator.hasNext()) {
                ScanFile f = iterator.next();
                // The hash is the image id RecognizeTask passed to uploadFile; the first match
                // wins, and with no match only the report is made.
                if (f.getImageId().equals(hash)) {
                    scanFile = f;
                    break;
                }
            }
        }
        if (bean.getCode() == 0) {
            if (scanFile != null) {
                scanFile.setRequest(1);
            }
            ScannerPresenter.reportPaperErasure(presenter, startTime, endTime, bean, true, "", hash);
        } else {
            if (scanFile != null) {
                scanFile.setErrorMsg(bean.getMsg());
                scanFile.setRequest(-1);
            }
            String errMsg = bean.getMsg();
            ScannerPresenter.reportPaperErasure(presenter, startTime, endTime, bean, false, errMsg, hash);
        }
        // The bitmap is recycled only here, after a result of any code.
        BitmapUtils.recycleBitmap(bitmap);
    }
}
