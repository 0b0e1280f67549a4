package app.ocr.core.base.file.ui.contract;

import com.dorrador.bigbang.ocr.common.base.ui.mvp.view.IBaseView;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

/**
 * View of the single-page crop screen.
 */
public interface ICropSingleView extends IBaseView {
    /**
     * Hands the cropped page back to the caller and closes the screen.
     */
    void finishWithResult(ScanFile scanFile);
}
