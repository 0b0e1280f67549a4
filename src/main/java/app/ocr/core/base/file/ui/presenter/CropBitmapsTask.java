package app.ocr.core.base.file.ui.presenter;

import android.text.TextUtils;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import app.ocr.core.base.file.ui.contract.ICropSingleView;
import handler.MainHandler;

/**
 * Applies the crop chosen on the single-page crop screen to the page and hands the page back.
 * The corners are already stored as the page's cropCoords; the page is marked as crop-edited, so
 * its crop transformation applies them when the image is next rendered.
 */
public final class CropBitmapsTask implements Runnable {
    public final CropSinglePresenter presenter;
    public final ScanFile scanFile;

    public CropBitmapsTask(CropSinglePresenter presenter, ScanFile scanFile) {
        this.presenter = presenter;
        this.scanFile = scanFile;
    }

    @Override
    public final void run() {
        if (TextUtils.isEmpty(scanFile.getCropCoords())) {
            LogUtils.log(6, "cropBitmaps: no crop points");
        } else {
            scanFile.setIsCropEdit(1);
        }
        // The view may be gone by the time this runs; then nothing is handed back.
        final ICropSingleView view = (ICropSingleView) presenter.view;
        if (view != null) {
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    view.finishWithResult(scanFile);
                }
            });
        }
    }
}
