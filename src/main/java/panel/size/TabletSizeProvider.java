/*
 * Supplies a fixed page size chosen by variant, and no source image.
 */
package panel.size;

import android.util.SizeF;

import api.PaperSizes;
import app.download.DecodedImage;
import app.net.FolderBusiness;

public final class TabletSizeProvider extends FolderBusiness {

    public final int variant;

    public TabletSizeProvider(int variant) {
        this.variant = variant;
    }

    @Override // app.net.FolderBusiness
    public final SizeF getPageSize() {
        int i = this.variant;
        if (i != 0) {
            // Variant 1 gives narrowPhotoSize, 2 passportSize, 3 idCardSize and any other non-zero
            // value photoMediumSize; 0 gives a4Size below.
            return i != 1 ? i != 2 ? i != 3 ? PaperSizes.photoMediumSize : PaperSizes.idCardSize : PaperSizes.passportSize : PaperSizes.narrowPhotoSize;
        }
        return PaperSizes.a4Size;
    }

    /**
     * A size provider gives only the page size; it has no source image.
     */
    @Override // app.net.FolderBusiness
    public final DecodedImage getPageSource() {
        return null;
    }
}
