/*
 * Builds three byte arrays with c_2.e once, at class load, and stores them in MARKERS as newline,
 * header, then binary marker.
 */
package pdf;

import com.lowagie.text.c_2;

public final class PdfMarkers {
    public static final byte[][] MARKERS;

    static {
        byte[] newline = c_2.e("\n");
        byte[] header = c_2.e("%PDF-");
        byte[] binaryMarker = c_2.e("\n%\u00e2\u00e3\u00cf\u00d3\n");
        MARKERS = new byte[][]{newline, header, binaryMarker};
    }
}
