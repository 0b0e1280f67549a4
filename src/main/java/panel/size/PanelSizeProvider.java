package panel.size;

import android.util.SizeF;

import api.PaperSizes;
import app.util.ListUtils;

public final class PanelSizeProvider extends ListUtils {

    public final int variant;

    public PanelSizeProvider(int variant) {
        this.variant = variant;
    }

    @Override // app.util.ListUtils
    public final SizeF sizeForVariant() {
        // Variant 0 gives the ID card size, and any other value gives the small photo size.
        return this.variant == 0 ? PaperSizes.idCardSize : PaperSizes.photoSmallSize;
    }
}
