/*
 * Card-orientation step that holds a card type but keeps no ScanFile state: saveTo and loadFrom do
 * nothing, and any two instances count as equal. Its applyTransform decodes the image only to read
 * its size, and on every path it recycles the decoded bitmap and returns the input bytes
 * unchanged.
 */
package app.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

public final class CardCorrectTransformation extends Transformation {
    public final int cardType;

    public CardCorrectTransformation(int cardType) {
        this.cardType = cardType;
    }

    @Override
    public final byte[] applyTransform(ScanFile scanFile, byte[] currentBytes) {
        Bitmap currentBitmap = BitmapFactory.decodeByteArray(currentBytes, 0, currentBytes.length);
        if (currentBitmap == null || currentBitmap.isRecycled()) {
            return currentBytes;
        }
        int width = currentBitmap.getWidth();
        int height = currentBitmap.getHeight();
        // Types 3, 4, 5 and 6 are checked for landscape (height below width) and all other types
        // for portrait; each outcome returns the same input bytes.
        if (cardType == 6 || cardType == 5 || cardType == 3 || cardType == 4) {
            if (height < width) {
                BitmapUtils.recycleBitmap(currentBitmap);
                return currentBytes;
            }
        } else {
            if (height > width) {
                BitmapUtils.recycleBitmap(currentBitmap);
                return currentBytes;
            }
        }

        BitmapUtils.recycleBitmap(currentBitmap);
        return currentBytes;
    }

    @Override
    public final boolean isValid() {
        // Always valid, since no field can switch this step off.
        return true;
    }

    @Override
    public final boolean isDifferent(Transformation other) {
        // 如果类型不同，认为有差异
        if (!(other instanceof CardCorrectTransformation)) {
            return true;
        }

        // 同类型总是认为相同
        return false;
    }

    @Override
    public final void saveTo(ScanFile scanFile) {
        // 没有状态需要保存
    }

    @Override
    public final boolean loadFrom(ScanFile scanFile) {
        // 没有状态需要加载
        return false;
    }

    @Override
    public final String getName() {
        return "CardCorrectTransformation";
    }
    
    @Override
    public final Transformation copy() {
        // cardType is final, so the copy is built through the constructor.
        CardCorrectTransformation result = new CardCorrectTransformation(cardType);
        return result;
    }
}
