/*
 * Exposes a read-only, single-element list describing tag number 32932 under
 * TiffDirectoryType.EXIF_DIRECTORY_UNKNOWN. Callers must copy the list before adding entries,
 * because it is unmodifiable.
 */
package app.tiff.tags;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.imaging.formats.tiff.constants.TiffDirectoryType;

import tiffinfo.TagDescriptor;

public interface WangTags {
    List WANG_ANNOTATION_TAGS = Collections.unmodifiableList(
            Arrays.asList(
                    new TagDescriptor(
                            "WangAnnotation",
                            32932,
                            TiffDirectoryType.EXIF_DIRECTORY_UNKNOWN,
                            5,
                            (byte) 0
                    )
            )
    );
}
