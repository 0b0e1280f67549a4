package app.file.task;

import android.graphics.Bitmap;

import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel;

import app.common.BitmapUtil;
import app.scan.crop.BitmapSaveCallback;
import app.scan.signature.SignatureDrawer;

/**
 * Background task that draws the signatures of a file onto a bitmap.
 *
 * A non-null result is delivered to the callback together with the file.
 */
public class CropBitmapTask extends ThreadUtils.BackgroundTask{

    public final Bitmap bitmap;
    public final ScanFile file;
    public final BitmapSaveCallback callback;

    /**
     * Default constructor for CropBitmapTask.
     *
     * @param vm the owning view model
     * @param file the file whose signatures are drawn
     * @param bitmap the bitmap to draw on
     * @param callback callback to receive the result
     */
    public CropBitmapTask(A4AdjustViewModel vm, ScanFile file, Bitmap bitmap, BitmapSaveCallback callback) {
        this.file = file;
        this.bitmap = bitmap;
        this.callback = callback;
    }

    @Override
    public Object doInBackground() throws Throwable {
        // The bitmap is turned into bytes for drawSignatures, and the decoded result is a new
        // bitmap rather than the input one.
        byte[] bytes = BitmapUtil.toJpegBytes(bitmap);
        return BitmapUtil.decodeByteArray(SignatureDrawer.drawSignatures(file, bytes));
    }

    @Override
    public void onSuccess(Object o) {
        Bitmap result = (Bitmap) o;
        // When decoding yields null, the callback is never called and the caller gets no signal.
        if (result != null) {
            callback.onBitmap(result, file);
        }
    }
}
