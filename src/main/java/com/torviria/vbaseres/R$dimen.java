/*
 * Four public static integer identifiers for dimension entries, small through extra large. The
 * private constructor blocks instantiation, so the class is only read through its static fields.
 */
package com.torviria.vbaseres;

public final class R$dimen {
    public static int torviria_vbaseres_fillet_l_value_rom15_0 = 2131166632;

    public static int torviria_vbaseres_fillet_m_value_rom15_0 = 2131166633;

    public static int torviria_vbaseres_fillet_s_value_rom15_0 = 2131166634;

    public static int torviria_vbaseres_fillet_xl_value_rom15_0 = 2131166635;

    private R$dimen() {
    }
}
