package app.ocr.module.core.file.ui.action;

import com.dorrador.bigbang.ocr.file.ui.activity.PictureDetailActivity;
import com.dorrador.bigbang.ocr.file.ui.adapter.PictureDetailAdapter;

/**
 * Marks that PictureDetailActivity follows page removals (onFileDeleted moves its page number
 * through this listener's activity).
 */
public final class ItemRemovedListener implements PictureDetailAdapter.DetailListener {
    public final PictureDetailActivity activity;

    public ItemRemovedListener(PictureDetailActivity activity) {
        this.activity = activity;
    }
}
