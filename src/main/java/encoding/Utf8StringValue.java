/*
 * Encodes its text as UTF-8 bytes under type 1.
 */
package encoding;

import java.io.UnsupportedEncodingException;

public final class Utf8StringValue extends EncodedValue {
    public final String text;

    public Utf8StringValue(String text) {
        this.text = text;
    }

    @Override // encoding.EncodedValue
    public final void encode() throws UnsupportedEncodingException {
        this.type = (byte) 1;
        byte[] bytes = this.text.getBytes("UTF-8");
        this.bytes = bytes;
        // The byte cast keeps lengths up to 127 as they are; 200 bytes would store -56.
        this.length = (byte) bytes.length;
    }
}
