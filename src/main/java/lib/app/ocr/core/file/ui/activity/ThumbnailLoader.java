package lib.app.ocr.core.file.ui.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.CardsCollectionActivity;

import app.countdown.BitmapDecoder;
import app.scan.file.business.ScanFileUtils;

/**
 * Decodes a screen-sized copy of the first page off the main thread and shows it in the five
 * filter previews of the filter bar.
 */
public final class ThumbnailLoader implements Runnable {
    public final CardsCollectionActivity activity;
    public final ScanFile scanFile;

    public ThumbnailLoader(CardsCollectionActivity activity, ScanFile scanFile) {
        this.activity = activity;
        this.scanFile = scanFile;
    }

    @Override
    public final void run() {
        final Bitmap thumbnail = BitmapDecoder.INSTANCE.decodeSampledBitmap(ScanFileUtils.getScanFilePath(scanFile));
        if (thumbnail == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ImageView[] previews = {activity.filterOriginal, activity.filterLight, activity.filterHeighten,
                        activity.filterGray, activity.filterSoft};
                for (ImageView preview : previews) {
                    if (preview != null) {
                        preview.setImageBitmap(thumbnail);
                    }
                }
            }
        });
    }
}
