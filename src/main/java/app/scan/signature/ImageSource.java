/*
 * Contract for a chain item that supplies and stores image bytes and tracks whether they are
 * loaded.
 */
package app.scan.signature;

public interface ImageSource extends TransformationModel.ChainItem {
    boolean isReady();

    boolean isValid();

    byte[] loadBytes();

    void saveBytes(byte[] data);

    void setLoaded(boolean loaded);
}
