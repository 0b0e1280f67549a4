package pdf;

import com.lowagie.text.pdf.o1_2;
import com.lowagie.text.pdf.u0_2;

/**
 * Holds the mutable catalog and version as public fields without checks.
 */
public final class PdfWriterState {
    public u0_2 catalog;
    public int version;

    static {
        // Reads the shared o1_2 constant repeatedly, which also initializes o1_2 with this class.
        o1_2[] names = {
            o1_2.u, o1_2.u, o1_2.u, o1_2.u, o1_2.u, o1_2.u, o1_2.u, o1_2.u, o1_2.u, o1_2.u, o1_2.u,
            o1_2.u, o1_2.u, o1_2.u, o1_2.u, o1_2.u, o1_2.u, o1_2.u, o1_2.u, o1_2.u, o1_2.u, o1_2.u,
            o1_2.u, o1_2.u, o1_2.u, o1_2.u, o1_2.u, o1_2.u, o1_2.u, o1_2.u, o1_2.u, o1_2.u, o1_2.u
        };
    }
}
