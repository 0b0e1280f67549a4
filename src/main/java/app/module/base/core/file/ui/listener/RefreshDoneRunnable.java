package app.module.base.core.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.DocPictureListActivity;

/** Closes the progress and redraws the pages once a refresh is done. */
public final class RefreshDoneRunnable implements Runnable {
    public final DocPictureListActivity activity;

    public RefreshDoneRunnable(DocPictureListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideProgress();
        if (activity.docAdapter != null) {
            activity.docAdapter.notifyDataSetChanged();
        }
    }
}
