package panel.size;

import android.util.SizeF;

import api.PaperSizes;
import app.download.DecodedImage;
import app.net.FolderBusiness;

public final class PanelSizeProvider extends FolderBusiness {

    public final int variant;

    public PanelSizeProvider(int variant) {
        this.variant = variant;
    }

    @Override // app.net.FolderBusiness
    public final SizeF getPageSize() {
        // Variant 0 gives the ID card size, and any other value gives the small photo size.
        return this.variant == 0 ? PaperSizes.idCardSize : PaperSizes.photoSmallSize;
    }

    /**
     * A size provider gives only the page size; it has no source image.
     */
    @Override // app.net.FolderBusiness
    public final DecodedImage getPageSource() {
        return null;
    }
}
