/*
 * Converts one YUV pixel to a packed 0xRRGGBB int using tables built once in the static
 * initializer, so yuvToRgb does only array reads and ORs. The red and blue tables are indexed by
 * chroma<<8|Y and already hold clamped, shifted channels. Green takes two lookups: a biased chroma
 * offset from greenTable, then a clamp in greenClampTable.
 */
package media.yuv;

public abstract class YuvRgbTables {

    public static final int[] crToRedTable = new int[65536];
    public static final int[] cbToBlueTable = new int[65536];
    public static final int[] greenTable = new int[65536];
    public static final int[] greenClampTable = new int[131072];

    static {
        for (int i = 0; i < 256; i++) {
            for (int j = 0; j < 256; j++) {
                // Fill 'crToRedTable'
                int r = i + (int) (1.402f * (j - 128) + 0.5f);
                if (r < 0)
                    r = 0;
                if (r > 0xFF)
                    r = 0xFF;
                // Cr is the high byte and Y the low one; e.g. Y=100, Cr=200: 1.402*72+0.5
                // truncates to 101, so r=201, stored as 201<<16.
                crToRedTable[j << 8 | i] = r << 16;
                // Fill 'cbToBlueTable'
                int b = i + (int) (1.772f * (j - 128) + 0.5f);
                if (b < 0)
                    b = 0;
                if (b > 0xFF)
                    b = 0xFF;
                cbToBlueTable[j << 8 | i] = b;
            }
        }

        for (int i = 0; i < 256; i++) {
            for (int j = 0; j < 256; j++) {
                // Fill 'greenTable'
                int green = (int) ((j - 128) * 0.71414f + (i - 128)
                        * 0.34414f + 0.5f) + 135;
                // Cb is the high byte and Cr the low one; the +135 bias maps the offset into
                // 1..269, within the 270 rows of greenClampTable.
                greenTable[i << 8 | j] = green;
            }
        }

        for (int i = 0; i < 256; i++) {
            for (int j = 0; j < 270; j++) {
                // Fill 'greenClampTable'
                int g = i - (j - 135);
                if (g < 0)
                    g = 0;
                else if (g > 0xFF)
                    g = 0xFF;
                greenClampTable[j << 8 | i] = g << 8;
            }
        }
    }

    // CbU 0-255
    // CrV 0-255
    // Y 0-255
    public static int yuvToRgb(int Y, int CbU, int CrV) {
        return crToRedTable[CrV << 8 | Y]
                | greenClampTable[greenTable[CrV | CbU << 8] << 8 | Y]
                | cbToBlueTable[CbU << 8 | Y];
    }
}
