package app.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.TextRecognitionResultEditActivity;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

import app.scan.file.business.ScanFileUtils;
import app.scan.task.ScanFilePresenter;

public class EditResultConfirmListener implements View.OnClickListener {
    public final TextRecognitionResultEditActivity this$0;

    public EditResultConfirmListener(TextRecognitionResultEditActivity textRecognitionResultEditActivity) {
        this.this$0 = textRecognitionResultEditActivity;
    }

    @Override
    public void onClick(View view) {
        PluginAgent.onClick(view);
        // Hides first, then deletes cover files for pendingFileIds, then builds the files
        // observable from scanFilesCopy and scanFiles and hands the result to SplitScanResultConsumer.
        this.this$0.hideLoading();
        ScanFileUtils.deleteSelectedImages(this.this$0.scanFilesCopy, ((ScanFilePresenter) this.this$0.presenter).pendingFileIds);
        ((ScanFilePresenter) this.this$0.presenter).createFilesObservable(this.this$0.scanFilesCopy, this.this$0.scanFiles).subscribe(new SplitScanResultConsumer(this));
    }
}
