/*
 * Tiles a text watermark over an image. The bitmap is copied into a mutable ARGB_8888 bitmap,
 * filled with a shader from DrawUtils.createWatermarkShader whose text size comes from the
 * diagonal, and re-encoded as JPEG at quality 100. watermarkText is the only state; saveTo and
 * loadFrom keep it in step with the ScanFile, and isDifferent compares it.
 */
package app.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import com.dorrador.bigbang.ocr.common.net.uploader.DrawUtils;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

public final class WatermarkTransformation extends Transformation {

  public String watermarkText;

  @Override
  public byte[] applyTransform(ScanFile scanFile, byte[] imageBytes) {
    Bitmap origin = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
    if (origin == null || origin.isRecycled()) {
      return imageBytes;
    }

    // A mutable copy is needed because a Canvas can only draw into a mutable bitmap.
    Bitmap dst = origin.copy(Bitmap.Config.ARGB_8888, true);
    if (dst == null || dst.isRecycled()) {
      return imageBytes;
    }

    Canvas canvas = new Canvas(dst);
    int bitmapWidth = dst.getWidth();
    int bitmapHeight = dst.getHeight();
    int length = (int) Math.sqrt(Math.pow(bitmapWidth, 2) + Math.pow(bitmapHeight, 2));

    // Text size scales with the diagonal: a 1080 by 1920 image has diagonal 2202 after truncation,
    // giving 2202 / 1080 * 2 / 3, about 1.36.
    float textSize = ((float) length) / 1080 * 2.0f / 3.0f;
    BitmapShader bitmapShader = DrawUtils.createWatermarkShader(textSize, bitmapWidth, bitmapHeight, watermarkText);
    Paint watermarkPaint = new Paint();
    watermarkPaint.setShader(bitmapShader);
    // The rectangle covers the whole bitmap, so the shader paints the entire image.
    canvas.drawRect(0, 0, bitmapWidth, bitmapHeight, watermarkPaint);
    byte[] resultBytes = BitmapUtils.compressToBytes(dst, Bitmap.CompressFormat.JPEG, 100);

    scanFile.setShareImgSize(0L);
    scanFile.setShareCompressImgSize(0L);
    BitmapUtils.recycleBitmap(origin);
    BitmapUtils.recycleBitmap(dst);

    return resultBytes;
  }

  @Override
  public String getName() {
    return "WatermarkTransformation";
  }

  @Override
  public Transformation copy() {
    WatermarkTransformation transformation = new WatermarkTransformation();
    transformation.watermarkText = this.watermarkText;

    return transformation;
  }

  @Override
  public boolean isValid() {
    return !TextUtils.isEmpty(watermarkText);
  }

  @Override
  public boolean isDifferent(Transformation other) {
    if (other instanceof WatermarkTransformation) {
      // TextUtils.equals treats two nulls as equal, so two steps without text are not different.
      return !TextUtils.equals(watermarkText, ((WatermarkTransformation) other).watermarkText);
    }

    return true;
  }

  @Override
  public void saveTo(ScanFile scanFile) {
    scanFile.setWatermark(watermarkText);
  }

  @Override
  public boolean loadFrom(ScanFile scanFile) {
    String newWatermark = scanFile.getWatermark();
    // Returns true only when the stored text differs, which marks the step for reapplying.
    if (!TextUtils.equals(watermarkText, newWatermark)) {
      watermarkText = newWatermark;

      return true;
    }

    return false;
  }
}
