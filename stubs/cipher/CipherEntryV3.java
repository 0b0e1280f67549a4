// Stand-in for the vivo SecurityKey SDK's crypto entry of protocol version 3 (com.vivo.seckeysdk,
// served by no registry).
package cipher;

public class CipherEntryV3 extends CipherEntry {
    public CipherEntryV3(byte[] data) {
        super(data);
    }
}
