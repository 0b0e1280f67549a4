/*
 * Reacts to the recognize-edit panel on the result screen. Confirm and close both hide the panel
 * and replay the bottom-bar animation. The two recognize actions set the table flag, start
 * recognition of the current page through the presenter, lock the recognition button, start the
 * scan animation and close the panel.
 */
package app.file.ui.listener;

import android.view.View;
import app.scan.crop.RecognizeEditPanel;
import app.scan.task.ScanFilePresenter;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;

public class EditCallback implements RecognizeEditPanel.RecognizeEditListener {
    public final TextRecognitionResultEditActivity activity;

    /**
     * onSure and onRecognizeClose do the same two steps, in the same order.
     */
    @Override
    public void onSure() {
        this.activity.hideRecognizeEditPanel();
        this.activity.showEditBottomAnimation();
    }

    @Override
    public void onTextRecognize() {
        this.activity.ivScanning.setVisibility(View.VISIBLE);
        // tableFlag is written before recognizeFile is called. The mode string itself comes from
        // isTableMode(), not from this field directly.
        this.activity.tableFlag = false;
        ScanFilePresenter presenter = this.activity.presenter;
        // scanFiles must be non-null, and the current position must be a valid index into it, or
        // this line throws before any recognition starts.
        ScanFile scanFile = this.activity.scanFiles.get(this.activity.getCurrentPosition());
        // fromActivityPath is passed through so the presenter receives the caller's path along
        // with the file and mode.
        presenter.recognizeFile(scanFile, this.activity.isTableMode() ? "table" : "recognize", this.activity.fromActivityPath);
        // The recognition button is dimmed to 30% and disabled while recognition runs; this listener
        // never re-enables it.
        this.activity.tvRecognition.setAlpha(0.3f);
        this.activity.tvRecognition.setEnabled(false);
        TextRecognitionResultEditActivity.startScanAnimation(this.activity);
        RecognizeEditPanel recognizeEditPanel = this.activity.recognizeEditPanel;
        // The panel may be null. hideRecognizeEditPanel runs only when a panel existed.
        if (recognizeEditPanel != null) {
            recognizeEditPanel.setPanelShown(false);
            this.activity.hideRecognizeEditPanel();
        }
    }

    @Override
    public void onExcelRecognize() {
        // Same steps as onTextRecognize, except that tableFlag is set.
        this.activity.ivScanning.setVisibility(View.VISIBLE);
        this.activity.tableFlag = true;
        ScanFilePresenter presenter = this.activity.presenter;
        ScanFile scanFile = this.activity.scanFiles.get(this.activity.getCurrentPosition());
        presenter.recognizeFile(scanFile, this.activity.isTableMode() ? "table" : "recognize", this.activity.fromActivityPath);
        this.activity.tvRecognition.setAlpha(0.3f);
        this.activity.tvRecognition.setEnabled(false);
        TextRecognitionResultEditActivity.startScanAnimation(this.activity);
        RecognizeEditPanel recognizeEditPanel = this.activity.recognizeEditPanel;
        if (recognizeEditPanel != null) {
            recognizeEditPanel.setPanelShown(false);
            this.activity.hideRecognizeEditPanel();
        }
    }

    /**
     * Closing the panel does not start recognition; it only restores the edit bottom bar.
     */
    @Override
    public void onRecognizeClose() {
        this.activity.hideRecognizeEditPanel();
        this.activity.showEditBottomAnimation();
    }

    public EditCallback(TextRecognitionResultEditActivity activity) {
        this.activity = activity;
    }
}
