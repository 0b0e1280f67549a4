/*
 * Reads and decrypts an image from a file path with BitmapUtil on each loadBytes call; nothing is
 * cached, saved bytes and load results are ignored, and isReady always returns false.
 */
package app.scan.signature;

import android.text.TextUtils;

import app.common.BitmapUtil;
import app.common.FileUtils;

public class LocalFileSource implements ImageSource {

    public final boolean valid;
    public String path;

    public LocalFileSource(String path){
        this.path=path;
        // Checked once here, so a file created or deleted later does not change valid.
        this.valid=(!TextUtils.isEmpty(this.path))&&FileUtils.fileExists(this.path);
    }

    @Override
    public boolean isValid() {
        return valid;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public byte[] loadBytes() {
        byte[] bytes = null;
        if(valid){
            bytes = BitmapUtil.readDecryptedBytes(path);
        }
        return bytes;
    }

    @Override
    public void saveBytes(byte[] bytes) {

    }

    @Override
    public void setLoaded(boolean success) {

    }
}
