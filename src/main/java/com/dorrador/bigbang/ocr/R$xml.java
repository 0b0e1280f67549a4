/*
 * Holds one xml resource identifier as a static int, and the class is not instantiable from
 * outside.
 */
package com.dorrador.bigbang.ocr;

public final class R$xml {
    public static int network_security_config = 2132082690;

    private R$xml() {
    }
}
