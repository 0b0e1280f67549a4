/*
 * Maps attribute names to integer resource ids that custom views read from layout XML. The same
 * numbers reappear inside the arrays built in R$styleable, where each array lists the attributes
 * one view reads and each index field there points into that array. For example, civMaskAlpha here
 * is 2130968846, and that value sits at position 7 of R$styleable.CropImageView, which is what
 * CropImageView_civMaskAlpha = 7 selects. The fields are public, static and not final, so they are
 * not compile-time constants and cannot serve as case labels in a switch.
 */
package com.dorrador.bigbang.ocr.common.ui;

public final class R$attr {
    /**
     * arcColor (2130968644) and arcWidth (2130968646) are entries 0 and 1 of
     * R$styleable.CirclePercentView; an id changed here without the same change in that array
     * would make index reads return another attribute's value.
     */
    public static int arcColor = 2130968644;

    public static int arcWidth = 2130968646;

    public static int auth_play = 2130968652;

    public static int circleBg = 2130968830;

    public static int civAutoScanEnable = 2130968839;

    public static int civBorderOffset = 2130968840;

    public static int civGuideLineColor = 2130968841;

    public static int civGuideLineWidth = 2130968842;

    public static int civLineColor = 2130968843;

    public static int civLineWidth = 2130968844;

    public static int civMagnifierCrossColor = 2130968845;

    public static int civMaskAlpha = 2130968846;

    public static int civPointColor = 2130968847;

    public static int civPointFillAlpha = 2130968848;

    public static int civPointFillColor = 2130968849;

    public static int civPointRadius = 2130968850;

    public static int civPointWidth = 2130968851;

    public static int civShowEdgeCornerPoint = 2130968852;

    public static int civShowEdgeMidPoint = 2130968853;

    public static int civShowGuideLine = 2130968854;

    public static int civShowMagnifier = 2130968855;

    public static int civSupportMove = 2130968856;

    public static int colorShadowDark = 2130968918;

    public static int colorShadowLight = 2130968919;

    public static int custom_backgroundColor = 2130968985;

    public static int custom_backgroundConnerSize = 2130968986;

    public static int custom_buttonConnerSize = 2130968987;

    public static int custom_buttonStyle = 2130968988;

    public static int custom_conner_style = 2130968989;

    public static int custom_highlight_state = 2130968990;

    public static int dividerShow = 2130969125;

    public static int end_last_frame = 2130969184;

    public static int gif_src = 2130969289;

    public static int neumorphButtonStyle = 2130969733;

    public static int neumorphCardViewStyle = 2130969734;

    public static int neumorphFloatingActionButtonStyle = 2130969735;

    public static int neumorphImageButtonStyle = 2130969736;

    public static int neumorphImageViewStyle = 2130969737;

    public static int neumorphTextViewStyle = 2130969738;

    /**
     * Fourteen of the twenty neumorph_ ids, from neumorph_backgroundColor through
     * neumorph_strokeWidth minus the six corner fields, fill each of the five Neumorph view arrays
     * in R$styleable in this same order.
     */
    public static int neumorph_backgroundColor = 2130969739;

    /**
     * The six corner ids, 2130969740 through 2130969745, go only into
     * R$styleable.NeumorphShapeAppearance, in the order declared here.
     */
    public static int neumorph_cornerFamily = 2130969740;

    public static int neumorph_cornerSize = 2130969741;

    public static int neumorph_cornerSizeBottomLeft = 2130969742;

    public static int neumorph_cornerSizeBottomRight = 2130969743;

    public static int neumorph_cornerSizeTopLeft = 2130969744;

    public static int neumorph_cornerSizeTopRight = 2130969745;

    public static int neumorph_inset = 2130969746;

    public static int neumorph_insetBottom = 2130969747;

    public static int neumorph_insetEnd = 2130969748;

    public static int neumorph_insetStart = 2130969749;

    public static int neumorph_insetTop = 2130969750;

    public static int neumorph_lightSource = 2130969751;

    public static int neumorph_shadowColorDark = 2130969752;

    public static int neumorph_shadowColorLight = 2130969753;

    public static int neumorph_shadowElevation = 2130969754;

    public static int neumorph_shapeAppearance = 2130969755;

    public static int neumorph_shapeType = 2130969756;

    public static int neumorph_strokeColor = 2130969757;

    public static int neumorph_strokeWidth = 2130969758;

    public static int percentTextColor = 2130969793;

    public static int percentTextSize = 2130969794;

    public static int play_count = 2130969806;

    public static int radius = 2130969856;

    public static int titleText = 2130970282;

    /**
     * The twelve umano ids run without gaps from 2130970355 to 2130970366 and make up
     * R$styleable.SlidingUpPanelLayout in that order, so umanoInitialState, the sixth, is read at
     * index 5.
     */
    public static int umanoAnchorPoint = 2130970355;

    public static int umanoClipPanel = 2130970356;

    public static int umanoDragView = 2130970357;

    public static int umanoFadeColor = 2130970358;

    public static int umanoFlingVelocity = 2130970359;

    public static int umanoInitialState = 2130970360;

    public static int umanoOverlay = 2130970361;

    public static int umanoPanelHeight = 2130970362;

    public static int umanoParallaxOffset = 2130970363;

    public static int umanoScrollInterpolator = 2130970364;

    public static int umanoScrollableView = 2130970365;

    public static int umanoShadowHeight = 2130970366;

    /**
     * Private constructor keeps the holder from being instantiated; every member is static.
     */
    private R$attr() {
    }
}
