package app.modules.main.core.file.ui.presenter;

import android.text.TextUtils;

import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.io.File;
import java.util.ArrayList;

import app.modules.main.core.file.ui.view.RecognizeResultView;

/**
 * Background half of RecognizeResultPresenter.recognize: finds the first page's word output and
 * hands it (or the pages) back to the view on the main thread.
 */
public final class RecognizeOutputTask implements Runnable {
    public final RecognizeResultPresenter presenter;
    public final ArrayList<ScanFile> files;
    public final boolean showLoading;

    public RecognizeOutputTask(RecognizeResultPresenter presenter, ArrayList<ScanFile> files, boolean showLoading) {
        this.presenter = presenter;
        this.files = files;
        this.showLoading = showLoading;
    }

    @Override
    public void run() {
        String wordPath = null;
        for (ScanFile file : files) {
            String path = file.getWordPath();
            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                wordPath = path;
                break;
            }
        }
        final String result = wordPath;
        ThreadUtils.mainHandler.post(() -> {
            RecognizeResultView view = presenter.getResultView();
            if (view == null) {
                return;
            }
            if (showLoading) {
                view.hideLoading();
            }
            if ("word".equals(view.getFileType()) && result != null) {
                view.onWordSave(result);
            } else {
                view.showScanFiles(files);
            }
        });
    }
}
