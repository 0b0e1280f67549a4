/*
 * Turns the per-channel samples at (x, y) into one ARGB pixel according to a fixed mode;
 * getDimension reports how many channels each mode reads.
 */
package app.dradelix;

import com.dorrador.bigbang.ocr.common.net.uploader.UploadHelper;

public final class MultiModePixelConverter extends UploadHelper {
    public final int mode;

    public MultiModePixelConverter(int mode) {
        this.mode = mode;
    }

    @Override
    public int getDimension() {
        int mode = this.mode;
        if (mode == 1) {
            return 4;
        }
        // Modes 0 and 2 read one channel, mode 1 reads four, and every other mode reads three.
        return (mode == 0 || mode == 2) ? 1 : 3;
    }

    @Override
    public int getPixel(int[][][] channels, int x, int y) {
        int mode = this.mode;
        int level = -16777216;
        if (mode == 0) {
            // zero samples become white, all others black
            if ((channels[0][y][x] & 255) == 0) {
                level = -1;
            }
            // Only the low byte of -1 or of the opaque-black start value is copied into red, green
            // and blue, so the result is 0xFFFFFFFF or 0xFF000000.
            return (level & 255) | -16777216 | ((level & 255) << 16) | ((level & 255) << 8);
        } else if (mode == 1) {
            return (-1) & com.afollestad.materialdialogs.utils.a_2.e(255 - (channels[0][y][x] & 255), 255 - (channels[1][y][x] & 255), 255 - (channels[2][y][x] & 255), 255 - (channels[3][y][x] & 255));
        } else {
            if (mode == 2) {
                int gray = channels[0][y][x] & 255;
                return (gray & 255) | -16777216 | ((gray & 255) << 16) | ((gray & 255) << 8);
            } else if (mode != 3) {
                // Modes outside 0 to 3 treat channels 0, 1 and 2 directly as red, green and blue.
                return (channels[2][y][x] & 255) | -16777216 | ((channels[0][y][x] & 255) << 16) | ((channels[1][y][x] & 255) << 8);
            } else {
                return com.afollestad.materialdialogs.utils.a_2.d(channels[0][y][x] & 255, (channels[1][y][x] & 255) - 128, (channels[2][y][x] & 255) - 128);
            }
        }
    }
}
