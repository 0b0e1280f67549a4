/*
 * Groups custom attributes by the view that reads them: each int[] lists the attribute ids a view
 * passes to Context.obtainStyledAttributes, and each int field named View_attr gives the position
 * of that attribute in the array and in the TypedArray returned. For example,
 * CropImageView_civMaskAlpha is 7, and position 7 of CropImageView holds 2130968846, which is
 * R$attr.civMaskAlpha. The arrays start out null and are filled by the static block during class
 * initialization, which completes before another class can read any field here. Arrays and index
 * constants must change together; if one moves alone, later reads pick up another attribute.
 */
package com.dorrador.bigbang.ocr.common.ui;

public final class R$styleable {
    /**
     * CirclePercentView lists six attribute ids; CirclePercentView_radius = 5 points at
     * 2130969856, the value of R$attr.radius.
     */
    public static int[] CirclePercentView;

    public static int CirclePercentView_arcColor = 0;

    public static int CirclePercentView_arcWidth = 1;

    public static int CirclePercentView_circleBg = 2;

    public static int CirclePercentView_percentTextColor = 3;

    public static int CirclePercentView_percentTextSize = 4;

    public static int CirclePercentView_radius = 5;

    /**
     * CropImageView has eighteen entries, 2130968839 to 2130968856 in order, so indices run from 0
     * for civAutoScanEnable to 17 for civSupportMove.
     */
    public static int[] CropImageView;

    public static int CropImageView_civAutoScanEnable = 0;

    public static int CropImageView_civBorderOffset = 1;

    public static int CropImageView_civGuideLineColor = 2;

    public static int CropImageView_civGuideLineWidth = 3;

    public static int CropImageView_civLineColor = 4;

    public static int CropImageView_civLineWidth = 5;

    public static int CropImageView_civMagnifierCrossColor = 6;

    public static int CropImageView_civMaskAlpha = 7;

    public static int CropImageView_civPointColor = 8;

    public static int CropImageView_civPointFillAlpha = 9;

    public static int CropImageView_civPointFillColor = 10;

    public static int CropImageView_civPointRadius = 11;

    public static int CropImageView_civPointWidth = 12;

    public static int CropImageView_civShowEdgeCornerPoint = 13;

    public static int CropImageView_civShowEdgeMidPoint = 14;

    public static int CropImageView_civShowGuideLine = 15;

    public static int CropImageView_civShowMagnifier = 16;

    public static int CropImageView_civSupportMove = 17;

    /**
     * EditLayout holds the single id 2130968989, R$attr.custom_conner_style, which TabItem also
     * lists at index 3; the same attribute can thus have different indices in different arrays.
     */
    public static int[] EditLayout;

    public static int EditLayout_custom_conner_style = 0;

    /**
     * GifImageView reads four attributes whose ids lie far apart, 2130968652 to 2130969806;
     * position in the array, not closeness of ids, decides each index.
     */
    public static int[] GifImageView;

    public static int GifImageView_auth_play = 0;

    public static int GifImageView_end_last_frame = 1;

    public static int GifImageView_gif_src = 2;

    public static int GifImageView_play_count = 3;

    public static int[] LinearBackground;

    public static int LinearBackground_custom_backgroundConnerSize = 0;

    /**
     * LongTextButton holds 2130968985, 2130968987 and 2130968988, skipping 2130968986, which
     * LinearBackground uses instead; so LongTextButton_custom_buttonConnerSize is 1 even though it
     * is the third custom_ attribute by id.
     */
    public static int[] LongTextButton;

    public static int LongTextButton_custom_backgroundColor = 0;

    public static int LongTextButton_custom_buttonConnerSize = 1;

    public static int LongTextButton_custom_buttonStyle = 2;

    /**
     * NeumorphButton, NeumorphCardView, NeumorphFloatingActionButton, NeumorphImageButton and
     * NeumorphImageView each get an array with the same fourteen ids in the same order, so their
     * index constants agree, for example _shapeType is 11 in each; the arrays are still five
     * separate objects.
     */
    public static int[] NeumorphButton;

