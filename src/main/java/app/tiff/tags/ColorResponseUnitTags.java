/*
 * Exposes a read-only list holding one TagDescriptor, for tag number 300 in the root TIFF
 * directory. Collections.unmodifiableList makes any attempt to add or replace entries throw.
 */
package app.tiff.tags;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.imaging.formats.tiff.constants.TiffDirectoryType;

import tiffinfo.TagDescriptor;

public interface ColorResponseUnitTags {
    List COLOR_RESPONSE_UNIT_TAGS = Collections.unmodifiableList(
            Arrays.asList(
                    new TagDescriptor(
                            "ColorResponseUnit",
                            300,
                            TiffDirectoryType.TIFF_DIRECTORY_ROOT,
                            15,
                            (byte) 0
                    )
            )
    );
}
