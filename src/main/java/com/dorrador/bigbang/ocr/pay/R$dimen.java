/*
 * Holds Android dimension resource ids as static fields that are not final, listed by field name
 * compared as text, with ids rising along that order, each to be resolved through the platform's
 * resources rather than used directly as a size.
 */
package com.dorrador.bigbang.ocr.pay;

public final class R$dimen {
    /**
     * dp_0 is 0x7f0700c2 and dp_1 is 0x7f0700c4, so ids skip values; never derive one id by adding
     * an offset to another.
     */
    public static int dp_0 = 0x7f0700c2;
    public static int dp_1 = 0x7f0700c4;
    /**
     * Order is by text, not by number: dp_1, dp_10 and dp_100 take the consecutive ids 0x7f0700c4,
     * 0x7f0700c5 and 0x7f0700c6, while dp_2 sits much later at 0x7f0700f6.
     */
    public static int dp_10 = 0x7f0700c5;
    public static int dp_100 = 0x7f0700c6;
    public static int dp_101 = 0x7f0700c7;
    public static int dp_102 = 0x7f0700c8;
    public static int dp_103 = 0x7f0700c9;
    public static int dp_104 = 0x7f0700ca;
    public static int dp_105 = 0x7f0700cb;
    public static int dp_106 = 0x7f0700cc;
    public static int dp_107 = 0x7f0700cd;
    public static int dp_108 = 0x7f0700ce;
    public static int dp_109 = 0x7f0700cf;
    /**
     * dp_11 (0x7f0700d0) and dp_110 (0x7f0700d1) are adjacent, but dp_12 jumps to 0x7f0700d6,
     * skipping four values.
     */
    public static int dp_11 = 0x7f0700d0;
    public static int dp_110 = 0x7f0700d1;
    public static int dp_12 = 0x7f0700d6;
    public static int dp_120 = 0x7f0700d7;
    public static int dp_13 = 0x7f0700dd;
    public static int dp_130 = 0x7f0700de;
    public static int dp_14 = 0x7f0700e1;
    public static int dp_140 = 0x7f0700e2;
    public static int dp_15 = 0x7f0700e4;
    public static int dp_150 = 0x7f0700e5;
    /**
     * dp_152 is 0x7f0700e6 and the next field, dp_16, is 0x7f0700eb, another gap of four.
     */
    public static int dp_152 = 0x7f0700e6;
    public static int dp_16 = 0x7f0700eb;
    public static int dp_160 = 0x7f0700ec;
    public static int dp_17 = 0x7f0700ed;
    public static int dp_170 = 0x7f0700ee;
    public static int dp_18 = 0x7f0700ef;
    public static int dp_180 = 0x7f0700f0;
    public static int dp_188 = 0x7f0700f1;
    public static int dp_19 = 0x7f0700f2;
    public static int dp_190 = 0x7f0700f3;
    public static int dp_192 = 0x7f0700f4;
    /**
     * dp_2 comes after dp_192 (0x7f0700f4) because "192" sorts before "2" when compared character
     * by character.
     */
    public static int dp_2 = 0x7f0700f6;
    public static int dp_20 = 0x7f0700f7;
    public static int dp_200 = 0x7f0700f8;
    public static int dp_21 = 0x7f0700f9;
    public static int dp_210 = 0x7f0700fa;
    public static int dp_22 = 0x7f0700fc;
    public static int dp_220 = 0x7f0700fd;
    public static int dp_23 = 0x7f0700ff;
    public static int dp_230 = 0x7f070100;
    public static int dp_234 = 0x7f070101;
    public static int dp_24 = 0x7f070103;
    public static int dp_240 = 0x7f070104;
    public static int dp_25 = 0x7f070106;
    public static int dp_250 = 0x7f070107;
    public static int dp_256 = 0x7f070108;
    public static int dp_26 = 0x7f070109;
    public static int dp_260 = 0x7f07010a;
    public static int dp_27 = 0x7f07010b;
    public static int dp_270 = 0x7f07010c;
    public static int dp_28 = 0x7f07010d;
    public static int dp_280 = 0x7f07010e;
    public static int dp_29 = 0x7f07010f;
    public static int dp_290 = 0x7f070110;
    public static int dp_3 = 0x7f070111;
    public static int dp_30 = 0x7f070112;
    public static int dp_300 = 0x7f070113;
    public static int dp_31 = 0x7f070115;
    public static int dp_310 = 0x7f070116;
    /**
     * dp_310 is 0x7f070116 and dp_32 is 0x7f070119, skipping two values, just as dp_31 at
     * 0x7f070115 skips one after dp_300; such gaps recur through the list.
     */
    public static int dp_32 = 0x7f070119;
    public static int dp_320 = 0x7f07011a;
    public static int dp_33 = 0x7f07011c;
    public static int dp_330 = 0x7f07011d;
    public static int dp_34 = 0x7f07011e;
    public static int dp_340 = 0x7f07011f;
    public static int dp_35 = 0x7f070120;
    public static int dp_350 = 0x7f070121;
    public static int dp_36 = 0x7f070122;
    public static int dp_360 = 0x7f070123;
    /**
     * dp_364 (0x7f070124) falls between dp_360 and dp_37 in both name and id order, since "364"
     * sorts after "360" and before "37".
     */
    public static int dp_364 = 0x7f070124;
    public static int dp_37 = 0x7f070125;
    public static int dp_370 = 0x7f070126;
    public static int dp_38 = 0x7f070128;
    public static int dp_380 = 0x7f070129;
    public static int dp_39 = 0x7f07012a;
    public static int dp_390 = 0x7f07012b;
    public static int dp_4 = 0x7f07012c;
    /**
     * Because no field here is final, none is a compile-time constant: a switch cannot use these
     * ids as case labels, so compare them with if statements instead.
     */
    public static int dp_40 = 0x7f07012d;
    public static int dp_400 = 0x7f07012e;
    public static int dp_41 = 0x7f070130;
    public static int dp_410 = 0x7f070131;
    public static int dp_42 = 0x7f070132;
    public static int dp_420 = 0x7f070133;
    public static int dp_43 = 0x7f070134;
    public static int dp_430 = 0x7f070135;
    public static int dp_435 = 0x7f070136;
    public static int dp_44 = 0x7f070137;
    public static int dp_440 = 0x7f070138;
    public static int dp_45 = 0x7f070139;
    public static int dp_450 = 0x7f07013a;
    public static int dp_46 = 0x7f07013b;
    public static int dp_460 = 0x7f07013c;
    public static int dp_47 = 0x7f07013d;
    public static int dp_470 = 0x7f07013e;
    public static int dp_48 = 0x7f07013f;
    public static int dp_480 = 0x7f070140;
    public static int dp_49 = 0x7f070141;
    public static int dp_490 = 0x7f070142;
    public static int dp_5 = 0x7f070144;
    public static int dp_50 = 0x7f070145;
    public static int dp_500 = 0x7f070146;
    public static int dp_51 = 0x7f070147;
    public static int dp_510 = 0x7f070148;
    public static int dp_52 = 0x7f070149;
    public static int dp_520 = 0x7f07014a;
    public static int dp_53 = 0x7f07014b;
    public static int dp_530 = 0x7f07014c;
    public static int dp_54 = 0x7f07014d;
    public static int dp_540 = 0x7f07014e;
    public static int dp_55 = 0x7f07014f;
    public static int dp_550 = 0x7f070150;
    public static int dp_56 = 0x7f070151;
    public static int dp_560 = 0x7f070152;
    /**
     * Any code may assign a new value to these fields; since all readers share one static copy,
     * such a write changes every later lookup in the process.
     */
    public static int dp_57 = 0x7f070153;
    public static int dp_570 = 0x7f070154;
    public static int dp_58 = 0x7f070156;
    public static int dp_580 = 0x7f070157;
    public static int dp_59 = 0x7f070158;
    public static int dp_590 = 0x7f070159;
    public static int dp_6 = 0x7f07015a;
    public static int dp_60 = 0x7f07015b;
    public static int dp_600 = 0x7f07015c;
    public static int dp_61 = 0x7f07015d;
    public static int dp_610 = 0x7f07015e;
    public static int dp_62 = 0x7f07015f;
    public static int dp_620 = 0x7f070160;
    public static int dp_63 = 0x7f070161;
    public static int dp_630 = 0x7f070162;
    public static int dp_64 = 0x7f070163;
    public static int dp_640 = 0x7f070164;
    public static int dp_65 = 0x7f070165;
    public static int dp_650 = 0x7f070166;
    public static int dp_66 = 0x7f070167;
    public static int dp_660 = 0x7f070168;
    public static int dp_67 = 0x7f070169;
    public static int dp_670 = 0x7f07016a;
    public static int dp_68 = 0x7f07016b;
    public static int dp_680 = 0x7f07016c;
    public static int dp_69 = 0x7f07016d;
    public static int dp_690 = 0x7f07016e;
    public static int dp_7 = 0x7f07016f;
    public static int dp_70 = 0x7f070170;
    public static int dp_700 = 0x7f070171;
    public static int dp_71 = 0x7f070172;
    public static int dp_710 = 0x7f070173;
    public static int dp_72 = 0x7f070174;
    public static int dp_73 = 0x7f070175;
    public static int dp_74 = 0x7f070176;
    public static int dp_75 = 0x7f070177;
    public static int dp_76 = 0x7f070178;
    public static int dp_77 = 0x7f070179;
    public static int dp_78 = 0x7f07017a;
    public static int dp_79 = 0x7f07017b;
    public static int dp_8 = 0x7f07017c;
    public static int dp_80 = 0x7f07017d;
    public static int dp_81 = 0x7f07017e;
    public static int dp_82 = 0x7f07017f;
    public static int dp_83 = 0x7f070180;
    public static int dp_84 = 0x7f070181;
    public static int dp_85 = 0x7f070182;
    public static int dp_86 = 0x7f070183;
    public static int dp_87 = 0x7f070184;
    public static int dp_88 = 0x7f070185;
    public static int dp_89 = 0x7f070186;
    public static int dp_9 = 0x7f070187;
    public static int dp_90 = 0x7f070188;
    public static int dp_91 = 0x7f070189;
    public static int dp_92 = 0x7f07018a;
    public static int dp_93 = 0x7f07018b;
    public static int dp_94 = 0x7f07018c;
    public static int dp_95 = 0x7f07018d;
    public static int dp_96 = 0x7f07018e;
    public static int dp_97 = 0x7f07018f;
    public static int dp_98 = 0x7f070190;
    public static int dp_99 = 0x7f070191;
    /**
     * The txt_size_ ids start at 0x7f07076b, far above dp_99 at 0x7f070191, so the two groups do
     * not form one contiguous range.
     */
    public static int txt_size_10 = 0x7f07076b;
    public static int txt_size_11 = 0x7f07076c;
    public static int txt_size_12 = 0x7f07076d;
    public static int txt_size_13 = 0x7f07076e;
    public static int txt_size_14 = 0x7f07076f;
    public static int txt_size_15 = 0x7f070770;
    public static int txt_size_16 = 0x7f070771;
    public static int txt_size_17 = 0x7f070772;
    public static int txt_size_18 = 0x7f070773;
    public static int txt_size_19 = 0x7f070774;
    public static int txt_size_20 = 0x7f070775;
    public static int txt_size_21 = 0x7f070776;
    public static int txt_size_22 = 0x7f070777;
    /**
     * txt_size_6 to txt_size_9 come last because "6" sorts after "22" as text; txt_size_22 is
     * 0x7f070777 and txt_size_6 is 0x7f07077a, with two values skipped between them.
     */
    public static int txt_size_6 = 0x7f07077a;
    public static int txt_size_7 = 0x7f07077b;
    public static int txt_size_8 = 0x7f07077c;
    public static int txt_size_9 = 0x7f07077d;
    /**
     * Private so other classes cannot create instances; the class only serves as a namespace for
     * its static fields.
     */
    private R$dimen() {}
}
