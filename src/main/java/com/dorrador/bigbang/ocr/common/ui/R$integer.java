/*
 * Maps integer resource names to ids; each field holds an id, and the number the resource defines
 * comes from Resources.getInteger. The names are ordered as text, so integer_1 is 2131361809,
 * integer_10 is 2131361810 and integer_2 only appears at 2131361820, after integer_19. A field
 * such as integer_5 therefore holds 2131361852, not the value its resource supplies, and passing
 * the field where a count is expected would use that id as the count.
 */
package com.dorrador.bigbang.ocr.common.ui;

public final class R$integer {
    /**
     * button_pressed_animation_delay (2131361796) and button_pressed_animation_duration
     * (2131361797) are both ids; read them with getInteger before using them as numbers.
     */
    public static int button_pressed_animation_delay = 2131361796;

    public static int button_pressed_animation_duration = 2131361797;

    /**
     * integer_0 starts the run at 2131361808; the 49 fields from integer_0 to integer_9 then fill
     * 2131361808 to 2131361856 without gaps.
     */
    public static int integer_0 = 2131361808;

    public static int integer_1 = 2131361809;

    public static int integer_10 = 2131361810;

    public static int integer_11 = 2131361811;

    public static int integer_12 = 2131361812;

    public static int integer_13 = 2131361813;

    public static int integer_14 = 2131361814;

    public static int integer_15 = 2131361815;

    public static int integer_16 = 2131361816;

    public static int integer_17 = 2131361817;

    public static int integer_18 = 2131361818;

    public static int integer_19 = 2131361819;

    public static int integer_2 = 2131361820;

    public static int integer_20 = 2131361821;

    public static int integer_21 = 2131361822;

    public static int integer_22 = 2131361823;

    public static int integer_23 = 2131361824;

    public static int integer_24 = 2131361825;

    public static int integer_25 = 2131361826;

    public static int integer_26 = 2131361827;

    public static int integer_27 = 2131361828;

    public static int integer_28 = 2131361829;

    public static int integer_29 = 2131361830;

    public static int integer_3 = 2131361831;

    public static int integer_30 = 2131361832;

    public static int integer_31 = 2131361833;

    public static int integer_32 = 2131361834;

    public static int integer_33 = 2131361835;

    public static int integer_34 = 2131361836;

    public static int integer_35 = 2131361837;

    public static int integer_36 = 2131361838;

    public static int integer_37 = 2131361839;

    public static int integer_38 = 2131361840;

    public static int integer_39 = 2131361841;

    public static int integer_4 = 2131361842;

    public static int integer_40 = 2131361843;

    public static int integer_41 = 2131361844;

    public static int integer_42 = 2131361845;

    public static int integer_43 = 2131361846;

    public static int integer_44 = 2131361847;

    public static int integer_45 = 2131361848;

    public static int integer_46 = 2131361849;

    public static int integer_47 = 2131361850;

    public static int integer_48 = 2131361851;

    public static int integer_5 = 2131361852;

    public static int integer_6 = 2131361853;

    public static int integer_7 = 2131361854;

    public static int integer_8 = 2131361855;

    public static int integer_9 = 2131361856;

    /**
     * Private constructor blocks instantiation.
     */
    private R$integer() {
    }
}
