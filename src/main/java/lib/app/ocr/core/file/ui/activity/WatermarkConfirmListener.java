package lib.app.ocr.core.file.ui.activity;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.file.BusinessFileManager;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.CardsCollectionActivity;
import com.dorrador.bigbang.ocr.file.views.FolderEditDialog;
import com.dorrador.bigbang.ocr.file.views.Watermark;

import java.util.ArrayList;

/**
 * Add of the card screen's watermark dialog: puts the entered text on every page, shows it over
 * the screen, switches the button to its "clear" icon and saves the pages.
 */
public final class WatermarkConfirmListener implements View.OnClickListener {
    public final CardsCollectionActivity activity;
    public final FolderEditDialog.Builder builder;

    public WatermarkConfirmListener(CardsCollectionActivity activity, FolderEditDialog.Builder builder) {
        this.activity = activity;
        this.builder = builder;
    }

    @Override
    public final void onClick(View view) {
        String text = builder.getEditView().getText().toString().trim();
        final ArrayList<ScanFile> files = activity.scanFiles;
        if (files != null) {
            for (ScanFile file : files) {
                file.setWatermark(text);
            }
            ThreadUtils.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    for (ScanFile file : files) {
                        BusinessFileManager.pictureManager().updateFile(file);
                    }
                }
            });
        }
        Watermark.getInstance().show(activity, text);
        activity.tvWatermark.setCompoundDrawablesWithIntrinsicBounds(null,
                ContextCompat.getDrawable(activity, R.drawable.ic_clear_watermark), null, null);
        builder.cancelDialog();
    }
}
