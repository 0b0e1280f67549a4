/*
 * Holds paper and photo sizes as SizeF values, each dimension divided by one shared scale, so the
 * sizes grow as the scale falls below 1.
 */
package api;

import android.util.SizeF;

public abstract class PaperSizes {
    /**
     * With the default 0.95, the ID card width 85.6 becomes about 90.1.
     */
    public static float scale = 0.95f;
    public static SizeF idCardSize = new SizeF(85.6f / scale, 54.0f / scale);
    public static SizeF photoSmallSize = new SizeF(140.0f / scale, 104.0f / scale);
    public static SizeF passportSize = new SizeF(140.0f / scale, 208.0f / scale);
    public static SizeF photoMediumSize = new SizeF(125.0f / scale, 176.0f / scale);

    public static SizeF narrowPhotoSize = new SizeF(60.0f / scale, 176.0f / scale);
    public static SizeF landscapeSize = new SizeF(183.75f / scale, 115.92f / scale);
    public static SizeF portraitSize = new SizeF(80.72f / scale, 237.56f / scale);
    public static SizeF bookletSize = new SizeF(168.0f / scale, 123.36f / scale);
    /**
     * Fixed at 210 by 297 and final, so the scale never affects it.
     */
    public static final SizeF a4Size = new SizeF(210.0f, 297.0f);

    /**
     * Rebuilds every scaled size from the new factor; values read before the call keep their old
     * sizes, and a scale of zero gives infinite dimensions.
     */
    public static void setScale(float scale) {
        PaperSizes.scale = scale;
        idCardSize = new SizeF(85.6f / scale, 54.0f / scale);
        photoSmallSize = new SizeF(140.0f / scale, 104.0f / scale);
        passportSize = new SizeF(140.0f / scale, 208.0f / scale);
        photoMediumSize = new SizeF(125.0f / scale, 176.0f / scale);
        new SizeF(88.0f / scale, 120.0f / scale);
        narrowPhotoSize = new SizeF(60.0f / scale, 176.0f / scale);
        new SizeF(88.0f / scale, 120.0f / scale);

        landscapeSize = new SizeF(183.75f / scale, 115.92f / scale);
        portraitSize = new SizeF(80.72f / scale, 237.56f / scale);
        bookletSize = new SizeF(168.0f / scale, 123.36f / scale);
    }
}
