package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

import app.scan.file.business.ScanFileUtils;
import app.scan.task.ScanFilePresenter;

public class EditResultConfirmListener implements View.OnClickListener {
    public final TextRecognitionResultEditActivity activity;

    public EditResultConfirmListener(TextRecognitionResultEditActivity textRecognitionResultEditActivity) {
        this.activity = textRecognitionResultEditActivity;
    }

    @Override
    public void onClick(View view) {
        PluginAgent.onClick(view);
        // Hides first, then deletes cover files for pendingFileIds, then builds the files
        // observable from scanFilesCopy and scanFiles and hands the result to SplitScanResultConsumer.
        this.activity.hideLoading();
        ScanFileUtils.deleteSelectedImages(this.activity.scanFilesCopy, ((ScanFilePresenter) this.activity.presenter).pendingFileIds);
        ((ScanFilePresenter) this.activity.presenter).createFilesObservable(this.activity.scanFilesCopy, this.activity.scanFiles).subscribe(new SplitScanResultConsumer(this));
    }
}
