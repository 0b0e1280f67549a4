/*
 * Base for values whose encode call fills in the type, bytes and length fields.
 */
package encoding;

import java.io.UnsupportedEncodingException;

public abstract class EncodedValue {
    public byte[] bytes;
    public byte length;
    public byte type;

    public abstract void encode() throws UnsupportedEncodingException;
}
