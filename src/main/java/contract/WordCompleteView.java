package contract;

import com.dorrador.bigbang.ocr.common.base.ui.mvp.view.IBaseView;
import com.dorrador.bigbang.ocr.file.ui.presenter.WordCompletePresenter;

/**
 * View of the scan-to-Word complete page: told when the Word copy for a share is in place.
 */
public interface WordCompleteView extends IBaseView {
    void onShareReady(WordCompletePresenter.ShareType type, String filePath);
}
