/*
 * Holds the watermark text for one step of the scan file transformation pipeline. transformBytes
 * decodes the image bytes and paints a watermark shader, scaled to the image's diagonal, over a
 * mutable copy. It then re-encodes the copy as JPEG at quality 100 and clears the file's share
 * sizes; bytes that cannot be decoded are returned unchanged. prepare writes the text onto the
 * file, isApplicableTo pulls it from the file and reports whether it changed, and differsFrom
 * treats any other transformation type as different.
 */
package app.scan.signature;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import app.common.BitmapUtil;
import app.scan.file.business.ScanFileUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.transform.Transformation;

public class WatermarkTransformation extends Transformation {
    /**
     * May be null or empty, in which case isValid() is false.
     */
    public String watermark;

    /**
     * Takes its text from the file, so a file without a watermark yields a transformation whose
     * isValid() is false.
     */
    public WatermarkTransformation(ScanFile file) {
        super();
        this.isApplicableTo(file);
    }

    @Override
    public boolean isValid() {
        return !TextUtils.isEmpty(watermark);
    }

    @Override
    public String getTypeName() {
        return "WatermarkTransformation";
    }

    @Override
    public byte[] transformBytes(ScanFile scanFile, byte[] bytes) {
        TransformationModel.logDebug("apply WatermarkTransformation:" + watermark);
        String encryptHeader = BitmapUtil.ENCRYPT_HEADER;
        Bitmap resultBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (resultBitmap != null && !resultBitmap.isRecycled()) {
            // 可绘制的副本，水印画在副本上后再压缩
            Bitmap watermarkBitmap = resultBitmap.copy(Bitmap.Config.ARGB_8888, true);
            if (watermarkBitmap != null && !watermarkBitmap.isRecycled()) {
                Canvas canvas = new Canvas(watermarkBitmap);
                Paint paint = new Paint();
                int originH = watermarkBitmap.getHeight();
                int originW = watermarkBitmap.getWidth();
                int diagonal = (int) Math.sqrt(Math.pow(originH, 2.0d) + Math.pow(originW, 2.0d));
                // Scale is relative to a 1080-pixel diagonal. Example: a 1080×1920 image has a
                // diagonal of 2202, a scale of about 2.04, and about 1.36 is passed to the shader.
                float scale = diagonal / 1080.0f;
                //原图画水印
                BitmapShader bitmapShader = ScanFileUtils.createWatermarkShader(originW, originH, watermark, scale * 2f / 3f);
                paint.setShader(bitmapShader);
                // The rectangle covers the whole copy, so the shader is painted across the full
                // image.
                canvas.drawRect(0, 0, watermarkBitmap.getWidth(), watermarkBitmap.getHeight(), paint);
                //压缩
                bytes = BitmapUtil.compressToBytes(watermarkBitmap, Bitmap.CompressFormat.JPEG, 100);
                // Both share sizes are zeroed whenever the bytes are re-encoded.
                scanFile.setShareImgSize(0L);
                scanFile.setShareCompressImgSize(0L);
                // Both bitmaps are recycled after compression, so the returned bytes are the only
                // output.
                BitmapUtil.recycleBitmap(resultBitmap);
                BitmapUtil.recycleBitmap(watermarkBitmap);
            }
        }
        return bytes;
    }

    public WatermarkTransformation(String watermark) {
        super();
        this.watermark = watermark;
    }

    @Override
    public Transformation copy() {
        // A copy carries only the watermark text.
        return new WatermarkTransformation(this.watermark);
    }

    @Override
    public boolean differsFrom(Transformation type) {
        if (type instanceof WatermarkTransformation) {
            WatermarkTransformation types = (WatermarkTransformation) type;
            // TextUtils.equals treats two nulls as equal, so two transformations with null text do
            // not differ.
            return !TextUtils.equals(watermark, types.watermark);
        }
        return true;
    }

    @Override
    public void prepare(ScanFile scanFile) {
        scanFile.setWatermark(watermark);
    }

    @Override
    public boolean isApplicableTo(ScanFile scanFile) {
        boolean changed = false;
        String newWatermark = scanFile.getWatermark();
        // Adopts the file's watermark and returns true only when it differs from the current text.
        // The file-based constructor calls this to pick up the text and ignores the result.
        if (!TextUtils.equals(watermark, newWatermark)) {
            watermark = newWatermark;
            changed = true;
        }
        return changed;
    }
}
