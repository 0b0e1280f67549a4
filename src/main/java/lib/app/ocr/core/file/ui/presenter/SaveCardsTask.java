package lib.app.ocr.core.file.ui.presenter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.common.FileUtils;
import app.util2.AppUtils;
import lib.app.ocr.core.file.ui.contract.CardsCollectionView;

/**
 * Exports the merged card sheet: draws the card layout into a JPEG named after the first page's
 * creation time in the app's share folder, then offers the pages for sharing.
 */
public final class SaveCardsTask implements Runnable {
    public final CardsCollectionPresenter presenter;
    public final View cardView;
    public final long createTime;
    public final ArrayList<ScanFile> scanFiles;

    public SaveCardsTask(CardsCollectionPresenter presenter, View cardView, long createTime, ArrayList<ScanFile> scanFiles) {
        this.presenter = presenter;
        this.cardView = cardView;
        this.createTime = createTime;
        this.scanFiles = scanFiles;
    }

    @Override
    public final void run() {
        int width = cardView.getWidth();
        int height = cardView.getHeight();
        if (width > 0 && height > 0) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            cardView.draw(canvas);
            String dir = AppUtils.getServiceProvider().getShareDir();
            FileUtils.createDirectory(dir);
            File out = new File(dir, "card_" + createTime + ".jpg");
            try {
                FileOutputStream stream = new FileOutputStream(out);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                } finally {
                    stream.close();
                }
            } catch (IOException e) {
                LogUtils.e(true, "CardsCollection", "card export failed: " + e.getMessage());
            } finally {
                bitmap.recycle();
            }
        }
        presenter.postToView(new CardsCollectionPresenter.ViewAction() {
            @Override
            public void run(CardsCollectionView view) {
                view.showShareDialog(scanFiles);
            }
        });
    }
}
