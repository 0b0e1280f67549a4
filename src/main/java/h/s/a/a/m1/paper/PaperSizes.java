/*
 * Holds fixed SizeF width-by-height constants for paper formats. The A4 value uses that standard's
 * millimetre dimensions.
 */
package h.s.a.a.m1.paper;

import android.util.SizeF;

/**
 * 纸张尺寸
 */
public class PaperSizes {
    /**
     * 纸张尺寸A4
     */
    public static final SizeF a4Size = new SizeF(210, 297);
    /**
     * Each name rounds the width and height to whole numbers. For example, 56.842106 becomes the
     * 57 in size90x57.
     */
    public static final SizeF size90x57 = new SizeF(90.10526f, 56.842106f);
    public static final SizeF size147x109 = new SizeF(147.36842f, 109.47369f);
    public static final SizeF size147x219 = new SizeF(147.36842f, 218.94737f);
    public static final SizeF size132x185 = new SizeF(131.57895f, 185.26315f);
    public static final SizeF size63x185 = new SizeF(63.157894f, 185.26315f);
    public static final SizeF size193x122 = new SizeF(193.42105f, 122.02105f);
    public static final SizeF size85x250 = new SizeF(84.96842f, 250.06316f);
    public static final SizeF size177x130 = new SizeF(176.8421f, 129.85263f);
}
