// Stand-in for the vivo SecurityKey SDK's crypto entry of protocol version 4 (com.vivo.seckeysdk,
// served by no registry).
package cipher;

public class CipherEntryV4 extends CipherEntry {
    public CipherEntryV4(byte[] data) {
        super(data);
    }
}
