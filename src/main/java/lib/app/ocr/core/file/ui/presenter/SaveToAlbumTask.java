package lib.app.ocr.core.file.ui.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.ArrayList;

import app.common.BitmapUtil;
import app.scan.file.business.ScanFileUtils;

/**
 * Registers every page's image with the media store so it shows in the gallery, then tells the
 * user.
 */
public final class SaveToAlbumTask implements Runnable {
    public final CardsCollectionPresenter presenter;
    public final ArrayList<ScanFile> scanFiles;
    public final Activity activity;

    public SaveToAlbumTask(CardsCollectionPresenter presenter, ArrayList<ScanFile> scanFiles, Activity activity) {
        this.presenter = presenter;
        this.scanFiles = scanFiles;
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (scanFiles == null || scanFiles.isEmpty()) {
            return;
        }
        boolean saved = true;
        for (ScanFile file : scanFiles) {
            // The media store takes the picture itself; an app on SDK 29+ may not hand it a path.
            Bitmap bitmap = BitmapUtil.decodeBitmap(ScanFileUtils.getScanFilePath(file));
            String url = null;
            if (bitmap != null) {
                url = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, file.getFileName(), null);
                bitmap.recycle();
            }
            saved &= url != null;
        }
        final int message = saved ? R.string.save_to_gallery_success : R.string.share_app_save_album_fail;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(message);
            }
        });
    }
}
