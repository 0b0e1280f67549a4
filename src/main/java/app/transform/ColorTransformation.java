/*
 * Applies a color filter mode to the page image through the ScanImageProcessor service, which is
 * looked up on first use. The mode is saved to the ScanFile as its color, and loadFrom reads it
 * back and tells the caller whether to re-run. applyTransform keeps the filter result in
 * colorFilter and returns a quality-100 JPEG of the filtered bitmap while zeroing the file's share
 * sizes, or returns the input bytes when decoding or filtering yields no bitmap.
 */
package app.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.imaging2.ScanImageProcessor;
import com.dorrador.bigbang.ocr.algoLibs.manager.RecognitionNetUtils;
import com.dorrador.bigbang.ocr.common.base.bean.ColorFilterBean;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.xiaojinzi.component.impl.service.ServiceManager;

public final class ColorTransformation extends Transformation {
    /**
     * Valid modes are 1 through 7; any other value makes isValid false.
     */
    public int colorMode;
    public ScanImageProcessor colorService;

    @Override
    public final byte[] applyTransform(ScanFile scanFile, byte[] currentBytes) {
        if (colorService == null) {
            colorService = ServiceManager.get(ScanImageProcessor.class);
        }
        Bitmap currentBitmap = BitmapFactory.decodeByteArray(currentBytes, 0, currentBytes.length);
        if (currentBitmap == null || currentBitmap.isRecycled()) {
            return currentBytes;
        }
        ColorFilterBean filterBean = colorService.convertToColor(currentBitmap, colorMode);
        colorFilter = filterBean;
        Bitmap finalBitmap;
        if (filterBean != null && filterBean.getFilterBitmap() != null) {
            finalBitmap = colorFilter.getFilterBitmap();
        } else {
            finalBitmap = null;
        }
        // Mode 6 queues the file for upload through RecognitionNetUtils only when the filter
        // reports it did not use its cache, and this runs before the null-bitmap fallback, so it
        // happens even when no filtered bitmap came back.
        if (colorMode == 6 && colorFilter != null && !colorFilter.getUseCache()) {
            RecognitionNetUtils.getInstance().addUploadImageAndData(scanFile);
        }
        if (finalBitmap == null) {
            BitmapUtils.recycleBitmap(currentBitmap);
            return currentBytes;
        }
        byte[] processedBytes = BitmapUtils.compressToBytes(finalBitmap, Bitmap.CompressFormat.JPEG, 100);
        scanFile.setShareImgSize(0);
        scanFile.setShareCompressImgSize(0);

        BitmapUtils.recycleBitmap(finalBitmap);
        BitmapUtils.recycleBitmap(currentBitmap);
        return processedBytes;
    }

    @Override
    public final boolean isValid() {
        switch (colorMode) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return true;
            default:
                return false;
        }
    }

    @Override
    public final boolean isDifferent(Transformation other) {
        if (!(other instanceof ColorTransformation)) {
            return true;
        }
        ColorTransformation o = (ColorTransformation) other;
        return colorMode != o.colorMode;
    }

    @Override
    public final void saveTo(ScanFile scanFile) {
        scanFile.setColor(colorMode);
    }

    @Override
    public final boolean loadFrom(ScanFile scanFile) {
        // When the apply status is anything but 1, this returns true even if the color is
        // unchanged; with status 1 it returns true only when the color differs, e.g. stored 3 and
        // file 3 gives false.
        int applyColorStatus = scanFile.getApplyColorStatus();
        if (applyColorStatus != 1) {
            int color = scanFile.getColor();
            if (colorMode != color) {
                colorMode = color;
            }
            return true;
        }
        int color = scanFile.getColor();
        if (colorMode != color) {
            colorMode = color;
            return true;
        }
        return false;
    }

    @Override
    public final String getName() {
        return "ColorTransformation";
    }

    @Override
    public final Transformation copy() {
        // colorService is not copied; the copy looks it up again on its first apply.
        ColorTransformation result = new ColorTransformation();
        result.colorMode = colorMode;
        return result;
    }
}
