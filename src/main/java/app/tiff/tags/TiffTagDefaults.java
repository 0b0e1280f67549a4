/*
 * Holds a zero default; its static block calls TiffDirectoryType.values(), which forces that enum
 * to initialize.
 */
package app.tiff.tags;

import org.apache.commons.imaging.formats.tiff.constants.TiffDirectoryType;

public abstract class TiffTagDefaults {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        TiffDirectoryType.values();
    }
}
