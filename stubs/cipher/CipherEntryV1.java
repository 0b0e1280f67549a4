// Stand-in for the vivo SecurityKey SDK's crypto entry of protocol version 1 (com.vivo.seckeysdk,
// served by no registry).
package cipher;

public class CipherEntryV1 extends CipherEntry {
    public CipherEntryV1(byte[] data) {
        super(data);
    }
}
