/*
 * Maps dimension resource names to integer ids; a field holds the id, and the size itself comes
 * from Resources.getDimension, which returns pixels as a float scaled for the current display, or
 * from getDimensionPixelSize and getDimensionPixelOffset, which return ints. Ids rise in the order
 * the fields are declared, but that order compares the name as text, not any number inside it, and
 * capitalized names come first. Neighbouring ids often differ by one and sometimes by more, so
 * code should name each field and never derive one id from another. The fields are not final and
 * so cannot be switch case labels.
 */
package com.dorrador.bigbang.ocr.common.ui;

public final class R$dimen {
    /**
     * The capitalized group runs from Background_conner_size at 2131165184 to TextButton_text_size
     * at 2131165201; the next field, common_dialog_width, jumps to 2131165304, a gap of 103.
     */
    public static int Background_conner_size = 2131165184;

    public static int Background_conner_size_small = 2131165185;

    /**
     * Primary_concave_effect through Primary_raised_padding hold ids 2131165186 to 2131165193 in
     * name order; a field ending in _selectable_text directly follows its base field, as
     * Primary_concave_effect at 2131165186 and Primary_concave_effect_selectable_text at
     * 2131165187 show.
     */
    public static int Primary_concave_effect = 2131165186;

    public static int Primary_concave_effect_selectable_text = 2131165187;

    public static int Primary_concave_offset = 2131165188;

    public static int Primary_concave_offset_selectable_text = 2131165189;

    public static int Primary_raised_effect = 2131165190;

    public static int Primary_raised_effect_h = 2131165191;

    public static int Primary_raised_offset = 2131165192;

    public static int Primary_raised_padding = 2131165193;

    public static int Secondary_raised_effect = 2131165194;

    public static int Secondary_raised_effect_in_tab = 2131165195;

    public static int Secondary_raised_offset = 2131165196;

    public static int Secondary_raised_offset_in_tab = 2131165197;

    public static int TextButton_padding_horizontal = 2131165198;

    public static int TextButton_padding_vertical = 2131165199;

    public static int TextButton_padding_zero = 2131165200;

    public static int TextButton_text_size = 2131165201;

    public static int common_dialog_width = 2131165304;

    /**
     * design_btn_padding_bottom, _left, _right and _top take 2131165336 to 2131165339 in
     * alphabetical order of the side name.
     */
    public static int design_btn_padding_bottom = 2131165336;

    public static int design_btn_padding_left = 2131165337;

    public static int design_btn_padding_right = 2131165338;

    public static int design_btn_padding_top = 2131165339;

    public static int design_default_corner_radius = 2131165340;

    public static int design_default_inset = 2131165341;

    public static int design_default_padding = 2131165342;

    /**
     * Ordering follows the name text: dp_1 is 2131165380, dp_10 is 2131165381 and dp_100 is
     * 2131165382, while dp_2 only appears at 2131165430, right after dp_197 at 2131165429.
     */
    public static int dp_0 = 2131165378;

    public static int dp_0_5 = 2131165379;

    /**
     * When a small dimension is read, getDimensionPixelOffset truncates a value under one pixel to
     * 0, whereas getDimensionPixelSize rounds and turns any nonzero value into at least 1, so the
     * getter chosen decides whether a thin line still shows.
     */
    public static int dp_1 = 2131165380;

    public static int dp_10 = 2131165381;

    public static int dp_100 = 2131165382;

    public static int dp_101 = 2131165383;

    public static int dp_102 = 2131165384;

    public static int dp_103 = 2131165385;

    public static int dp_104 = 2131165386;

    public static int dp_105 = 2131165387;

    public static int dp_106 = 2131165388;

    public static int dp_107 = 2131165389;

    public static int dp_108 = 2131165390;

    public static int dp_109 = 2131165391;

    public static int dp_11 = 2131165392;

    public static int dp_110 = 2131165393;

    public static int dp_113 = 2131165394;

    public static int dp_114 = 2131165395;

