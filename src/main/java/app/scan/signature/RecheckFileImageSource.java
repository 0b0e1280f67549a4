/*
 * File source whose save writes nothing. It only rechecks whether the path is a local file,
 * updates fileBacked, and marks itself invalid if the path is not local.
 */
package app.scan.signature;

import app.common.FileUtils;

public class RecheckFileImageSource extends FileImageSource {
    public RecheckFileImageSource(String path) {
        super(path);
    }

    @Override // app.scan.signature.FileImageSource, app.scan.signature.ImageSource
    public void saveBytes(byte[] data) {
        boolean isLocalFile = FileUtils.isLocalFile(this.path);
        this.fileBacked = isLocalFile;
        if (isLocalFile) {
            return;
        }
        this.valid = false;
    }
}
