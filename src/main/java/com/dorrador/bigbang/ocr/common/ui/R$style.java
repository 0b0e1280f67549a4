/*
 * Maps style and theme names to ids for Activity.setTheme, the Dialog(Context, int) constructor
 * and ContextThemeWrapper. setTheme only affects views inflated after it, so it belongs before
 * setContentView. Unlike most tables here, declared order and numeric order part ways:
 * ThemeOverlay_Neumorph is declared before Theme_Neumorph yet holds 2131952479 against 2131952357,
 * so the listing order says nothing reliable about the numbers. The fields are not final and
 * cannot be switch case labels.
 */
package com.dorrador.bigbang.ocr.common.ui;

public final class R$style {
    /**
     * Animation_Activity (2131951633) through AppTipDialog2 (2131951637) are close together but
     * not contiguous; 2131951635 has no field here.
     */
    public static int Animation_Activity = 2131951633;

    public static int AppTheme = 2131951634;

    public static int AppTipDialog = 2131951636;

    public static int AppTipDialog2 = 2131951637;

    public static int Base_Theme_Neumorph = 2131951745;

    public static int Base_Theme_Neumorph_Bridge = 2131951746;

    public static int Base_Theme_Neumorph_CompactMenu = 2131951747;

    public static int Base_Theme_Neumorph_DialogWhenLarge = 2131951748;

    public static int Base_Theme_Neumorph_Light = 2131951749;

    public static int Base_Theme_Neumorph_Light_Bridge = 2131951750;

    public static int Base_Theme_Neumorph_Light_DarkActionBar = 2131951751;

    public static int Base_Theme_Neumorph_Light_DarkActionBar_Bridge = 2131951752;

    public static int Base_Theme_Neumorph_Light_DialogWhenLarge = 2131951753;

    /**
     * The five Base_V21_Theme_Neumorph ids run from 2131951798 to 2131951802 without gaps.
     */
    public static int Base_V21_Theme_Neumorph = 2131951798;

    public static int Base_V21_Theme_Neumorph_Bridge = 2131951799;

    public static int Base_V21_Theme_Neumorph_Light = 2131951800;

    public static int Base_V21_Theme_Neumorph_Light_Bridge = 2131951801;

    public static int Base_V21_Theme_Neumorph_Light_DarkActionBar_Bridge = 2131951802;

    public static int EditLayoutDefault = 2131951945;

    public static int IconButtonDefault = 2131951948;

    public static int ImgButtonDefault = 2131951949;

    public static int MyDialogStyle = 2131951990;

    public static int NeumorphShapeRect = 2131951994;

    /**
     * NullAnimationDialog (2131951995) and MyDialogStyle (2131951990) are different styles; a
     * Dialog built with one gets only the attributes of that style and its parents.
     */
    public static int NullAnimationDialog = 2131951995;

    public static int Platform_Neumorph = 2131952033;

    public static int Platform_Neumorph_Light = 2131952034;

    public static int ShapeAppearance = 2131952060;

    public static int ShapeAppearance_Neumorph = 2131952090;

    public static int ShapeAppearance_Neumorph_Button = 2131952091;

    public static int ShapeAppearance_Neumorph_CardView = 2131952092;

    public static int ShapeAppearance_Neumorph_FloatingActionButton = 2131952093;

    public static int ShapeAppearance_Neumorph_ImageButton = 2131952094;

    public static int ShapeAppearance_Neumorph_ImageView = 2131952095;

    public static int TextButtonDefault = 2131952254;

    /**
     * The five ThemeOverlay_ ids, 2131952479 to 2131952483, are numerically higher than the twenty
     * Theme_Neumorph ids that follow them in the listing.
     */
    public static int ThemeOverlay_Neumorph = 2131952479;

    public static int ThemeOverlay_Neumorph_ActionBar = 2131952480;

    public static int ThemeOverlay_Neumorph_Dark = 2131952481;

    public static int ThemeOverlay_Neumorph_Dark_ActionBar = 2131952482;

    public static int ThemeOverlay_Neumorph_Light = 2131952483;

    /**
     * Theme_Neumorph through Theme_Neumorph_NoActionBar_Bridge fill twenty consecutive ids,
     * 2131952357 to 2131952376.
     */
    public static int Theme_Neumorph = 2131952357;

    public static int Theme_Neumorph_Bridge = 2131952358;

    public static int Theme_Neumorph_CompactMenu = 2131952359;

    public static int Theme_Neumorph_DayNight = 2131952360;

    public static int Theme_Neumorph_DayNight_Bridge = 2131952361;

    public static int Theme_Neumorph_DayNight_DarkActionBar = 2131952362;

    public static int Theme_Neumorph_DayNight_DarkActionBar_Bridge = 2131952363;

    public static int Theme_Neumorph_DayNight_DialogWhenLarge = 2131952364;

    public static int Theme_Neumorph_DayNight_NoActionBar = 2131952365;

    public static int Theme_Neumorph_DayNight_NoActionBar_Bridge = 2131952366;

    public static int Theme_Neumorph_DialogWhenLarge = 2131952367;

    public static int Theme_Neumorph_Light = 2131952368;

    public static int Theme_Neumorph_Light_Bridge = 2131952369;

    public static int Theme_Neumorph_Light_DarkActionBar = 2131952370;

    public static int Theme_Neumorph_Light_DarkActionBar_Bridge = 2131952371;

    public static int Theme_Neumorph_Light_DialogWhenLarge = 2131952372;

    public static int Theme_Neumorph_Light_NoActionBar = 2131952373;

    public static int Theme_Neumorph_Light_NoActionBar_Bridge = 2131952374;

    public static int Theme_Neumorph_NoActionBar = 2131952375;

    public static int Theme_Neumorph_NoActionBar_Bridge = 2131952376;

    /**
     * Widget is 2131952623, while the seven Widget_Neumorph ids sit far above it at 2131952971 to
     * 2131952977.
     */
    public static int Widget = 2131952623;

    public static int Widget_Neumorph = 2131952971;

    public static int Widget_Neumorph_Button = 2131952972;

    public static int Widget_Neumorph_CardView = 2131952973;

    public static int Widget_Neumorph_FloatingActionButton = 2131952974;

    public static int Widget_Neumorph_ImageButton = 2131952975;

    public static int Widget_Neumorph_ImageView = 2131952976;

    public static int Widget_Neumorph_TextView = 2131952977;

    public static int baseActivityTheme = 2131952981;

    public static int checkbox_normal = 2131952984;

    /**
     * dialog_style (2131952988) and dialog_style_input_always_visible (2131952989) are adjacent
     * but separate styles, chosen by passing the matching field.
     */
    public static int dialog_style = 2131952988;

    public static int dialog_style_input_always_visible = 2131952989;

    /**
     * Private constructor blocks instantiation.
     */
    private R$style() {
    }
}
