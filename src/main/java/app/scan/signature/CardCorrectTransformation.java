/*
 * Rotates a JPEG image by 90 degrees when its shape does not match what the stored rotation value
 * calls for, and otherwise returns the bytes unchanged. isApplicableTo always returns false, and
 * prepare does nothing. copy and differsFrom look only at the rotation value, so two instances
 * with the same value count as equal.
 */
package app.scan.signature;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.common.BitmapUtil;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.transform.Transformation;

public class CardCorrectTransformation extends Transformation {
    public int rotation;

    @Override // com.dorrador.bigbang.ocr.file.transform.Transformation
    public String getTypeName() {
        return "CardCorrectTransformation";
    }

    @Override // com.dorrador.bigbang.ocr.file.transform.Transformation
    public boolean isValid() {
        return true;
    }

    @Override // com.dorrador.bigbang.ocr.file.transform.Transformation
    public boolean isApplicableTo(ScanFile scanFile) {
        return false;
    }

    @Override // com.dorrador.bigbang.ocr.file.transform.Transformation
    public void prepare(ScanFile scanFile) {
    }

    public CardCorrectTransformation(int rotation) {
        this.rotation = rotation;
    }

    @Override // com.dorrador.bigbang.ocr.file.transform.Transformation
    public byte[] transformBytes(ScanFile scanFile, byte[] data) {
        // If the bytes cannot be decoded, the input is returned as it is, so data that is not an
        // image passes through untouched.
        Bitmap decodeByteArray = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (decodeByteArray == null || decodeByteArray.isRecycled()) {
            return data;
        }
        int rotation = this.rotation;
        int width = decodeByteArray.getWidth();
        int height = decodeByteArray.getHeight();
        // Rotate by 90 degrees when the image orientation does not match the one expected for this rotation value
        int degrees = 90;
        // For rotation values 3, 4, 5 and 6, a tall image is kept and a wide one is turned. For
        // example, with value 6 a 1000x2000 image (width x height) keeps degrees 0, while a
        // 2000x1000 image is rotated 90. Any other value reverses the test. A square image is
        // never rotated, whatever the value.
        if (rotation != 6 && rotation != 5 && rotation != 3 && rotation != 4 ? height <= width : height >= width) {
            degrees = 0;
        }
        if (degrees != 0) {
            Bitmap rotateBitmapCentered = BitmapUtil.rotateBitmapCentered(decodeByteArray, degrees);
            byte[] rotatedBytes = BitmapUtil.toJpegBytes(rotateBitmapCentered);
            // Both the decoded bitmap and the rotated bitmap are recycled, but only after the JPEG
            // bytes have been produced from the rotated one.
            BitmapUtil.recycleBitmaps(decodeByteArray, rotateBitmapCentered);
            return rotatedBytes;
        }
        BitmapUtil.recycleBitmap(decodeByteArray);
        return data;
    }

    @Override // com.dorrador.bigbang.ocr.file.transform.Transformation
    public Transformation copy() {
        return new CardCorrectTransformation(this.rotation);
    }

    @Override // com.dorrador.bigbang.ocr.file.transform.Transformation
    public boolean differsFrom(Transformation transformation) {
        // Any transformation of another type counts as different, whatever its settings.
        return !(transformation instanceof CardCorrectTransformation)
                || ((CardCorrectTransformation) transformation).rotation != this.rotation;
    }
}
