package app.module.base.core.file.ui.listener;

import android.text.TextUtils;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.file.ui.activity.DocPictureListActivity;

/** Closes the progress and tells where the result was saved. */
public final class SaveResultRunnable implements Runnable {
    public final DocPictureListActivity activity;

    public final String path;

    public SaveResultRunnable(DocPictureListActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        activity.hideProgress();
        if (!TextUtils.isEmpty(path)) {
            ToastUtils.showShort(path);
        }
    }
}
