package com.dorrador.bigbang.ocr.file.ui.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.dorrador.bigbang.ocr.file.R;

/**
 * Switches the share screen between images (horizontal pager with page index) and PDF (page list
 * in the scrolling view), and loads the matching share targets.
 */
public final class FileTypeCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final ShareFileActivity activity;

    public FileTypeCheckedChangeListener(ShareFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        boolean imageMode = checkedId != R.id.rb_pdf;
        activity.imageMode = imageMode;
        activity.rvImg.setVisibility(imageMode ? View.VISIBLE : View.GONE);
        activity.rvImgIndex.setVisibility(imageMode ? View.VISIBLE : View.GONE);
        activity.rvPdf.setVisibility(imageMode ? View.GONE : View.VISIBLE);
        activity.mNestedScrollView.setScrollingEnabled(!imageMode);
        activity.shareTargets = activity.loadShareTargets(imageMode
                ? ShareFileActivity.CustomShareType.IMG : ShareFileActivity.CustomShareType.PDF);
        activity.shareTargetAdapter.updateData(activity.shareTargets);
    }
}
