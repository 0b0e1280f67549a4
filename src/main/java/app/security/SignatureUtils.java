package app.security;

import app.pay.PayOrder;

import java.io.ByteArrayInputStream;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

/**
 * Reads the public key of a package's signing certificate, for comparing it with the key the
 * payment side expects.
 */
public final class SignatureUtils {
    private SignatureUtils() {
    }

    /**
     * The RSA modulus, in lowercase hex, of the X.509 certificate in certBytes; null when the
     * bytes are no certificate or its key is not RSA.
     */
    public static String getPublicKey(PayOrder order, byte[] certBytes) {
        try {
            X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(certBytes));
            PublicKey publicKey = certificate.getPublicKey();
            if (publicKey instanceof RSAPublicKey) {
                return ((RSAPublicKey) publicKey).getModulus().toString(16);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