    public static int NeumorphButton_neumorph_backgroundColor = 0;

    public static int NeumorphButton_neumorph_inset = 1;

    public static int NeumorphButton_neumorph_insetBottom = 2;

    public static int NeumorphButton_neumorph_insetEnd = 3;

    public static int NeumorphButton_neumorph_insetStart = 4;

    public static int NeumorphButton_neumorph_insetTop = 5;

    public static int NeumorphButton_neumorph_lightSource = 6;

    public static int NeumorphButton_neumorph_shadowColorDark = 7;

    public static int NeumorphButton_neumorph_shadowColorLight = 8;

    public static int NeumorphButton_neumorph_shadowElevation = 9;

    public static int NeumorphButton_neumorph_shapeAppearance = 10;

    public static int NeumorphButton_neumorph_shapeType = 11;

    public static int NeumorphButton_neumorph_strokeColor = 12;

    public static int NeumorphButton_neumorph_strokeWidth = 13;

    public static int[] NeumorphCardView;

    public static int NeumorphCardView_neumorph_backgroundColor = 0;

    public static int NeumorphCardView_neumorph_inset = 1;

    public static int NeumorphCardView_neumorph_insetBottom = 2;

    public static int NeumorphCardView_neumorph_insetEnd = 3;

    public static int NeumorphCardView_neumorph_insetStart = 4;

    public static int NeumorphCardView_neumorph_insetTop = 5;

    public static int NeumorphCardView_neumorph_lightSource = 6;

    public static int NeumorphCardView_neumorph_shadowColorDark = 7;

    public static int NeumorphCardView_neumorph_shadowColorLight = 8;

    public static int NeumorphCardView_neumorph_shadowElevation = 9;

    public static int NeumorphCardView_neumorph_shapeAppearance = 10;

    public static int NeumorphCardView_neumorph_shapeType = 11;

    public static int NeumorphCardView_neumorph_strokeColor = 12;

    public static int NeumorphCardView_neumorph_strokeWidth = 13;

    public static int[] NeumorphFloatingActionButton;

    public static int NeumorphFloatingActionButton_neumorph_backgroundColor = 0;

    public static int NeumorphFloatingActionButton_neumorph_inset = 1;

    public static int NeumorphFloatingActionButton_neumorph_insetBottom = 2;

    public static int NeumorphFloatingActionButton_neumorph_insetEnd = 3;

    public static int NeumorphFloatingActionButton_neumorph_insetStart = 4;

    public static int NeumorphFloatingActionButton_neumorph_insetTop = 5;

    public static int NeumorphFloatingActionButton_neumorph_lightSource = 6;

    public static int NeumorphFloatingActionButton_neumorph_shadowColorDark = 7;

    public static int NeumorphFloatingActionButton_neumorph_shadowColorLight = 8;

    public static int NeumorphFloatingActionButton_neumorph_shadowElevation = 9;

    public static int NeumorphFloatingActionButton_neumorph_shapeAppearance = 10;

    public static int NeumorphFloatingActionButton_neumorph_shapeType = 11;

    public static int NeumorphFloatingActionButton_neumorph_strokeColor = 12;

    public static int NeumorphFloatingActionButton_neumorph_strokeWidth = 13;

    public static int[] NeumorphImageButton;

    public static int NeumorphImageButton_neumorph_backgroundColor = 0;

    public static int NeumorphImageButton_neumorph_inset = 1;

    public static int NeumorphImageButton_neumorph_insetBottom = 2;

    public static int NeumorphImageButton_neumorph_insetEnd = 3;

    public static int NeumorphImageButton_neumorph_insetStart = 4;

    public static int NeumorphImageButton_neumorph_insetTop = 5;

    public static int NeumorphImageButton_neumorph_lightSource = 6;

    public static int NeumorphImageButton_neumorph_shadowColorDark = 7;

    public static int NeumorphImageButton_neumorph_shadowColorLight = 8;

    public static int NeumorphImageButton_neumorph_shadowElevation = 9;

