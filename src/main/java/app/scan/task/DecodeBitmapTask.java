/*
 * Produces the processed image of one scan file and hands it to a save callback. a() asks the
 * presenter for the file's processor, takes the bitmap of its sub-chain and returns it rotated by
 * the presenter. e() receives that returned object and passes it to the listener only when it is
 * non-null.
 */
package app.scan.task;

import android.graphics.Bitmap;

import app.scan.crop.BitmapSaveCallback;
import app.scan.signature.TransformationModel;

import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

/**
 * 获取处理后图片的任务
 *
 */
public class DecodeBitmapTask extends ThreadUtils.a {
    private final ColorFilterPresenter presenter;
    private final ScanFile scanFile;
    private final BitmapSaveCallback listener;

    public DecodeBitmapTask(ColorFilterPresenter presenter, ScanFile scanFile, BitmapSaveCallback listener) {
        this.presenter = presenter;
        this.scanFile = scanFile;
        this.listener = listener;
    }

    @Override
    public Object a() throws Throwable {
        TransformationModel processor = presenter.getFileProcessor(scanFile);

        Bitmap inBitmap = processor.getSubChainBitmap(scanFile);
        return presenter.rotateBitmap(inBitmap, scanFile);
    }

    @Override
    public void e(Object result) {
        Bitmap bitmap = (Bitmap) result;
        if (null != bitmap) {
            listener.onBitmap(bitmap, scanFile);
        }
    }
}
