package app.download;

import java.awt.color.ColorSpace;

/**
 * How a decoded image's samples map to colours: the colour space, whether there is an alpha
 * channel and whether colours are premultiplied by it, the transparency kind and the sample type.
 */
public class ColorConfig {
    public final ColorSpace colorSpace;
    public final boolean hasAlpha;
    public final boolean alphaPremultiplied;
    public final int transparency;
    public final int transferType;

    public ColorConfig(ColorSpace colorSpace, boolean hasAlpha, boolean alphaPremultiplied, int transparency,
            int transferType) {
        this.colorSpace = colorSpace;
        this.hasAlpha = hasAlpha;
        this.alphaPremultiplied = alphaPremultiplied;
        this.transparency = transparency;
        this.transferType = transferType;
    }
}
