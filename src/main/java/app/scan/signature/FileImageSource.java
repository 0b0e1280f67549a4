/*
 * Image source backed by a path. It is valid when the path is not empty, and file-backed when the
 * path names a local file. Bytes are read through BitmapUtil.readDecryptedBytes and written with
 * saveBytesToFile. A failed read, a read that throws or a failed write clears valid. isReady
 * returns true for sources that are not file-backed; otherwise it waits on the loaded flag, which
 * a caller sets.
 */
package app.scan.signature;

import android.text.TextUtils;

import app.common.BitmapUtil;
import app.common.FileUtils;

public class FileImageSource implements ImageSource {
    public boolean loaded = false;
    public final String path;
    public boolean valid;
    public boolean fileBacked;
    public boolean forced;

    public FileImageSource(String path) {
        this.path = path;
        this.valid = !TextUtils.isEmpty(path);
        this.fileBacked = FileUtils.isLocalFile(path);
    }

    public FileImageSource(String path, boolean forced) {
        this.path = path;
        this.valid = !TextUtils.isEmpty(path);
        this.fileBacked = FileUtils.isLocalFile(this.path);
        this.forced = forced;
    }

    @Override // app.scan.signature.ImageSource
    public boolean isValid() {
        return this.valid;
    }

    @Override // app.scan.signature.ImageSource
    public boolean isReady() {
        // A source that is not file-backed has nothing to load, so it is always ready.
        if (!this.fileBacked) {
            return true;
        }
        return this.loaded;
    }

    @Override // app.scan.signature.ImageSource
    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    @Override // app.scan.signature.ImageSource
    public byte[] loadBytes() {
        // Returns null without changing valid when the path is not a local file.
        if (!this.fileBacked) {
            return null;
        }
        try {
            byte[] readDecryptedBytes = BitmapUtil.readDecryptedBytes(this.path);
            if (readDecryptedBytes != null) {
                return readDecryptedBytes;
            }
            this.valid = false;
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            this.valid = false;
            return null;
        }
    }

    @Override // app.scan.signature.ImageSource
    public void saveBytes(byte[] data) {
        if (data == null) {
            return;
        }
        // A successful write marks the source as file-backed, so isReady then waits on loaded.
        // Null data is ignored and leaves every flag unchanged.
        if (BitmapUtil.saveBytesToFile(data, this.path, true)) {
            this.fileBacked = true;
        } else {
            this.valid = false;
        }
    }
}