    public static int dp_115 = 2131165396;

    public static int dp_116 = 2131165397;

    public static int dp_12 = 2131165398;

    public static int dp_120 = 2131165399;

    public static int dp_122 = 2131165400;

    public static int dp_124 = 2131165401;

    public static int dp_125 = 2131165402;

    public static int dp_126 = 2131165403;

    public static int dp_128 = 2131165404;

    public static int dp_13 = 2131165405;

    public static int dp_130 = 2131165406;

    public static int dp_132 = 2131165407;

    public static int dp_136 = 2131165408;

    public static int dp_14 = 2131165409;

    public static int dp_140 = 2131165410;

    public static int dp_145 = 2131165411;

    public static int dp_15 = 2131165412;

    public static int dp_150 = 2131165413;

    /**
     * dp_150 is 2131165413 and dp_153 is 2131165415, two apart, so an id cannot be found by adding
     * a fixed step to a neighbour.
     */
    public static int dp_153 = 2131165415;

    public static int dp_154 = 2131165416;

    public static int dp_156 = 2131165417;

    public static int dp_15_5 = 2131165418;

    public static int dp_16 = 2131165419;

    public static int dp_160 = 2131165420;

    public static int dp_17 = 2131165421;

    public static int dp_170 = 2131165422;

    public static int dp_18 = 2131165423;

    public static int dp_180 = 2131165424;

    /**
     * dp_19 at 2131165426 follows dp_180 at 2131165424, another gap of two within the dp_ run.
     */
    public static int dp_19 = 2131165426;

    public static int dp_190 = 2131165427;

    public static int dp_197 = 2131165429;

    public static int dp_2 = 2131165430;

    public static int dp_20 = 2131165431;

    public static int dp_200 = 2131165432;

    public static int dp_21 = 2131165433;

    public static int dp_210 = 2131165434;

    public static int dp_212 = 2131165435;

    public static int dp_22 = 2131165436;

    public static int dp_220 = 2131165437;

    public static int dp_229 = 2131165438;

    public static int dp_23 = 2131165439;

    public static int dp_230 = 2131165440;

    /**
     * dp_23_5 is 2131165442 while dp_230 is 2131165440, so the id between them belongs to no field
     * in this class.
     */
    public static int dp_23_5 = 2131165442;

    public static int dp_24 = 2131165443;

    public static int dp_240 = 2131165444;

    public static int dp_244 = 2131165445;

    public static int dp_25 = 2131165446;

    public static int dp_250 = 2131165447;

    public static int dp_26 = 2131165449;

    public static int dp_260 = 2131165450;

    public static int dp_27 = 2131165451;

    public static int dp_270 = 2131165452;

    public static int dp_28 = 2131165453;

    public static int dp_280 = 2131165454;

    public static int dp_29 = 2131165455;

    public static int dp_290 = 2131165456;

    public static int dp_3 = 2131165457;

    public static int dp_30 = 2131165458;

    public static int dp_300 = 2131165459;

    public static int dp_306 = 2131165460;

    public static int dp_31 = 2131165461;

    public static int dp_310 = 2131165462;

    public static int dp_314 = 2131165463;

    public static int dp_316 = 2131165464;

    public static int dp_32 = 2131165465;

    public static int dp_320 = 2131165466;

    public static int dp_326 = 2131165467;

    public static int dp_33 = 2131165468;

    public static int dp_330 = 2131165469;

    public static int dp_34 = 2131165470;

    public static int dp_340 = 2131165471;

    public static int dp_35 = 2131165472;

    public static int dp_350 = 2131165473;

    public static int dp_36 = 2131165474;

    public static int dp_360 = 2131165475;

    public static int dp_364 = 2131165476;

    public static int dp_37 = 2131165477;

    public static int dp_370 = 2131165478;

    public static int dp_377 = 2131165479;

    public static int dp_38 = 2131165480;

    public static int dp_380 = 2131165481;

    public static int dp_39 = 2131165482;

