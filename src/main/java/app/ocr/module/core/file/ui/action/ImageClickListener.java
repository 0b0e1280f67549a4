package app.ocr.module.core.file.ui.action;

import com.dorrador.bigbang.ocr.file.ui.activity.PictureDetailActivity;
import com.dorrador.bigbang.ocr.file.ui.adapter.PictureDetailAdapter;

import app.scan.ocr.core.file.ui.activity.ItemClickHandler;

/**
 * A tap on a page switches full screen on and off, except while cropping.
 */
public final class ImageClickListener implements PictureDetailAdapter.OnItemClickListener, ItemClickHandler {
    public final PictureDetailActivity activity;

    public ImageClickListener(PictureDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        if (!activity.isCropping()) {
            activity.setFullscreen(!activity.isFullscreen);
        }
    }
}
