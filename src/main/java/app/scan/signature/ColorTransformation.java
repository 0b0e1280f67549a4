/*
 * Applies a colour filter mode to an image. The mode is read from a scan file, written back to it
 * by prepare, and used by transformBytes to ask a DocumentImageProcessor service for a filtered
 * bitmap. That bitmap is re-encoded as JPEG at quality 100. The filter result is kept in the
 * inherited colorFilter field. Mode 6 also queues the file on the shared recognition list whenever
 * the filter result reports that it did not use a cache.
 */
package app.scan.signature;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.api.banner.RecognitionNetUtils;
import app.common.BitmapUtil;
import app.raltevel.api.DocumentImageProcessor;

import com.dorrador.bigbang.ocr.common.base.bean.ColorFilterBean;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.transform.Transformation;
import com.xiaojinzi.component.impl.service.ServiceManager;

public class ColorTransformation extends Transformation {
    /**
     * Fetched through ServiceManager on the first transformBytes call and reused after that.
     */
    public DocumentImageProcessor colorService;
    public int colorMode = 0;

    public ColorTransformation(int colorMode) {
        this.colorMode = colorMode;
    }

    /**
     * Takes its initial colorMode from the file through isApplicableTo.
     */
    public ColorTransformation(ScanFile scanFile) {
        // colorMode starts at 0 here, so isApplicableTo copies the file's colour into it; the
        // boolean it returns is ignored.
        isApplicableTo(scanFile);
    }

    @Override // com.dorrador.bigbang.ocr.file.transform.Transformation
    public String getTypeName() {
        return "ColorTransformation";
    }

    @Override // com.dorrador.bigbang.ocr.file.transform.Transformation
    public boolean isValid() {
        int mode = this.colorMode;
        // The default 0, and any value outside 1 to 7, make the transformation invalid.
        return mode == 1 || mode == 2 || mode == 3 || mode == 4 || mode == 5 || mode == 6 || mode == 7;
    }

    @Override // com.dorrador.bigbang.ocr.file.transform.Transformation
    public byte[] transformBytes(ScanFile scanFile, byte[] data) {
        TransformationModel.logDebug("apply ColorTransformation:" + this.colorMode);
        // The service is fetched before the decode check, so it is cached even when decoding then
        // fails.
        if (this.colorService == null) {
            this.colorService = (DocumentImageProcessor) ServiceManager.get(DocumentImageProcessor.class);
        }
        Bitmap decodeByteArray = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (decodeByteArray == null || decodeByteArray.isRecycled()) {
            return data;
        }
        this.colorFilter = this.colorService.getFilterBean(decodeByteArray, this.colorMode);
        Bitmap filterBitmap = (this.colorFilter != null && this.colorFilter.getFilterBitmap() != null) ? this.colorFilter.getFilterBitmap() : null;
        // This check runs before the null-bitmap check below, so a mode 6 file is queued even when
        // the filter produced no bitmap. A null filter bean never queues the file.
        if (this.colorMode == 6) {
            ColorFilterBean colorFilterBean = this.colorFilter;
            if (colorFilterBean != null && !colorFilterBean.getUseCache()) {
                RecognitionNetUtils.getInstance().scanFiles.add(scanFile);
            }
        }
        // Without a filtered bitmap, only the decoded bitmap is recycled and the original bytes
        // are returned.
        if (filterBitmap == null) {
            BitmapUtil.recycleBitmap(decodeByteArray);
            return data;
        }
        byte[] compressToBytes = BitmapUtil.compressToBytes(filterBitmap, Bitmap.CompressFormat.JPEG, 100);
        // Both share sizes are reset to 0 whenever the image bytes are replaced with filtered
        // ones.
        scanFile.setShareImgSize(0L);
        scanFile.setShareCompressImgSize(0L);
        BitmapUtil.recycleBitmap(filterBitmap);
        BitmapUtil.recycleBitmap(decodeByteArray);
        return compressToBytes;
    }

    @Override // com.dorrador.bigbang.ocr.file.transform.Transformation
    public Transformation copy() {
        return new ColorTransformation(this.colorMode);
    }

    @Override // com.dorrador.bigbang.ocr.file.transform.Transformation
    public boolean differsFrom(Transformation transformation) {
        return !(transformation instanceof ColorTransformation) || this.colorMode != ((ColorTransformation) transformation).colorMode;
    }

    @Override // com.dorrador.bigbang.ocr.file.transform.Transformation
    public void prepare(ScanFile scanFile) {
        // Writes the mode back into the file; isApplicableTo reads it from there later.
        scanFile.setColor(this.colorMode);
    }

    @Override // com.dorrador.bigbang.ocr.file.transform.Transformation
    public boolean isApplicableTo(ScanFile scanFile) {
        // When the apply-colour status is 1, the file's colour is adopted and the result says
        // whether it changed. For example, mode 2 with file colour 2 returns false, and with file
        // colour 3 it returns true. With any other status, the colour is adopted and true is
        // returned either way.
        if (scanFile.getApplyColorStatus() == 1) {
            int previous = this.colorMode;
            int color = scanFile.getColor();
            boolean changed = previous != color;
            this.colorMode = color;
            return changed;
        }
        int current = this.colorMode;
        int color2 = scanFile.getColor();
        if (current != color2) {
            this.colorMode = color2;
        }
        return true;
    }
}
