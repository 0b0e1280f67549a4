package app.module.base.core.file.ui.listener;

import com.dorrador.bigbang.ocr.file.ui.activity.DocPictureListActivity;

/** After a drag, the adapter takes the new page order and the page index is refreshed. */
public final class ItemMoveCompleteRunnable implements Runnable {
    public final DocPictureListActivity activity;

    public ItemMoveCompleteRunnable(DocPictureListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.docAdapter.setData(activity.scanFiles);
        if (activity.picMode && activity.scanFiles != null && activity.scanFiles.size() > 1) {
            activity.updateIndex(activity.getSnapPosition());
        }
    }
}