    public static int NeumorphImageButton_neumorph_shapeAppearance = 10;

    public static int NeumorphImageButton_neumorph_shapeType = 11;

    public static int NeumorphImageButton_neumorph_strokeColor = 12;

    public static int NeumorphImageButton_neumorph_strokeWidth = 13;

    public static int[] NeumorphImageView;

    public static int NeumorphImageView_neumorph_backgroundColor = 0;

    public static int NeumorphImageView_neumorph_inset = 1;

    public static int NeumorphImageView_neumorph_insetBottom = 2;

    public static int NeumorphImageView_neumorph_insetEnd = 3;

    public static int NeumorphImageView_neumorph_insetStart = 4;

    public static int NeumorphImageView_neumorph_insetTop = 5;

    public static int NeumorphImageView_neumorph_lightSource = 6;

    public static int NeumorphImageView_neumorph_shadowColorDark = 7;

    public static int NeumorphImageView_neumorph_shadowColorLight = 8;

    public static int NeumorphImageView_neumorph_shadowElevation = 9;

    public static int NeumorphImageView_neumorph_shapeAppearance = 10;

    public static int NeumorphImageView_neumorph_shapeType = 11;

    public static int NeumorphImageView_neumorph_strokeColor = 12;

    public static int NeumorphImageView_neumorph_strokeWidth = 13;

    /**
     * NeumorphShape holds only 2130969755, R$attr.neumorph_shapeAppearance, which is index 10 in
     * the five Neumorph view arrays but index 0 here.
     */
    public static int[] NeumorphShape;

    public static int NeumorphShape_neumorph_shapeAppearance = 0;

    /**
     * NeumorphShapeAppearance lists the six corner attributes, 2130969740 to 2130969745, that the
     * Neumorph view arrays leave out.
     */
    public static int[] NeumorphShapeAppearance;

    public static int NeumorphShapeAppearance_neumorph_cornerFamily = 0;

    public static int NeumorphShapeAppearance_neumorph_cornerSize = 1;

    public static int NeumorphShapeAppearance_neumorph_cornerSizeBottomLeft = 2;

    public static int NeumorphShapeAppearance_neumorph_cornerSizeBottomRight = 3;

    public static int NeumorphShapeAppearance_neumorph_cornerSizeTopLeft = 4;

    public static int NeumorphShapeAppearance_neumorph_cornerSizeTopRight = 5;

    /**
     * NeumorphTextView keeps just the three shadow attributes, so neumorph_shadowColorDark is
     * index 0 here but 7 in NeumorphButton; index constants from one styleable must never be used
     * with another's TypedArray.
     */
    public static int[] NeumorphTextView;

    public static int NeumorphTextView_neumorph_shadowColorDark = 0;

    public static int NeumorphTextView_neumorph_shadowColorLight = 1;

    public static int NeumorphTextView_neumorph_shadowElevation = 2;

    /**
     * SlidingUpPanelLayout lists the twelve umano ids 2130970355 to 2130970366, so
     * umanoShadowHeight, the last, is index 11.
     */
    public static int[] SlidingUpPanelLayout;

    public static int SlidingUpPanelLayout_umanoAnchorPoint = 0;

    public static int SlidingUpPanelLayout_umanoClipPanel = 1;

    public static int SlidingUpPanelLayout_umanoDragView = 2;

    public static int SlidingUpPanelLayout_umanoFadeColor = 3;

    public static int SlidingUpPanelLayout_umanoFlingVelocity = 4;

    public static int SlidingUpPanelLayout_umanoInitialState = 5;

    public static int SlidingUpPanelLayout_umanoOverlay = 6;

    public static int SlidingUpPanelLayout_umanoPanelHeight = 7;

    public static int SlidingUpPanelLayout_umanoParallaxOffset = 8;

    public static int SlidingUpPanelLayout_umanoScrollInterpolator = 9;

    public static int SlidingUpPanelLayout_umanoScrollableView = 10;

    public static int SlidingUpPanelLayout_umanoShadowHeight = 11;

