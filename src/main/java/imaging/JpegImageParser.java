/*
 * Reads a JPEG stream marker by marker, passing each header segment and finally the compressed
 * data to a MetadataCollector, which builds the result. The stream must start with the SOI marker;
 * after the stream is closed, any exception the collector recorded is thrown in place of the
 * result.
 */
package imaging;

import com.dorrador.bigbang.ocr.common.utils.AbstractDataHolder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;
import java.util.HashMap;

import org.apache.commons.imaging.ImageFormats;
import org.apache.commons.imaging.ImageReadException;

import app.util3.CommonUtils2;
import bytes.ByteValues;
import app.download.DecodedImage;
import app.image.read.ImageFormat2;
import app.image.read.ImageFormat3;
import media.yuv.MetadataCollector;
import streams.MainHandler;

public final class JpegImageParser extends ImageFormat3 {
    public static final String[] ACCEPTED_EXTENSIONS = {".jpg", ".jpeg"};

    @Override
    public final String[] getExtensions() {
        // Returns the same shared array on every call.
        return ACCEPTED_EXTENSIONS;
    }

    @Override
    public final ImageFormat2[] getParameters() {
        return new ImageFormat2[]{ImageFormats.JPEG};
    }

    /**
     * Attempt to read image data from a data source.
     *
     * @param source a byte source containing an image.
     */
    @Override
    public final DecodedImage readImage(final AbstractDataHolder source,
                                        final HashMap params)
            throws ImageReadException, IOException {

        MetadataCollector metadataCollector = new MetadataCollector();
        // JPEG segment lengths are big-endian.
        ByteOrder byteOrder = ByteOrder.BIG_ENDIAN;
        InputStream is = null;
        // Becomes true only when the loop ends without an exception; its value is passed to
        // closeQuietly.
        boolean canThrow = false;
        try {
            is = source.openStream();
            CommonUtils2.checkSignature(is, JpegConstants.SOI_MARKER, "Not a Valid JPEG File: doesn't begin with 0xffd8");
            int segmentNumber = 0;
            segments:
            while (true) {
                // Allocated zeroed for each segment, so a marker is only recognised from two bytes
                // read after the previous segment.
                byte[] markerBytes = new byte[2];
                // scan for a 0xFF byte followed by a byte other than 0xFF
                while (true) {
                    markerBytes[0] = markerBytes[1];
                    markerBytes[1] = CommonUtils2.readByte(is, "Could not read marker");
                    int high = markerBytes[0] & 0xff;
                    if (high == 0xff) {
                        int low = markerBytes[1] & 0xff;
                        // A second 0xFF is fill, so the window slides on; bytes FF FF E1 give
                        // marker 0xFFE1.
                        if (low != 0xff) {
                            int markerSignature = high << 8 | low;
                            // EOI (0xFFD9) and SOS (0xFFDA) take the rest of the stream
                            if (markerSignature != 0xffd9 && markerSignature != 0xffda) {
                                // The two length bytes count themselves, so a length of 16 leaves
                                // 14 payload bytes to read.
                                int segmentLength = ByteValues.toUnsignedShort(
                                        CommonUtils2.readFully(is, "segmentLengthBytes", 2), 0, byteOrder);
                                byte[] segmentData = CommonUtils2.readFully(is, "Invalid Segment: insufficient data", segmentLength - 2);
                                metadataCollector.addSegment(markerSignature, segmentData);
                                segmentNumber++;
                                break;
                            }
                            // The rest of the stream is handed over whole, and scanning stops.
                            metadataCollector.addImageData(markerSignature, CommonUtils2.readStream(is));
                            Integer.toString(segmentNumber);
                            break segments;
                        }
                    }
                }
            }
            canThrow = true;
        } finally {
            MainHandler.closeQuietly(canThrow, is);
        }
        // Exceptions the collector stored take precedence over its result, the read-image one
        // first.
        if (metadataCollector.imageReadException != null) {
            throw metadataCollector.imageReadException;
        }
        if (metadataCollector.ioException != null) {
            throw metadataCollector.ioException;
        }
        return metadataCollector.result;
    }
}
