/*
 * Encodes to type 2 with an empty byte array and length zero, carrying no data.
 */
package encoding;

public final class EmptyValue extends EncodedValue {
    public EmptyValue() {
    }

    @Override // encoding.EncodedValue
    public final void encode() {
        this.type = (byte) 2;
        this.bytes = new byte[0];
        this.length = (byte) 0;
    }
}
