package app.module.base.core.file.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.activity.DocPictureListActivity;

/** Confirms discarding the crop edits: the crop is dropped and the crop view hidden. */
public final class CancelCropConfirmListener implements View.OnClickListener {
    public final DocPictureListActivity activity;

    public CancelCropConfirmListener(DocPictureListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.cancelCrop(false);
    }
}
