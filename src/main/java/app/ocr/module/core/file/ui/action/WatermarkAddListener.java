package app.ocr.module.core.file.ui.action;

import android.text.TextUtils;
import android.view.View;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.PictureDetailActivity;
import com.dorrador.bigbang.ocr.file.views.FolderEditDialog;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

import app.ocr.scanner.core.common.stats.Analytics;

/**
 * Add of the watermark dialog: a non-empty text becomes the current page's watermark (saved by
 * the presenter) and the dialog closes.
 */
public final class WatermarkAddListener implements View.OnClickListener {
    public final PictureDetailActivity activity;
    public final FolderEditDialog.Builder builder;

    public WatermarkAddListener(PictureDetailActivity activity, FolderEditDialog.Builder builder) {
        this.activity = activity;
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        PluginAgent.onClick(v);
        String text = FolderEditDialog.Builder.getEditText(builder).getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Analytics.instance.trackDialogClick("dialog_add_watermk", "", false);
        ScanFile file = activity.scanFiles.get(activity.getCurrentIndex());
        activity.updateWatermarkButton(true);
        activity.presenter.setWatermark(text, file);
        builder.cancelDialog();
    }
}
