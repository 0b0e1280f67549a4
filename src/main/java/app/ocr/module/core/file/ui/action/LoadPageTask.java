package app.ocr.module.core.file.ui.action;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.PictureDetailActivity;

import app.ocr.module.core.file.ui.presenter.PictureDetailPresenter;
import app.scan.ocr.core.file.thumbnail.ThumbnailLoader;

/**
 * Off the main thread: decodes the image of page index (0-based); then on the main thread the
 * page is redrawn, the arrows dim at either end and the watermark button follows the page.
 */
public final class LoadPageTask implements Runnable {
    public final PictureDetailActivity activity;
    public final int index;

    public LoadPageTask(PictureDetailActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        ScanFile file = activity.scanFiles.get(index);
        PictureDetailPresenter presenter = activity.presenter;
        ThumbnailLoader loader = presenter.loaderMap.get(file.getFileId());
        if (loader == null) {
            loader = ThumbnailLoader.create(file);
            presenter.loaderMap.put(file.getFileId(), loader);
        }
        loader.load();
        activity.runOnUiThread(() -> {
            if (activity.isFinishing() || activity.adapter == null) {
                return;
            }
            activity.adapter.notifyItemChanged(index);
            int count = activity.scanFiles.size();
            boolean hasLeft = index > 0;
            boolean hasRight = index < count - 1;
            activity.setArrowState(hasLeft ? 1.0f : 0.25f, hasLeft, hasRight ? 1.0f : 0.25f, hasRight);
            activity.updateWatermarkButton(!android.text.TextUtils.isEmpty(file.getWatermark()));
        });
    }
}
