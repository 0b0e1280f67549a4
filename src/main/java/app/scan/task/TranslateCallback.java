/*
 * Receives one text translation result for OfficeExportPresenter and shows it on the
 * TranslationView. Success or failure goes to reportTranslation, with requestCode as the type. A
 * null result counts as a server error and also sends a 10094_12 event. An error while the
 * presenter's activeTags contain "translation_calling" is only logged. Each view call is skipped
 * when the view is detached.
 */
package app.scan.task;

import com.dorrador.bigbang.ocr.common.base.bean.SingleTranslationResult;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.R;

import app.common.FileUtils;
import app.scan.callback.TranslationView;
import app.network.task.RecognitionClient;
import report.event.model.ReportEvent;
import app.stat.report.ReportFactory;
import app.util2.AppUtils;
import mvp.view.DialogView;

public class TranslateCallback implements RecognitionClient.ResultListener {
    public final OfficeExportPresenter presenter;

    /**
     * The source text, which is put back onto each non-null result before it is shown.
     */
    public final String content;
    public final int requestCode;

    public TranslateCallback(OfficeExportPresenter presenter, String content, int requestCode) {
        this.presenter = presenter;
        this.content = content;
        this.requestCode = requestCode;
    }

    @Override
    public void onSuccess(SingleTranslationResult mt) {
            if (mt != null) {
                // This gives the result its original text before it is passed to
                // showTranslationResult.
                mt.setContent(content);
                DialogView view = presenter.view;
                if (view != null) {
                    ((TranslationView) view).showTranslationResult(mt, "", true);
                }
                // Success is reported with an empty code; elapsed time is measured from the
                // presenter's startTime.
                OfficeExportPresenter.reportTranslation(presenter, true, "", "translate", requestCode, null);
            } else {
                LogUtils.c(true, presenter.className, "translation fail multiTranslationResults is null 3");
                // A null result sends its own event in addition to the failed translation report
                // below.
                ReportEvent reportEvent = ReportFactory.createReport(2, 1, "10094_12");
                reportEvent.setParam(1, "translation fail multiTranslationResults is null 3");
                reportEvent.send();
                DialogView view = presenter.view;
                if (view != null) {
                    ((TranslationView) view).showTranslationResult(null, FileUtils.getString(R.string.sync_server_error_tip), false);
                }
                OfficeExportPresenter.reportTranslation(presenter, false, "translation fail multiTranslationResults is null 3", "translate", requestCode, null);
            }
    }

    @Override
    public void onError(String errorMsg) {
        // The tag marks a call the user cancelled; in that case nothing is shown and no failure is
        // reported.
        if (presenter.activeTags.contains("translation_calling")) {
            LogUtils.c(true, presenter.className, "translation fail because user cancel");
        } else {
            DialogView view = presenter.view;
            if (view != null) {
                ((TranslationView) view).showTranslationResult(null, FileUtils.getString(R.string.sync_error_tip), false);
            }
            LogUtils.c(true, presenter.className, "translation fail onFailure and errorMsg =" + errorMsg);
            OfficeExportPresenter.reportTranslation(presenter, false, AppUtils.concatTwo("translation fail onFailure and errorMsg =", errorMsg), "translate", requestCode, null);
        }
    }
}
