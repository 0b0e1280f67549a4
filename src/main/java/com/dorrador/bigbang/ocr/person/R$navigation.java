/*
 * Holds the int resource ID of one navigation graph resource.
 */
package com.dorrador.bigbang.ocr.person;

public final class R$navigation {
    public static int person_module_main_navigation = 2131689479;

    private R$navigation() {
    }
}
