package app.scan.signature;

import android.text.TextUtils;

import app.common.BitmapUtil;
import app.common.FileUtils;

public class LazyFileSource extends MemoryImageSource{

    public final String path;
    public boolean loaded2=false;

    public LazyFileSource(String path) {
        this.path = path;
    }

    @Override
    public boolean isReady() {
        // Checking readiness triggers the one-time file read.
        loadBytes2();
        return super.isReady();
    }

    @Override
    public byte[] loadBytes() {
        loadBytes2();
        return bytes;
    }

    @Override
    public void saveBytes(byte[] bytes) {
        // Saved bytes take the place of the file contents, so the file is not read afterwards.
        this.bytes=bytes;
        loaded2=true;
    }

    // reads the file only once, on first access
    public final void loadBytes2() {
        if(!loaded2){
            if((!TextUtils.isEmpty(path))&&FileUtils.fileExists(path)){
                bytes=BitmapUtil.readDecryptedBytes(path);
            }
            // Set even when the file is missing, so the read is never retried.
            loaded2=true;
        }
    }
}
