/*
 * Static helpers that turn a VToolbar's state into pixel sizes, resource ids, font-scale levels,
 * text weights and colors for its title, subtitle, menu items, navigation view, divider and
 * background. That state is the rom version from the toolbar or AppUtils2, the edition from
 * DeviceUtils2, fold state from FoldUtils, screenType in the BreakPointConfig, heading level and
 * the current theme style id. Most romMerge methods branch first on edition or fold device, then
 * on rom version or screenType, and return a value for the caller to apply; the textSize,
 * textWeight and fontScale ones write straight into the views they are given. A second group walks
 * view trees: it finds VMenuItemImpl objects through tags, layout params and the menu's stored
 * views, moves children between parents and sends cancel events. The only shared state is two
 * caches filled on first use: isRomApp here and the ramless feature flags kept on DeviceUtils2.
 */
package com.torviria.widget.toolbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.Size;
import androidx.appcompat.widget.VActionMenuViewInternal;
import androidx.appcompat.widget.VToolbarInternal;
import androidx.appcompat.widget.view.VFontLimitedTextView;
import androidx.appcompat.widget.view.VMenuItemImpl;
import androidx.appcompat.widget.view.VToolbarTitleView;

import app.card.CryptoHelper;
import app.card.DeviceUtils2;
import app.permission.PermissionUtils;
import cn.peldevo.commons.intent.CommonHelper;
import collapsing.CollapsingItem;
import com.afollestad.materialdialogs.utils.DialogUtils;
import com.torviria.core.utils.GlobalThemeUtils;
import com.torviria.core.utils.TorviRiaLog;
import com.torviria.core.utils.TextWeightUtils;
import com.torviria.core.utils.ThemeIconUtils;
import com.torviria.core.utils.ThemeIconUtils.ISystemColorRom14;
import com.torviria.core.utils.ViewUtils;
import com.torviria.widget.toolbar.annotation.MenuViewUIMode;
import app.net.FolderBusiness;
import breakpoint.BreakPointConfig;
import responsive.BreakPointUtils;
import threading.FoldUtils;
import app.util2.AndroidUtils;
import app.util2.AppUtils2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * Every method and field of the class is static, so it holds no per-toolbar state; all toolbar
 * data arrives as arguments.
 */
@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP_PREFIX})
public class VToolbarUtils {
    public static final float OS_13_5_START = 13.5f;
    public static final float OS_14_START = 14.0f;
    // Passed to AppUtils2.isVosAbove wherever domestic code picks between vos6_0 and vos5_0
    // resources, as in the divider color, padding, navigation margin and title delta helpers.
    public static final float VOS_14_START = 5.0f;
    public static final float VOS_15_START = 6.0f;
    public static int MARQUEEN_LOOPERCOUNT = -1;
    // Cache for romMergeMenuView_canMarqueen, null until that check first runs and then fixed for
    // the process; because the field is public, setting it back to null makes the reflection check
    // run again on the next call.
    public static Boolean isRomApp = null;
    // Values for the i10 argument of generateStateListColorsByColor: -1 darkens the base color, 0
    // lowers its alpha and 1 blends it toward white; any other value leaves the derived color
    // equal to the base.
    public static final int DISABLE_PLUS_TYPE_DARK = -1;
    public static final int DISABLE_PLUS_TYPE_ALPHA = 0;
    public static final int DISABLE_PLUS_TYPE_WHITE = 1;

    // Source retention keeps this marker out of the compiled class; its name pairs it with the
    // DISABLE_PLUS_TYPE constants above.
    @Retention(RetentionPolicy.SOURCE)
    public @interface DisablePlusType {
    }

    // Copies the bounds into a new Rect, so the caller can change the result without moving the
    // drawable; a null drawable gives an empty Rect of all zeros rather than null.
    public static Rect getDrawableBounds(Drawable drawable) {
        Rect rect = new Rect();
        if (drawable != null) {
            rect.set(drawable.getBounds());
        }
        return rect;
    }

    // A null drawable or null rect is a no-op. Drawable.setBounds copies the rect's four values,
    // so the caller may reuse the rect afterwards.
    public static void setDrawableBounds(Drawable drawable, Rect rect) {
        if (drawable == null || rect == null) {
            return;
        }
        drawable.setBounds(rect);
    }

    // With z9 set, a global-theme color is looked up by name, with -1 passed as
    // getColorOrDefault's first argument, and resolved to a color value; a result of 0 falls back
    // to the theme icon color. Since a fully transparent color is also 0, such a theme color is
    // replaced as well. Without z9 the theme icon color is returned directly.
    public static int getEditBtnTintForBlueMode(Context context, boolean z9) {
        int torviRiaThemeIconColor;
        if (z9) {
            torviRiaThemeIconColor = AndroidUtils.getColorSafe(context, GlobalThemeUtils.getColorOrDefault(-1, context, "title_btn_text_defualt_normal_light"));
            if (torviRiaThemeIconColor == 0) {
                torviRiaThemeIconColor = ThemeIconUtils.getThemeIconColor(context);
            }
        } else {
            torviRiaThemeIconColor = ThemeIconUtils.getThemeIconColor(context);
        }
        return torviRiaThemeIconColor;
    }

    // Returns [width, height], {0, 0} for null. A BitmapDrawable is measured through
    // getMinimumWidth and getMinimumHeight, every other drawable through its intrinsic size, which
    // the platform reports as -1 for drawables without one, such as a plain color.
    public static int[] getDrawableWidthHeight(Drawable drawable) {
        int[] iArr = new int[2];
        if (drawable == null) {
            return iArr;
        }
        if (drawable instanceof BitmapDrawable) {
            iArr[0] = drawable.getMinimumWidth();
            iArr[1] = drawable.getMinimumHeight();
        } else {
            iArr[0] = drawable.getIntrinsicWidth();
            iArr[1] = drawable.getIntrinsicHeight();
        }
        return iArr;
    }

    // Returns 0 unless the view is a TextView, the rom is at least 16 and
    // AndroidUtils.shouldMeasureFontHeight agrees. In that case it is the paint's bottom minus
    // top; for example, a top of -31.5 and a bottom of 8.25 give 39.75 px.
    public static float getFontMetricsHeight(VToolbar vToolbar, View view) {
        boolean z9 = view instanceof TextView;
        float f9 = 0.0f;
        if (!z9) {
            return 0.0f;
        }
        Context context = vToolbar.getContext();
        if (AppUtils2.isRomAtLeast16(context) && AndroidUtils.shouldMeasureFontHeight(context)) {
            Paint.FontMetrics fontMetrics = ((TextView) view).getPaint().getFontMetrics();
            f9 = fontMetrics.bottom - fontMetrics.top;
        }
        return f9;
    }

    // Only item id 65521 maps to the torviria_vtoolbar_accessibility_more_rom14_0 string; every
    // other id passes resource id 0, so the result then depends on how AndroidUtils.getStringSafe
    // treats 0.
    public static String getMenuItemDefaultContentDees(Context context, int i9) {
        return AndroidUtils.getStringSafe(context, i9 == 65521 ? R.string.torviria_vtoolbar_accessibility_more_rom14_0 : 0);
    }

