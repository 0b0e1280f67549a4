package app.transform;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.ArrayList;

/**
 * One link of a page's edit chain (TransformationModel.chain): a transformation that turns image
 * bytes into new bytes, or a resource that caches them. A step that does not transform passes its
 * input on unchanged.
 */
public interface ChainStep {
    default byte[] apply(ScanFile diskFile, byte[] imageBytes, ArrayList<?> dirtyFileBucket) {
        return imageBytes;
    }

    default void reset() {
    }
}
