/*
 * Holds the resource ID of the config_encrypt string.
 */
package com.dorrador.bigbang.ocr.common.utils;

public final class R$string {
    public static int config_encrypt = 2131886368;

    private R$string() {
    }
}
