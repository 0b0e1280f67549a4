package panel.size;

import android.util.SizeF;

import api.PaperSizes;
import app.download.DecodedImage;
import app.net.FolderBusiness;

import java.util.ArrayList;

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

    /**
     * Stacks a card's two sides in the centre column: the first (front) centred at two sevenths of
     * the height, the second (back) at five sevenths. Throws on an empty list.
     */
    @Override // app.net.FolderBusiness
    public final void fillItems(SizeF pageSize, int width, int height, ArrayList<RotatableBounds> boundsList) {
        SizeF cardSize = getPageSize();
        int boundsWidth = (int) (cardSize.getWidth() / pageSize.getWidth() * width);
        int boundsHeight = (int) (cardSize.getHeight() / cardSize.getWidth() * boundsWidth);
        for (RotatableBounds bounds : boundsList) {
            bounds.baseWidth = boundsWidth;
            bounds.width = boundsWidth;
            bounds.baseHeight = boundsHeight;
            bounds.height = boundsHeight;
            bounds.x = width / 2 - boundsWidth / 2;
        }
        boundsList.get(0).y = height / 7 * 2 - boundsHeight / 2;
        if (boundsList.size() > 1) {
            boundsList.get(1).y = height / 7 * 5 - boundsHeight / 2;
        }
    }
}
