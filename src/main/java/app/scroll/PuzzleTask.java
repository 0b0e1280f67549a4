/*
 * Runnable whose mode picks one step of building a puzzle in a PuzzleActivity. Mode 0 decodes the
 * first K photos in D, scales each to the common width, appends the bitmaps to E and a 0 to N,
 * sums their heights into T, then posts PendingUpdate(this, 14) to the UI thread. Mode 1 posts a
 * mode-2 task, which calls V.show() on the UI thread, builds three target paths from one time
 * value, creates their folders and hands a PuzzleSaveTask to the thread manager.
 */
package app.scroll;

import android.graphics.Bitmap;
import android.net.Uri;

import app.common2.AppUtils2;
import app.fileutil.FileHelper;
import app.media.ImageConfig;
import app.thread.ThreadManager;
import app.thread.ThreadManagerHolder;
import app.update.PendingUpdate;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.PuzzleActivity;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

public final class PuzzleTask implements Runnable {

    public final int mode;

    public final PuzzleActivity activity;

    public PuzzleTask(PuzzleActivity puzzleActivity, int mode) {
        this.mode = mode;
        this.activity = puzzleActivity;
    }

    @Override
    public final void run() {
        PuzzleActivity puzzleActivity = this.activity;
        switch (this.mode) {
            case 0:
                // Decode each selected photo and scale it to the common width.
                for (int i = 0; i < puzzleActivity.K; i++) {
                    String str = ((Photo) puzzleActivity.D.get(i)).t;
                    Uri uri = ((Photo) puzzleActivity.D.get(i)).r;
                    Bitmap decodeBitmapFile = BitmapUtils.decodeBitmapFile(str);
                    // A photo that fails to decode is dropped here and skipped below, so E, N and
                    // T count only decoded photos and E may end up shorter than K.
                    if (!BitmapUtils.isBitmapValid(decodeBitmapFile)) {
                        decodeBitmapFile = null;
                    } else {
                        // For example a 540-pixel-wide photo with maxWidth 1080 is scaled by 2.
                        decodeBitmapFile = BitmapUtils.scaleBitmap(decodeBitmapFile, ImageConfig.maxWidth / decodeBitmapFile.getWidth());
                    }
                    if (BitmapUtils.isBitmapValid(decodeBitmapFile)) {
                        // T is the running total of the scaled heights.
                        puzzleActivity.T += decodeBitmapFile.getHeight();
                        puzzleActivity.E.add(decodeBitmapFile);
                        puzzleActivity.N.add(0);
                    }
                }
                puzzleActivity.runOnUiThread(new PendingUpdate(this, 14));
                return;
            case 1:
                WeakReference reference = PuzzleActivity.X;
                puzzleActivity.runOnUiThread(new PuzzleTask(puzzleActivity, 2));
                long currentTimeMillis = System.currentTimeMillis();
                ScanFile scanFile = new ScanFile();
                scanFile.setCreateTime(currentTimeMillis);
                // The current millisecond value names the file, for example 123 gives 123.jpg, and
                // the same value is passed on as createTime.
                scanFile.setFileName(currentTimeMillis + ".jpg");
                String tempPhotoPath = AppUtils2.getTempPhotoPath(scanFile);
                String tempPath = AppUtils2.getTempPath(scanFile);
                String photoPath = AppUtils2.getPhotoPath(scanFile);
                // Removing the file name leaves each path's folder, for example dir/123.jpg
                // becomes dir/, which must exist before PuzzleSaveTask writes into it.
                FileHelper.ensureDirectory(tempPhotoPath.replace(scanFile.getFileName(), ""));
                FileHelper.ensureDirectory(tempPath.replace(scanFile.getFileName(), ""));
                FileHelper.ensureDirectory(photoPath.replace(scanFile.getFileName(), ""));
                ConcurrentHashMap taskMap = ThreadManager.taskMap;
                ThreadManagerHolder.threadManager.execute(new PuzzleSaveTask(puzzleActivity, tempPhotoPath, tempPath, photoPath, currentTimeMillis));
                return;
            default:
                puzzleActivity.V.show();
                return;
        }
    }
}
