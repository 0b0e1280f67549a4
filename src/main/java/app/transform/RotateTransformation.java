/*
 * Rotates image bytes by the difference between two stored angles and re-encodes them as JPEG at
 * quality 100. copy and loadFrom derive angleDelta as angle minus tempAngle, and that delta drives
 * isValid, isDifferent and applyTransform.
 */
package app.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

public final class RotateTransformation extends Transformation {

  public int angle;
  public int tempAngle;

  public int angleDelta;

  @Override
  public byte[] applyTransform(ScanFile scanFile, byte[] imageBytes) {
    Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
    if (bitmap == null || bitmap.isRecycled()) {
      // Bytes that do not decode are passed through unchanged.
      return imageBytes;
    }

    Bitmap result = BitmapUtils.rotateBitmapAroundCenter(bitmap, angleDelta);
    byte[] resultBytes = BitmapUtils.compressToBytes(result, Bitmap.CompressFormat.JPEG, 100);

    // Both bitmaps are recycled only after compression has produced the bytes.
    BitmapUtils.recycleBitmap(bitmap);
    BitmapUtils.recycleBitmap(result);

    return resultBytes;
  }

  @Override
  public String getName() {
    return "RotateTransformation";
  }

  @Override
  public Transformation copy() {
    RotateTransformation transformation = new RotateTransformation();
    transformation.angle = angle;
    transformation.tempAngle = tempAngle;
    // Example: angle 270 and tempAngle 180 give a copy with angleDelta 90.
    transformation.angleDelta = (angle - tempAngle);

    return transformation;
  }

  @Override
  public boolean isValid() {
    return angleDelta != 0;
  }

  @Override
  public boolean isDifferent(Transformation other) {
    if (!(other instanceof RotateTransformation)) {
      return true;
    }

    return angleDelta != ((RotateTransformation) other).angleDelta;
  }

  @Override
  public void saveTo(ScanFile diskFile) {
    diskFile.setAngle(angle);
    diskFile.setTempAngle(tempAngle);
  }

  @Override
  public boolean loadFrom(ScanFile diskFile) {
    angle = diskFile.getAngle();
    tempAngle = diskFile.getTempAngle();
    int newAngleDelta = angle - tempAngle;

    // Returns true only when the derived delta changes; loading angle 90 and tempAngle 0 while
    // angleDelta is already 90 returns false.
    if (angleDelta != newAngleDelta) {
      this.angleDelta = newAngleDelta;

      return true;
    }

    return false;
  }
}
