package app.scan.crop;

import android.view.View;

import com.dorrador.bigbang.ocr.file.views.FolderEditDialog;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

import app.report.EventReporter;

/**
 * OnClickListener implementation for canceling the watermark dialog.
 */
public class WatermarkCancelClickListener implements View.OnClickListener {

    /**
     * The presenter instance that holds references to necessary data and callbacks
     * related to watermark functionality.
     */
    public final WatermarkPresenter presenter;

    // 与对话框构建器关联的对象，在取消时会被用来操作
    public final FolderEditDialog.Builder dialogBuilder;

    /**
     * Constructor for WatermarkCancelClickListener initializes the presenter and dialog builder references.
     *
     * @param presenter The watermark presenter containing relevant context logic such as enabling state.
     * @param dialogBuilder The builder object responsible for managing user input fields inside the dialog UI.
     */
    public WatermarkCancelClickListener(WatermarkPresenter presenter, FolderEditDialog.Builder dialogBuilder) {
        // Both references are kept only for onClick.
        this.presenter = presenter;
        this.dialogBuilder = dialogBuilder;
    }

    /**
     * Unlike confirm, cancel leaves the watermark count, the buttons and the files unchanged.
     */
    @Override
    public void onClick(View view) {
        // Track plugin agent analytics event for user activity monitoring purposes
        PluginAgent.onClick(view);

        // Reporting depends only on the presenter flag. The dialog is cancelled either way.
        if (presenter.enabled) {
            // 标记开启时上报点击事件
            EventReporter.instance.reportBtnDefault("dialog_add_watermark_cancel");
        }

        // 取消对话框
        dialogBuilder.cancelDialog();
    }
}
