package app.ocr.module.core.file.ui.action;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.PictureDetailActivity;
import com.dorrador.bigbang.ocr.file.ui.fragment.TableSlideRecognitionResultFragment;

import java.util.ArrayList;

/**
 * On the main thread, after recognition: the dialog closes and the time is logged; recognized
 * pages open the result fragment (type 2 for a table, 1 for text) and their results are copied
 * into the screen's pages. A cancelled request shows nothing, a failure a toast.
 */
public final class RecognizeResultTask implements Runnable {
    public final PictureDetailActivity activity;
    public final boolean isRequestSuccess;
    public final ArrayList<ScanFile> recognizedFiles;
    public final String total;
    public final String processed;
    public final boolean shouldDisplayResult;

    public RecognizeResultTask(PictureDetailActivity activity, boolean isRequestSuccess, ArrayList<ScanFile> recognizedFiles,
                               String total, String processed, boolean shouldDisplayResult) {
        this.activity = activity;
        this.isRequestSuccess = isRequestSuccess;
        this.recognizedFiles = recognizedFiles;
        this.total = total;
        this.processed = processed;
        this.shouldDisplayResult = shouldDisplayResult;
    }

    @Override
    public void run() {
        if (activity.recognizeDialog != null) {
            activity.recognizeDialog.dismiss();
        }
        int count = recognizedFiles != null ? recognizedFiles.size() : 0;
        activity.logRecognizeDuration(isRequestSuccess, total, processed, count);
        if (activity.isRequestCancelled || !shouldDisplayResult) {
            activity.isRequestCancelled = false;
            return;
        }
        if (!isRequestSuccess || count == 0) {
            ToastUtils.show(activity.getString(R.string.network_error));
            return;
        }
        activity.restoreMainPanel();
        activity.hideRecognizeBar();
        activity.filteredFiles = recognizedFiles;
        activity.mFragmentContainer.setVisibility(android.view.View.VISIBLE);
        if (activity.recognitionFragment != null) {
            activity.recognitionFragment.removeFrom(activity.getSupportFragmentManager());
        }
        int type = "table".equals(activity.requestType) ? 2 : 1;
        activity.recognitionFragment = TableSlideRecognitionResultFragment.show(activity.getSupportFragmentManager(),
                R.id.fragment_container, recognizedFiles, 0, type);
        activity.markProcessing();
        activity.refreshScanFiles(recognizedFiles);
    }
}
