package app.modules.main.core.file.ui.presenter;

import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.ArrayList;

import app.modules.main.core.file.ui.view.RecognizeResultView;
import presenter.BasePresenter;

/** Presenter of RecognizeResultActivity: the file list, the export folder and the word output. */
public final class RecognizeResultPresenter extends BasePresenter {
    public Runnable filesTask;
    public Runnable folderTask;
    public Runnable recognizeTask;

    public final RecognizeResultView getResultView() {
        return view instanceof RecognizeResultView ? (RecognizeResultView) view : null;
    }

    /**
     * Collects the recognized output of the files. For word pages the exported .docx goes to
     * onWordSave; the other types get their pages shown again with the recognized text.
     * showLoading marks whether the loading dialog is shown while this runs.
     */
    public final void recognize(ArrayList<ScanFile> files, boolean showLoading) {
        RecognizeResultView resultView = getResultView();
        if (resultView == null || files == null || files.isEmpty()) {
            return;
        }
        if (showLoading) {
            resultView.showLoading();
        }
        recognizeTask = new RecognizeOutputTask(this, files, showLoading);
        ThreadUtils.getExecutor().execute(recognizeTask);
    }
}
