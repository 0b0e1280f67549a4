/*
 * File resource whose writeBytes stores nothing: it only re-checks that the path is reachable,
 * updating exists and clearing valid when it is not.
 */
package app.transform;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;

public final class ValidatedFileResource extends FileResource {
    @Override
    public final void writeBytes(byte[] bytes) {
        boolean accessible = AppUtils2.isUriAccessible(path);
        exists = accessible;
        if (!accessible) {
            valid = false;
        }
    }

    public ValidatedFileResource(String path) {
        super(path);
    }
}