    public static int dp_390 = 2131165483;

    public static int dp_4 = 2131165484;

    public static int dp_40 = 2131165485;

    public static int dp_400 = 2131165486;

    /**
     * dp_40_minus (2131165487) sits between dp_400 (2131165486) and dp_41 (2131165488) because of
     * the character after 40: the digit 0 of dp_400 sorts before the underscore, and the
     * underscore is compared only after 40 has already sorted below the 41 of dp_41.
     */
    public static int dp_40_minus = 2131165487;

    public static int dp_41 = 2131165488;

    public static int dp_410 = 2131165489;

    public static int dp_42 = 2131165490;

    public static int dp_420 = 2131165491;

    public static int dp_43 = 2131165492;

    public static int dp_430 = 2131165493;

    /**
     * dp_43 at 2131165492 and dp_44 at 2131165495 are three apart; dp_430 takes 2131165493 and
     * 2131165494 has no field here.
     */
    public static int dp_44 = 2131165495;

    public static int dp_440 = 2131165496;

    public static int dp_45 = 2131165497;

    public static int dp_450 = 2131165498;

    public static int dp_46 = 2131165499;

    public static int dp_460 = 2131165500;

    public static int dp_47 = 2131165501;

    public static int dp_470 = 2131165502;

    public static int dp_48 = 2131165503;

    public static int dp_480 = 2131165504;

    public static int dp_49 = 2131165505;

    public static int dp_490 = 2131165506;

    public static int dp_49_5 = 2131165507;

    public static int dp_5 = 2131165508;

    public static int dp_50 = 2131165509;

    public static int dp_500 = 2131165510;

    public static int dp_51 = 2131165511;

    public static int dp_510 = 2131165512;

    public static int dp_52 = 2131165513;

    public static int dp_520 = 2131165514;

    public static int dp_53 = 2131165515;

    public static int dp_530 = 2131165516;

    public static int dp_54 = 2131165517;

    public static int dp_540 = 2131165518;

    public static int dp_55 = 2131165519;

    public static int dp_550 = 2131165520;

    public static int dp_56 = 2131165521;

    public static int dp_560 = 2131165522;

    public static int dp_57 = 2131165523;

    public static int dp_570 = 2131165524;

    public static int dp_57_5 = 2131165525;

    public static int dp_58 = 2131165526;

    public static int dp_580 = 2131165527;

    public static int dp_59 = 2131165528;

    public static int dp_590 = 2131165529;

    public static int dp_6 = 2131165530;

    public static int dp_60 = 2131165531;

    public static int dp_600 = 2131165532;

    public static int dp_61 = 2131165533;

    public static int dp_610 = 2131165534;

    public static int dp_62 = 2131165535;

    public static int dp_620 = 2131165536;

    public static int dp_63 = 2131165537;

    public static int dp_630 = 2131165538;

    public static int dp_64 = 2131165539;

    public static int dp_640 = 2131165540;

    public static int dp_65 = 2131165541;

    public static int dp_650 = 2131165542;

    public static int dp_66 = 2131165543;

    public static int dp_660 = 2131165544;

    public static int dp_67 = 2131165545;

    public static int dp_670 = 2131165546;

    public static int dp_68 = 2131165547;

    public static int dp_680 = 2131165548;

    public static int dp_69 = 2131165549;

    public static int dp_690 = 2131165550;

    public static int dp_7 = 2131165551;

    public static int dp_70 = 2131165552;

    public static int dp_700 = 2131165553;

    public static int dp_71 = 2131165554;

    public static int dp_710 = 2131165555;

    public static int dp_72 = 2131165556;

    public static int dp_73 = 2131165557;

    public static int dp_74 = 2131165558;

    public static int dp_75 = 2131165559;

    public static int dp_76 = 2131165560;

    public static int dp_77 = 2131165561;

    public static int dp_78 = 2131165562;

    public static int dp_79 = 2131165563;

    public static int dp_8 = 2131165564;