    /**
     * TabItem's first three values, 16842754, 16842994 and 16843087, match no field of R$attr; the
     * index fields name them android_icon, android_layout and android_text, and the fourth value
     * is R$attr.custom_conner_style.
     */
    public static int[] TabItem;

    public static int TabItem_android_icon = 0;

    public static int TabItem_android_layout = 1;

    public static int TabItem_android_text = 2;

    public static int TabItem_custom_conner_style = 3;

    /**
     * TextButton holds one id, 2130968990, which is R$attr.custom_highlight_state, read at index
     * 0.
     */
    public static int[] TextButton;

    public static int TextButton_custom_highlight_state = 0;

    /**
     * title_view pairs dividerShow (2130969125) at index 0 with titleText (2130970282) at index 1.
     */
    public static int[] title_view;

    public static int title_view_dividerShow = 0;

    public static int title_view_titleText = 1;

    static {
        // The static block runs once during class initialization, after the field initializers
        // above, and assigns each array; its assignment order differs from the declaration order
        // and does not matter, since no array refers to another.
        TextButton = new int[] {2130968990};
        CirclePercentView = new int[] {2130968644, 2130968646, 2130968830, 2130969793, 2130969794, 2130969856};
        SlidingUpPanelLayout = new int[] {2130970355, 2130970356, 2130970357, 2130970358, 2130970359, 2130970360,
                2130970361, 2130970362, 2130970363, 2130970364, 2130970365, 2130970366};
        NeumorphCardView = new int[] {2130969739, 2130969746, 2130969747, 2130969748, 2130969749, 2130969750,
                2130969751, 2130969752, 2130969753, 2130969754, 2130969755, 2130969756, 2130969757, 2130969758};
        NeumorphImageView = new int[] {2130969739, 2130969746, 2130969747, 2130969748, 2130969749, 2130969750,
                2130969751, 2130969752, 2130969753, 2130969754, 2130969755, 2130969756, 2130969757, 2130969758};
        NeumorphImageButton = new int[] {2130969739, 2130969746, 2130969747, 2130969748, 2130969749, 2130969750,
                2130969751, 2130969752, 2130969753, 2130969754, 2130969755, 2130969756, 2130969757, 2130969758};
        GifImageView = new int[] {2130968652, 2130969184, 2130969289, 2130969806};
        // TabItem's values rise from 16842754 to 2130968989, the same rising order every array in
        // this block keeps, so the small values come first.
        TabItem = new int[] {16842754, 16842994, 16843087, 2130968989};
        CropImageView = new int[] {2130968839, 2130968840, 2130968841, 2130968842, 2130968843, 2130968844,
                2130968845, 2130968846, 2130968847, 2130968848, 2130968849, 2130968850, 2130968851, 2130968852,
                2130968853, 2130968854, 2130968855, 2130968856};
        NeumorphButton = new int[] {2130969739, 2130969746, 2130969747, 2130969748, 2130969749, 2130969750,
                2130969751, 2130969752, 2130969753, 2130969754, 2130969755, 2130969756, 2130969757, 2130969758};
        title_view = new int[] {2130969125, 2130970282};
        NeumorphShape = new int[] {2130969755};
        NeumorphFloatingActionButton = new int[] {2130969739, 2130969746, 2130969747, 2130969748, 2130969749,
                2130969750, 2130969751, 2130969752, 2130969753, 2130969754, 2130969755, 2130969756, 2130969757,
                2130969758};
        LongTextButton = new int[] {2130968985, 2130968987, 2130968988};
        NeumorphShapeAppearance = new int[] {2130969740, 2130969741, 2130969742, 2130969743, 2130969744,
                2130969745};
        LinearBackground = new int[] {2130968986};
        EditLayout = new int[] {2130968989};
        NeumorphTextView = new int[] {2130969752, 2130969753, 2130969754};
    }

    /**
     * Private constructor blocks instantiation; the arrays and indices are shared static state, so
     * writing into an array changes what every later obtainStyledAttributes call with it reads.
     */
    private R$styleable() {
    }
}
