/*
 * Turns one pixel's raw samples into an opaque ARGB int and stores it at x, y, with the conversion
 * chosen by a fixed mode. Mode 2 reads the samples as L*a*b* and converts them through XYZ, using
 * the D65 white, to gamma-encoded sRGB. Any mode other than 0, 1 or 2 reads them as Y, Cb, Cr
 * using the JFIF formulas. Modes 0 and 1 pass the samples to helper functions.
 */
package app.image.pixel;

import app.scanutil.CacheKeyProvider;

import com.afollestad.materialdialogs.utils.a_2;
import com.dorrador.bigbang.ocr.common.utils.ActivityStackState;

public final class ColorSpaceConverter extends CacheKeyProvider {
    public final int mode;

    public ColorSpaceConverter(int mode) {
        this.mode = mode;
    }

    @Override
    public void interpretPixel(ActivityStackState activityStackState, int[] pixelBuffer, int x, int y) {
        switch (mode) {
            case 0:
                // Samples 1 and 2 are cast to byte, so stored values from 128 to 255 become -128
                // to -1.
                activityStackState.setRgb(x, y, a_2.d(pixelBuffer[0], (byte) pixelBuffer[1], (byte) pixelBuffer[2]));
                return;
            case 1:
                // This branch reads four samples while the others read three, so the buffer needs
                // at least four entries here.
                activityStackState.setRgb(x, y , a_2.e(pixelBuffer[0],  //每一个像素点的颜色应该是由这个获得的.并存储于ActivityStackState
                        pixelBuffer[1],
                        pixelBuffer[2],
                        pixelBuffer[3]));
                return;
            case 2:
                int l = pixelBuffer[0];
                int a = (byte) pixelBuffer[1];
                int b = (byte) pixelBuffer[2];
                // Lightness is rescaled from 0..255 to 0..100 and then turned into (L+16)/116; for
                // example, l of 255 gives 1.0.
                float var_Y = ((l * 100.0f) / 255.0f + 16.0f) / 116.0f;
                float var_X = (a / 500.f) + var_Y;
                float var_Z = var_Y - (b / 200.f);
                double threshold = 0.008856f; //216f / 24389
                float cubeY = var_Y * var_Y * var_Y;
                // Above the threshold the cube is used; below it the linear segment of the CIE
                // inverse applies.
                if (cubeY > threshold) {
                    var_Y = cubeY;
                } else {
                    var_Y = (var_Y - 16.0f / 116.0f) / 7.787f;
                }
                float cubeX = var_X * var_X * var_X;
                if (cubeX > threshold) {
                    var_X = cubeX;
                } else {
                    var_X = (var_X - 16.0f / 116.0f) / 7.787f;
                }
                float cubeZ = var_Z * var_Z * var_Z;
                if (cubeZ > threshold) {
                    var_Z = cubeZ;
                } else {
                    var_Z = (var_Z - 16.0f / 116.0f) / 7.787f;
                }
                // Scales each value by the D65 reference white of 95.047, 100 and 108.883, each
                // divided by 100.
                float x1 = var_X * 95.047f / 100;
                float y1 = var_Y * 100.000f / 100;
                float z1 = var_Z * 108.883f / 100;
                float var_R = (3.2406f * x1) + (-1.5372f * y1) + (-0.4986f * z1);
                float var_G = (-0.9689f * x1) + (1.8758f * y1) + (0.0415f * z1);
                float var_B = (0.0557f * x1) + (-0.2040f * y1) + (1.0570f * z1);
                // Applies the sRGB transfer curve, where negative values take the linear 12.92
                // branch. As a check, l 255 with a and b at 0 gives linear R, G and B close to
                // 1.0, which is near white.
                if ((double) var_R > 0.0031308)
                    var_R = (1.055f * ((float) Math.pow((double) var_R, (double) (1 / 2.4)))) - 0.055f;
                else
                    var_R = 12.92f * var_R;
                if ((double) var_G > 0.0031308)
                    var_G = (1.055f * ((float) Math.pow((double) var_G, (double) (1 / 2.4)))) - 0.055f;
                else
                    var_G = 12.92f * var_G;
                if ((double) var_B > 0.0031308)
                    var_B = (1.055f * ((float) Math.pow((double) var_B, (double) (1 / 2.4)))) - 0.055f;
                else
                    var_B = 12.92f * var_B;
                // The casts truncate and then clamp to 0..255.
                int r = Math.min(255, Math.max(0, (int) (var_R * 255.0f)));
                int g = Math.min(255, Math.max(0, (int) (var_G * 255.0f)));
                // -16777216 is 0xFF000000, the opaque alpha. Red is shifted by 16 and green by 8.
                int bg = Math.min(255, Math.max(0, (int) (var_B * 255.0f))) | (g << 8) | -16777216 | (r << 16);
                activityStackState.setRgb(x, y, bg);
                return;
            default:
                int y2 = pixelBuffer[0];
                int cb = pixelBuffer[1];
                int cr = pixelBuffer[2];
                double y3 = y2;
                // Cb and Cr are centred on 128. Y 128 with both at 128 gives gray 128, while Cr
                // 255 pushes red to 306, which is clamped to 255.
                double cr2 = cr - 128;
                double cb2 = cb - 128;
                int r2 = Math.min(255, Math.max(0, (int) ((1.402 * cr2) + y3)));
                int g2 = Math.min(255, Math.max(0, (int) ((y3 - (0.34414 * cb2)) - (0.71414 * cr2))));
                int b2 = Math.min(255, Math.max(0, (int) ((1.772 * cb2) + y3))) | (g2 << 8) | -16777216 | (r2 << 16);
                activityStackState.setRgb(x, y, b2);
                return;
        }
    }
}
