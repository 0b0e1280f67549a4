package lib.app.ocr.core.file.ui.activity;

import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ShareBean;
import com.dorrador.bigbang.ocr.file.ui.activity.CardsCollectionActivity;
import com.dorrador.bigbang.ocr.file.views.ShareFileDialog;

import java.util.ArrayList;

import lib.app.ocr.core.file.ui.presenter.PdfExportTask;

/**
 * Share-dialog choice on the card screen. Image shares go out at once; a PDF share first exports
 * the merged sheet, and onPdfSaved then shares it to the chosen target.
 */
public final class ShareDialogClickListener implements ShareFileDialog.Builder.ItemClick {
    public final CardsCollectionActivity activity;

    public ShareDialogClickListener(CardsCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(ArrayList<ScanFile> pdfFiles, ShareBean shareBean, int position, RecyclerView rvPdf, boolean isImgShare) {
        activity.shareTarget = shareBean;
        activity.isMultiple = isImgShare;
        if (isImgShare) {
            activity.shareToTarget(shareBean, activity.scanFiles);
            return;
        }
        activity.llCardMerge.buildDrawingCache();
        Bitmap drawingCache = activity.llCardMerge.getDrawingCache();
        if (drawingCache == null) {
            ToastUtils.showText("图片为空，不能生成PDF");
            return;
        }
        activity.pendingShare = true;
        activity.presenter.exportTask = new PdfExportTask(activity.presenter, drawingCache, activity.callback);
        ThreadUtils.getExecutor().execute(activity.presenter.exportTask);
    }
}
