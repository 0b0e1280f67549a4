/*
 * Wraps a raw byte array so it can serve as one item of a transformation chain.
 */
package app.scan.signature;

public class ByteHolder implements TransformationModel.ChainItem {
    public byte[] data;

    public ByteHolder(byte[] data) {
        this.data = data;
    }
}