    public static int dp_80 = 2131165565;

    public static int dp_81 = 2131165566;

    public static int dp_82 = 2131165567;

    public static int dp_83 = 2131165568;

    public static int dp_84 = 2131165569;

    public static int dp_85 = 2131165570;

    public static int dp_86 = 2131165571;

    public static int dp_87 = 2131165572;

    public static int dp_88 = 2131165573;

    public static int dp_89 = 2131165574;

    public static int dp_9 = 2131165575;

    public static int dp_90 = 2131165576;

    public static int dp_91 = 2131165577;

    public static int dp_92 = 2131165578;

    public static int dp_93 = 2131165579;

    public static int dp_94 = 2131165580;

    public static int dp_95 = 2131165581;

    public static int dp_96 = 2131165582;

    public static int dp_97 = 2131165583;

    public static int dp_98 = 2131165584;

    public static int dp_99 = 2131165585;

    /**
     * The four edit_text_underline_ ids are consecutive, 2131165586 to 2131165589, and sit
     * directly after dp_99 at 2131165585.
     */
    public static int edit_text_underline_corner_size = 2131165586;

    public static int edit_text_underline_elevation = 2131165587;

    public static int edit_text_underline_height = 2131165588;

    public static int edit_text_underline_inset_bottom = 2131165589;

    /**
     * float_0_1 through float_0_9 take nine consecutive ids, 2131165595 to 2131165603; they sit in
     * the dimension table, so read each with the getter that matches how its resource is declared
     * rather than assuming getDimension.
     */
    public static int float_0_1 = 2131165595;

    public static int float_0_2 = 2131165596;

    public static int float_0_3 = 2131165597;

    public static int float_0_4 = 2131165598;

    public static int float_0_5 = 2131165599;

    public static int float_0_6 = 2131165600;

    public static int float_0_7 = 2131165601;

    public static int float_0_8 = 2131165602;

    public static int float_0_9 = 2131165603;

    /**
     * The two neumorph_shape_rect_ ids, 2131166088 and 2131166089, come 485 numbers after
     * float_0_9, so the ids in this table span a far wider range than the fields listed here.
     */
    public static int neumorph_shape_rect_conner_size = 2131166088;

    public static int neumorph_shape_rect_conner_size_small = 2131166089;

    public static int preview_normal_item_height = 2131167043;

    public static int preview_normal_item_width = 2131167044;

    /**
     * sp_12, sp_14 and sp_16 hold consecutive ids 2131167053 to 2131167055; like the dp_ fields
     * they are ids, and the scaling applied comes from the resource's own unit when a getter
     * resolves it.
     */
    public static int sp_12 = 2131167053;

    public static int sp_14 = 2131167054;

    public static int sp_16 = 2131167055;

    public static int txt_size_10 = 2131167083;

    public static int txt_size_11 = 2131167084;

    public static int txt_size_12 = 2131167085;

    public static int txt_size_13 = 2131167086;

    public static int txt_size_14 = 2131167087;

    public static int txt_size_15 = 2131167088;

    public static int txt_size_16 = 2131167089;

    public static int txt_size_17 = 2131167090;

    public static int txt_size_18 = 2131167091;

    public static int txt_size_19 = 2131167092;

    public static int txt_size_20 = 2131167093;

    public static int txt_size_21 = 2131167094;

    public static int txt_size_22 = 2131167095;

    public static int txt_size_23 = 2131167096;

    public static int txt_size_24 = 2131167097;

    /**
     * txt_size_6 (2131167098) comes after txt_size_24 (2131167097) because 6 is compared as text
     * against the leading 1 and 2 of the other sizes, which sort first.
     */
    public static int txt_size_6 = 2131167098;

    public static int txt_size_7 = 2131167099;

    public static int txt_size_8 = 2131167100;

    public static int txt_size_9 = 2131167101;

    /**
     * Private constructor blocks instantiation; the class is only a holder of static fields.
     */
    private R$dimen() {
    }
}