    // Builds a fresh rounded background for a menu item. On fold devices the corner radius is a
    // fixed 100dp; elsewhere ThemeIconUtils.getCornerRadius decides it. Stroke modes 2 and 5 get
    // an outline of the dimen stroke width in the given colors and no fill, and every other mode
    // is filled with the colors. tintViewModeBg later switches an existing drawable between these
    // two forms.
    public static GradientDrawable getMenuItemViewModeBg_GradientDrawable(Context context, @MenuViewUIMode int i9, ColorStateList colorStateList) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(FoldUtils.isFoldDevice() ? FolderBusiness.dpToPx(context, 100.0f) : ThemeIconUtils.getCornerRadius(context, 102, true));
        gradientDrawable.setSize(-1, -1);
        if (isUIModeNeedBg_stroke(i9)) {
            gradientDrawable.setStroke(AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_menu_uimode_bg_strokewidth_rom14_0, context), colorStateList);
        } else {
            gradientDrawable.setColor(colorStateList);
        }
        return gradientDrawable;
    }

    // Returns four title margins in px, or {0, 0, 0, 0} when the ViewGroup is not a VToolbar.
    // Fixed-margin types use one value for all four sides. Type 62 derives its margins from the
    // toolbar padding. Every other type, including 49 and 51, yields all zeros.
    @Size(4)
    public static int[] getTitleMarginDimenPx(ViewGroup viewGroup) {
        int[] iArr = new int[4];
        if (!(viewGroup instanceof VToolbar)) {
            return iArr;
        }
        VToolbar vToolbar = (VToolbar) viewGroup;
        Context context = vToolbar.getContext();
        BreakPointConfig responsiveState = vToolbar.getResponsiveState();
        float romVersion = vToolbar.getRomVersion();
        int titleMarginDimenType = vToolbar.getTitleMarginDimenType();
        int margin;
        // Fixed margins by type, in dp: 48 gives 16, 50 gives 24, 52 gives 28, 53 gives 30, 54
        // gives 32, 55 gives 38 and 56 gives 40; for example, type 54 at density 3 puts 96 px on
        // every side.
        if (titleMarginDimenType == 48) {
            margin = FolderBusiness.dpToPx(context, 16.0f);
        } else if (titleMarginDimenType == 50) {
            margin = FolderBusiness.dpToPx(context, 24.0f);
        } else if (titleMarginDimenType == 52) {
            margin = FolderBusiness.dpToPx(context, 28.0f);
        } else if (titleMarginDimenType == 53) {
            margin = FolderBusiness.dpToPx(context, 30.0f);
        } else if (titleMarginDimenType == 54) {
            margin = FolderBusiness.dpToPx(context, 32.0f);
        } else if (titleMarginDimenType == 55) {
            margin = FolderBusiness.dpToPx(context, 38.0f);
        } else if (titleMarginDimenType == 56) {
            margin = FolderBusiness.dpToPx(context, 40.0f);
        } else {
            margin = -1;
        }
        // The -1 left by unlisted types skips this block, so those types reach the padding-based
        // path below.
        if (margin > 0) {
            iArr[3] = margin;
            iArr[2] = margin;
            iArr[1] = margin;
            iArr[0] = margin;
            return iArr;
        }
        // Type 62 has no getMarginStep entry, so romMergeVToolBar_PaddingStartEnd takes its
        // responsive branch, including navigation-bar insets; the index order start, end, edit
        // start, edit end carries over into the result.
        int[] paddings = romMergeVToolBar_PaddingStartEnd(vToolbar, romVersion, responsiveState, context);
        // Domestic editions add 15dp to each padding and other editions 18dp. Example: paddings of
        // 40 px each, with 15dp as 45 px at density 3, give {85, 85, 85, 85}.
        if (DeviceUtils2.isDomesticEdition()) {
            int extra = FolderBusiness.dpToPx(context, 15.0f);
            if (titleMarginDimenType == 62) {
                iArr[0] = paddings[0] + extra;
                iArr[1] = paddings[1] + extra;
                iArr[2] = paddings[2] + extra;
                iArr[3] = paddings[3] + extra;
            }
            return iArr;
        }
        int extra = FolderBusiness.dpToPx(context, 18.0f);
        if (titleMarginDimenType == 62) {
            iArr[0] = paddings[0] + extra;
            iArr[1] = paddings[1] + extra;
            iArr[2] = paddings[2] + extra;
            iArr[3] = paddings[3] + extra;
        }
        return iArr;
    }

    // True only for a non-null toolbar in card style that does not apply the global theme, on rom
    // 15 or later; romMergeBgDrawableResId uses it to pick the cardstyle background colors.
    public static boolean isCanCardSteyle(VToolbar vToolbar) {
        if (vToolbar != null && vToolbar.isCardStyle() && !vToolbar.isApplyGlobalTheme()) {
            return AppUtils2.isRomAtLeast15(vToolbar.getContext());
        }
        return false;
    }

    // Reads the default display's rotation through the window service; ROTATION_90 and
    // ROTATION_270 (values 1 and 3) count as landscape. It measures rotation from the device's
    // natural orientation, not Configuration.orientation.
    public static boolean isScreenOrientationLand(Context context) {
        int rotation = ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getRotation();
        return !(rotation == 0 || rotation == 2);
    }

    // Exact complement of isScreenOrientationLand: true for rotation 0 or 2, that is ROTATION_0 or
    // ROTATION_180.
    public static boolean isScreenOrientationPortrait(Context context) {
        int rotation = ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getRotation();
        return rotation == 0 || rotation == 2;
    }

    // Returns 0 unless the toolbar uses the OS background. It first picks a black-style and a
    // white-style candidate from screenType, card style, global theme and rom version. The current
    // theme style then chooses between the two, following night mode only for the styles without
    // NoNight. An unknown style returns 0.
    public static int romMergeBgDrawableResId(VToolbar vToolbar) {
        Context context = vToolbar.getContext();
        float romVersion = vToolbar.getRomVersion();
        boolean useVToolbarOSBackground = vToolbar.isUseVToolbarOSBackground();
        boolean applyGlobalTheme = vToolbar.isApplyGlobalTheme();
        boolean isNightMode = vToolbar.getCurrentUiMode() == 32;
        int vToolbarCurThemeResId = vToolbar.getVToolbarCurThemeResId();
        BreakPointConfig responsiveState = vToolbar.getResponsiveState();
        if (!useVToolbarOSBackground) {
            return 0;
        }
        int blackResId;
        int whiteResId;
        // screenType 2 selects padtablet colors. Before rom 15, and on rom 15 or later when card
        // style does not apply, both paths give the same padtablet pair; only card style on rom 15
        // or later differs.
        if (responsiveState.screenType == 2) {
            if (!AppUtils2.isRomAtLeast15(context)) {
                blackResId = R.color.torviria_vtoolbar_padtablet_background_color_black_style_nonight_rom13_5;
                whiteResId = R.color.torviria_vtoolbar_padtablet_background_color_white_style_nonight_rom13_5;
            } else if (isCanCardSteyle(vToolbar)) {
                blackResId = R.color.torviria_vtoolbar_background_color_black_style_nonight_cardstyle_rom15_0;
                whiteResId = R.color.torviria_vtoolbar_background_color_white_style_nonight_cardstyle_rom15_0;
            } else {
                blackResId = R.color.torviria_vtoolbar_padtablet_background_color_black_style_nonight_rom13_5;
                whiteResId = R.color.torviria_vtoolbar_padtablet_background_color_white_style_nonight_rom13_5;
            }
        } else {
            // With the global theme on (outside screenType 2) the theme-style switch below is
            // skipped entirely. The resource comes from a name lookup: a drawable below rom 15 and
            // a color from 15 on. An invalid id falls back to the black-style rom 15 color
            // regardless of night mode.
            if (applyGlobalTheme) {
                int globalResId;
                // This branch tests the toolbar's own rom version, while the neighbouring branches
                // test the context's rom through isRomAtLeast15.
                if (AppUtils2.isRomBelow15(romVersion)) {
                    globalResId = GlobalThemeUtils.getResourceId(context, "vigour_activity_title_bar_bg_light", "drawable", "vivo");
                } else {
                    globalResId = GlobalThemeUtils.getResourceId(context, "vivo_window_statusbar_bg_color", "color", "vivo");
                }
                return !AndroidUtils.isValidResourceId(globalResId) ? R.color.torviria_vtoolbar_background_color_black_style_nonight_rom15_0 : globalResId;
            }
            if (!AppUtils2.isRomAtLeast15(context)) {
                blackResId = GlobalThemeUtils.getResourceId(context, "vigour_activity_title_bar_bg_light", "drawable", "vivo");
                whiteResId = GlobalThemeUtils.getResourceId(context, "vigour_activity_title_bar_bg_dark", "drawable", "vivo");
            } else if (isCanCardSteyle(vToolbar)) {
                blackResId = R.color.torviria_vtoolbar_background_color_black_style_nonight_cardstyle_rom15_0;
                whiteResId = R.color.torviria_vtoolbar_background_color_white_style_nonight_cardstyle_rom15_0;
            } else {
                blackResId = R.color.torviria_vtoolbar_background_color_black_style_nonight_rom15_0;
                whiteResId = R.color.torviria_vtoolbar_background_color_white_style_nonight_rom15_0;
            }
            // The name lookups used before rom 15 may return ids that isValidResourceId rejects;
            // such ids are replaced by the rom 15 colors. The screenType 2 branch uses only R
            // constants and skips this repair.
            if (!AndroidUtils.isValidResourceId(blackResId)) {
                blackResId = R.color.torviria_vtoolbar_background_color_black_style_nonight_rom15_0;
            }
            if (!AndroidUtils.isValidResourceId(whiteResId)) {
                whiteResId = R.color.torviria_vtoolbar_background_color_white_style_nonight_rom15_0;
            }
        }
        // BlackStyle and the base style follow night mode: day picks the black candidate and night
        // the white one. WhiteStyle is the reverse, and the two NoNight styles ignore night mode.
        if (vToolbarCurThemeResId == R.style.Torviria_VToolBar_BlackStyle || vToolbarCurThemeResId == R.style.Torviria_VToolBar) {
            return isNightMode ? whiteResId : blackResId;
        }
        if (vToolbarCurThemeResId == R.style.Torviria_VToolBar_BlackStyle_NoNight) {
            return blackResId;
        }
        if (vToolbarCurThemeResId == R.style.Torviria_VToolBar_WhiteStyle) {
            return isNightMode ? blackResId : whiteResId;
        }
        if (vToolbarCurThemeResId == R.style.Torviria_VToolBar_WhiteStyle_NoNight) {
            return whiteResId;
        }
        return 0;
    }

    // Edition alone decides: the vos7_0 dimension on domestic editions and the rom16_0 dimension
    // elsewhere, returned in px.
    public static int romMergeBtnView_MinHeightPx(Context context) {
        if (DeviceUtils2.isDomesticEdition()) {
            return AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_editmode_button_min_height_vos7_0, context);
        }
        return AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_editmode_button_min_height_rom16_0, context);
    }

    // Chooses the divider color id first by OS family, then by theme style i9. A supported OS
    // starts from the rom 13.5 default and switches to rom 15 variants when isRomAtLeast15 holds.
    // Otherwise isVosAbove(VOS_14_START) picks vos6_0 over vos5_0. A style outside the five known
    // ones keeps its family's default color.
    @ColorRes
    public static int romMergeDividerColorResId(Context context, float f9, int i9) {
        int i10;
        if (AppUtils2.isOsSupported(context)) {
            i10 = R.color.torviria_vtoolbar_divider_color_rom13_5;
            if (i9 == R.style.Torviria_VToolBar_BlackStyle || i9 == R.style.Torviria_VToolBar) {
                i10 = AppUtils2.isRomAtLeast15(context) ? R.color.torviria_vtoolbar_divider_color_rom15_0 : R.color.torviria_vtoolbar_divider_color_rom13_5;
            } else if (i9 == R.style.Torviria_VToolBar_BlackStyle_NoNight) {
                i10 = AppUtils2.isRomAtLeast15(context) ? R.color.torviria_vtoolbar_divider_color_black_style_nonight_rom15_0 : R.color.torviria_vtoolbar_divider_color_black_style_nonight_rom13_5;
            } else if (i9 == R.style.Torviria_VToolBar_WhiteStyle) {
                i10 = AppUtils2.isRomAtLeast15(context) ? R.color.torviria_vtoolbar_divider_color_white_style_rom15_0 : R.color.torviria_vtoolbar_divider_color_white_style_rom13_5;
            } else if (i9 == R.style.Torviria_VToolBar_WhiteStyle_NoNight) {
                i10 = AppUtils2.isRomAtLeast15(context) ? R.color.torviria_vtoolbar_divider_color_white_style_nonight_rom15_0 : R.color.torviria_vtoolbar_divider_color_white_style_nonight_rom13_5;
            }
        } else {
            boolean isVosAbove = AppUtils2.isVosAbove(context, VOS_14_START);
            i10 = isVosAbove ? R.color.torviria_vtoolbar_divider_color_vos6_0 : R.color.torviria_vtoolbar_divider_color_vos5_0;
            if (i9 == R.style.Torviria_VToolBar_BlackStyle || i9 == R.style.Torviria_VToolBar) {
                i10 = isVosAbove ? R.color.torviria_vtoolbar_divider_color_vos6_0 : R.color.torviria_vtoolbar_divider_color_vos5_0;
            } else if (i9 == R.style.Torviria_VToolBar_BlackStyle_NoNight) {
                i10 = isVosAbove ? R.color.torviria_vtoolbar_divider_color_black_style_nonight_vos6_0 : R.color.torviria_vtoolbar_divider_color_black_style_nonight_vos5_0;
            } else if (i9 == R.style.Torviria_VToolBar_WhiteStyle) {
                i10 = isVosAbove ? R.color.torviria_vtoolbar_divider_color_white_style_vos6_0 : R.color.torviria_vtoolbar_divider_color_white_style_vos5_0;
            } else if (i9 == R.style.Torviria_VToolBar_WhiteStyle_NoNight) {
                i10 = isVosAbove ? R.color.torviria_vtoolbar_divider_color_white_style_nonight_vos6_0 : R.color.torviria_vtoolbar_divider_color_white_style_nonight_vos5_0;
            }
        }
        return i10;
    }

    // Returns pixels. Domestic editions compare f9 with 7.0 and ignore the breakpoint, so 7.0
    // picks vos7_0 and 6.5 picks vos5_0. Elsewhere screenType 2 picks padtablet dimensions, and
    // isRomBelow15(f9) chooses rom13_5 over rom15_0. A null breakPointConfig counts as a screen
    // that is not type 2.
    public static int romMergeDividerHeight(Context context, BreakPointConfig breakPointConfig, float f9) {
        int dimensionSizeSafe;
        if (DeviceUtils2.isDomesticEdition()) {
            if (f9 >= 7.0f) {
                dimensionSizeSafe = R.dimen.torviria_vtoolbar_horizontal_divider_height_vos7_0;
            } else {
                dimensionSizeSafe = R.dimen.torviria_vtoolbar_horizontal_divider_height_vos5_0;
            }
            return AndroidUtils.getDimensionSizeSafe(dimensionSizeSafe, context);
        }
        if (breakPointConfig != null && breakPointConfig.screenType == 2) {
            if (AppUtils2.isRomBelow15(f9)) {
                dimensionSizeSafe = R.dimen.torviria_vtoolbar_padtablet_horizontal_divider_height_rom13_5;
            } else {
                dimensionSizeSafe = R.dimen.torviria_vtoolbar_padtablet_horizontal_divider_height_rom15_0;
            }
        } else if (AppUtils2.isRomBelow15(f9)) {
            dimensionSizeSafe = R.dimen.torviria_vtoolbar_horizontal_divider_height_rom13_5;
        } else {
            dimensionSizeSafe = R.dimen.torviria_vtoolbar_horizontal_divider_height_rom15_0;
        }
        return AndroidUtils.getDimensionSizeSafe(dimensionSizeSafe, context);
    }

    // Fills the collapsing item with an expanded text-size list ordered min, middle (split UI
    // only), max, and a collapsed list fed by one call. Fold devices choose padtablet or phone
    // vos7_0 dimensions by screenType; other devices use rom16_10 expanded and rom16_0 collapsed
    // dimensions. In the fold screenType 2 case the middle size still comes from the phone vos7_0
    // dimension.
    public static void romMergeExpandedCollapsed_TitleView_textSize(VToolbar vToolbar, CollapsingItem collapsingItem) {
        int dimensionSizeSafe;
        int dimensionSizeSafe2;
        int dimensionSizeSafe3;
        int dimensionSizeSafe4;
        int dimensionSizeSafe5;
        int dimensionSizeSafe6;
        int dimensionSizeSafe7;
        ArrayList arrayList = new ArrayList();
        ArrayList<Float> arrayList2 = new ArrayList<>();
        Context context = vToolbar.getContext();
        boolean zIsSpliteUI = vToolbar.isSpliteUI();
        if (FoldUtils.isFoldDevice()) {
            if (vToolbar.getResponsiveState().screenType == 2) {
                dimensionSizeSafe = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_padtablet_expanded_title_text_size_min_vos7_0, context);
                // Each size is handed to CommonHelper.addProduct with 1.0f and the target list;
                // the call order fixes the order of entries in the arrays built below.
                CommonHelper.addProduct(dimensionSizeSafe, 1.0f, arrayList);
                if (zIsSpliteUI) {
                    dimensionSizeSafe7 = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_expanded_title_text_size_middle_vos7_0, context);
                    CommonHelper.addProduct(dimensionSizeSafe7, 1.0f, arrayList);
                }
                dimensionSizeSafe2 = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_padtablet_expanded_title_text_size_max_vos7_0, context);
                CommonHelper.addProduct(dimensionSizeSafe2, 1.0f, arrayList);
                dimensionSizeSafe3 = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_padtablet_collapsed_title_text_size_vos7_0, context);
                CommonHelper.addProduct(dimensionSizeSafe3, 1.0f, arrayList2);
            } else {
                dimensionSizeSafe4 = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_expanded_title_text_size_min_vos7_0, context);
                CommonHelper.addProduct(dimensionSizeSafe4, 1.0f, arrayList);
                if (zIsSpliteUI) {
                    dimensionSizeSafe6 = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_expanded_title_text_size_middle_vos7_0, context);
                    CommonHelper.addProduct(dimensionSizeSafe6, 1.0f, arrayList);
                }
                dimensionSizeSafe5 = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_expanded_title_text_size_max_vos7_0, context);
                CommonHelper.addProduct(dimensionSizeSafe5, 1.0f, arrayList);
                dimensionSizeSafe3 = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_collapsed_title_text_size_vos7_0, context);
                CommonHelper.addProduct(dimensionSizeSafe3, 1.0f, arrayList2);
            }
        } else {
            dimensionSizeSafe4 = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_expanded_title_text_size_min_rom16_10, context);
            CommonHelper.addProduct(dimensionSizeSafe4, 1.0f, arrayList);
            if (zIsSpliteUI) {
                dimensionSizeSafe6 = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_expanded_title_text_size_middle_rom16_10, context);
                CommonHelper.addProduct(dimensionSizeSafe6, 1.0f, arrayList);
            }
            dimensionSizeSafe5 = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_expanded_title_text_size_max_rom16_10, context);
            CommonHelper.addProduct(dimensionSizeSafe5, 1.0f, arrayList);
            dimensionSizeSafe3 = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_collapsed_title_text_size_rom16_0, context);
            CommonHelper.addProduct(dimensionSizeSafe3, 1.0f, arrayList2);
        }
        // When this flag holds, the expanded list is cleared and refilled from the collapsed list,
        // so both arrays stored below carry the same values.
        if (vToolbar.isExpandedUseCollapsedTextSizeTitleView()) {
            arrayList.clear();
            arrayList.addAll(arrayList2);
        }
        // toArrayFloat builds new primitive arrays, so the CollapsingItem keeps no reference to
        // the temporary lists.
        float[] fArr = toArrayFloat(arrayList);
        float[] fArr2 = toArrayFloat(arrayList2);
        collapsingItem.expandedTextSizes = fArr;
        collapsingItem.collapsedTextSizes = fArr2;
    }

    // Expanded and collapsed icon sizes are square: each dimension fills both entries of a new
    // two-element array, so 24 px expanded becomes {24, 24}. Fold devices use vos7_0 dimensions
    // and others rom16_0; screenType is not consulted.
    public static void romMergeExpandedCollapsed_logoview_iconSize(VToolbar vToolbar, CollapsingItem collapsingItem) {
        float[] fArr = new float[2];
        Context context = vToolbar.getContext();
        if (FoldUtils.isFoldDevice()) {
            fArr[0] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_expanded_logoview_icon_size_vos7_0, context);
            fArr[1] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_collapsed_logoview_icon_size_vos7_0, context);
        } else {
            fArr[0] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_expanded_logoview_icon_size_rom16_0, context);
            fArr[1] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_collapsed_logoview_icon_size_rom16_0, context);
        }
        float f13 = fArr[0];
        collapsingItem.setExpandedIconSize(new float[]{f13, f13});
        float f14 = fArr[1];
        collapsingItem.setCollapsedIconSize(new float[]{f14, f14});
    }

    // Same square pattern as the logo icon helper, applied to the width-height fields. Each setter
    // gets a newly built array, so the item and the local fArr never share one.
    public static void romMergeExpandedCollapsed_logoview_widthHeight(VToolbar vToolbar, CollapsingItem collapsingItem) {
        float[] fArr = new float[2];
        Context context = vToolbar.getContext();
        if (FoldUtils.isFoldDevice()) {
            fArr[0] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_expanded_logoview_widthheight_vos7_0, context);
            fArr[1] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_collapsed_logoview_heightheight_vos7_0, context);
        } else {
            fArr[0] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_expanded_logoview_widthheight_rom16_0, context);
            fArr[1] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_collapsed_logoview_heightheight_rom16_0, context);
        }
        float f13 = fArr[0];
        collapsingItem.setExpandedWidthHeight(new float[]{f13, f13});
        float f14 = fArr[1];
        collapsingItem.setCollapsedWidthHeight(new float[]{f14, f14});
    }

    // Like the logo icon helper, except that on fold devices screenType 2 switches to padtablet
    // dimensions; other devices use rom16_0 on any screen.
    public static void romMergeExpandedCollapsed_menuItemView_iconSize(VToolbar vToolbar, CollapsingItem collapsingItem) {
        float[] fArr = new float[2];
        Context context = vToolbar.getContext();
        boolean z9 = vToolbar.getResponsiveState().screenType == 2;
        if (FoldUtils.isFoldDevice()) {
            if (z9) {
                fArr[0] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_padtablet_expanded_menuitem_icon_size_vos7_0, context);
                fArr[1] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_padtablet_collapsed_menuitem_icon_size_vos7_0, context);
            } else {
                fArr[0] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_expanded_menuitem_icon_size_vos7_0, context);
                fArr[1] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_collapsed_menuitem_icon_size_vos7_0, context);
            }
        } else {
            fArr[0] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_expanded_menuitem_icon_size_rom16_0, context);
            fArr[1] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_collapsed_menuitem_icon_size_rom16_0, context);
        }
        float f13 = fArr[0];
        collapsingItem.setExpandedIconSize(new float[]{f13, f13});
        float f14 = fArr[1];
        collapsingItem.setCollapsedIconSize(new float[]{f14, f14});
    }

    // Sizes are computed only on rom 16 or later; on older roms both fields are set to 0,
    // overwriting whatever the item held. Each dimension is passed through
    // CryptoHelper.getScaledFontSize with 3 as its last argument on fold devices and 4 elsewhere.
    public static void romMergeExpandedCollapsed_menuItemView_symbolFontSize(VToolbar vToolbar, CollapsingItem collapsingItem) {
        float[] fArr = new float[2];
        Context context = vToolbar.getContext();
        boolean z9 = vToolbar.getResponsiveState().screenType == 2;
        if (AppUtils2.isRomAtLeast16(context)) {
            if (FoldUtils.isFoldDevice()) {
                if (z9) {
                    fArr[0] = CryptoHelper.getScaledFontSize(context, AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_padtablet_expanded_symbol_font_size_vos7_0, context), 3);
                    fArr[1] = CryptoHelper.getScaledFontSize(context, AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_padtablet_collapsed_symbol_font_size_vos7_0, context), 3);
                } else {
                    fArr[0] = CryptoHelper.getScaledFontSize(context, AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_expanded_symbol_font_size_vos7_0, context), 3);
                    fArr[1] = CryptoHelper.getScaledFontSize(context, AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_collapsed_symbol_font_size_vos7_0, context), 3);
                }
            } else {
                fArr[0] = CryptoHelper.getScaledFontSize(context, AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_expanded_symbol_font_size_rom16_0, context), 4);
                fArr[1] = CryptoHelper.getScaledFontSize(context, AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_collapsed_symbol_font_size_rom16_0, context), 4);
            }
        }
        float f10 = fArr[1];
        collapsingItem.expandedSymbolFontSize = fArr[0];
        collapsingItem.collapsedSymbolFontSize = f10;
    }

    // Builds two-entry lists, min then max, for the expanded and collapsed states from vos7_0
    // dimensions on fold devices or rom16_0 elsewhere, and stores them as arrays. Unlike the title
    // helper, it has no split-UI middle size and no screenType check.
    public static void romMergeExpandedCollapsed_menuItemView_textSize(VToolbar vToolbar, CollapsingItem collapsingItem) {
        int dimensionSizeSafe;
        int dimensionSizeSafe2;
        int dimensionSizeSafe3;
        int dimensionSizeSafe4;
        int dimensionSizeSafe5;
        int dimensionSizeSafe6;
        int dimensionSizeSafe7;
        int dimensionSizeSafe8;
        ArrayList<Float> arrayList = new ArrayList<>();
        ArrayList<Float> arrayList2 = new ArrayList<>();
        Context context = vToolbar.getContext();
        if (FoldUtils.isFoldDevice()) {
            dimensionSizeSafe = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_expanded_menuitem_text_size_min_vos7_0, context);
            CommonHelper.addProduct(dimensionSizeSafe, 1.0f, arrayList);
            dimensionSizeSafe2 = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_expanded_menuitem_text_size_max_vos7_0, context);
            CommonHelper.addProduct(dimensionSizeSafe2, 1.0f, arrayList);
            dimensionSizeSafe3 = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_collapsed_menuitem_text_size_min_vos7_0, context);
            CommonHelper.addProduct(dimensionSizeSafe3, 1.0f, arrayList2);
            dimensionSizeSafe4 = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_collapsed_menuitem_text_size_max_vos7_0, context);
            CommonHelper.addProduct(dimensionSizeSafe4, 1.0f, arrayList2);
        } else {
            dimensionSizeSafe5 = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_expanded_menuitem_text_size_min_rom16_0, context);
            CommonHelper.addProduct(dimensionSizeSafe5, 1.0f, arrayList);
            dimensionSizeSafe6 = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_expanded_menuitem_text_size_max_rom16_0, context);
            CommonHelper.addProduct(dimensionSizeSafe6, 1.0f, arrayList);
            dimensionSizeSafe7 = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_collapsed_menuitem_text_size_min_rom16_0, context);
            CommonHelper.addProduct(dimensionSizeSafe7, 1.0f, arrayList2);
            dimensionSizeSafe8 = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_collapsed_menuitem_text_size_max_rom16_0, context);
            CommonHelper.addProduct(dimensionSizeSafe8, 1.0f, arrayList2);
        }
        float[] fArr = toArrayFloat(arrayList);
        float[] fArr2 = toArrayFloat(arrayList2);
        collapsingItem.expandedTextSizes = fArr;
        collapsingItem.collapsedTextSizes = fArr2;
    }

    // Text modes store -2 as width and height for both states and return early. Modes 0 and 1,
    // icons with no background, get fixed width and height dimensions. Other icon modes, including
    // 2 and 3, keep width -2 and take only the height. Fold devices read vos7_0 dimensions and
    // others rom16_0.
    public static void romMergeExpandedCollapsed_menuItemView_widthHeight(VToolbar vToolbar, @MenuViewUIMode int i9, CollapsingItem collapsingItem) {
        int dimensionSizeSafe;
        int dimensionSizeSafe2;
        int dimensionSizeSafe3;
        int dimensionSizeSafe4;
        int dimensionSizeSafe7;
        int dimensionSizeSafe8;
        int dimensionSizeSafe9;
        int dimensionSizeSafe10;
        Context context = vToolbar.getContext();
        float[] fArr = new float[2];
        float[] fArr2 = new float[2];
        // isUIModeIcon is false only for -1 and for 4 to 6, so only those modes take this all -2
        // path.
        if (!isUIModeIcon(i9)) {
            fArr[0] = -2.0f;
            fArr[1] = -2.0f;
            fArr2[0] = -2.0f;
            fArr2[1] = -2.0f;
            collapsingItem.setExpandedWidthHeight(fArr);
            collapsingItem.setCollapsedWidthHeight(fArr2);
            return;
        }
        if (FoldUtils.isFoldDevice()) {
            if (isUIModeIconNoBg(i9)) {
                fArr[0] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_expanded_menuitem_view_width_vos7_0, context);
                dimensionSizeSafe9 = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_expanded_menuitem_view_height_vos7_0, context);
                fArr[1] = dimensionSizeSafe9;
            } else {
                fArr[0] = -2.0f;
                dimensionSizeSafe = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_expanded_menuitem_view_height_vos7_0, context);
                fArr[1] = dimensionSizeSafe;
            }
        } else {
            if (isUIModeIconNoBg(i9)) {
                fArr[0] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_expanded_menuitem_view_width_rom16_0, context);
                dimensionSizeSafe10 = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_expanded_menuitem_view_height_rom16_0, context);
                fArr[1] = dimensionSizeSafe10;
            } else {
                fArr[0] = -2.0f;
                dimensionSizeSafe2 = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_expanded_menuitem_view_height_rom16_0, context);
                fArr[1] = dimensionSizeSafe2;
            }
        }
        // The collapsed pair repeats the expanded decision with collapsed dimensions, so both
        // arrays always agree on whether the width is -2.
        if (FoldUtils.isFoldDevice()) {
            if (isUIModeIconNoBg(i9)) {
                fArr2[0] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_collapsed_menuitem_view_width_vos7_0, context);
                dimensionSizeSafe8 = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_collapsed_menuitem_view_height_vos7_0, context);
                fArr2[1] = dimensionSizeSafe8;
            } else {
                fArr2[0] = -2.0f;
                dimensionSizeSafe3 = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_collapsed_menuitem_view_height_vos7_0, context);
                fArr2[1] = dimensionSizeSafe3;
            }
        } else {
            if (isUIModeIconNoBg(i9)) {
                fArr2[0] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_collapsed_menuitem_view_width_rom16_0, context);
                dimensionSizeSafe7 = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_collapsed_menuitem_view_height_rom16_0, context);
                fArr2[1] = dimensionSizeSafe7;
            } else {
                fArr2[0] = -2.0f;
                dimensionSizeSafe4 = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_collapsed_menuitem_view_height_rom16_0, context);
                fArr2[1] = dimensionSizeSafe4;
            }
        }
        collapsingItem.setExpandedWidthHeight(fArr);
        collapsingItem.setCollapsedWidthHeight(fArr2);
    }

    // Stores expanded and collapsed subtitle sizes in px. Fold devices pick padtablet or phone
    // vos7_0 dimensions by screenType, and other devices use rom16_0 dimensions whatever the
    // screen.
    public static void romMergeExpandedCollapsed_subTitleView_textSize(VToolbar vToolbar, CollapsingItem collapsingItem) {
        int dimensionSizeSafe;
        int dimensionSizeSafe3;
        int dimensionSizeSafe4;
        float[] fArr = new float[2];
        Context context = vToolbar.getContext();
        if (FoldUtils.isFoldDevice()) {
            if (vToolbar.getResponsiveState().screenType == 2) {
                fArr[0] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_padtablet_expanded_subtitle_text_size_vos7_0, context);
                dimensionSizeSafe3 = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_padtablet_collapsed_subtitle_text_size_vos7_0, context);
                fArr[1] = dimensionSizeSafe3;
            } else {
                fArr[0] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_expanded_subtitle_text_size_vos7_0, context);
                dimensionSizeSafe4 = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_collapsed_subtitle_text_size_vos7_0, context);
                fArr[1] = dimensionSizeSafe4;
            }
        } else {
            fArr[0] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_expanded_subtitle_text_size_rom16_0, context);
            dimensionSizeSafe = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_collapsed_subtitle_text_size_rom16_0, context);
            fArr[1] = dimensionSizeSafe;
        }
        float f9 = fArr[0];
        collapsingItem.collapsedSubtitleTextSize = fArr[1];
        collapsingItem.expandedSubtitleTextSize = f9;
    }

    // Split UI allows two expanded title lines; every other layout gets one.
    public static int romMergeExpanded_titleview_maxlines(VToolbar vToolbar) {
        return vToolbar.isSpliteUI() ? 2 : 1;
    }

    // True only for a heading-level-1 toolbar with z9 set and z10 clear and a non-null responsive
    // state whose screenType is not 2, on a rom below 16. Each failed check returns false at once,
    // and the null check on the state comes after the heading and z9 checks.
    public static boolean romMergeFirstTitleVerticalCenter_subTitleAppdend(VToolbar vToolbar, boolean z9, boolean z10) {
        if (vToolbar.getHeadingLevel() != 1) {
            return false;
        }
        if (!z9) {
            return false;
        }
        BreakPointConfig responsiveState = vToolbar.getResponsiveState();
        if (responsiveState == null || responsiveState.screenType == 2 || z10 || AppUtils2.isRomAtLeast16(vToolbar.getContext())) {
            return false;
        }
        return true;
    }

    // Rom 16 or later gives 4 on fold devices and 5 otherwise; older roms give 5 on a flip inner
    // screen and 6 otherwise. The level is returned, not applied.
    public static int romMergeFontScalLevel_MenuView(VToolbar vToolbar) {
        Context context = vToolbar.getContext();
        if (AppUtils2.isRomAtLeast16(context)) {
            return FoldUtils.isFoldDevice() ? 4 : 5;
        }
        return !DeviceUtils2.Companion.isFlipInnerScreen(context) ? 6 : 5;
    }

    // Writes font-scale levels into the edit layout. Rom 16 or later sets all four slots: center
    // title and subtitle get 3 on fold devices and 4 otherwise, and both buttons get 4 or 5. Older
    // roms leave the center subtitle level untouched: screenType 2 sets the other three to 6, and
    // other screens use 5 on a flip inner screen and 6 otherwise.
    public static void romMergeFontScaleLevel_edit(VToolbar vToolbar, VEditLayout vEditLayout) {
        boolean isRomAtLeast16 = AppUtils2.isRomAtLeast16(vToolbar.getContext());
        if (isRomAtLeast16) {
            vEditLayout.setFontScaleLevel_CenterTitle(FoldUtils.isFoldDevice() ? 3 : 4);
            vEditLayout.setFontScaleLevel_CenterSubTitle(FoldUtils.isFoldDevice() ? 3 : 4);
            vEditLayout.setFontScaleLevel_LeftButton(FoldUtils.isFoldDevice() ? 4 : 5);
            vEditLayout.setFontScaleLevel_RightButton(FoldUtils.isFoldDevice() ? 4 : 5);
            return;
        }
        if (vToolbar.getResponsiveState().screenType == 2) {
            vEditLayout.setFontScaleLevel_CenterTitle(6);
            vEditLayout.setFontScaleLevel_LeftButton(6);
            vEditLayout.setFontScaleLevel_RightButton(6);
            return;
        }
        vToolbar.getRomVersion();
        int i10 = DeviceUtils2.Companion.isFlipInnerScreen(vToolbar.getContext()) ? 5 : 6;
        vEditLayout.setFontScaleLevel_CenterTitle(i10);
        vEditLayout.setFontScaleLevel_LeftButton(i10);
        vEditLayout.setFontScaleLevel_RightButton(i10);
    }

    // Sets font-scale levels for index 0 and index 1. On rom 16 or later, z9 gives 2 and 2 on fold
    // devices and 3 and 4 otherwise; without z9 it gives 3 and 3 on fold devices and 4 and 4
    // otherwise. On older roms with screenType 2, z9 gives 4 and 4 and no z9 gives 7 and 7. Other
    // screens depend on heading level: level 1 gives 5 and 5 with z9, but without z9 sets only
    // index 0 to 7 and leaves index 1 at its previous level.
    public static void romMergeFontScaleLevel_title(VToolbar vToolbar, boolean z9) {
        if (AppUtils2.isRomAtLeast16(vToolbar.getContext())) {
            if (z9) {
                vToolbar.setFontScaleLevel(0, FoldUtils.isFoldDevice() ? 2 : 3);
                vToolbar.setFontScaleLevel(1, FoldUtils.isFoldDevice() ? 2 : 4);
                return;
            }
            vToolbar.setFontScaleLevel(0, FoldUtils.isFoldDevice() ? 3 : 4);
            vToolbar.setFontScaleLevel(1, FoldUtils.isFoldDevice() ? 3 : 4);
            return;
        }
        if (vToolbar.getResponsiveState().screenType == 2) {
            if (z9) {
                vToolbar.setFontScaleLevel(0, 4);
                vToolbar.setFontScaleLevel(1, 4);
                return;
            } else {
                vToolbar.setFontScaleLevel(0, 7);
                vToolbar.setFontScaleLevel(1, 7);
                return;
            }
        }
        vToolbar.getRomVersion();
        int headingLevel = vToolbar.getHeadingLevel();
        if (DeviceUtils2.Companion.isFlipInnerScreen(vToolbar.getContext())) {
            if (headingLevel == 1) {
                if (z9) {
                    vToolbar.setFontScaleLevel(0, 5);
                    vToolbar.setFontScaleLevel(1, 5);
                    return;
                } else {
                    vToolbar.setFontScaleLevel(0, 7);
                    return;
                }
            }
            // Flip inner screens give non-level-1 headings 5 and 5; other screens give them 6 and
            // 6 below.
            vToolbar.setFontScaleLevel(0, 5);
            vToolbar.setFontScaleLevel(1, 5);
            return;
        }
        if (headingLevel == 1) {
            if (z9) {
                vToolbar.setFontScaleLevel(0, 5);
                vToolbar.setFontScaleLevel(1, 5);
                return;
            } else {
                vToolbar.setFontScaleLevel(0, 7);
                return;
            }
        }
        vToolbar.setFontScaleLevel(0, 6);
        vToolbar.setFontScaleLevel(1, 6);
    }

    // Land style needs a non-null responsive state, heading level 2, no split UI, z9 clear and z10
    // set. The screenType must not be 2 or 8, nor 16 on display id 1, and FoldUtils.isExcludedFold
    // must not exclude the window type. Rotation must not be 0 or 2. Example: a heading-2 toolbar
    // at rotation 1 with z10 true gives true; the same toolbar at rotation 2 gives false.
    public static boolean romMergeLandStyle_canUseLandStyle(VToolbar vToolbar, boolean z9, boolean z10) {
        BreakPointConfig responsiveState = vToolbar.getResponsiveState();
        if (responsiveState == null) {
            return false;
        }
        if (vToolbar.getHeadingLevel() != 2 || vToolbar.isSpliteUI() || z9 || !z10 || responsiveState.screenType == 2 || responsiveState.screenType == 8 || (responsiveState.screenType == 16 && responsiveState.display.getDisplayId() == 1) || FoldUtils.isExcludedFold(responsiveState.windowType)) {
            return false;
        }
        int i9 = responsiveState.rotation;
        if (i9 == 0 || i9 == 2) {
            return false;
        }
        return true;
    }

    // Returns [circle color id, point color id]. An unsupported OS always gets the black-style rom
    // 15 pair. Otherwise i9 picks the style: 0 black, 2 black NoNight, -1 white and 1 white
    // NoNight, each in a rom 15 or rom 14 variant chosen by isRomAtLeast15. Any other i9 leaves
    // both ids at 0.
    public static int[] romMergeLoadingCirclePoint(Context context, float f9, int i9) {
        int[] iArr = new int[2];
        if (!AppUtils2.isOsSupported(context)) {
            iArr[0] = R.color.torviria_vtoolbar_circle_color_black_style_rom15_0;
            iArr[1] = R.color.torviria_vtoolbar_point_color_black_style_rom15_0;
            return iArr;
        }
        if (i9 == 0) {
            iArr[0] = AppUtils2.isRomAtLeast15(context) ? R.color.torviria_vtoolbar_circle_color_black_style_rom15_0 : R.color.torviria_vtoolbar_circle_color_black_style_rom14_0;
            iArr[1] = AppUtils2.isRomAtLeast15(context) ? R.color.torviria_vtoolbar_point_color_black_style_rom15_0 : R.color.torviria_vtoolbar_point_color_black_style_rom14_0;
        } else if (i9 == 2) {
            iArr[0] = AppUtils2.isRomAtLeast15(context) ? R.color.torviria_vtoolbar_circle_color_black_style_nonight_rom15_0 : R.color.torviria_vtoolbar_circle_color_black_style_nonight_rom14_0;
            iArr[1] = AppUtils2.isRomAtLeast15(context) ? R.color.torviria_vtoolbar_point_color_black_style_nonight_rom15_0 : R.color.torviria_vtoolbar_point_color_black_style_nonight_rom14_0;
        } else if (i9 == -1) {
            iArr[0] = AppUtils2.isRomAtLeast15(context) ? R.color.torviria_vtoolbar_circle_color_white_style_rom15_0 : R.color.torviria_vtoolbar_circle_color_white_style_rom14_0;
            iArr[1] = AppUtils2.isRomAtLeast15(context) ? R.color.torviria_vtoolbar_point_color_white_style_rom15_0 : R.color.torviria_vtoolbar_point_color_white_style_rom14_0;
        } else if (i9 == 1) {
            iArr[0] = AppUtils2.isRomAtLeast15(context) ? R.color.torviria_vtoolbar_circle_color_white_style_nonight_rom15_0 : R.color.torviria_vtoolbar_circle_color_white_style_nonight_rom14_0;
            iArr[1] = AppUtils2.isRomAtLeast15(context) ? R.color.torviria_vtoolbar_point_color_white_style_nonight_rom15_0 : R.color.torviria_vtoolbar_point_color_white_style_nonight_rom14_0;
        }
        return iArr;
    }

    // A non-zero i9 is returned unchanged as an explicit size, even if negative. Zero asks for the
    // default: the padtablet dimension on screenType 2 and the phone dimension otherwise.
    // breakPointConfig must be non-null when i9 is 0.
    public static int romMergeLogoViewWidthHeight(Context context, int i9, BreakPointConfig breakPointConfig) {
        if (i9 != 0) {
            return i9;
        }
        if (breakPointConfig.screenType == 2) {
            return AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_padtablet_logo_widthheight_rom13_5, context);
        }
        return AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_logo_widthheight_rom13_5, context);
    }

    // Returns px. Domestic editions choose by rom: 7.0 or more gives vos7_0, and below that
    // isVosAbove(VOS_14_START) gives vos6_0 or vos5_0; z9 does not matter there. Other editions
    // use the landstyle rom13_5 dimension when z9 is set and the plain one otherwise.
    public static int romMergeMarginBetweenTitleAndNavigation(VToolbar vToolbar, boolean z9) {
        int dimensionSizeSafe;
        Context context = vToolbar.getContext();
        float romVersion = vToolbar.getRomVersion();
        if (DeviceUtils2.isDomesticEdition()) {
            if (romVersion >= 7.0f) {
                dimensionSizeSafe = R.dimen.torviria_vtoolbar_margin_between_navigation_and_title_vos7_0;
            } else if (AppUtils2.isVosAbove(context, VOS_14_START)) {
                dimensionSizeSafe = R.dimen.torviria_vtoolbar_margin_between_navigation_and_title_vos6_0;
            } else {
                dimensionSizeSafe = R.dimen.torviria_vtoolbar_margin_between_navigation_and_title_vos5_0;
            }
            return AndroidUtils.getDimensionSizeSafe(dimensionSizeSafe, context);
        }
        return AndroidUtils.getDimensionSizeSafe(z9 ? R.dimen.torviria_vtoolbar_margin_between_navigation_and_title_landstyle_rom13_5 : R.dimen.torviria_vtoolbar_margin_between_navigation_and_title_rom13_5, context);
    }

    // Returns a dimen resource id, not pixels: the padtablet id on screenType 2, otherwise the
    // landstyle id when z9 is set and the plain id when it is not.
    public static int romMergeMarginStartResId_MenuMarginParent(float f9, BreakPointConfig breakPointConfig, boolean z9) {
        if (breakPointConfig.screenType == 2) {
            return R.dimen.torviria_vtoolbar_padtablet_menu_item_margin_parent_rom13_5;
        }
        return z9 ? R.dimen.torviria_vtoolbar_landstyle_menu_item_margin_parent_rom13_5 : R.dimen.torviria_vtoolbar_menu_item_margin_parent_rom13_5;
    }

    // Returns a dimen id. Domestic editions always get the landstyle vos5_0 id. Otherwise
    // screenType 2 chooses by f9, where 16.0 and up gives rom16_0, and other screens choose by z9.
    public static int romMergeMenuItemView_MarginStartResId(Context context, float f9, BreakPointConfig breakPointConfig, boolean z9) {
        int i9;
        if (DeviceUtils2.isDomesticEdition()) {
            i9 = R.dimen.torviria_vtoolbar_landstyle_menu_item_margin_vos5_0;
        } else if (breakPointConfig.screenType == 2) {
            i9 = f9 >= 16.0f ? R.dimen.torviria_vtoolbar_padtablet_menu_item_margin_rom16_0 : R.dimen.torviria_vtoolbar_padtablet_menu_item_margin_rom13_5;
        } else {
            i9 = z9 ? R.dimen.torviria_vtoolbar_landstyle_menu_item_margin_rom13_5 : R.dimen.torviria_vtoolbar_menu_item_margin_rom13_5;
        }
        return i9;
    }

    // Returns [min width, min height] in px. Width is the vos5_0 dimension on domestic editions
    // and the rom13_5 dimension elsewhere. Only height follows f9, with 7.0 as the domestic cut
    // and 16.0 for other editions. The overload that takes a VToolbar adds a screenType 2 case for
    // domestic editions.
    public static int[] romMergeMenuItemView_MinWidthHeightPx(float f9, Context context) {
        int[] iArr = new int[2];
        if (DeviceUtils2.isDomesticEdition()) {
            if (f9 >= 7.0f) {
                iArr[0] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_menu_item_width_vos5_0, context);
                iArr[1] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_menu_item_height_vos7_0, context);
            } else {
                iArr[0] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_menu_item_width_vos5_0, context);
                iArr[1] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_menu_item_height_vos5_0, context);
            }
        } else {
            iArr[0] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_menu_item_width_rom13_5, context);
            if (f9 >= 16.0f) {
                iArr[0] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_menu_item_width_rom13_5, context);
                iArr[1] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_menu_item_height_rom16_0, context);
            } else {
                iArr[0] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_menu_item_width_rom13_5, context);
                iArr[1] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_menu_item_height_rom13_5, context);
            }
        }
        return iArr;
    }

    // Returns three px sizes: [0] the normal icon, [1] the land-style icon and [2] the icon used
    // with a background. Non-domestic editions test romVersion > 15.0 strictly, so 15.0 itself
    // still gets rom13_5 sizes while 15.5 gets rom16_0. [2] is the rom16_0 dimension on every
    // non-domestic rom.
    @Size(3)
    public static int[] romMergeMenuItemView_iconSize_porland_bg(VToolbar vToolbar) {
        Context context = vToolbar.getContext();
        int[] iArr = new int[3];
        if (DeviceUtils2.isDomesticEdition()) {
            iArr[0] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_menu_item_iconsize_vos7_0, context);
            iArr[1] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_menu_item_iconsize_landstyle_vos7_0, context);
            iArr[2] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_menu_item_iconsize_needbg_vos7_0, context);
            return iArr;
        }
        double romVersion = vToolbar.getRomVersion();
        iArr[0] = AndroidUtils.getDimensionSizeSafe(romVersion > 15.0 ? R.dimen.torviria_vtoolbar_menu_item_iconsize_rom16_0 : R.dimen.torviria_vtoolbar_menu_item_iconsize_rom13_5, context);
        iArr[1] = AndroidUtils.getDimensionSizeSafe(romVersion > 15.0 ? R.dimen.torviria_vtoolbar_menu_item_iconsize_landstyle_rom16_0 : R.dimen.torviria_vtoolbar_menu_item_iconsize_landstyle_rom13_5, context);
        iArr[2] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_menu_item_iconsize_needbg_rom16_0, context);
        return iArr;
    }

    // Returns text padding in px with left equal to right and top equal to bottom. Non-domestic
    // editions use rom13_5 dimensions on any screen. Domestic editions take a padtablet vos7_0
    // horizontal padding on screenType 2 and vos5_0 otherwise, with vos5_0 vertical padding in
    // both cases.
    public static Rect romMergeMenuView_PaddingPx(VToolbar vToolbar) {
        Context context = vToolbar.getContext();
        boolean z9 = vToolbar.getResponsiveState().screenType == 2;
        if (!DeviceUtils2.isDomesticEdition()) {
            Rect rect = new Rect();
            int dimensionSizeSafe = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_menu_item_text_padding_start_end_rom13_5, context);
            rect.left = dimensionSizeSafe;
            rect.right = dimensionSizeSafe;
            int dimensionSizeSafe2 = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_menu_item_text_padding_top_bottom_rom13_5, context);
            rect.top = dimensionSizeSafe2;
            rect.bottom = dimensionSizeSafe2;
            return rect;
        }
        Rect rect2 = new Rect();
        if (z9) {
            rect2.left = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_padtablet_menu_item_text_padding_start_end_vos7_0, context);
        } else {
            rect2.left = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_menu_item_text_padding_start_end_vos5_0, context);
        }
        int i9 = rect2.left;
        rect2.right = i9;
        int dimensionSizeSafe3 = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_menu_item_text_padding_top_bottom_vos5_0, context);
        rect2.top = dimensionSizeSafe3;
        rect2.bottom = dimensionSizeSafe3;
        return rect2;
    }

    // Edit-mode padding: the edit start padding on both horizontal sides and the menu text padding
    // on top and bottom, from vos5_0 dimensions on domestic editions and rom13_5 elsewhere.
    public static Rect romMergeMenuView_PaddingPx_edit(VToolbar vToolbar) {
        Context context = vToolbar.getContext();
        if (DeviceUtils2.isDomesticEdition()) {
            Rect rect = new Rect();
            int dimensionSizeSafe = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_edit_start_padding_vos5_0, context);
            rect.left = dimensionSizeSafe;
            rect.right = dimensionSizeSafe;
            int dimensionSizeSafe2 = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_menu_item_text_padding_top_bottom_vos5_0, context);
            rect.top = dimensionSizeSafe2;
            rect.bottom = dimensionSizeSafe2;
            return rect;
        }
        Rect rect2 = new Rect();
        int dimensionSizeSafe3 = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_edit_start_padding_rom13_5, context);
        rect2.left = dimensionSizeSafe3;
        rect2.right = dimensionSizeSafe3;
        int dimensionSizeSafe4 = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_menu_item_text_padding_top_bottom_rom13_5, context);
        rect2.top = dimensionSizeSafe4;
        rect2.bottom = dimensionSizeSafe4;
        return rect2;
    }

    // Padding around a menu item's background, chosen by UI mode. Domestic editions below 7.0 use
    // one vos5_0 set for any mode; every other case splits text modes from icon modes. Text is
    // tested first, so a mode both predicates accept, such as 7, gets text padding. Outside the
    // domestic pre-7.0 case, mode -1 fails both tests and leaves an empty Rect of all zeros.
    public static Rect romMergeMenuView_UIModeBg_PaddingPx(VToolbar vToolbar, @MenuViewUIMode int i9) {
        int dimensionSizeSafe;
        int dimensionSizeSafe2;
        int dimensionSizeSafe3;
        int dimensionSizeSafe4;
        int dimensionSizeSafe5;
        int dimensionSizeSafe6;
        int dimensionSizeSafe7;
        int dimensionSizeSafe8;
        int dimensionSizeSafe9;
        Context context = vToolbar.getContext();
        float romVersion = vToolbar.getRomVersion();
        Rect rect = new Rect();
        if (DeviceUtils2.isDomesticEdition()) {
            if (romVersion >= 7.0f) {
                if (isUIModeTxt(i9)) {
                    dimensionSizeSafe7 = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_menu_uimode_txt_bg_padding_startend_vos7_0, context);
                    rect.left = dimensionSizeSafe7;
                    rect.right = dimensionSizeSafe7;
                    dimensionSizeSafe8 = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_menu_uimode_txt_bg_padding_top_vos7_0, context);
                    rect.top = dimensionSizeSafe8;
                    dimensionSizeSafe9 = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_menu_uimode_txt_bg_padding_bottom_vos7_0, context);
                    rect.bottom = dimensionSizeSafe9;
                } else if (isUIModeIcon(i9)) {
                    dimensionSizeSafe4 = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_menu_uimode_icon_bg_padding_startend_vos7_0, context);
                    rect.left = dimensionSizeSafe4;
                    rect.right = dimensionSizeSafe4;
                    dimensionSizeSafe5 = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_menu_uimode_icon_bg_padding_top_vos7_0, context);
                    rect.top = dimensionSizeSafe5;
                    dimensionSizeSafe6 = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_menu_uimode_icon_bg_padding_bottom_vos7_0, context);
                    rect.bottom = dimensionSizeSafe6;
                }
            } else {
                dimensionSizeSafe = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_menu_uimode_bg_padding_startend_vos5_0, context);
                rect.left = dimensionSizeSafe;
                rect.right = dimensionSizeSafe;
                dimensionSizeSafe2 = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_menu_uimode_bg_padding_top_vos5_0, context);
                rect.top = dimensionSizeSafe2;
                dimensionSizeSafe3 = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_menu_uimode_bg_padding_bottom_vos5_0, context);
                rect.bottom = dimensionSizeSafe3;
            }
        } else if (isUIModeTxt(i9)) {
            dimensionSizeSafe4 = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_menu_uimode_txt_bg_padding_startend_rom14_0, context);
            rect.left = dimensionSizeSafe4;
            rect.right = dimensionSizeSafe4;
            dimensionSizeSafe5 = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_menu_uimode_txt_bg_padding_top_rom14_0, context);
            rect.top = dimensionSizeSafe5;
            dimensionSizeSafe6 = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_menu_uimode_txt_bg_padding_bottom_rom14_0, context);
            rect.bottom = dimensionSizeSafe6;
        } else if (isUIModeIcon(i9)) {
            dimensionSizeSafe7 = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_menu_uimode_icon_bg_padding_startend_rom14_0, context);
            rect.left = dimensionSizeSafe7;
            rect.right = dimensionSizeSafe7;
            dimensionSizeSafe8 = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_menu_uimode_icon_bg_padding_top_rom14_0, context);
            rect.top = dimensionSizeSafe8;
            dimensionSizeSafe9 = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_menu_uimode_icon_bg_padding_bottom_rom14_0, context);
            rect.bottom = dimensionSizeSafe9;
        }
        return rect;
    }

    // Extra line spacing in px: the rom13_5 dimension on a supported OS and the vos5_0 dimension
    // otherwise.
    public static int romMergeMenuView_lineSpace(VToolbar vToolbar) {
        int dimensionSizeSafe;
        Context context = vToolbar.getContext();
        if (AppUtils2.isOsSupported(vToolbar.getContext())) {
            dimensionSizeSafe = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_menu_text_linespacingextra_rom13_5, context);
        } else {
            dimensionSizeSafe = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_menu_text_linespacingextra_vos5_0, context);
        }
        return dimensionSizeSafe;
    }

    // Fade edge length in px for marquee menu text: the romvos7_0 dimension on domestic editions
    // and rom16_0 elsewhere. It is read afresh on every call from romMergeMenuView_canMarqueen.
    private static int romMergeMenuview_marqueenFadeLength(VToolbar vToolbar) {
        int dimensionSizeSafe;
        Context context = vToolbar.getContext();
        if (DeviceUtils2.isDomesticEdition()) {
            dimensionSizeSafe = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_menu_txt_marqueen_fade_length_romvos7_0, context);
        } else {
            dimensionSizeSafe = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_menu_txt_marqueen_fade_length_rom16_0, context);
        }
        return dimensionSizeSafe;
    }

    // Maps theme style to a navigation and menu icon color id. An unsupported OS gets vos5_0
    // colors per style. A supported OS gets rom16_0 colors when isRomAtLeast16 holds, rom15_0 when
    // the toolbar's version is not below 15, and otherwise i9 passes through unchanged. In both
    // families a style outside the five known ones also returns i9.
    public static int romMergeNavigationIcon_Menuicon_colorResId(VToolbar vToolbar, @ColorRes int i9) {
        int vToolbarCurThemeResId = vToolbar.getVToolbarCurThemeResId();
        float romVersion = vToolbar.getRomVersion();
        Context context = vToolbar.getContext();
        if (!AppUtils2.isOsSupported(context)) {
            if (vToolbarCurThemeResId != R.style.Torviria_VToolBar_BlackStyle && vToolbarCurThemeResId != R.style.Torviria_VToolBar) {
                if (vToolbarCurThemeResId == R.style.Torviria_VToolBar_BlackStyle_NoNight) {
                    i9 = R.color.torviria_vtoolbar_menu_icon_color_black_style_nonight_vos5_0;
                } else if (vToolbarCurThemeResId == R.style.Torviria_VToolBar_WhiteStyle) {
                    i9 = R.color.torviria_vtoolbar_menu_icon_color_white_style_vos5_0;
                } else if (vToolbarCurThemeResId == R.style.Torviria_VToolBar_WhiteStyle_NoNight) {
                    i9 = R.color.torviria_vtoolbar_menu_icon_color_white_style_nonight_vos5_0;
                }
            } else {
                i9 = R.color.torviria_vtoolbar_menu_icon_color_vos5_0;
            }
            return i9;
        }
        if (vToolbarCurThemeResId != R.style.Torviria_VToolBar_BlackStyle && vToolbarCurThemeResId != R.style.Torviria_VToolBar) {
            if (vToolbarCurThemeResId == R.style.Torviria_VToolBar_BlackStyle_NoNight) {
                if (AppUtils2.isRomAtLeast16(context)) {
                    i9 = R.color.torviria_vtoolbar_menu_icon_color_black_style_nonight_rom16_0;
                } else if (!AppUtils2.isRomBelow15(romVersion)) {
                    i9 = R.color.torviria_vtoolbar_menu_icon_color_black_style_nonight_rom15_0;
                }
            } else if (vToolbarCurThemeResId == R.style.Torviria_VToolBar_WhiteStyle) {
                if (AppUtils2.isRomAtLeast16(context)) {
                    i9 = R.color.torviria_vtoolbar_menu_icon_color_white_style_rom16_0;
                } else if (!AppUtils2.isRomBelow15(romVersion)) {
                    i9 = R.color.torviria_vtoolbar_menu_icon_color_white_style_rom15_0;
                }
            } else if (vToolbarCurThemeResId == R.style.Torviria_VToolBar_WhiteStyle_NoNight) {
                if (AppUtils2.isRomAtLeast16(context)) {
                    i9 = R.color.torviria_vtoolbar_menu_icon_color_white_style_nonight_rom16_0;
                } else if (!AppUtils2.isRomBelow15(romVersion)) {
                    i9 = R.color.torviria_vtoolbar_menu_icon_color_white_style_nonight_rom15_0;
                }
            }
        } else if (AppUtils2.isRomAtLeast16(context)) {
            i9 = R.color.torviria_vtoolbar_menu_icon_color_rom16_0;
        } else if (!AppUtils2.isRomBelow15(romVersion)) {
            i9 = R.color.torviria_vtoolbar_menu_icon_color_rom15_0;
        }
        return i9;
    }

    // Returns [min width, min height] in px: vos5_0 dimensions on domestic editions and rom13_5
    // dimensions otherwise. The height id is chosen inside the branch and resolved once after it.
    @Size(2)
    public static int[] romMergeNavigationView_minWidthHeight(VToolbar vToolbar) {
        int dimensionSizeSafe;
        Context context = vToolbar.getContext();
        int[] iArr = new int[2];
        if (DeviceUtils2.isDomesticEdition()) {
            iArr[0] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_navigationview_minwidth_vos5_0, context);
            dimensionSizeSafe = R.dimen.torviria_vtoolbar_navigationview_minheight_vos5_0;
        } else {
            iArr[0] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_navigationview_minwidth_rom13_5, context);
            dimensionSizeSafe = R.dimen.torviria_vtoolbar_navigationview_minheight_rom13_5;
        }
        iArr[1] = AndroidUtils.getDimensionSizeSafe(dimensionSizeSafe, context);
        return iArr;
    }

    // Same shape and edition split as romMergeNavigationView_minWidthHeight, using the land-style
    // dimensions.
    @Size(2)
    public static int[] romMergeNavigationView_minWidthHeight_landstyle(VToolbar vToolbar) {
        int dimensionSizeSafe;
        Context context = vToolbar.getContext();
        int[] iArr = new int[2];
        if (DeviceUtils2.isDomesticEdition()) {
            iArr[0] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_navigationview_minwidth_landstyle_vos5_0, context);
            dimensionSizeSafe = R.dimen.torviria_vtoolbar_navigationview_minheight_landstyle_vos5_0;
        } else {
            iArr[0] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_navigationview_minwidth_landstyle_rom13_5, context);
            dimensionSizeSafe = R.dimen.torviria_vtoolbar_navigationview_minheight_landstyle_rom13_5;
        }
        iArr[1] = AndroidUtils.getDimensionSizeSafe(dimensionSizeSafe, context);
        return iArr;
    }

    // Start inset in px when the title has no navigation view. On domestic editions, a fixed 13dp
    // applies when the first AppUtils2 OS check passes; otherwise isVosAbove(VOS_14_START) picks
    // the vos6_0 or vos5_0 dimension. Other editions get a fixed 18dp on rom 16 or later, and
    // before that the landstyle or plain rom13_5 dimension chosen by z9.
    public static int romMergeNoNavigationInsert_TitleView(float f9, Context context, boolean z9) {
        int dpToPx;
        if (DeviceUtils2.isDomesticEdition()) {
            if (AppUtils2.isVivoOsSupported(context)) {
                return FolderBusiness.dpToPx(context, 13.0f);
            }
            if (AppUtils2.isVosAbove(context, VOS_14_START)) {
                dpToPx = R.dimen.torviria_vtoolbar_titleview_nonavigation_inset_start_vos6_0;
            } else {
                dpToPx = R.dimen.torviria_vtoolbar_titleview_nonavigation_inset_start_vos5_0;
            }
            return AndroidUtils.getDimensionSizeSafe(dpToPx, context);
        }
        if (AppUtils2.isRomAtLeast16(context)) {
            return FolderBusiness.dpToPx(context, 18.0f);
        }
        return z9 ? AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_titleview_nonavigation_inset_start_landstyle_rom13_5, context) : AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_titleview_nonavigation_inset_start_rom13_5, context);
    }

    // Only on domestic editions does this replace a valid color id i9 with a ramless color, and
    // only when the device reports the ramless feature; every other case returns i9 unchanged. The
    // feature answer comes from a static method called by reflection, and the Method object is
    // kept in DeviceUtils2.featureSupportMethod for later calls.
    public static int romMergeRamLess_TextColor(VToolbar vToolbar, @ColorRes int i9) {
        if (DeviceUtils2.isDomesticEdition()) {
            boolean isRamLess;
            // The ramless feature flag is looked up once and cached.
            if (DeviceUtils2.ramLessChecked) {
                isRamLess = DeviceUtils2.ramLessSupported;
            } else {
                try {
                    // Class.forName runs on every call until one lookup succeeds, because only the
                    // Method object and the final answer are stored.
                    Class<?> featureClass = Class.forName("android.util.FtFeature");
                    if (DeviceUtils2.featureSupportMethod == null) {
                        (DeviceUtils2.featureSupportMethod = featureClass.getDeclaredMethod("isFeatureSupport", String.class)).setAccessible(true);
                    }
                    // invoke gets null as its receiver, so the reflected method must be static. A
                    // null result fails to unbox and lands in the catch below.
                    isRamLess = (Boolean) DeviceUtils2.featureSupportMethod.invoke(null, "vivo.software.ramless.char");
                    DeviceUtils2.ramLessSupported = isRamLess;
                    DeviceUtils2.ramLessChecked = true;
                } catch (Exception e) {
                    TorviRiaLog.logError("isFeatureSupport failed: " + e.toString());
                    isRamLess = false;
                }
            }
            if (isRamLess && AndroidUtils.isValidResourceId(i9)) {
                // BlackStyle and the base style get the ramless title color, and
                // BlackStyle_NoNight the black-style NoNight title color. The two White styles get
                // ramless menu text colors, and any other style keeps i9.
                if (vToolbar.getVToolbarCurThemeResId() != R.style.Torviria_VToolBar_BlackStyle && vToolbar.getVToolbarCurThemeResId() != R.style.Torviria_VToolBar) {
                    if (vToolbar.getVToolbarCurThemeResId() == R.style.Torviria_VToolBar_BlackStyle_NoNight) {
                        i9 = R.color.torviria_vtoolbar_title_text_color_ramless_black_style_nonight_vos5_0;
                    } else if (vToolbar.getVToolbarCurThemeResId() == R.style.Torviria_VToolBar_WhiteStyle) {
                        i9 = R.color.torviria_vtoolbar_menu_text_color_ramless_vos5_0;
                    } else if (vToolbar.getVToolbarCurThemeResId() == R.style.Torviria_VToolBar_WhiteStyle_NoNight) {
                        i9 = R.color.torviria_vtoolbar_menu_text_color_ramless_black_style_nonight_vos5_0;
                    }
                } else {
                    i9 = R.color.torviria_vtoolbar_title_text_color_ramless_vos5_0;
                }
            }
        }
        return i9;
    }

    // Whenever the global theme applies, i9 is returned as given and the style-based choice is
    // discarded. Otherwise each of the five known styles picks a color by rom and OS, as traced
    // below, and any other style keeps i9.
    public static int romMergeSubTitle_textcolorResId(VToolbar vToolbar, @ColorRes int i9) {
        int i10;
        Context context = vToolbar.getContext();
        float romVersion = vToolbar.getRomVersion();
        boolean zIsApplyGlobalTheme = vToolbar.isApplyGlobalTheme();
        if (vToolbar.getVToolbarCurThemeResId() == R.style.Torviria_VToolBar_BlackStyle || vToolbar.getVToolbarCurThemeResId() == R.style.Torviria_VToolBar) {
            // Rom 16 or later gives vos7_0 when the second AppUtils2 OS check passes and rom16_0
            // when it fails. A supported OS below 16 gives rom13_5 or rom15_0 by isRomBelow15, and
            // an unsupported OS gives rom15_0. The other three styles repeat this pattern.
            i10 = AppUtils2.isRomAtLeast16(context) ? AppUtils2.isVivoOsSupported(context) ? R.color.torviria_vtoolbar_subtitle_text_color_vos7_0 : R.color.torviria_vtoolbar_subtitle_text_color_rom16_0 : AppUtils2.isOsSupported(context) ? AppUtils2.isRomBelow15(romVersion) ? R.color.torviria_vtoolbar_subtitle_text_color_rom13_5 : R.color.torviria_vtoolbar_subtitle_text_color_rom15_0 : R.color.torviria_vtoolbar_subtitle_text_color_rom15_0;
        } else if (vToolbar.getVToolbarCurThemeResId() == R.style.Torviria_VToolBar_BlackStyle_NoNight) {
            i10 = AppUtils2.isRomAtLeast16(context) ? AppUtils2.isVivoOsSupported(context) ? R.color.torviria_vtoolbar_subtitle_text_color_black_style_nonight_vos7_0 : R.color.torviria_vtoolbar_subtitle_text_color_black_style_nonight_rom16_0 : AppUtils2.isOsSupported(context) ? AppUtils2.isRomBelow15(romVersion) ? R.color.torviria_vtoolbar_subtitle_text_color_black_style_nonight_rom13_5 : R.color.torviria_vtoolbar_subtitle_text_color_black_style_nonight_rom15_0 : R.color.torviria_vtoolbar_subtitle_text_color_black_style_nonight_rom15_0;
        } else if (vToolbar.getVToolbarCurThemeResId() == R.style.Torviria_VToolBar_WhiteStyle) {
            i10 = AppUtils2.isRomAtLeast16(context) ? AppUtils2.isVivoOsSupported(context) ? R.color.torviria_vtoolbar_subtitle_text_color_white_style_vos7_0 : R.color.torviria_vtoolbar_subtitle_text_color_white_style_rom16_0 : AppUtils2.isOsSupported(context) ? AppUtils2.isRomBelow15(romVersion) ? R.color.torviria_vtoolbar_subtitle_text_color_white_style_rom13_5 : R.color.torviria_vtoolbar_subtitle_text_color_white_style_rom15_0 : R.color.torviria_vtoolbar_subtitle_text_color_white_style_rom15_0;
        } else if (vToolbar.getVToolbarCurThemeResId() == R.style.Torviria_VToolBar_WhiteStyle_NoNight) {
            i10 = AppUtils2.isRomAtLeast16(context) ? AppUtils2.isVivoOsSupported(context) ? R.color.torviria_vtoolbar_subtitle_text_color_white_style_nonight_vos7_0 : R.color.torviria_vtoolbar_subtitle_text_color_white_style_nonight_rom16_0 : AppUtils2.isOsSupported(context) ? AppUtils2.isRomBelow15(romVersion) ? R.color.torviria_vtoolbar_subtitle_text_color_white_style_nonight_rom13_5 : R.color.torviria_vtoolbar_subtitle_text_color_white_style_nonight_rom15_0 : R.color.torviria_vtoolbar_subtitle_text_color_white_style_nonight_rom15_0;
        } else {
            i10 = i9;
        }
        return !zIsApplyGlobalTheme ? i10 : i9;
    }

    // Returns a resolved color value, not an id. With z9 set, it reads the global-theme title
    // color by name, with a button text color name as the default. Without z9, a null breakpoint
    // or a config that isMenuTextColorForBlueMode rejects returns the color of i9. When that check
    // passes, getMenuTintForBlueMode runs with z9 false, so the theme icon color is used in place
    // of i9.
    @ColorInt
    public static int romMergeTextColorValue_MenuItem_BgNo(Context context, float f9, boolean z9, BreakPointConfig breakPointConfig, @ColorRes int i9) {
        if (z9) {
            return AndroidUtils.getColorSafe(context, GlobalThemeUtils.getColorOrDefault(GlobalThemeUtils.getResourceId(context, "window_Title_Color_light", "color", "vivo"), context, "title_btn_text_defualt_normal_light"));
        }
        if (breakPointConfig == null) {
            return AndroidUtils.getColorSafe(context, i9);
        }
        if (isMenuTextColorForBlueMode(f9, breakPointConfig)) {
            return getMenuTintForBlueMode(context, z9);
        }
        return AndroidUtils.getColorSafe(context, i9);
    }

    // On an unsupported OS the result is romMergeRamLess_TextColor applied to i9, which may swap
    // in a ramless color on domestic editions. On a supported OS, BlackStyle and the base style
    // get the rom13_5 menu text color and BlackStyle_NoNight its NoNight variant. The two White
    // styles get vos5_0 colors, any other style keeps i9, and no ramless step follows.
    @ColorRes
    public static int romMergeTextColor_MenuItem_blackcolorResId(VToolbar vToolbar, @ColorRes int i9) {
        if (!AppUtils2.isOsSupported(vToolbar.getContext())) {
            if (vToolbar.getVToolbarCurThemeResId() != R.style.Torviria_VToolBar_BlackStyle
                    && vToolbar.getVToolbarCurThemeResId() != R.style.Torviria_VToolBar
                    && vToolbar.getVToolbarCurThemeResId() != R.style.Torviria_VToolBar_BlackStyle_NoNight
                    && vToolbar.getVToolbarCurThemeResId() != R.style.Torviria_VToolBar_WhiteStyle) {
                vToolbar.getVToolbarCurThemeResId();
            }
            return romMergeRamLess_TextColor(vToolbar, i9);
        }
        if (vToolbar.getVToolbarCurThemeResId() != R.style.Torviria_VToolBar_BlackStyle && vToolbar.getVToolbarCurThemeResId() != R.style.Torviria_VToolBar) {
            if (vToolbar.getVToolbarCurThemeResId() == R.style.Torviria_VToolBar_BlackStyle_NoNight) {
                i9 = R.color.torviria_vtoolbar_menu_text_color_black_style_nonight_rom13_5;
            } else if (vToolbar.getVToolbarCurThemeResId() == R.style.Torviria_VToolBar_WhiteStyle) {
                i9 = R.color.torviria_vtoolbar_menu_text_color_white_style_vos5_0;
            } else if (vToolbar.getVToolbarCurThemeResId() == R.style.Torviria_VToolBar_WhiteStyle_NoNight) {
                i9 = R.color.torviria_vtoolbar_menu_text_color_white_style_nonight_vos5_0;
            }
        } else {
            i9 = R.color.torviria_vtoolbar_menu_text_color_rom13_5;
        }
        return i9;
    }

    // Writes sizes straight into the view: the base size is the max entry. On rom 16 or later,
    // with auto-size enabled by rom and the default title size in use, the [min, max] pair becomes
    // the auto-size presets. A single-size case puts the same id in both entries, so min equals
    // max. Fold devices choose by screenType, and other devices choose land-style or plain rom13_5
    // pairs.
    public static void romMergeTextSizeResId_subTitle(VToolbar vToolbar, VFontLimitedTextView vFontLimitedTextView) {
        int[] iArr = new int[2];
        Context context = vToolbar.getContext();
        float romVersion = vToolbar.getRomVersion();
        if (FoldUtils.isFoldDevice()) {
            if (vToolbar.getResponsiveState().screenType == 2) {
                iArr[1] = R.dimen.torviria_vtoolbar_padtablet_subtitle_text_size_vos7_0;
                iArr[0] = R.dimen.torviria_vtoolbar_padtablet_subtitle_text_size_vos7_0;
            } else {
                iArr[0] = R.dimen.torviria_vtoolbar_subtitle_text_size_min_vos5_0;
                iArr[1] = R.dimen.torviria_vtoolbar_subtitle_text_size_max_vos5_0;
            }
        } else {
            if (vToolbar.canUseLandStyle()) {
                iArr[1] = R.dimen.torviria_vtoolbar_landstyle_second_subtitle_textSize_rom13_5;
                iArr[0] = R.dimen.torviria_vtoolbar_landstyle_second_subtitle_textSize_rom13_5;
            } else {
                iArr[0] = R.dimen.torviria_vtoolbar_subtitle_text_size_min_rom13_5;
                iArr[1] = R.dimen.torviria_vtoolbar_subtitle_text_size_max_rom13_5;
            }
            // This override runs after the land-style choice, so a screenType 2 toolbar on rom 16
            // or later never keeps land-style subtitle sizes.
            if (vToolbar.getResponsiveState().screenType == 2 && romVersion >= 16.0f) {
                iArr[0] = R.dimen.torviria_vtoolbar_padtablet_subtitle_text_size_min_rom16_0;
                iArr[1] = R.dimen.torviria_vtoolbar_padtablet_subtitle_text_size_max_rom16_0;
            }
        }
        float[] fArr = {AndroidUtils.getDimensionSizeSafe(iArr[0], context), AndroidUtils.getDimensionSizeSafe(iArr[1], context)};
        ViewUtils.setTextSizePx(vFontLimitedTextView, fArr[1]);
        if (AppUtils2.isRomAtLeast16(context) && vToolbar.isAutoSizeTextEnableByRom() && vToolbar.isUseDefaultTitleTextSize()) {
            ViewUtils.setAutoSizePresetSizes(vFontLimitedTextView, fArr);
        }
    }

    // Edit-mode variant of romMergeTextSizeResId_subTitle without the land-style or rom 16
    // screenType 2 cases. Its auto-size step needs rom 16 and isAutoSizeTextEnableByRom but not
    // isUseDefaultTitleTextSize.
    public static void romMergeTextSizeResId_subTitle_edit(VToolbar vToolbar, VFontLimitedTextView vFontLimitedTextView) {
        int[] iArr = new int[2];
        Context context = vToolbar.getContext();
        if (FoldUtils.isFoldDevice()) {
            if (vToolbar.getResponsiveState().screenType == 2) {
                iArr[0] = R.dimen.torviria_vtoolbar_padtablet_subtitle_text_size_min_vos7_0;
                iArr[1] = R.dimen.torviria_vtoolbar_padtablet_subtitle_text_size_max_vos7_0;
            } else {
                iArr[0] = R.dimen.torviria_vtoolbar_subtitle_text_size_min_vos5_0;
                iArr[1] = R.dimen.torviria_vtoolbar_subtitle_text_size_max_vos5_0;
            }
        } else {
            iArr[0] = R.dimen.torviria_vtoolbar_subtitle_text_size_min_rom13_5;
            iArr[1] = R.dimen.torviria_vtoolbar_subtitle_text_size_max_rom13_5;
        }
        float[] fArr = {AndroidUtils.getDimensionSizeSafe(iArr[0], context), AndroidUtils.getDimensionSizeSafe(iArr[1], context)};
        ViewUtils.setTextSizePx(vFontLimitedTextView, fArr[1]);
        if (AppUtils2.isRomAtLeast16(context) && vToolbar.isAutoSizeTextEnableByRom()) {
            ViewUtils.setAutoSizePresetSizes(vFontLimitedTextView, fArr);
        }
    }

    // Picks a [min, max] pair of dimen ids for the title, sets the max as the text size and, under
    // the same rom 16 and flag conditions as the subtitle, applies the pair as auto-size presets.
    // Tests run in order: edition, screenType 2, heading level 1, land style, then rom version. z9
    // only switches some rom 14 and 15 second-level sizes to with_subtitle variants. Example: a
    // non-domestic phone, heading 2, no land style, rom 15.0 and z9 true uses
    // second_title_text_size_with_subtitle_rom14_0 for both entries.
    public static void romMergeTextSizeResId_titleView(VToolbar vToolbar, VToolbarTitleView vToolbarTitleView, boolean z9) {
        Context context = vToolbar.getContext();
        float romVersion = vToolbar.getRomVersion();
        boolean z11 = vToolbar.getResponsiveState().screenType == 2;
        int[] iArr = new int[2];
        if (DeviceUtils2.isDomesticEdition()) {
            if (z11) {
                if (vToolbar.getHeadingLevel() == 1) {
                    iArr[0] = R.dimen.torviria_vtoolbar_padtablet_first_title_text_size_min_vos7_0;
                    iArr[1] = R.dimen.torviria_vtoolbar_padtablet_first_title_text_size_max_vos7_0;
                } else {
                    iArr[0] = R.dimen.torviria_vtoolbar_padtablet_second_title_text_size_min_vos7_0;
                    iArr[1] = R.dimen.torviria_vtoolbar_padtablet_second_title_text_size_max_vos7_0;
                }
            } else if (vToolbar.getHeadingLevel() == 1) {
                // Domestic first-level titles on phones have a single size, so min and max share
                // one id and auto-size cannot vary the text.
                if (romVersion >= 7.0f) {
                    iArr[1] = iArr[0] = R.dimen.torviria_vtoolbar_first_title_text_size_vos7_0;
                } else {
                    iArr[1] = iArr[0] = R.dimen.torviria_vtoolbar_first_title_text_size_vos5_0;
                }
            } else if (romVersion >= 7.0f) {
                iArr[0] = R.dimen.torviria_vtoolbar_second_title_text_size_min_vos7_0;
                iArr[1] = R.dimen.torviria_vtoolbar_second_title_text_size_max_vos7_0;
            } else {
                iArr[1] = iArr[0] = R.dimen.torviria_vtoolbar_second_title_text_size_vos5_0;
            }
        } else if (z11) {
            if (vToolbar.getHeadingLevel() == 1) {
                if (romVersion >= 16.0f) {
                    iArr[0] = R.dimen.torviria_vtoolbar_padtablet_first_title_text_size_min_rom16_0;
                    iArr[1] = R.dimen.torviria_vtoolbar_padtablet_first_title_text_size_max_rom16_0;
                } else if (romVersion >= 15.0f) {
                    iArr[1] = iArr[0] = R.dimen.torviria_vtoolbar_padtablet_first_title_text_size_rom15_0;
                } else if (romVersion >= 14.0f) {
                    iArr[1] = iArr[0] = R.dimen.torviria_vtoolbar_padtablet_first_title_text_size_rom14_0;
                } else {
                    iArr[1] = iArr[0] = R.dimen.torviria_vtoolbar_padtablet_first_title_text_size_rom13_5;
                }
            } else if (romVersion >= 16.0f) {
                iArr[0] = R.dimen.torviria_vtoolbar_padtablet_second_title_text_size_min_rom16_0;
                iArr[1] = R.dimen.torviria_vtoolbar_padtablet_second_title_text_size_max_rom16_0;
            } else if (romVersion >= 14.0f) {
                iArr[0] = z9 ? R.dimen.torviria_vtoolbar_padtablet_second_title_text_size_with_subtitle_rom14_0 : R.dimen.torviria_vtoolbar_padtablet_second_title_text_size_rom14_0;
                iArr[1] = z9 ? R.dimen.torviria_vtoolbar_padtablet_second_title_text_size_with_subtitle_rom14_0 : R.dimen.torviria_vtoolbar_padtablet_second_title_text_size_rom14_0;
            } else {
                iArr[1] = iArr[0] = R.dimen.torviria_vtoolbar_padtablet_second_title_text_size_rom13_5;
            }
        } else if (vToolbar.getHeadingLevel() == 1) {
            if (romVersion >= 14.0f) {
                iArr[1] = iArr[0] = R.dimen.torviria_vtoolbar_first_title_text_size_rom14_0;
            } else {
                iArr[1] = iArr[0] = R.dimen.torviria_vtoolbar_first_title_text_size_rom13_5;
            }
        } else if (vToolbar.canUseLandStyle()) {
            if (romVersion >= 14.0f) {
                iArr[0] = z9 ? R.dimen.torviria_vtoolbar_landstyle_second_title_textSize_with_subtitle_rom14_0 : R.dimen.torviria_vtoolbar_landstyle_second_title_textSize_rom14_0;
                iArr[1] = z9 ? R.dimen.torviria_vtoolbar_landstyle_second_title_textSize_with_subtitle_rom14_0 : R.dimen.torviria_vtoolbar_landstyle_second_title_textSize_rom14_0;
            } else {
                iArr[1] = iArr[0] = R.dimen.torviria_vtoolbar_landstyle_second_title_textSize_rom13_5;
            }
        } else if (romVersion >= 16.0f) {
            iArr[0] = R.dimen.torviria_vtoolbar_second_title_text_size_min_rom16_0;
            iArr[1] = R.dimen.torviria_vtoolbar_second_title_text_size_max_rom16_0;
        } else if (romVersion >= 14.0f) {
            iArr[0] = z9 ? R.dimen.torviria_vtoolbar_second_title_text_size_with_subtitle_rom14_0 : R.dimen.torviria_vtoolbar_second_title_text_size_rom14_0;
            iArr[1] = z9 ? R.dimen.torviria_vtoolbar_second_title_text_size_with_subtitle_rom14_0 : R.dimen.torviria_vtoolbar_second_title_text_size_rom14_0;
        } else {
            iArr[1] = iArr[0] = R.dimen.torviria_vtoolbar_second_title_text_size_rom13_5;
        }
        float[] fArr = {AndroidUtils.getDimensionSizeSafe(iArr[0], context), AndroidUtils.getDimensionSizeSafe(iArr[1], context)};
        ViewUtils.setTextSizePx(vToolbarTitleView, fArr[1]);
        if (AppUtils2.isRomAtLeast16(context) && vToolbar.isAutoSizeTextEnableByRom() && vToolbar.isUseDefaultTitleTextSize()) {
            ViewUtils.setAutoSizePresetSizes(vToolbarTitleView, fArr);
        }
    }

    // Edit-mode title sizes ignore heading level and land style. Domestic editions use
    // second-title sizes, and non-domestic screenType 2 uses padtablet second-title sizes. Other
    // screens use editmode sizes, where every version below 15 maps to the rom13_5 id. Auto-size
    // presets need only rom 16 and isAutoSizeTextEnableByRom.
    public static void romMergeTextSizeResId_titleView_edit(VToolbar vToolbar, VFontLimitedTextView vFontLimitedTextView) {
        Context context = vToolbar.getContext();
        float romVersion = vToolbar.getRomVersion();
        boolean z9 = vToolbar.getResponsiveState().screenType == 2;
        int[] iArr = new int[2];
        if (DeviceUtils2.isDomesticEdition()) {
            if (z9) {
                iArr[0] = R.dimen.torviria_vtoolbar_padtablet_second_title_text_size_min_vos7_0;
                iArr[1] = R.dimen.torviria_vtoolbar_padtablet_second_title_text_size_max_vos7_0;
            } else if (romVersion >= 7.0f) {
                iArr[0] = R.dimen.torviria_vtoolbar_second_title_text_size_min_vos7_0;
                iArr[1] = R.dimen.torviria_vtoolbar_second_title_text_size_max_vos7_0;
            } else {
                iArr[1] = iArr[0] = R.dimen.torviria_vtoolbar_second_title_text_size_vos5_0;
            }
        } else if (z9) {
            if (romVersion >= 16.0f) {
                iArr[0] = R.dimen.torviria_vtoolbar_padtablet_second_title_text_size_min_rom16_0;
                iArr[1] = R.dimen.torviria_vtoolbar_padtablet_second_title_text_size_max_rom16_0;
            } else if (romVersion >= 14.0f) {
                iArr[1] = iArr[0] = R.dimen.torviria_vtoolbar_padtablet_second_title_text_size_rom14_0;
            } else {
                iArr[1] = iArr[0] = R.dimen.torviria_vtoolbar_padtablet_second_title_text_size_rom13_5;
            }
        } else {
            double d10 = romVersion;
            if (d10 >= 16.0) {
                iArr[0] = R.dimen.torviria_vtoolbar_editmode_title_text_size_min_rom16_0;
                iArr[1] = R.dimen.torviria_vtoolbar_editmode_title_text_size_max_rom16_0;
            } else if (d10 >= 15.0) {
                iArr[1] = iArr[0] = R.dimen.torviria_vtoolbar_editmode_title_text_size_rom15_0;
            } else if (d10 >= 14.0) {
                iArr[1] = iArr[0] = R.dimen.torviria_vtoolbar_editmode_title_text_size_rom13_5;
            } else {
                iArr[1] = iArr[0] = R.dimen.torviria_vtoolbar_editmode_title_text_size_rom13_5;
            }
        }
        float[] fArr = {AndroidUtils.getDimensionSizeSafe(iArr[0], context), AndroidUtils.getDimensionSizeSafe(iArr[1], context)};
        ViewUtils.setTextSizePx(vFontLimitedTextView, fArr[1]);
        if (AppUtils2.isRomAtLeast16(context) && vToolbar.isAutoSizeTextEnableByRom()) {
            ViewUtils.setAutoSizePresetSizes(vFontLimitedTextView, fArr);
        }
    }

    // Menu button text size. Domestic editions choose by screenType 2, then by rom 7.0. Other
    // editions use a min and max pair from rom 16.0 and one rom13_5 size before that. The base
    // size is the max, and rom 16 or later with auto-size enabled by rom adds the pair as presets.
    @SuppressLint({"RestrictedApi"})
    public static void romMergeTextSize_menuItemTitle(TextView textView, VToolbar vToolbar) {
        float romVersion = vToolbar.getRomVersion();
        Context context = vToolbar.getContext();
        boolean z9 = vToolbar.getResponsiveState().screenType == 2;
        int[] iArr = new int[2];
        if (DeviceUtils2.isDomesticEdition()) {
            if (z9) {
                iArr[0] = R.dimen.torviria_vtoolbar_padtablet_button_text_size_min_vos7_0;
                iArr[1] = R.dimen.torviria_vtoolbar_padtablet_button_text_size_max_vos7_0;
            } else if (romVersion >= 7.0f) {
                iArr[0] = R.dimen.torviria_vtoolbar_button_text_size_min_vos7;
                iArr[1] = R.dimen.torviria_vtoolbar_button_text_size_max_vos7;
            } else {
                iArr[0] = R.dimen.torviria_vtoolbar_button_text_size_vos6;
                iArr[1] = R.dimen.torviria_vtoolbar_button_text_size_vos6;
            }
        } else if (romVersion >= 16.0f) {
            iArr[0] = R.dimen.torviria_vtoolbar_button_text_size_min_rom16_0;
            iArr[1] = R.dimen.torviria_vtoolbar_button_text_size_max_rom16_0;
        } else {
            iArr[0] = R.dimen.torviria_vtoolbar_button_text_size_rom13_5;
            iArr[1] = R.dimen.torviria_vtoolbar_button_text_size_rom13_5;
        }
        float[] fArr = {AndroidUtils.getDimensionSizeSafe(iArr[0], context), AndroidUtils.getDimensionSizeSafe(iArr[1], context)};
        ViewUtils.setTextSizePx(textView, fArr[1]);
        if (AppUtils2.isRomAtLeast16(context) && vToolbar.isAutoSizeTextEnableByRom()) {
            ViewUtils.setAutoSizePresetSizes(textView, fArr);
        }
    }

    // Single-argument form: weight 500 on domestic editions and 75 elsewhere, the same values the
    // two-argument overload uses when screenType is not 2.
    @Deprecated
    public static void romMergeTextWeight_MenuText(TextView textView) {
        if (DeviceUtils2.isDomesticEdition()) {
            TextWeightUtils.setTextWeight(textView, 500);
        } else {
            TextWeightUtils.setTextWeight(textView, 75);
        }
    }

    // Domestic editions use 600 on screenType 2 and 500 otherwise. Other editions use 60 only on
    // screenType 2 at rom 16 or later, and 75 in every other case. The numbers go to
    // TextWeightUtils.setTextWeight as they are.
    public static void romMergeTextWeight_MenuText(TextView textView, VToolbar vToolbar) {
        boolean z9 = vToolbar.getResponsiveState().screenType == 2;
        if (DeviceUtils2.isDomesticEdition()) {
            TextWeightUtils.setTextWeight(textView, z9 ? 600 : 500);
            return;
        }
        if (z9 && vToolbar.getRomVersion() >= 16.0f) {
            TextWeightUtils.setTextWeight(textView, 60);
            return;
        }
        TextWeightUtils.setTextWeight(textView, 75);
    }

    // Domestic editions always get 400. On screenType 2, rom 16 or later gives 40, and older roms
    // give 60 for land style or 55 otherwise, all through setTextWeight. Other screens use
    // applyTextWeight instead: 60 for land style and 40 otherwise.
    public static void romMergeTextWeight_subTitle(TextView textView, VToolbar vToolbar) {
        if (DeviceUtils2.isDomesticEdition()) {
            TextWeightUtils.setTextWeight(textView, 400);
            return;
        }
        if (vToolbar.getResponsiveState().screenType == 2) {
            if (vToolbar.getRomVersion() >= 16.0f) {
                TextWeightUtils.setTextWeight(textView, 40);
            } else if (vToolbar.canUseLandStyle()) {
                TextWeightUtils.setTextWeight(textView, 60);
            } else {
                TextWeightUtils.setTextWeight(textView, 55);
            }
        } else if (vToolbar.canUseLandStyle()) {
            TextWeightUtils.applyTextWeight(textView, 60);
        } else {
            TextWeightUtils.applyTextWeight(textView, 40);
        }
    }

    // Domestic editions get 400. Other editions get 40, through setTextWeight on screenType 2 at
    // rom 16 or later and through applyTextWeight in every other case.
    public static void romMergeTextWeight_subtitle_Edit(TextView textView, VToolbar vToolbar) {
        if (DeviceUtils2.isDomesticEdition()) {
            TextWeightUtils.setTextWeight(textView, 400);
        } else if (vToolbar.getResponsiveState().screenType == 2 && vToolbar.getRomVersion() >= 16.0f) {
            TextWeightUtils.setTextWeight(textView, 40);
        } else {
            TextWeightUtils.applyTextWeight(textView, 40);
        }
    }

    // Domestic editions use the toolbar's rom version: below 7.0 on a screen that is not type 2
    // gives 400; otherwise heading level 2 gets 500 and other levels 600. Other editions read the
    // rom version from AppUtils2.getRomVersion rather than from the toolbar. They give heading
    // level 2 a weight of 60, except on screenType 2 below rom 14, which gets quantizeWeight(75).
    // Other headings get 70 from rom 14, the resolved typeface or bold from rom 13, and plain bold
    // below that.
    public static void romMergeTextWeight_title(TextView textView, VToolbar vToolbar) {
        boolean z9;
        BreakPointConfig responsiveState = vToolbar.getResponsiveState();
        boolean z10 = true;
        if (responsiveState.screenType != 2) {
            z9 = false;
        } else {
            z9 = true;
        }
        if (DeviceUtils2.isDomesticEdition()) {
            float romVersion2 = vToolbar.getRomVersion();
            if (vToolbar.getHeadingLevel() == 2) {
                if (romVersion2 < 7.0f && !z9) {
                    TextWeightUtils.setTextWeight(textView, 400);
                    return;
                } else {
                    TextWeightUtils.setTextWeight(textView, 500);
                    return;
                }
            }
            if (romVersion2 < 7.0f && !z9) {
                TextWeightUtils.setTextWeight(textView, 400);
                return;
            } else {
                TextWeightUtils.setTextWeight(textView, 600);
                return;
            }
        }
        float romVersion3 = AppUtils2.getRomVersion();
        if (z9) {
            if (vToolbar.getHeadingLevel() == 2) {
                if (romVersion3 < 14.0d) {
                    z10 = false;
                }
                if (z10) {
                    TextWeightUtils.applyTextWeight(textView, 60);
                } else {
                    // Below rom 14 on screenType 2, heading level 2 takes the weight returned by
                    // TextWeightUtils.quantizeWeight(75) instead of 60.
                    TextWeightUtils.applyTextWeight(textView, TextWeightUtils.quantizeWeight(75));
                }
            } else if (romVersion3 >= 14.0f) {
                TextWeightUtils.applyTextWeight(textView, 70);
            } else if (romVersion3 >= 13.0f) {
                // A null typeface from resolveTypeface falls back to Typeface.DEFAULT_BOLD, so
                // setTypeface never receives null here.
                Typeface typefaceResolveTypeface = TextWeightUtils.resolveTypeface(textView.getContext());
                if (typefaceResolveTypeface == null) {
                    typefaceResolveTypeface = Typeface.DEFAULT_BOLD;
                }
                textView.setTypeface(typefaceResolveTypeface);
            } else {
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            }
        } else if (vToolbar.getHeadingLevel() == 2) {
            if (romVersion3 < 14.0d) {
                z10 = false;
            }
            if (z10) {
                TextWeightUtils.applyTextWeight(textView, 60);
            } else {
                TextWeightUtils.applyTextWeight(textView, 60);
            }
        } else if (romVersion3 >= 14.0f) {
            TextWeightUtils.applyTextWeight(textView, 70);
        } else if (romVersion3 >= 13.0f) {
            Typeface typefaceResolveTypeface2 = TextWeightUtils.resolveTypeface(textView.getContext());
            if (typefaceResolveTypeface2 == null) {
                typefaceResolveTypeface2 = Typeface.DEFAULT_BOLD;
            }
            textView.setTypeface(typefaceResolveTypeface2);
        } else {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    // Domestic editions use 700 on screenType 2 and 500 otherwise. Other editions use
    // applyTextWeight 60 on screenType 2 at rom 16 or later, and setTextWeight 75 in every other
    // case.
    public static void romMergeTextWeight_title_Edit(TextView textView, VToolbar vToolbar) {
        boolean z9 = vToolbar.getResponsiveState().screenType == 2;
        if (DeviceUtils2.isDomesticEdition()) {
            TextWeightUtils.setTextWeight(textView, z9 ? 700 : 500);
        } else if (z9 && vToolbar.getRomVersion() >= 16.0f) {
            TextWeightUtils.applyTextWeight(textView, 60);
        } else {
            TextWeightUtils.setTextWeight(textView, 75);
        }
    }

    // Vertical gap in px between title and subtitle, or 0 when z9 is false. Domestic editions pick
    // only by screenType 2. On screenType 2 other editions give heading level 2 the padtablet
    // rom16_0 offset from rom 16 and the second-title rom16_0 offset below; other levels step down
    // through rom16_0, rom14_0 and rom13_5. On other screens heading level 1 uses rom14_0 or
    // rom13_5, and every other level the second-title rom16_0 offset.
    public static int romMergeTitleAndSubtitle_verMargin(VToolbar vToolbar, boolean z9) {
        int dimensionSizeSafe;
        int dimensionSizeSafe2;
        int dimensionSizeSafe3;
        if (!z9) {
            return 0;
        }
        boolean z10 = vToolbar.getResponsiveState().screenType == 2;
        float romVersion = vToolbar.getRomVersion();
        Context context = vToolbar.getContext();
        if (DeviceUtils2.isDomesticEdition()) {
            if (z10) {
                dimensionSizeSafe3 = R.dimen.torviria_vtoolbar_padtablet_first_title_and_subtitle_offset_vos7_0;
            } else {
                dimensionSizeSafe3 = R.dimen.torviria_vtoolbar_second_title_and_subtitle_offset_vos5_0;
            }
            return AndroidUtils.getDimensionSizeSafe(dimensionSizeSafe3, context);
        }
        if (z10) {
            if (vToolbar.getHeadingLevel() == 2) {
                if (romVersion >= 16.0f) {
                    dimensionSizeSafe2 = R.dimen.torviria_vtoolbar_padtablet_first_title_and_subtitle_offset_rom16_0;
                } else {
                    dimensionSizeSafe2 = R.dimen.torviria_vtoolbar_second_title_and_subtitle_offset_rom16_0;
                }
                return AndroidUtils.getDimensionSizeSafe(dimensionSizeSafe2, context);
            }
            if (romVersion >= 16.0f) {
                dimensionSizeSafe2 = R.dimen.torviria_vtoolbar_padtablet_first_title_and_subtitle_offset_rom16_0;
            } else if (romVersion >= 14.0f) {
                dimensionSizeSafe2 = R.dimen.torviria_vtoolbar_padtablet_first_title_and_subtitle_offset_rom14_0;
            } else {
                dimensionSizeSafe2 = R.dimen.torviria_vtoolbar_first_title_and_subtitle_offset_rom13_5;
            }
            return AndroidUtils.getDimensionSizeSafe(dimensionSizeSafe2, context);
        }
        if (vToolbar.getHeadingLevel() == 1) {
            if (romVersion >= 14.0f) {
                dimensionSizeSafe = R.dimen.torviria_vtoolbar_first_title_and_subtitle_offset_rom14_0;
            } else {
                dimensionSizeSafe = R.dimen.torviria_vtoolbar_first_title_and_subtitle_offset_rom13_5;
            }
            return AndroidUtils.getDimensionSizeSafe(dimensionSizeSafe, context);
        }
        return AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_second_title_and_subtitle_offset_rom16_0, context);
    }

    // Edit mode uses exactly the same margin rule.
    public static int romMergeTitleAndSubtitle_verMargin_edit(VToolbar vToolbar, boolean z9) {
        return romMergeTitleAndSubtitle_verMargin(vToolbar, z9);
    }

    // Returns an offset in px through AndroidUtils.getDimensionOffsetSafe. Fold devices use the
    // vos7_0 offset with a subtitle and resource 0 without one. Other devices use the rom13_5
    // offset with a subtitle; without one, heading level 1 passes resource 0 and other levels use
    // the no-subtitle offset.
    public static int romMergeTitleAndSubtitle_verOffset(VToolbar vToolbar, boolean z9) {
        boolean z10 = vToolbar.getHeadingLevel() == 1;
        Context context = vToolbar.getContext();
        if (FoldUtils.isFoldDevice()) {
            return AndroidUtils.getDimensionOffsetSafe(z9 ? R.dimen.torviria_vtoolbar_offset_title_and_subtitle_vos7_0 : 0, context);
        }
        return AndroidUtils.getDimensionOffsetSafe(z9 ? R.dimen.torviria_vtoolbar_offset_title_and_subtitle_rom13_5 : z10 ? 0 : R.dimen.torviria_vtoolbar_offset_title_no_subtitle_rom13_5, context);
    }

    // Only fold devices get a real resource: the vos7_0 edit offset from rom 7.0 and the vos6_0
    // one below it. Other devices pass resource 0.
    public static int romMergeTitleAndSubtitle_verOffset_edit(VToolbar vToolbar, boolean z9) {
        Context context = vToolbar.getContext();
        if (FoldUtils.isFoldDevice()) {
            return AndroidUtils.getDimensionOffsetSafe(vToolbar.getRomVersion() >= 7.0f ? R.dimen.torviria_vtoolbar_offset_title_and_subtitle_editmode_vos7_0 : R.dimen.torviria_vtoolbar_offset_title_and_subtitle_editmode_vos6_0, context);
        }
        return AndroidUtils.getDimensionOffsetSafe(0, context);
    }

    // Never centers on fold devices or on screenType 2. For i9 == 1 the title centers at f9 up to
    // 4.5. Other values need z9 false and f9 below 14, and then f9 either below 11 or at least 13.
    // For example, 10.0 and 13.5 center, but 12.0 and 14.0 do not. A null breakPointConfig counts
    // as a screen that is not type 2.
    public static boolean romMergeTitleCenter(Context context, float f9, int i9, boolean z9, BreakPointConfig breakPointConfig) {
        boolean zIsFoldDevice = FoldUtils.isFoldDevice();
        if (zIsFoldDevice) {
            return false;
        }
        if (breakPointConfig != null && breakPointConfig.screenType == 2) {
            return false;
        }
        if (i9 == 1) {
            return !(f9 > 4.5f);
        }
        return !z9 && !(f9 >= 14.0f) && ((f9 <= 13.5f && f9 >= 13.0f) || !(11.0 <= f9) || !(f9 < 13.0f));
    }

    // The edit-mode title is centered exactly when AppUtils2.isOsSupported holds.
    public static boolean romMergeTitleCenter_Edit(Context context) {
        boolean z9;
        if (AppUtils2.isOsSupported(context)) {
            z9 = true;
        } else {
            z9 = false;
        }
        return z9;
    }

    // Vertical title delta in px. Domestic editions choose between vos6 and vos5 by
    // isVosAbove(VOS_14_START); other editions use z9 to choose between the first-title and the
    // general rom13_5 dimension.
    public static int romMergeTitleDeltaTop(Context context, float f9, boolean z9) {
        int dimensionSizeSafe;
        if (DeviceUtils2.isDomesticEdition()) {
            if (AppUtils2.isVosAbove(context, VOS_14_START)) {
                dimensionSizeSafe = R.dimen.torviria_vtoolbar_titieview_delta_veroffset_vos6;
            } else {
                dimensionSizeSafe = R.dimen.torviria_vtoolbar_titieview_delta_veroffset_vos5;
            }
            return AndroidUtils.getDimensionSizeSafe(dimensionSizeSafe, context);
        }
        return AndroidUtils.getDimensionSizeSafe(z9 ? R.dimen.torviria_vtoolbar_titieview_first_delta_veroffset_rom13_5 : R.dimen.torviria_vtoolbar_titieview_delta_veroffset_rom13_5, context);
    }

    // Public entry point that passes both arguments to the internal resolver unchanged.
    @DimenRes
    public static int romMergeTitleHeightDimenResId(VToolbar vToolbar, boolean z9) {
        return romMergeTitleHeightDimenResIdInternal(vToolbar, z9);
    }

    @DimenRes
    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP_PREFIX})
    public static int romMergeTitleHeightDimenResIdInternal(VToolbar vToolbar, boolean z9) {
        int i9;
        Context context = vToolbar.getContext();
        float romVersion = vToolbar.getRomVersion();
        int toolBarHeightCustomType = vToolbar.getToolBarHeightCustomType();
        // Custom height types are checked before edition and rom, so a set type overrides every
        // responsive rule.
        if (toolBarHeightCustomType == 84) {
            i9 = R.dimen.torviria_vtoolbar_default_height_rom13_5;
        } else if (toolBarHeightCustomType == 60) {
            i9 = R.dimen.torviria_vtoolbar_default_height_type_60dp_rom14_0;
        } else if (toolBarHeightCustomType == 56) {
            i9 = R.dimen.torviria_vtoolbar_default_height_type_56dp_rom14_0;
        } else if (toolBarHeightCustomType == 49) {
            i9 = R.dimen.torviria_vtoolbar_default_height_type_49dp_rom16_0;
        } else if (toolBarHeightCustomType == 45) {
            i9 = R.dimen.torviria_vtoolbar_default_height_type_45dp_rom16_0;
        } else if (toolBarHeightCustomType == 44) {
            i9 = R.dimen.torviria_vtoolbar_default_height_type_44dp_rom16_0;
        } else {
            i9 = -1;
        }
        // Any other type gives -1 here; only an id that isValidResourceId accepts returns early.
        if (AndroidUtils.isValidResourceId(i9)) {
            return i9;
        }
        if (DeviceUtils2.isDomesticEdition()) {
            // Domestic screenType 2 tests isRomAtLeast16 on the context, while domestic phones
            // compare the toolbar's own version with 7.0.
            if (vToolbar.getResponsiveState().screenType == 2) {
                return AppUtils2.isRomAtLeast16(context) ? R.dimen.torviria_vtoolbar_padtablet_default_height_vos7_0 : R.dimen.torviria_vtoolbar_padtablet_default_height_vos5_0;
            }
            return romVersion >= 7.0f ? R.dimen.torviria_vtoolbar_default_height_vos7_0 : R.dimen.torviria_vtoolbar_default_height_vos5_0;
        }
        if (z9) {
            // z9 is tested before screenType and the flip inner screen, so for non-domestic
            // editions it wins on any screen.
            return AppUtils2.isRomAtLeast16(context) ? R.dimen.torviria_vtoolbar_default_height_rom16_0 : R.dimen.torviria_vtoolbar_landstyle_vtoolbar_height_rom13_5;
        }
        if (vToolbar.getResponsiveState().screenType == 2) {
            return romVersion >= 16.0f ? R.dimen.torviria_vtoolbar_padtablet_default_height_rom16_0 : R.dimen.torviria_vtoolbar_padtablet_default_height_rom14_0;
        }
        if (DeviceUtils2.isFlipInnerScreen(vToolbar.getContext())) {
            return R.dimen.torviria_vtoolbar_xflip_fold_default_height_rom13_5;
        }
        if (AppUtils2.isRomAtLeast16(context)) {
            return R.dimen.torviria_vtoolbar_default_height_rom16_0;
        }
        double d10 = romVersion;
        // Pre-16 fallbacks compare the toolbar's version as a double: every value from 13.0 up,
        // including 15.x, gets the rom13_5 height.
        if (d10 >= 13.0) {
            return R.dimen.torviria_vtoolbar_default_height_rom13_5;
        } else if (d10 >= 12.0) {
            return R.dimen.torviria_vtoolbar_default_height_rom12;
        } else if (d10 >= 11.0) {
            return vToolbar.getHeadingLevel() == 1 ? R.dimen.torviria_vtoolbar_default_height_level_first_rom11_0 : R.dimen.torviria_vtoolbar_default_height_level_second_rom11_0;
        } else if (d10 >= 9.0) {
            return R.dimen.torviria_vtoolbar_default_height_rom9;
        } else {
            return R.dimen.torviria_vtoolbar_default_height_rom4_5;
        }
    }

    // For i9 == 1, true only for f9 from 13.0 to 13.5 inclusive. For other i9, true in that range
    // and also at 14.0 and above. Example: 14.0 gives false with i9 == 1 and true with i9 == 2,
    // while 13.7 gives false either way.
    public static boolean romMergeTitleHighLight(float f9, int i9) {
        if (i9 == 1) {
            if (f9 < 14.0f) {
                if (f9 > 13.5f || f9 < 13.0f) {
                    return false;
                }
                return true;
            }
            return false;
        }
        if (f9 < 14.0f) {
            if (f9 > 13.5f || f9 < 13.0f) {
                return false;
            }
            return true;
        }
        return true;
    }

    // On an unsupported OS, vos5_0 title colors are chosen per style, and
    // romMergeRamLess_TextColor may then replace them on domestic editions; that path never
    // applies the global theme. On a supported OS the color is rom16_0 when isRomAtLeast16 holds,
    // rom13_5 when the toolbar's version is below 15 and rom15_0 otherwise, while unknown styles
    // keep i9. With the global theme on, the chosen id goes to
    // GlobalThemeUtils.getResourceOrDefault together with a title color name.
    public static int romMergeTitle_textcolorResId(VToolbar vToolbar, @ColorRes int i9) {
        Context context = vToolbar.getContext();
        float romVersion = vToolbar.getRomVersion();
        boolean zIsApplyGlobalTheme = vToolbar.isApplyGlobalTheme();
        int vToolbarCurThemeResId = vToolbar.getVToolbarCurThemeResId();
        if (!AppUtils2.isOsSupported(context)) {
            if (vToolbarCurThemeResId != R.style.Torviria_VToolBar_BlackStyle && vToolbarCurThemeResId != R.style.Torviria_VToolBar) {
                if (vToolbarCurThemeResId == R.style.Torviria_VToolBar_BlackStyle_NoNight) {
                    i9 = R.color.torviria_vtoolbar_title_text_color_black_style_nonight_vos5_0;
                } else if (vToolbarCurThemeResId == R.style.Torviria_VToolBar_WhiteStyle) {
                    i9 = R.color.torviria_vtoolbar_title_text_color_white_style_vos5_0;
                } else if (vToolbarCurThemeResId == R.style.Torviria_VToolBar_WhiteStyle_NoNight) {
                    i9 = R.color.torviria_vtoolbar_title_text_color_white_style_nonight_vos5_0;
                }
            } else {
                i9 = R.color.torviria_vtoolbar_title_text_color_vos5_0;
            }
            return romMergeRamLess_TextColor(vToolbar, i9);
        }
        if (vToolbarCurThemeResId != R.style.Torviria_VToolBar_BlackStyle && vToolbarCurThemeResId != R.style.Torviria_VToolBar) {
            if (vToolbarCurThemeResId == R.style.Torviria_VToolBar_BlackStyle_NoNight) {
                if (AppUtils2.isRomAtLeast16(context)) {
                    i9 = R.color.torviria_vtoolbar_title_text_color_black_style_nonight_rom16_0;
                } else if (AppUtils2.isRomBelow15(romVersion)) {
                    i9 = R.color.torviria_vtoolbar_title_text_color_black_style_nonight_rom13_5;
                } else {
                    i9 = R.color.torviria_vtoolbar_title_text_color_black_style_nonight_rom15_0;
                }
            } else if (vToolbarCurThemeResId == R.style.Torviria_VToolBar_WhiteStyle) {
                if (AppUtils2.isRomAtLeast16(context)) {
                    i9 = R.color.torviria_vtoolbar_title_text_color_white_style_rom16_0;
                } else if (AppUtils2.isRomBelow15(romVersion)) {
                    i9 = R.color.torviria_vtoolbar_title_text_color_white_style_rom13_5;
                } else {
                    i9 = R.color.torviria_vtoolbar_title_text_color_white_style_rom15_0;
                }
            } else if (vToolbarCurThemeResId == R.style.Torviria_VToolBar_WhiteStyle_NoNight) {
                if (AppUtils2.isRomAtLeast16(context)) {
                    i9 = R.color.torviria_vtoolbar_title_text_color_white_style_nonight_rom16_0;
                } else if (AppUtils2.isRomBelow15(romVersion)) {
                    i9 = R.color.torviria_vtoolbar_title_text_color_white_style_nonight_rom13_5;
                } else {
                    i9 = R.color.torviria_vtoolbar_title_text_color_white_style_nonight_rom15_0;
                }
            }
        } else if (AppUtils2.isRomAtLeast16(context)) {
            i9 = R.color.torviria_vtoolbar_title_text_color_rom16_0;
        } else if (AppUtils2.isRomBelow15(romVersion)) {
            i9 = R.color.torviria_vtoolbar_title_text_color_rom13_5;
        } else {
            i9 = R.color.torviria_vtoolbar_title_text_color_rom15_0;
        }
        return zIsApplyGlobalTheme ? GlobalThemeUtils.getResourceOrDefault(context, i9, zIsApplyGlobalTheme, "window_Title_Color_light", "color", "vivo") : i9;
    }

    // Edit mode uses the same title color rule, ramless step and global-theme handling included.
    public static int romMergeTitle_textcolorResId_Edit(VToolbar vToolbar, @ColorRes int i9) {
        return romMergeTitle_textcolorResId(vToolbar, i9);
    }

    // Returns four px paddings: [0] start, [1] end, [2] edit start and [3] edit end. A title
    // margin type known to getMarginStep adds its dp step to all four and returns without
    // navigation-bar insets. Otherwise a responsive step and a land-style extra are added: the
    // step comes from getMarginStep for type 48, 50, 51 or 53 chosen by screen, fold, split and
    // window type, and the extra is 3dp on domestic editions and 6dp elsewhere. On that path the
    // start sides also get the left inset and the end sides the right inset. f9 only matters on
    // the non-domestic phone path.
    public static int[] romMergeVToolBar_PaddingStartEnd(VToolbar vToolbar, float f9, BreakPointConfig breakPointConfig, Context context) {
        int titleMarginDimenType = vToolbar.getTitleMarginDimenType();
        int[] iArr = new int[2];
        int[] iArr2 = new int[2];
        boolean zCanUseLandStyle = vToolbar.canUseLandStyle();
        int[] iArr3 = new int[4];
        // isAvoidNavigationBar returns a Rect; its left and right values are added to the paddings
        // only on the responsive paths below.
        Rect rectIsAvoidNavigationBar = vToolbar.isAvoidNavigationBar();
        int i11 = rectIsAvoidNavigationBar.left;
        int i12 = rectIsAvoidNavigationBar.right;
        if (DeviceUtils2.isDomesticEdition()) {
            if (AppUtils2.isVosAbove(context, VOS_14_START)) {
                iArr[0] = R.dimen.torviria_vtoolbar_padding_start_vos6_0;
                iArr[1] = R.dimen.torviria_vtoolbar_padding_end_vos6_0;
            } else {
                iArr[0] = R.dimen.torviria_vtoolbar_padding_start_vos5_0;
                iArr[1] = R.dimen.torviria_vtoolbar_padding_end_vos5_0;
            }
            if (AppUtils2.isVosAbove(context, VOS_14_START)) {
                iArr2[1] = iArr2[0] = R.dimen.torviria_vtoolbar_editmode_padding_startend_vos6_0;
            } else {
                iArr2[1] = iArr2[0] = R.dimen.torviria_vtoolbar_edit_padding_startend_vos5_0;
            }
            // A fixed step from the title margin type wins over the responsive rules, and
            // Integer.MIN_VALUE marks a type without one. Example, domestic type 53: the step is
            // 4dp, so each of the four paddings grows by dpToPx(4).
            int marginStep = getMarginStep(titleMarginDimenType);
            if (marginStep != Integer.MIN_VALUE) {
                iArr3[0] = AndroidUtils.getDimensionSizeSafe(iArr[0], context);
                iArr3[1] = AndroidUtils.getDimensionSizeSafe(iArr[1], context);
                iArr3[2] = AndroidUtils.getDimensionSizeSafe(iArr2[0], context);
                iArr3[3] = AndroidUtils.getDimensionSizeSafe(iArr2[1], context);
                int iDpToPx3 = FolderBusiness.dpToPx(context, marginStep);
                iArr3[0] += iDpToPx3;
                iArr3[1] += iDpToPx3;
                iArr3[2] += iDpToPx3;
                iArr3[3] += iDpToPx3;
                return iArr3;
            }
            int iDpToPx;
            // screenType 2 and folded screens use the split rule further down: 51 for the left
            // split screen in split UI and 53 otherwise. Other screens use 51 on screenType 8, 53
            // for a toolbar in window type 16 that has neither land style nor split UI, and 51 in
            // every other case.
            if (breakPointConfig.screenType != 2 && !BreakPointUtils.isFoldedScreen(context)) {
                if (breakPointConfig.screenType == 8) {
                    iDpToPx = FolderBusiness.dpToPx(context, getMarginStep(51));
                } else if (!vToolbar.canUseLandStyle() && !vToolbar.isSpliteUI() && breakPointConfig.windowType == 16) {
                    iDpToPx = FolderBusiness.dpToPx(context, getMarginStep(53));
                } else {
                    iDpToPx = FolderBusiness.dpToPx(context, getMarginStep(51));
                }
            } else if (vToolbar.isSpliteUI() && vToolbar.isLeftSplitScreen()) {
                iDpToPx = FolderBusiness.dpToPx(context, getMarginStep(51));
            } else {
                iDpToPx = FolderBusiness.dpToPx(context, getMarginStep(53));
            }
            // Example: a domestic land-style toolbar with step 51 (0dp), a start dimension of 48
            // px and no insets, at density 3, gets a start padding of 48 + 9 + 0 + 0 = 57 px.
            int iDpToPx4 = FolderBusiness.dpToPx(context, zCanUseLandStyle ? 3.0f : 0.0f);
            // Start sides take the left inset and end sides the right inset; all four get the same
            // step and land-style extra.
            iArr3[0] = AndroidUtils.getDimensionSizeSafe(iArr[0], context) + iDpToPx4 + iDpToPx + i11;
            iArr3[2] = AndroidUtils.getDimensionSizeSafe(iArr2[0], context) + iDpToPx4 + iDpToPx + i11;
            iArr3[1] = AndroidUtils.getDimensionSizeSafe(iArr[1], context) + iDpToPx4 + iDpToPx + i12;
            iArr3[3] = AndroidUtils.getDimensionSizeSafe(iArr2[1], context) + iDpToPx4 + iDpToPx + i12;
            return iArr3;
        }
        // Non-domestic editions have no separate edit padding, so [2] and [3] start as copies of
        // [0] and [1].
        iArr[0] = R.dimen.torviria_vtoolbar_padding_start_rom13_5;
        iArr[1] = R.dimen.torviria_vtoolbar_padding_end_rom13_5;
        iArr3[0] = AndroidUtils.getDimensionSizeSafe(iArr[0], context);
        iArr3[1] = AndroidUtils.getDimensionSizeSafe(iArr[1], context);
        iArr3[2] = iArr3[0];
        iArr3[3] = iArr3[1];
        int marginStep = getMarginStep(titleMarginDimenType);
        if (marginStep != Integer.MIN_VALUE) {
            int iDpToPx5 = FolderBusiness.dpToPx(context, marginStep);
            iArr3[0] += iDpToPx5;
            iArr3[1] += iDpToPx5;
            iArr3[2] += iDpToPx5;
            iArr3[3] += iDpToPx5;
            return iArr3;
        }
        int i10;
        // Non-domestic responsive step: flip inner screens use 51 and screenType 8 uses 50. From
        // rom 11, a toolbar in window type 16 with neither land style nor split UI uses 53, and
        // others 50. Older roms use 48, except 50 for versions from 2.6 up to but not including
        // 3.0. screenType 2 and folded screens use 50 for the left split screen in split UI and 53
        // otherwise.
        if (breakPointConfig.screenType != 2 && !BreakPointUtils.isFoldedScreen(context)) {
            if (DeviceUtils2.isFlipInnerScreen(context)) {
                i10 = FolderBusiness.dpToPx(context, getMarginStep(51));
            } else if (breakPointConfig.screenType == 8) {
                i10 = FolderBusiness.dpToPx(context, getMarginStep(50));
            } else if (f9 >= 11.0f) {
                if (!vToolbar.canUseLandStyle() && !vToolbar.isSpliteUI() && breakPointConfig.windowType == 16) {
                    i10 = FolderBusiness.dpToPx(context, getMarginStep(53));
                } else {
                    i10 = FolderBusiness.dpToPx(context, getMarginStep(50));
                }
            } else {
                double d10 = f9;
                if (d10 >= 3.0d) {
                    i10 = FolderBusiness.dpToPx(context, getMarginStep(48));
                } else if (d10 >= 2.6d) {
                    i10 = FolderBusiness.dpToPx(context, getMarginStep(50));
                } else {
                    i10 = FolderBusiness.dpToPx(context, getMarginStep(48));
                }
            }
        } else if (vToolbar.isSpliteUI() && vToolbar.isLeftSplitScreen()) {
            i10 = FolderBusiness.dpToPx(context, getMarginStep(50));
        } else {
            i10 = FolderBusiness.dpToPx(context, getMarginStep(53));
        }
        // Example: a non-domestic land-style phone on rom 16 takes step 50 (0dp), plus 6dp land
        // extra = 18 px at density 3. With a left inset of 30 px, start = base + 30 + 0 + 18.
        int iDpToPx6 = vToolbar.canUseLandStyle() ? FolderBusiness.dpToPx(context, 6.0f) : 0;
        int startExtra = i11 + i10 + iDpToPx6;
        int endExtra = i10 + iDpToPx6 + i12;
        iArr3[0] += startExtra;
        iArr3[2] += startExtra;
        iArr3[1] += endExtra;
        iArr3[3] += endExtra;
        return iArr3;
    }

    // Returns [start, end] px for the inner toolbar: a base dimension plus i9 read as dp on each
    // side, so i9 = 4 at density 2 adds 8 px. The end base switches to a land-style dimension when
    // land style applies. Domestic editions on screenType 2 use a padtablet end base instead.
    public static int[] romMergeVToolbarInternal_paddingStartEnd(VToolbar vToolbar, int i9) {
        Context context = vToolbar.getContext();
        boolean zCanUseLandStyle = vToolbar.canUseLandStyle();
        boolean z9 = vToolbar.getResponsiveState().screenType == 2;
        int[] iArr = new int[2];
        if (DeviceUtils2.isDomesticEdition()) {
            int marginStart = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_internaltoolbar_marginstart_base_vos5_0, context);
            float f9 = i9;
            iArr[0] = FolderBusiness.dpToPx(context, f9) + marginStart;
            int marginEnd = AndroidUtils.getDimensionSizeSafe(zCanUseLandStyle ? R.dimen.torviria_vtoolbar_internaltoolbar_marginend_base_landstyle_vos5_0 : R.dimen.torviria_vtoolbar_internaltoolbar_marginend_base_vos5_0, context);
            int i11 = z9 ? AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_padtablet_internaltoolbar_marginend_base_vos7_0, context) : marginEnd;
            iArr[1] = FolderBusiness.dpToPx(context, f9) + i11;
            return iArr;
        }
        int marginStart = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_internaltoolbar_marginstart_base_rom13_5, context);
        float f9 = i9;
        iArr[0] = FolderBusiness.dpToPx(context, f9) + marginStart;
        int i10 = AndroidUtils.getDimensionSizeSafe(zCanUseLandStyle ? R.dimen.torviria_vtoolbar_internaltoolbar_marginend_base_landstyle_rom13_5 : R.dimen.torviria_vtoolbar_internaltoolbar_marginend_base_rom13_5, context);
        iArr[1] = FolderBusiness.dpToPx(context, f9) + i10;
        return iArr;
    }

    // Detaches the view from its parent when that parent is a ViewGroup; null views and views
    // whose parent is not a ViewGroup are left alone.
    public static void removeChild(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        ((ViewGroup) parent).removeView(view);
    }

    // Replaces any accessibility delegate already on the view with a new NoAccessibilityDelegate;
    // a null view is ignored.
    public static void removeViewAccessibilityButton(View view) {
        if (view == null) {
            return;
        }
        view.setAccessibilityDelegate(new NoAccessibilityDelegate());
    }

    // Puts view3 in view2's slot in the container. The index is read before removal, so view3
    // lands in the same position. When view2 is not a child, indexOfChild gives -1, which the max
    // turns into 0, the first slot. If view3 is already a child of the container, addChild returns
    // early, but view2 has still been removed.
    public static void replaceChild(View view, View view2, View view3, ViewGroup.LayoutParams layoutParams) {
        if (view instanceof ViewGroup) {
            int iMax = Math.max(0, ((ViewGroup) view).indexOfChild(view2));
            removeChild(view2);
            addChild(view, view3, iMax, layoutParams);
        }
    }

    // Dispatches a synthetic ACTION_CANCEL (action 3) at 0,0 so the target drops any gesture in
    // progress. When an original event is given, its down and event times are reused so the cancel
    // belongs to the same stream. The event comes from MotionEvent's pool and is recycled right
    // after dispatch, so the target must not keep a reference to it.
    public static void sendCancelEventToTarget(View view, MotionEvent motionEvent) {
        MotionEvent motionEventObtain;
        if (view == null) {
            return;
        }
        if (motionEvent == null) {
            // With no source event, both the down time and the event time are 0.
            motionEventObtain = MotionEvent.obtain(0L, 0L, 3, 0.0f, 0.0f, 0);
        } else {
            motionEventObtain = MotionEvent.obtain(motionEvent.getDownTime(), motionEvent.getEventTime(), 3, 0.0f, 0.0f, 0);
        }
        view.dispatchTouchEvent(motionEventObtain);
        motionEventObtain.recycle();
    }

    // mutate comes first so that changing color and stroke does not alter other drawables sharing
    // the same constant state. Solid modes 3 and 6 drop the stroke by setting its width to 0 and
    // fill with the colors. Stroke modes 2 and 5 clear the fill to color 0 and draw the stroke.
    // Other modes keep their current look and only get the SRC_IN tint mode. A null drawable is a
    // no-op.
    public static void tintViewModeBg(Context context, GradientDrawable gradientDrawable, int i9, ColorStateList colorStateList) {
        if (gradientDrawable == null) {
            return;
        }
        gradientDrawable.mutate();
        gradientDrawable.setTintMode(PorterDuff.Mode.SRC_IN);
        if (isUIModeNeedBg_solid(i9)) {
            gradientDrawable.setStroke(0, 0);
            gradientDrawable.setColor(colorStateList);
            return;
        }
        if (isUIModeNeedBg_stroke(i9)) {
            gradientDrawable.setColor(0);
            gradientDrawable.setStroke(AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_menu_uimode_bg_strokewidth_rom14_0, context), colorStateList);
        }
    }

    // The array length comes from PermissionUtils.size(list). Each element goes through
    // DialogUtils.getFloatOrDefault with 0.0f as the default before it is stored in the primitive
    // array.
    private static float[] toArrayFloat(List<Float> list) {
        float[] fArr = new float[PermissionUtils.size(list)];
        for (int i9 = 0; i9 < fArr.length; i9++) {
            fArr[i9] = DialogUtils.getFloatOrDefault(list.get(i9), 0.0f);
        }
        return fArr;
    }

    // Collects menu items whose views come before the given item's view among the menu view's
    // children and whose order is less than or equal to the item's. If the item's view is not a
    // direct child, indexOfChild returns -1 and the list comes back empty.
    public static List<VMenuItemImpl> getLeftMenuList(VActionMenuViewInternal vActionMenuViewInternal, VMenuItemImpl vMenuItemImpl) {
        ArrayList<VMenuItemImpl> arrayList = new ArrayList<>();
        int iIndexOfChild = vActionMenuViewInternal.indexOfChild(vMenuItemImpl.getVMenuView());
        for (int i9 = 0; i9 < iIndexOfChild; i9++) {
            VMenuItemImpl menuItemImpl = getMenuItemImpl(vActionMenuViewInternal.getChildAt(i9));
            if (menuItemImpl != null && menuItemImpl.getOrder() <= vMenuItemImpl.getOrder()) {
                arrayList.add(menuItemImpl);
            }
        }
        return arrayList;
    }

    // Finds the toolbar's action menu view and searches it by id. It returns null when there is no
    // menu view or no item matches.
    @Nullable
    public static VMenuItemImpl getMenuItemImpl(@NonNull VToolbar vToolbar, int i9) {
        VActionMenuViewInternal actionMenuViewInternal = getActionMenuViewInternal(vToolbar);
        if (actionMenuViewInternal == null) {
            return null;
        }
        return getMenuItemImpl(actionMenuViewInternal, i9);
    }

    // The view's item tag is checked first. When the tag is absent or of another type, the view's
    // VActionMenuViewInternal layout params are tried. A null view gives null.
    public static VMenuItemImpl getMenuItemImpl(View view) {
        if (view == null) {
            return null;
        }
        Object tag = view.getTag(R.id.torviria_vtoolbar_tagkey_vmenuItemview_itemdata_rom14_0);
        if (tag instanceof VMenuItemImpl) {
            return (VMenuItemImpl) tag;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof VActionMenuViewInternal.LayoutParams) {
            VMenuItemImpl mMenuItemImpl = ((VActionMenuViewInternal.LayoutParams) layoutParams).mMenuItemImpl;
            if (mMenuItemImpl != null) {
                return mMenuItemImpl;
            }
        }
        return null;
    }

    // Two-level search over direct children only: first the toolbar's first VToolbarInternal
    // child, then that child's first VActionMenuViewInternal child. A menu view nested any deeper,
    // or inside a second inner toolbar, is not found.
    @Nullable
    public static VActionMenuViewInternal getActionMenuViewInternal(VToolbar vToolbar) {
        ViewGroup toolbarInternal = null;
        for (int i9 = 0; i9 < vToolbar.getChildCount(); i9++) {
            View childAt = vToolbar.getChildAt(i9);
            if (childAt instanceof VToolbarInternal) {
                toolbarInternal = (VToolbarInternal) childAt;
                break;
            }
        }
        if (toolbarInternal == null) {
            return null;
        }
        for (int i10 = 0; i10 < toolbarInternal.getChildCount(); i10++) {
            View childAt = toolbarInternal.getChildAt(i10);
            if (childAt instanceof VActionMenuViewInternal) {
                return (VActionMenuViewInternal) childAt;
            }
        }
        return null;
    }

    // Delegates to the menu view and returns whatever list its getCurrentMenuItems hands out.
    public static List<VMenuItemImpl> getCurrentMenuItems(VActionMenuViewInternal vActionMenuViewInternal) {
        return vActionMenuViewInternal.getCurrentMenuItems();
    }

    // Always limits the view to one line first. The marquee path sets MARQUEE ellipsizing, single
    // line, a repeat limit of i9 and the edition's fade length, the last only when it differs.
    // Otherwise the text ends in an ellipsis and the fading edge length is set to 0.
    public static void romMergeMenuView_canMarqueen(VToolbar vToolbar, View view, int i9) {
        ViewUtils.setViewMaxLines(1, view);
        // Both the private rom check (isRomApp and rom 16 or later) and the toolbar's own marquee
        // switch must pass.
        if (romMergeMenuView_canMarqueen(vToolbar) && vToolbar.isMarqueenEnableByRom()) {
            ViewUtils.setEllipsizeMode(view, TextUtils.TruncateAt.MARQUEE);
            ViewUtils.setViewSingleLine(view, true);
            ViewUtils.setMarqueeRepeatLimit(i9, view);
            if (view.getFadingEdgeLength() != romMergeMenuview_marqueenFadeLength(vToolbar)) {
                view.setFadingEdgeLength(romMergeMenuview_marqueenFadeLength(vToolbar));
                return;
            }
            return;
        }
        ViewUtils.setEllipsizeMode(view, TextUtils.TruncateAt.END);
        ViewUtils.setViewSingleLine(view, true);
        view.setFadingEdgeLength(0);
    }

    // True for 0 to 3 and, through isCheckUIModeIcon's fallback, for any value other than -1 and 4
    // to 6; false for -1.
    public static boolean isUIModeIcon(@MenuViewUIMode int i9) {
        return isCheckUIModeIcon(i9, true);
    }

    // Icon modes that draw a background: 2 and 3.
    public static boolean isUIModeIconNeedBg(@MenuViewUIMode int i9) {
        return i9 == 3 || i9 == 2;
    }

    // Every mode that draws a background, icon (2 and 3) or text (5 and 6); it is the union of the
    // solid and stroke sets.
    public static boolean isUIModeNeedBg(@MenuViewUIMode int i9) {
        return i9 == 5 || i9 == 6 || i9 == 2 || i9 == 3;
    }

    // Filled background modes 3 and 6; tintViewModeBg fills these and removes any stroke.
    public static boolean isUIModeNeedBg_solid(@MenuViewUIMode int i9) {
        return i9 == 6 || i9 == 3;
    }

    // Outline background modes 2 and 5; getMenuItemViewModeBg_GradientDrawable and tintViewModeBg
    // draw a stroke with no fill for these.
    public static boolean isUIModeNeedBg_stroke(@MenuViewUIMode int i9) {
        return i9 == 5 || i9 == 2;
    }

    // True for 4 to 6 and for values outside -1 to 6; false for -1 and 0 to 3. A value such as 7
    // is therefore both text and icon.
    public static boolean isUIModeTxt(@MenuViewUIMode int i9) {
        return isCheckUIModeIcon(i9, false);
    }

    // True only for 4 and 5, both of which pass the text check.
    public static boolean isUIModeBlueTxt(@MenuViewUIMode int i9) {
        if (!isCheckUIModeIcon(i9, false)) {
            return false;
        }
        return i9 == 4 || i9 == 5;
    }

    // Text modes with a background: 5 and 6.
    public static boolean isUIModeTxtNeedBg(@MenuViewUIMode int i9) {
        return i9 == 6 || i9 == 5;
    }

    // Any negative value, not only -1, counts as unknown. isCheckUIModeIcon treats only -1 as
    // neither icon nor text, so -2 is unknown here yet passes both isUIModeIcon and isUIModeTxt.
    public static boolean isUIModeUnKnown(@MenuViewUIMode int i9) {
        return i9 <= -1;
    }

    // True for group mode 0; isViewGropUIModeVCheckBox checks 1.
    public static boolean isViewGropUIModeBtn(int i9) {
        return i9 == 0;
    }

    public static boolean isViewGropUIModeVCheckBox(int i9) {
        return i9 == 1;
    }

    // Same rule as the float overload, but the rom version is read from the toolbar and domestic
    // editions get padtablet vos7_0 sizes on screenType 2. Width is still the rom13_5 dimension
    // for every non-domestic rom.
    public static int[] romMergeMenuItemView_MinWidthHeightPx(VToolbar vToolbar, Context context) {
        boolean z9 = vToolbar.getResponsiveState().screenType == 2;
        float romVersion = vToolbar.getRomVersion();
        if (DeviceUtils2.isDomesticEdition()) {
            int[] iArr = new int[2];
            if (z9) {
                iArr[0] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_padtablet_menu_item_width_vos7_0, context);
                iArr[1] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_padtablet_menu_item_height_vos7_0, context);
            } else if (romVersion >= 7.0f) {
                iArr[0] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_menu_item_width_vos5_0, context);
                iArr[1] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_menu_item_height_vos7_0, context);
            } else {
                iArr[0] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_menu_item_width_vos5_0, context);
                iArr[1] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_menu_item_height_vos5_0, context);
            }
            return iArr;
        }
        int[] iArr = new int[2];
        iArr[0] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_menu_item_width_rom13_5, context);
        if (romVersion >= 16.0f) {
            iArr[0] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_menu_item_width_rom13_5, context);
            iArr[1] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_menu_item_height_rom16_0, context);
        } else {
            iArr[0] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_menu_item_width_rom13_5, context);
            iArr[1] = AndroidUtils.getDimensionSizeSafe(R.dimen.torviria_vtoolbar_menu_item_height_rom13_5, context);
        }
        return iArr;
    }

    // The reflection check runs once per process and its result is stored in isRomApp. Marquee is
    // allowed only when that result is true and the context's rom is at least 16.
    private static boolean romMergeMenuView_canMarqueen(VToolbar vToolbar) {
        // Counts as a rom app when TextView has no startMarquee method.
        if (isRomApp == null) {
            isRomApp = Boolean.valueOf(FoldUtils.findMethod(TextView.class, "startMarquee", new Class[0]) == null);
        }
        return DialogUtils.getBooleanOrDefault(isRomApp, false) && AppUtils2.isRomAtLeast16(vToolbar.getContext());
    }

    // Extra margin in dp for a title margin type; Integer.MIN_VALUE when the type has none.
    private static int getMarginStep(int i9) {
        // Each listed type gives a domestic value exactly 2dp below the other editions' value, so
        // type 53 gives 4 against 6. Types outside 48 to 61, such as 62, return the sentinel.
        if (i9 == 48) {
            return DeviceUtils2.isDomesticEdition() ? -10 : -8;
        }
        if (i9 == 49) {
            return DeviceUtils2.isDomesticEdition() ? -6 : -4;
        }
        if (i9 == 50) {
            return DeviceUtils2.isDomesticEdition() ? -2 : 0;
        }
        if (i9 == 51) {
            return DeviceUtils2.isDomesticEdition() ? 0 : 2;
        }
        if (i9 == 52) {
            return DeviceUtils2.isDomesticEdition() ? 2 : 4;
        }
        if (i9 == 53) {
            return DeviceUtils2.isDomesticEdition() ? 4 : 6;
        }
        if (i9 == 54) {
            return DeviceUtils2.isDomesticEdition() ? 6 : 8;
        }
        if (i9 == 55) {
            return DeviceUtils2.isDomesticEdition() ? 12 : 14;
        }
        if (i9 == 56) {
            return DeviceUtils2.isDomesticEdition() ? 14 : 16;
        }
        if (i9 == 57) {
            return DeviceUtils2.isDomesticEdition() ? 17 : 19;
        }
        if (i9 == 58) {
            return DeviceUtils2.isDomesticEdition() ? 20 : 22;
        }
        if (i9 == 59) {
            return DeviceUtils2.isDomesticEdition() ? 74 : 76;
        }
        if (i9 == 60) {
            return DeviceUtils2.isDomesticEdition() ? 100 : 102;
        }
        if (i9 == 61) {
            return DeviceUtils2.isDomesticEdition() ? 202 : 204;
        }
        return Integer.MIN_VALUE;
    }

    // Searches the menu view's children first through getMenuItemImpl(View) and stops at the first
    // id match. Only when no child matches does it scan getStoreViews. With duplicate ids, the
    // earliest child wins.
    @Nullable
    public static VMenuItemImpl getMenuItemImpl(VActionMenuViewInternal vActionMenuViewInternal, int i9) {
        VMenuItemImpl menuItemImpl = null;
        for (int i11 = 0; i11 < vActionMenuViewInternal.getChildCount(); i11++) {
            VMenuItemImpl menuItemImpl2 = getMenuItemImpl(vActionMenuViewInternal.getChildAt(i11));
            if (menuItemImpl2 != null && menuItemImpl2.getItemId() == i9) {
                menuItemImpl = menuItemImpl2;
                break;
            }
        }
        if (menuItemImpl == null) {
            List<VMenuItemImpl> storeViews = vActionMenuViewInternal.getStoreViews();
            for (int i10 = 0; i10 < storeViews.size(); i10++) {
                VMenuItemImpl menuItemImpl3 = storeViews.get(i10);
                if (menuItemImpl3.getItemId() == i9) {
                    return menuItemImpl3;
                }
            }
        }
        return menuItemImpl;
    }

    // Returns the view bound to the matching item, or null. For an item found only among the
    // stored views, it returns whatever getVMenuView holds for that item.
    @Nullable
    public static View getMenuItemView(@NonNull VToolbar vToolbar, int i9) {
        VMenuItemImpl menuItemImpl = getMenuItemImpl(vToolbar, i9);
        if (menuItemImpl != null) {
            return menuItemImpl.getVMenuView();
        }
        return null;
    }

    // Icon modes without a background: 0 and 1.
    public static boolean isUIModeIconNoBg(@MenuViewUIMode int i9) {
        return i9 == 0 || i9 == 1;
    }

    // Only mode 0.
    public static boolean isUIModeBlackIcon(@MenuViewUIMode int i9) {
        if (!isCheckUIModeIcon(i9, true)) {
            return false;
        }
        return i9 == 0;
    }

    // Only mode 3, which is also a solid-background mode.
    public static boolean isUIModeWhiteIcon(@MenuViewUIMode int i9) {
        if (!isCheckUIModeIcon(i9, true)) {
            return false;
        }
        return i9 == 3;
    }

    // With z9 true it answers whether the mode is an icon mode, with z9 false whether it is a text
    // mode. -1 is neither, 4 to 6 are text, 0 to 3 are icon, and every other value returns true
    // for both. Example: (5, true) gives false, (5, false) gives true and (9, true) gives true.
    private static boolean isCheckUIModeIcon(@MenuViewUIMode int i9, boolean z9) {
        if (i9 == -1) {
            return false;
        }
        return (i9 == 4 || i9 == 5 || i9 == 6) ? !z9 : (i9 == 0 || i9 == 1 || i9 == 2 || i9 == 3) ? z9 : true;
    }

    // Blue icon modes 1 and 2; mode 2 also draws a stroke background.
    public static boolean isUIModeBlueIcon(@MenuViewUIMode int i9) {
        if (!isCheckUIModeIcon(i9, true)) {
            return false;
        }
        return i9 == 1 || i9 == 2;
    }

    // getHitRect gives the view's rectangle in its parent's coordinates, so the event's x and y
    // must be relative to that parent. Coordinates are rounded, and Rect.contains excludes the
    // right and bottom edges. Null arguments give false.
    public static boolean isClickSubView(MotionEvent motionEvent, View view) {
        if (view != null && motionEvent != null) {
            Rect rect = new Rect();
            view.getHitRect(rect);
            return rect.contains(Math.round(motionEvent.getX()), Math.round(motionEvent.getY()));
        }
        return false;
    }

    // True on screenType 2 or on any domestic edition, otherwise only when f9 is at least 14.0.
    // breakPointConfig must be non-null; romMergeTextColorValue_MenuItem_BgNo checks this before
    // calling.
    public static boolean isMenuTextColorForBlueMode(float f9, BreakPointConfig breakPointConfig) {
        if (breakPointConfig.screenType == 2 || DeviceUtils2.isDomesticEdition()) {
            return true;
        }
        return f9 >= 14.0f;
    }

    // Derives a second color from i9 according to the DISABLE_PLUS_TYPE value i10. It passes that
    // color twice, then i9, to ViewUtils.createColorStateList. Any other i10 passes i9 in all
    // three slots.
    public static ColorStateList generateStateListColorsByColor(int i9, int i10) {
        int iApplyAlphaToColor = i9;
        if (i10 == 0) {
            // Type 0 keeps the RGB and applies 0.3 alpha through ViewUtils.applyAlphaToColor. Type
            // 1 mixes in 30% white and type -1 scales each channel to 30%; for example, red 200,
            // green 100 and blue 50 become 60, 30 and 15 with alpha kept.
            iApplyAlphaToColor = ViewUtils.applyAlphaToColor(0.3f, i9);
        } else if (i10 == 1) {
            iApplyAlphaToColor = colorPlusWhite(i9, 0.3f);
        } else if (i10 == -1) {
            iApplyAlphaToColor = colorPlusDark(i9, 0.3f);
        }
        return ViewUtils.createColorStateList(iApplyAlphaToColor, iApplyAlphaToColor, i9);
    }

    // Scales each RGB channel by f9 and truncates, keeping alpha; with f9 at 0.3, a red of 101
    // becomes 30. Channels stay within 0 to 255 only for f9 between 0 and 1.
    public static int colorPlusDark(int i9, float f9) {
        return Color.argb(Color.alpha(i9), (int) (Color.red(i9) * f9), (int) (Color.green(i9) * f9), (int) (f9 * Color.blue(i9)));
    }

    // Linear blend toward white: each channel becomes c times (1 - f9) plus 255 times f9, rounded.
    // Color.red(-1) is 255 because -1 is opaque white. Example: f9 0.3 and red 100 give 70 + 76.5
    // = 146.5, which rounds to 147. Alpha is kept.
    public static int colorPlusWhite(int i9, float f9) {
        return Color.argb(Color.alpha(i9), Math.round((Color.red(i9) * (1.0f - f9)) + (Color.red(-1) * f9)), Math.round((Color.green(i9) * (1.0f - f9)) + (Color.green(-1) * f9)), Math.round((Color.blue(i9) * (1.0f - f9)) + (Color.blue(-1) * f9)));
    }

    // With z9, it returns the global theme's title color looked up by name, with a button text
    // color name as the default. Without z9, it returns the theme icon color.
    public static int getMenuTintForBlueMode(Context context, boolean z9) {
        if (z9) {
            return AndroidUtils.getColorSafe(context, GlobalThemeUtils.getColorOrDefault(GlobalThemeUtils.getResourceId(context, "window_Title_Color_light", "color", "vivo"), context, "title_btn_text_defualt_normal_light"));
        }
        return ThemeIconUtils.getThemeIconColor(context);
    }

    // Passes the toolbar's follow-system-color flag and material UI mode to
    // ThemeIconUtils.applyThemeColor along with the callback; a null toolbar is a no-op.
    public static void refreshSystemColor(Context context, VToolbar vToolbar, ISystemColorRom14 iSystemColorRom14) {
        if (vToolbar == null) {
            return;
        }
        ThemeIconUtils.applyThemeColor(context, vToolbar.isFollowSystemColor(), iSystemColorRom14, vToolbar.getMaterialUIMode());
    }

    // True only for a non-null direct child of viewParent that is not GONE (8); INVISIBLE children
    // still count.
    public static boolean shouldLayout(ViewParent viewParent, View view) {
        return view != null && view.getParent() == viewParent && view.getVisibility() != 8;
    }

    // Menu-view form of getMenuItemView: the same lookup through children and then stored views,
    // returning the item's view or null.
    @Nullable
    public static View getMenuItemView(@NonNull VActionMenuViewInternal vActionMenuViewInternal, int i9) {
        VMenuItemImpl menuItemImpl = getMenuItemImpl(vActionMenuViewInternal, i9);
        if (menuItemImpl != null) {
            return menuItemImpl.getVMenuView();
        }
        return null;
    }

    // Moves view2 into view at index i9 with the given params. A target that is not a ViewGroup is
    // ignored. A view2 already parented by view stays where it is, keeping its old index and
    // params. Otherwise view2 is first detached from any old parent, because addView throws for a
    // child that still has a parent.
    public static void addChild(View view, View view2, int i9, ViewGroup.LayoutParams layoutParams) {
        if (!(view instanceof ViewGroup)) {
            return;
        }
        if (view2.getParent() == view) {
            return;
        }
        removeChild(view2);
        ((ViewGroup) view).addView(view2, i9, layoutParams);
    }
}
