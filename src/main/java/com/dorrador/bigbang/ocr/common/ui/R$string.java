/*
 * Holds ids for two string resources, read with Context.getString so the text follows the current
 * locale.
 */
package com.dorrador.bigbang.ocr.common.ui;

public final class R$string {
    public static int person_policy_agreement = 2131887632;

    public static int person_user_service_agreement = 2131887641;

    private R$string() {
    }
}
