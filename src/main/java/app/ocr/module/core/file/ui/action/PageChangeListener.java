package app.ocr.module.core.file.ui.action;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.PictureDetailActivity;

/**
 * The pager settled on another page: the page number (from 1) and "current/total" follow it and
 * the page is loaded.
 */
public final class PageChangeListener implements com.dorrador.bigbang.ocr.file.ui.callback.PageChangeListener {
    public final PictureDetailActivity activity;

    public PageChangeListener(PictureDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position, View view) {
        if (activity.scanFiles == null || position < 0 || position >= activity.scanFiles.size()) {
            return;
        }
        activity.currentIndex = position + 1;
        activity.tvIndex.setText(activity.currentIndex + "/" + activity.scanFiles.size());
        activity.loadPageAt(position);
    }
}
