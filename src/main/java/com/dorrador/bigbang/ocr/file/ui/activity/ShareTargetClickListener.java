package com.dorrador.bigbang.ocr.file.ui.activity;

import android.text.TextUtils;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ShareBean;
import com.dorrador.bigbang.ocr.file.ui.adapter.ShareTargetAdapter;

import java.io.File;

/**
 * A tap on a share target. In PDF mode every target but "save to file" needs the PDF: when it is
 * not saved yet, the share waits (pendingShare) and runs from onPdfSaved.
 */
public final class ShareTargetClickListener implements ShareTargetAdapter.OnShareItemClickListener {
    public final ShareFileActivity activity;

    public ShareTargetClickListener(ShareFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareTargetClick(ShareBean bean, int position) {
        activity.selectedTarget = bean;
        boolean saveToFile = bean.isCustom() && activity.getString(R.string.save_to_file).equals(bean.getAppName());
        if (saveToFile) { // as shareToTarget's custom branch, which first reads the PDF's path that is not there yet
            activity.pendingShare = false;
            activity.presenter.savePdf(activity.rvPdf, activity.folder.getName());
            return;
        }
        if (!activity.imageMode
                && (TextUtils.isEmpty(activity.filePath) || !new File(activity.filePath).exists())) {
            activity.pendingShare = true;
            activity.presenter.savePdf(activity.rvPdf, activity.folder.getName());
            return;
        }
        activity.shareToTarget(bean);
    }
}
