/*
 * Holds the int resource ID of a single style resource.
 */
package com.dorrador.bigbang.ocr.person;

public final class R$style {
    public static int MyEditText = 2131951991;

    private R$style() {
    }
}
