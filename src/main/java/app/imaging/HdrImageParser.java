/*
 * Image parser for Radiance RGBE files (.hdr and .pic) that decodes them into a float-based image.
 * readImage reads the pixel planes from an HdrReader and reads the header first if width or height
 * is still -1. It then wraps the planes in an ImageBuffer and a raster layout with band offsets 0,
 * 1 and 2, and returns a DecodedImage in the standard sRGB color space (ColorSpace 1000). The
 * reader is closed in the finally block whether decoding succeeds or throws.
 */
package app.imaging;

import app.download.ColorConfig;
import app.download.DecodedImage;
import app.download.ImageBuffer;
import app.download.RasterLayout;
import app.image.read.ImageFormat;
import app.image.read.ImageParser;
import app.raster.ImageTransform;
import app.util.MainHandler;

import com.dorrador.bigbang.ocr.common.utils.AbstractDataHolder;

import java.awt.Point;
import java.awt.color.ColorSpace;
import java.io.IOException;
import java.util.HashMap;

import org.apache.commons.imaging.ImageFormats;
import org.apache.commons.imaging.ImageReadException;

public final class HdrImageParser extends ImageParser {

    @Override
    public String[] getAcceptedExtensions() {
        return new String[]{".hdr", ".pic"};
    }

    @Override
    public ImageFormat[] getAcceptedTypes() {
        return new ImageFormat[]{ImageFormats.RGBE};
    }

    @Override
    public DecodedImage readImage(AbstractDataHolder byteSource, HashMap params) throws IOException, ImageReadException {
        HdrReader reader = new HdrReader(byteSource);
        boolean canThrow = false;
        try {
            float[][] pixels = reader.readPixelData();
            // width and height stay -1 until the header has been read
            if (-1 == reader.width) {
                reader.readHeader();
            }
            int width = reader.width;
            if (-1 == reader.height) {
                reader.readHeader();
            }
            int height = reader.height;
            int samples = pixels.length;
            // The size argument is width * height, so a 100 by 50 image gives 5000.
            ImageBuffer buffer = new ImageBuffer(4, width * height, samples);
            // Cloning a float[][] copies only the outer array; the inner float rows are still
            // shared with the reader's result.
            buffer.bankData = pixels.clone();
            ColorSpace cs = ColorSpace.getInstance(1000);
            ColorConfig config = new ColorConfig(cs, false, false, 1, 4);
            if (-1 == reader.width) {
                reader.readHeader();
            }
            width = reader.width;
            if (-1 == reader.height) {
                reader.readHeader();
            }
            height = reader.height;
            RasterLayout rasterLayout = new RasterLayout(4, width, height, 1, new int[]{0, 1, 2}, width, new int[]{0, 0, 0});
            ImageTransform img = ImageTransform.createRaster(rasterLayout, buffer, new Point());
            DecodedImage image = new DecodedImage(config, img, false, null);
            // canThrow becomes true only on the success path, so the flag passed in finally tells
            // whether readImage is returning normally (true) or unwinding from an exception
            // (false).
            canThrow = true;
            return image;
        } finally {
            MainHandler.closeQuietly(canThrow, reader);
        }
    }

}
