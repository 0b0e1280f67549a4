/*
 * Runnable, handed to the thread manager by PuzzleTask, that produces the finished puzzle image,
 * writes it as a quality-80 JPEG to three paths and then posts PendingUpdate(this, 15) to the UI
 * thread. When view Q is visible (0 is View.VISIBLE) the image is simply H's bitmap; otherwise
 * every piece of the A4 puzzle view is redrawn into a new bitmap at triple size.
 */
package app.scroll;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

import app.resource.ThemeManager;
import app.update.PendingUpdate;
import com.huantansheng.easyphotos.models.puzzle.A4PuzzleView;
import com.huantansheng.easyphotos.models.puzzle.i_2;
import com.huantansheng.easyphotos.ui.PuzzleActivity;
import com.dorrador.bigbang.compress.CompressUtils;
import com.dorrador.bigbang.ocr.common.ui.R;

import java.lang.ref.WeakReference;
import java.util.List;

public final class PuzzleSaveTask implements Runnable {

    public final PuzzleActivity activity;
    public final String tempPhotoPath;
    public final String tempPath;

    public final String photoPath;
    public final long createTime;

    public PuzzleSaveTask(PuzzleActivity puzzleActivity, String tempPhotoPath, String tempPath, String photoPath, long createTime) {
        this.activity = puzzleActivity;
        this.tempPhotoPath = tempPhotoPath;
        this.tempPath = tempPath;
        this.photoPath = photoPath;
        this.createTime = createTime;
    }

    @Override
    public final void run() {
        WeakReference reference = PuzzleActivity.X;
        PuzzleActivity puzzleActivity = this.activity;
        Bitmap bitmap = null;
        if (puzzleActivity.Q.getVisibility() == 0) {
            bitmap = puzzleActivity.H.getBitmap();
        } else {
            // Render the pieces at three times the view size.
            A4PuzzleView a4PuzzleView = puzzleActivity.G;
            List<i_2> puzzlePieces = a4PuzzleView.getPuzzlePieces();
            // A 360 by 500 view gives a 1080 by 1500 ARGB_8888 bitmap, 4 bytes per pixel, about
            // 6.5 MB.
            Bitmap createBitmap = Bitmap.createBitmap(a4PuzzleView.getWidth() * 3, a4PuzzleView.getHeight() * 3, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(createBitmap);
            // The white fill keeps areas outside the pieces white instead of transparent once
            // saved as JPEG.
            canvas.drawColor(ThemeManager.getInstance().getColor(R.color.white));
            for (i_2 piece : puzzlePieces) {
                BitmapDrawable drawable = piece.a;
                // 31 is Canvas.ALL_SAVE_FLAG; the scale and xfermode of each piece stay inside
                // this layer and are undone by restoreToCount, so the 3x scale never adds up
                // across pieces.
                int saveLayer = canvas.saveLayer(null, null, 31);
                Bitmap bitmap2 = piece.a.getBitmap();
                Paint paint = piece.a.getPaint();
                // The path is first drawn in opaque white, then the bitmap is drawn through the
                // xfermode from i_2.u so it combines with that shape inside the layer.
                paint.setColor(-1);
                paint.setAlpha(255);
                canvas.scale(3, 3, 0.0f, 0.0f);
                canvas.drawPath(piece.f.j(), paint);
                paint.setXfermode(i_2.u);
                canvas.drawBitmap(bitmap2, piece.d, paint);
                canvas.restoreToCount(saveLayer);
            }
            bitmap = createBitmap;
        }
        CompressUtils.compressBitmap(bitmap, 80, this.tempPhotoPath, true);
        CompressUtils.compressBitmap(bitmap, 80, this.tempPath, true);
        CompressUtils.compressBitmap(bitmap, 80, this.photoPath, true);
        // The result handling is posted to the UI thread only after all three files are written.
        puzzleActivity.runOnUiThread(new PendingUpdate(this, 15));
    }
}
