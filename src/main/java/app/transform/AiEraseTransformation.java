/*
 * Substitutes a cached erased image for the current bytes when the erase flag is 1, syncing that
 * flag to and from a ScanFile. loadFrom pulls the flag and any temporary bytes from the file, and
 * applyTransform then returns those cached bytes instead of its input; with no cache it passes the
 * input through. The flag alone decides validity and difference from another erase step.
 */
package app.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

public final class AiEraseTransformation extends Transformation {
    public int eraseFlag;
    public byte[] cachedBytes;

    @Override
    public final byte[] applyTransform(ScanFile scanFile, byte[] currentBytes) {
        Bitmap currentBitmap = BitmapFactory.decodeByteArray(currentBytes, 0, currentBytes.length);
        if (currentBitmap != null && !currentBitmap.isRecycled() && eraseFlag == 1) {
            if (cachedBytes != null && cachedBytes.length > 0) {
                return cachedBytes;
            }
        }

        // 没有缓存的擦除结果时返回原图
        return currentBytes;
    }

    @Override
    public final boolean isValid() {
        return eraseFlag == 1;
    }

    @Override
    public final boolean isDifferent(Transformation other) {
        if (!(other instanceof AiEraseTransformation)) {
            return true;
        }
        AiEraseTransformation o = (AiEraseTransformation) other;
        return eraseFlag != o.eraseFlag;
    }

    @Override
    public final void saveTo(ScanFile scanFile) {
        scanFile.setHasErase(eraseFlag);
    }

    @Override
    public final boolean loadFrom(ScanFile scanFile) {
        int newEraseFlag = scanFile.getHasErase();

        byte[] newCachedBytes = scanFile.getTempByte();
        // A change is reported when the flag moved or when the file offers bytes with a nonzero
        // flag, so new bytes reload even with the same flag; e.g. flag 1 to 1 with temp bytes
        // present returns true.
        boolean diff = (eraseFlag != newEraseFlag) || (newEraseFlag != 0 && newCachedBytes != null);
        if (diff) {
            eraseFlag = newEraseFlag;
            if (newEraseFlag != 0 && newCachedBytes != null) {
                if (cachedBytes != null) {
                    // 原来的不为null，需要更新
                    cachedBytes = null;
                }
                cachedBytes = newCachedBytes;
            }
        }
        return diff;
    }

    @Override
    public final String getName() {
        return "AiEraseTransformation";
    }

    @Override
    public final Transformation copy() {
        // Only the flag is carried over; the copy starts with no cached bytes.
        AiEraseTransformation result = new AiEraseTransformation();
        result.eraseFlag = eraseFlag;
        return result;
    }
}
