package app.scan.crop;

import android.annotation.SuppressLint;
import android.view.View;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel;
import com.dorrador.bigbang.ocr.file.views.FolderEditDialog;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

import app.file.task.ApplyWatermarkTask;
import app.file.ui.listener.A4AdjustCallback3;
import app.file.ui.listener.AdjustStatusCallable;
import app.report.EventReporter;

import java.util.ArrayList;

/**
 * 水印确认按钮的点击监听器。
 *
 * 此类负责处理用户点击“确认”按钮后的添加水印逻辑：读取用户输入，
 * 更新界面状态并提交应用水印的任务。
 */
public class WatermarkConfirmClickListener implements View.OnClickListener {

    // The presenter that manages the watermark state and interactions within the app context
    public final WatermarkPresenter presenter;
    // The dialog builder instance containing the UI element where user input is expected
    public final FolderEditDialog.Builder dialogBuilder;

    /**
     * Constructs a new {@code WatermarkConfirmClickListener}.
     *
     * @param presenter    The current presenter responsible for handling the watermark logic.
     * @param dialogBuilder The builder for the edit dialog containing text fields for input.
     */
    public WatermarkConfirmClickListener(WatermarkPresenter presenter, FolderEditDialog.Builder dialogBuilder) {
        this.presenter = presenter;
        this.dialogBuilder = dialogBuilder;
    }

    // This method will be invoked when the confirmation button is clicked
    @Override
    @SuppressLint("ResourceAsColor")
    public void onClick(View view) {
        // Analytics tracking or plugin agent for the click event
        PluginAgent.onClick(view);

        // If the flag is set, report the click event with a specific tag
        if (presenter.enabled) {
            EventReporter.instance.reportBtnDefault("dialog_add_watermark_define");
        }

        // Extract text content entered by the user inside the watermark input box
        String text = dialogBuilder.getEditView().getText().toString().trim();

        // 通过回调取得宿主界面
        WatermarkPresenter.WatermarkCallback cb = presenter.callback;
        // This cast assumes the callback is an A4AdjustCallback3, and any other WatermarkCallback
        // throws ClassCastException here. The host screen is reached through its activity field.
        A4AdjustActivity activity = ((A4AdjustCallback3) cb).activity;

        // Increment the watermark counter of this screen
        activity.watermarkAddCount++;

        // Update the bottom watermark button text
        activity.mTvWatermarkBottom.setText(R.string.clear_watermark);

        // Prepare and dispatch necessary data objects required by ViewModel logic
        A4AdjustViewModel viewModel = ((A4AdjustCallback3) cb).activity.viewModel;
        // The file list is read at click time. The task gets it with the trimmed text, which may
        // be empty because nothing checks it first.
        ArrayList<ScanFile> filesFromSession = ((A4AdjustCallback3) cb).activity.scanFileSource.getScanFiles();
        A4AdjustActivity callbackActivity = ((A4AdjustCallback3) cb).activity;
        AdjustStatusCallable statusUpdater = new AdjustStatusCallable(callbackActivity);

        // Submit a task that applies the watermark text to the files
        viewModel.postWithLoading(
                new ApplyWatermarkTask(viewModel, filesFromSession,
                        text, statusUpdater)
        );

        // 更新水印按钮为"清除水印"状态，并关闭对话框
        presenter.updateWatermark(true);
        // updateWatermark also rewrites the bottom label set above, with the same clear-watermark
        // text, and sets both icons.
        dialogBuilder.cancelDialog();
    }
}
