// Stand-in for the vivo SecurityKey SDK's crypto entry (com.vivo.seckeysdk, served by no registry):
// a ciphertext whose header names the protocol version it was made with.
package cipher;

public class CipherEntry {
    public final byte[] data;

    public CipherEntry(byte[] data) {
        this.data = data;
    }
}
