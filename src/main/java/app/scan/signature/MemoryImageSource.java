/*
 * Keeps image bytes in memory. It is always valid, and it is ready either when it holds no bytes
 * or once loaded has been set.
 */
package app.scan.signature;

public class MemoryImageSource implements ImageSource {
    public byte[] bytes;
    public boolean loaded = false;

    @Override // app.scan.signature.ImageSource
    public boolean isValid() {
        return true;
    }

    @Override // app.scan.signature.ImageSource
    public boolean isReady() {
        // With no bytes stored there is nothing to wait for, so it reports ready.
        if (this.bytes == null) {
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
        return this.bytes;
    }

    @Override // app.scan.signature.ImageSource
    public void saveBytes(byte[] data) {
        // The new array replaces the old one; a null argument empties the source.
        if (this.bytes != null) {
            this.bytes = null;
        }
        this.bytes = data;
    }
}
