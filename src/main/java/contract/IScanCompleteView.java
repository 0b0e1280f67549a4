package contract;

import com.dorrador.bigbang.ocr.common.base.ui.mvp.view.IBaseView;

/**
 * View of the scan-complete screen (ScanCompleteActivity) as its share presenter sees it: the
 * loading indicator shown while a share or export runs.
 */
public interface IScanCompleteView extends IBaseView {
}
