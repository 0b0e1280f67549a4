package app.security;

import java.io.ByteArrayInputStream;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

import android.util.Base64;

import app.pay.PayOrder;

/**
 * Public key of an app signing certificate, as the text verifySignatures compares: the modulus in
 * hex for an RSA key, else the Base64 of the encoded key; null when the bytes are no certificate.
 */
public final class SignatureUtils {

    private SignatureUtils() {
    }

    public static String getPublicKey(PayOrder payOrder, byte[] signature) {
        try {
            X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(signature));
            PublicKey publicKey = certificate.getPublicKey();
            if (publicKey instanceof RSAPublicKey) {
                return ((RSAPublicKey) publicKey).getModulus().toString(16);
            }
            return Base64.encodeToString(publicKey.getEncoded(), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
