package app.ocr.core.modules.file.ui.activity;

import android.view.View;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.DocumentEditActivity;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

import app.common.BitmapUtil;
import support.text.builder.outline.StringBuilderHelper;

/**
 * Delete button of DocumentEditActivity's delete dialog (the second listener given to
 * DialogUtils.createConfirmDialog): the shown page leaves the document (and the retake list) and
 * the pager shows the page now at its place.
 */
public class DeleteCancelListener implements View.OnClickListener {
    public final DocumentEditActivity activity;

    public DeleteCancelListener(DocumentEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PluginAgent.onClick(v);
        if (activity.scanFiles == null || activity.scanFiles.size() <= 1) {
            return;
        }
        int index = activity.getCurrentIndex();
        ScanFile removed = activity.scanFiles.remove(index);
        if (activity.retakeList != null) {
            activity.retakeList.remove(removed);
        }
        BitmapUtil.recycle(removed.finalBitmap);
        activity.adapter.setScanFiles(activity.scanFiles);
        int position = Math.min(index, activity.scanFiles.size() - 1);
        activity.viewPager.setCurrentItem(position);
        activity.currentFile = activity.scanFiles.get(position);
        activity.currentPageNum = position + 1;
        StringBuilderHelper.setIndexText(activity.scanFiles, new StringBuilder().append(activity.currentPageNum).append("/"), activity.indexView);
        if (activity.scanFiles.size() <= 1) {
            activity.deleteView.setVisibility(View.GONE);
            activity.indexLayout.setVisibility(View.GONE);
        }
        DocumentEditActivity.updateSelectAllButton(activity);
    }
}
