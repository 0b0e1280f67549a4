/*
 * Draws a toolbar menu item as a font-limited TextView that paints its own icon and its own "UI
 * mode" background, each in a rectangle computed during onMeasure and scaled through a separate
 * Matrix while collapsing. mCurMenuViewUIMode decides between icon and text display and between
 * no, stroke or solid background. setCurMenuViewUIMode updates padding, background and colours
 * when it changes. Colours arrive through VToolbarUtils.refreshSystemColor, which calls the
 * system-colour callbacks; these feed the icon, text and background colour setters. Attach and
 * visibility callbacks maintain a real-visibility flag that starts or stops an Animatable icon.
 */
package androidx.appcompat.widget.view;

import android.annotation.SuppressLint;
import android.compat.annotation.UnsupportedAppUsage;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.RemotableViewMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.RestrictTo;
import androidx.appcompat.widget.VToolbarInternal;

import app.util2.AndroidUtils;
import app.util2.AppUtils2;

import collapsing.CollapsingDebug;
import collapsing.CollapsingItem;
import collapsing.CollapsingTarget;
import collapsing.CollapsingTextLayout;

import colors.ColorArrayUtils;

import com.torviria.core.utils.G2DebugUtils;
import com.torviria.core.utils.GlobalThemeUtils;
import com.torviria.core.utils.TorviRiaLog;
import com.torviria.core.utils.ThemeIconUtils;
import com.torviria.core.utils.ThemeIconUtils;
import com.torviria.core.utils.ViewUtils;
import com.torviria.widget.toolbar.R;
import com.torviria.widget.toolbar.VToolBarDefaultIcon;
import com.torviria.widget.toolbar.VToolBarLottieDrawableUtils;
import com.torviria.widget.toolbar.VToolbar;
import com.torviria.widget.toolbar.VToolbarSymbolBaseUtils;
import com.torviria.widget.toolbar.VToolbarSymbolIconUtils;
import com.torviria.widget.toolbar.VToolbarUtils;
import com.torviria.widget.toolbar.annotation.MenuViewUIMode;

import symbol.SymbolFontUtils;

import java.util.Arrays;

import threading.FoldUtils;

/**
 * The icon and the UI-mode background are held in fields and drawn in draw(), not installed as
 * compound drawables or as the View background.
 */
@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP_PREFIX})
public class VMenuItemView extends VFontLimitedTextView implements ThemeIconUtils.ISystemColorRom14, CollapsingTarget {
    private static final String TAG = "VMenuItemView";
    private final Context mContext;
    // Read once from the internal toolbar in the constructor, so later uses of the ROM version in
    // default-icon lookup and colour choices do not see a change made after construction.
    private final float mRomversion;
    private Drawable mIcon;
    private Drawable mUIModeBackground;
    private boolean isAttach = false;
    // Starts at 8, the value of View.GONE, so checkRealVisiable reports "not visible" until
    // setVisibility or a visibility callback stores a real value.
    private int curVisiability = 8;
    // Last value handed to invokeRealVisiableChange; repeated calls with the same value return
    // early because of it.
    private boolean isViewRealVisiable = false;
    // Set by startMenuItemIconAnimation and cleared by stopMenuItemIconAnimation; only while it is
    // true do visibility changes start or stop an Animatable icon.
    private boolean isImageDrawableStart = false;
    // Colour resource ids in this group are filled by loadVToolbarColorFromAttrs from the styled
    // attributes, with library defaults and toolbar merges applied.
    private int defaultIconTintResId_bgNo_Black;
    @ColorRes
    private int defaultTextColorResId_bgNo;
    @ColorRes
    private int defaultTextColorResId_bgSolid;
    private int defaultIconColorResId_bgSolid;
    // Default background tint, created lazily the first time a background mode is entered and then
    // reused.
    private ColorStateList defaultViewModeBgColor_value;
    // Lazily created per background kind and kept after the mode changes, so going back to the
    // same kind reuses the drawable; updateBgFillet keeps their corner radius current.
    private GradientDrawable menuItemViewModeBg_stroke;
    private GradientDrawable menuItemViewModeBg_solid;
    private int mMinWidth;
    private int mMinHeight;
    @UnsupportedAppUsage
    private int mIconWidth;
    @UnsupportedAppUsage
    private int mIconHeight;
    // Integer.MAX_VALUE is the sentinel for "no custom size"; isUseCustomIconSize tests against
    // it.
    private int mCustomIconSize = Integer.MAX_VALUE;
    private int mIconSize;
    private int mIconSizeNeedBg;
    private int mIconSizeLandstyle;
    // Larger of the minimum width and height; setMenuCustomIconSize caps a custom size at this
    // value.
    private int mMaxIconSize;
    // Only the night-mode bits of uiMode, compared in onConfigurationChanged to spot day/night
    // switches.
    private int mCurrentUiMode_dayNight;
    // Both matrices are created on the first collapsing update; while null, draw paints without
    // scaling.
    private Matrix mIconMatrix = null;
    private Matrix mUIbgMatrix = null;
    // View-space rectangles where the icon and the background are drawn, recomputed at the end of
    // every onMeasure.
    private Rect mIcon_canvasRect = new Rect();
    private Rect mUIModeBg_canvasRect = new Rect();
    // Base padding without the background inset; background modes add mViewModeBG_layerInset to it
    // when setting real padding.
    private final Rect originPaddingRect = new Rect();
    private final Rect mViewModeBG_layerInset = new Rect();
    @MenuViewUIMode
    private int mCurMenuViewUIMode = 0;
    // One instance shared with the collapsing machinery; getCollapsingItem updates and returns it
    // instead of creating new ones.
    private CollapsingItem mCollapsingItem = new CollapsingItem();
    private boolean isCustomMenuTextColorFolllowSystemColor;
    private VToolbar mVToolbar;
    private VToolbarInternal mVToolbarInternal;
    private VMenuItemImpl mItemData;
    // Symbol font size last applied to the icon; -1 means none, so the next collapsing update
    // applies its size.
    private int mCurrentSymbolFontSize = -1;
    private final boolean isApplyGlobalTheme;

    public VMenuItemView(Context context, VToolbarInternal vToolbarInternal, VMenuItemImpl itemData) {
        // Passes null attributes, so the look comes from the vActionButtonStyle theme attribute
        // alone.
        this(context, (AttributeSet)null, R.attr.vActionButtonStyle, 0, vToolbarInternal, itemData);
    }

    // The order matters: mVToolbarInternal must be set, and must be non-null, before getRomVersion
    // is read. init loads attributes, sizes and padding before initCollapsedItem reads toolbar
    // values. The colour pass in ensureFinishedInflate runs after both. Inside init,
    // loadVToolbarColorFromAttrs calls getVToolBar first, which caches mVToolbar if the parent is
    // a VToolbar; later lines in init read that field directly.
    public VMenuItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, VToolbarInternal vToolbarInternal, VMenuItemImpl itemData) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mItemData = itemData;
        this.mContext = context;
        this.mVToolbarInternal=vToolbarInternal;
        this.mRomversion = this.mVToolbarInternal.getRomVersion();
        this.isApplyGlobalTheme = GlobalThemeUtils.isApplyGlobalTheme(context);
        this.mCurrentUiMode_dayNight=getResources().getConfiguration().uiMode &  Configuration.UI_MODE_NIGHT_MASK;
        this.init(attrs, defStyleAttr, defStyleRes);
        this.initCollapsedItem();
        G2DebugUtils.postDebugOverlay(this, "6.1.0.2", true);
        this.ensureFinishedInflate();
        FoldUtils.setViewMode(0, this);
    }

    // First refreshes the expanded and collapsed sizes on the shared item. In text modes the
    // item's width/height are then replaced by the text background size or the plain text size.
    // Background modes report collapseType 1 with scaleByMatrix false. All other modes report
    // collapseType 4 with scaleByMatrix true, so draw applies the icon and background matrices
    // only in those modes.
    public CollapsingItem getCollapsingItem(float f, int collapseState) {
        VToolbarUtils.romMergeExpandedCollapsed_menuItemView_widthHeight(this.mVToolbar, this.mCurMenuViewUIMode, this.mCollapsingItem);
        if(VToolbarUtils.isUIModeTxt(this.mCurMenuViewUIMode)){
            if(VToolbarUtils.isUIModeNeedBg(this.mCurMenuViewUIMode)){
                CollapsingDebug.applyWidthHeight(this.mCollapsingItem,this.mCollapsingItem.textBgWidthHeight);
            }else{
                CollapsingDebug.applyWidthHeight(this.mCollapsingItem,this.mCollapsingItem.getTextWidthHeight());
            }
        }
        if(VToolbarUtils.isUIModeNeedBg(this.mCurMenuViewUIMode)){
            this.mCollapsingItem.scaleByMatrix = false;
            this.mCollapsingItem.collapseType = 1;
        }else{
            this.mCollapsingItem.scaleByMatrix = true;
            this.mCollapsingItem.collapseType = 4;
        }
        this.mCollapsingItem.collapseState = collapseState;
        return this.mCollapsingItem;
    }

    public CollapsingItem getCollapsingItem() {
        return this.mCollapsingItem;
    }

    private void applyIconAlpha() {}

    // mutate() gives this view its own drawable state, so setting state here does not change other
    // drawables that share the same constant state; mIcon is replaced by the mutated instance.
    private void applyIconTint() {
        if (this.mIcon == null) {
            return;
        } else {
            this.mIcon = this.mIcon.mutate();
            if (this.mIcon.isStateful()) {
                this.mIcon.setState(getDrawableState());
            }
        }
    }

    private void applyUIModeBgAlpha() {}

    private void applyUIModeBgTint() {
        if (this.mUIModeBackground == null) {
            return;
        } else {
            this.mUIModeBackground = this.mUIModeBackground.mutate();
            if (this.mUIModeBackground.isStateful()) {
                this.mUIModeBackground.setState(getDrawableState());
            }
        }
    }

    // Computes icon bounds against the target size S from getRealIconSizeLimited. Square
    // drawables, invalid sizes and symbol drawables get S×S. Otherwise width is fitted to S, then
    // height is fitted to S, so the final height is S and the aspect ratio is kept. Example with
    // S=24, w=48, h=24: step one gives 24×12, step two scales by 2 to 48×24.
    private Rect configureIconBounds(Drawable icon) {
        int[] whs = VToolbarUtils.getDrawableWidthHeight(icon);
        int realIconSizeLimited = getRealIconSizeLimited(this.mItemData.isCanUseLandStyle());
        Rect rect = new Rect(0, 0, realIconSizeLimited, realIconSizeLimited);
        int w = whs[0];
        int h = whs[1];
        // Any square size, including 0×0, returns the S×S rectangle at once.
        if(w==h){
            return rect;
        }
        // A non-positive dimension is replaced by S×S. The two scaling steps then see matching
        // sizes and, unless a custom size is set, leave S×S.
        if (w <= 0 || h <= 0) {
            whs[0] = whs[1] = realIconSizeLimited;
        }
        if(VToolbarSymbolBaseUtils.isSymbolDrawable(icon)){
            return rect;
        }
        // With a custom size both steps run even when a side already equals S; each step keeps the
        // aspect ratio, so the result is the same as without forcing.
        if (whs[0] != realIconSizeLimited || isUseCustomIconSize()) {
            float f0 = ((float) realIconSizeLimited * 1.0F) / whs[0];
            whs[0] = realIconSizeLimited;
            whs[1] = (int) (whs[1] * f0);
        }
        if (whs[1] != realIconSizeLimited || isUseCustomIconSize()) {
            float f1 = ((float) realIconSizeLimited * 1.0F) / whs[1];
            whs[1] = realIconSizeLimited;
            whs[0] = (int) (whs[0] * f1);
        }
        rect.set(0, 0, whs[0], whs[1]);
        return rect;
    }

    private void ensureFinishedInflate() {
        setSaveEnabled(false);
        VToolbarUtils.refreshSystemColor(this.mContext, getVToolBar(), this);
    }

    // Caps the item width at 40% of the toolbar width, using the measured width when the laid-out
    // width is still 0. The cap is also applied as the text max width. If the item is only a
    // little wider than the cap, it keeps its full width. Example: toolbar 1000 gives a cap of
    // 400; an item of 430 whose wider of last-char or average-char width is 40 keeps 430, because
    // 30 < 40.
    private int getButtonWidth_setMaxWidth(int originWidth) {
        int size = this.mVToolbar.getWidth();
        int measuredWidth = this.mVToolbar.getMeasuredWidth();
        size = size > 0 ? size : measuredWidth;
        // Before the toolbar has any size the original width is used unchanged, both as max width
        // and as the result.
        if (size <= 0) {
            ViewUtils.setTextMaxWidth(originWidth, this);
            return originWidth;
        }
        int ratio_40Width = Math.round((float) size * 0.4F);
        if (this.getText() != null) {
            String title = this.getText().toString();
            // The value compared is the wider of the last character's width and the average
            // character width; a single-character title uses only the average.
            size = title.length() > 1 ? (int) this.getPaint().measureText(title, title.length() - 1, title.length()) : 0;
            int aveLetterWidth = (int) (this.getPaint().measureText(title) / title.length());
            int canDrawTextWidth = Math.max(size, aveLetterWidth);
            if (ratio_40Width < originWidth && originWidth - ratio_40Width < canDrawTextWidth) {
                ratio_40Width = originWidth;
            }
        }
        ViewUtils.setTextMaxWidth(ratio_40Width, this);
        return Math.min(originWidth, ratio_40Width);
    }

    // Centres the icon inside the measured size. Example: a 48×48 view with a 24×24 icon gives
    // (12,12,36,36). Non-icon modes get an empty rectangle, which the background pass then
    // ignores.
    private void getIcon_canvasRect() {
        if(!VToolbarUtils.isUIModeIcon(this.mCurMenuViewUIMode)){
            this.mIcon_canvasRect.set(0,0,0,0);
            return;
        }
        int measuredWidth = this.getMeasuredWidth();
        int measuredHeight = this.getMeasuredHeight();
        int matrixIconSizeWH = this.mIconWidth, matrixIconSizeHeight = this.mIconHeight;
        int left = (measuredWidth - matrixIconSizeWH) / 2;
        int top = (measuredHeight - matrixIconSizeHeight) / 2;
        int right = left + matrixIconSizeWH;
        int bottom = top + matrixIconSizeHeight;
        mIcon_canvasRect.set(left, top, right, bottom);
    }

    private int getLayoutWidthByEllpsized(Layout layout) {
        float textWidth = layout.getLineWidth(0) + 0.4999F;
        textWidth = this.getText() != null ? this.getPaint().measureText(this.getText().toString()) : textWidth;
        return Math.round(textWidth);
    }

    private int[] getMatrixIconSizeWH() {
        return new int[]{mIconWidth,mIconHeight};
    }

    // Must run after getIcon_canvasRect because icon modes place the background around
    // mIcon_canvasRect. It also relies on mUIModeBackground being non-null in background modes,
    // since it sets that drawable's bounds. Example: icon rect (12,12,36,36) with a 6 px inset on
    // every side gives a 36×36 background at (6,6).
    private void getUIModeBg_canvasRect() {
        if(!VToolbarUtils.isUIModeNeedBg(this.mCurMenuViewUIMode)){
            this.mUIModeBg_canvasRect.set(0,0,0,0);
            return;
        }
        int measuredWidth = this.getMeasuredWidth();
        int measuredHeight = this.getMeasuredHeight();
        int w,h;
        int left,top;
        if(VToolbarUtils.isUIModeIcon(this.mCurMenuViewUIMode)){
            Rect uimodeBgRect = new Rect();
            w=this.mIconWidth    +mViewModeBG_layerInset.left+this.mViewModeBG_layerInset.right;
            h=this.mIconHeight   +mViewModeBG_layerInset.top+this.mViewModeBG_layerInset.bottom;
            uimodeBgRect.set(0,0,w,h);
            mUIModeBackground.setBounds(uimodeBgRect);
            left=this.mIcon_canvasRect.left-mViewModeBG_layerInset.left;
            top=this.mIcon_canvasRect.top-mViewModeBG_layerInset.top;
        }else{
            // In text modes the background spans the width between the base paddings. Its height
            // is the text layout height plus the top and bottom insets, centred vertically on the
            // layout.
            Rect uimodeBgRect = new Rect();
            w=measuredWidth-this.originPaddingRect.left-this.originPaddingRect.right;
            h=this.getLayout().getHeight()+mViewModeBG_layerInset.top+this.mViewModeBG_layerInset.bottom;
            uimodeBgRect.set(0,0,w,h);
            mUIModeBackground.setBounds(uimodeBgRect);
            left=this.originPaddingRect.left;
            top=(measuredHeight-this.getLayout().getHeight())/2-this.mViewModeBG_layerInset.top;
        }
        int right = left+w, bottom = top+h;
        mUIModeBg_canvasRect.set(left,top,right,bottom);
    }

    // Resolves the toolbar from the internal toolbar's parent and caches it. Until the parent is a
    // VToolbar this returns null and is tried again on the next call.
    private VToolbar getVToolBar() {
        if(this.mVToolbar != null){
            return this.mVToolbar;
        }
        if(this.mVToolbarInternal != null&&this.mVToolbarInternal.getParent() instanceof VToolbar){
            this.mVToolbar = (VToolbar) this.mVToolbarInternal.getParent();
        }
        return this.mVToolbar;
    }

    private void init(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // This array belongs to init and is recycled below. Passing it to
        // loadVToolbarColorFromAttrs stops that method from obtaining and recycling its own.
        TypedArray array = this.mContext.obtainStyledAttributes(attrs, R.styleable.VActionMenuItemView, defStyleAttr, defStyleRes);
        // refresh=false because the system-colour pass runs later in ensureFinishedInflate, after
        // sizes and the collapsing item are ready.
        loadVToolbarColorFromAttrs(array,false);
        int[] values = VToolbarUtils.romMergeMenuItemView_MinWidthHeightPx(this.mVToolbar, this.mContext);
        mMinWidth = values[0];
        mMinHeight = values[1];
        setMinWidth(mMinWidth);
        setMinHeight(mMinHeight);
        mMaxIconSize = Math.max(mMinWidth, mMinHeight);
        values = VToolbarUtils.romMergeMenuItemView_iconSize_porland_bg(this.mVToolbar);
        mIconSize = values[0];
        mIconSizeLandstyle = values[1];
        mIconSizeNeedBg = values[2];
        // At this point mCurMenuViewUIMode is still 0, so this inset is for mode 0;
        // setCurMenuViewUIMode recomputes it when the mode changes.
        this.mViewModeBG_layerInset.set(VToolbarUtils.romMergeMenuView_UIModeBg_PaddingPx(getVToolBar(),this.mCurMenuViewUIMode));
        this.originPaddingRect.set(VToolbarUtils.romMergeMenuView_PaddingPx(getVToolBar()));
        array.recycle();
        setLineSpacing(VToolbarUtils.romMergeMenuView_lineSpace(getVToolBar()), 1.0F);
        setIncludeFontPadding(false);
        VToolbarUtils.romMergeTextSize_menuItemTitle(this, this.mVToolbar);
        VToolbarUtils.romMergeMenuView_canMarqueen(this.mVToolbar, this, VToolbarUtils.MARQUEEN_LOOPERCOUNT);
        setFontLimitedLevel(VToolbarUtils.romMergeFontScalLevel_MenuView(this.mVToolbar));
        VToolbarUtils.romMergeTextWeight_MenuText(this, this.mVToolbar);
        setVerticalScrollBarEnabled(false);
    }

    // Links the shared item back to this view and loads its expanded/collapsed icon and text
    // sizes. Symbol font sizes are merged only on ROM 16 and later without a global theme, the
    // same condition onConfigurationChanged uses.
    private void initCollapsedItem() {
        this.mCollapsingItem.target = this;
        VToolbarUtils.romMergeExpandedCollapsed_menuItemView_iconSize(this.mVToolbar, this.mCollapsingItem);
        if(AppUtils2.isRomAtLeast16(this.mContext)&&!GlobalThemeUtils.isApplyGlobalTheme(this.mContext)){
            VToolbarUtils.romMergeExpandedCollapsed_menuItemView_symbolFontSize(this.mVToolbar, this.mCollapsingItem);
        }
        VToolbarUtils.romMergeExpandedCollapsed_menuItemView_textSize(this.mVToolbar, this.mCollapsingItem);
        this.mCollapsingItem.collapseType = 1;
    }

    private boolean invokeSuperIsFocusHighlightNeeded(Drawable background, Drawable parentBackground, boolean visible, boolean stateful) {
        // Calls the framework's isDefaultFocusHighlightNeeded by reflection through FoldUtils with
        // the two drawables. The two lack-of-focus-state flags are only logged here; the caller
        // combines them with the result.
        boolean isFocusHighlightNeeded = (boolean)FoldUtils.invokeMethod(this,"isDefaultFocusHighlightNeeded",new Class[]{Drawable.class,Drawable.class},new Object[]{background,parentBackground},true);
        TorviRiaLog.logDebugTagged(TAG, new StringBuilder("invokeSuperIsFocusHighlightNeeded() isFocusHighlightNeeded: ").append(isFocusHighlightNeeded).append(" lackFocusStateIcon: ").append(visible).append(" lackFocusStateUIModeBg: ").append(stateful).toString());
        return isFocusHighlightNeeded;
    }

    // With no toolbar found yet, night-mode changes are treated as followed, so colours get
    // refreshed.
    private boolean isNightModeFollowwConfigurationChange() {
        if(getVToolBar()==null){
            return true;
        }
        return getVToolBar().isNightModeFollowwConfigurationChange();
    }

    private boolean isUseCustomIconSize() {
        return this.mCustomIconSize != Integer.MAX_VALUE;
    }

    @SuppressLint("WrongConstant")
    private boolean isUseDefaultIcon() {
        boolean isUsing = false;
        if(mItemData==null){
            return isUsing;
        }
        return VToolBarDefaultIcon.getInternalResource(mItemData.getIconResId(),this.mContext,mRomversion)!=0;
    }

    // Clearing the callback stops the old drawable from invalidating this view. Resetting the
    // symbol size makes the next collapsing update apply a size to the new icon.
    private void releaseIcon() {
        if (this.mIcon == null) {
            return;
        }
        this.mIcon.setCallback(null);
        this.mIcon=null;
        mCurrentSymbolFontSize=-1;
    }

    private void releaseUIModeBg() {
        if (this.mUIModeBackground == null) {
            return;
        }
        this.mUIModeBackground.setCallback(null);
        this.mUIModeBackground=null;
    }

    // For icons that are not defaults, the icon is reloaded from its resource when the item has no
    // tint list, and nothing else happens. For default icons an explicit item tint list or mode
    // wins. Otherwise blue-icon mode uses the system colour when it is non-zero. Solid-background
    // mode uses the solid colour or its resource fallback. Black-icon mode uses the white argument
    // or the default tint.
    private void setMenuIconSystemColor(int menuIconSystemColor,int white,int solidmenuIconSystemColor,int menuIconSystemColor_night) {
        if(!isUseDefaultIcon()){
            if(this.mItemData.getIconTintList()==null&&AndroidUtils.isValidResourceId(this.mItemData.getIconResId())){
                setIcon(VToolbarSymbolIconUtils.get().getDrawableForId(mContext,this.mItemData.getIconResId(),true));
            }
            return;
        }
        if (mItemData.getIconTintList() != null || mItemData.getIconTintMode() != null) return;
        if(VToolbarUtils.isUIModeBlueIcon(mCurMenuViewUIMode)){
            //mIcon蓝色模式
            if (menuIconSystemColor != 0) {
                setIconTint(VToolbarUtils.generateStateListColorsByColor(menuIconSystemColor,menuIconSystemColor_night), PorterDuff.Mode.SRC_IN);
            }
        }else if (VToolbarUtils.isUIModeNeedBg_solid(mCurMenuViewUIMode)){
            ColorStateList mcolor = solidmenuIconSystemColor==0
                    ?VToolbarUtils.generateStateListColorsByColor(AndroidUtils.getColorSafe(this.mContext,this.defaultIconColorResId_bgSolid),menuIconSystemColor_night)
                    :VToolbarUtils.generateStateListColorsByColor(solidmenuIconSystemColor,menuIconSystemColor_night);
            setIconTint(mcolor, PorterDuff.Mode.SRC_IN);
        }else if (VToolbarUtils.isUIModeBlackIcon(mCurMenuViewUIMode)){
            //mIcon纯图标黑色模式
            if(white==0){
                setDefaultIconTint();
            }else{
                setIconTint(ViewUtils.colorStateListOf(white), PorterDuff.Mode.SRC_IN);
            }
        }
    }

    // Runs only while visible and when FoldUtils does not skip it. It matches both cached
    // background drawables to the theme icon radius, calling the setter only when the radius
    // differs.
    private void updateBgFillet() {
        if(curVisiability != VISIBLE){
            return;
        }
        if(FoldUtils.shouldSkipBgFillet()){
            return;
        }
        int themeIconRadius = ThemeIconUtils.getThemeIconRadius(mContext,100,true);
        if(this.menuItemViewModeBg_stroke!=null&&this.menuItemViewModeBg_stroke.getCornerRadius()!= themeIconRadius){
            this.menuItemViewModeBg_stroke.setCornerRadius(themeIconRadius);
        }
        if(this.menuItemViewModeBg_solid!=null&&this.menuItemViewModeBg_solid.getCornerRadius()!= themeIconRadius){
            this.menuItemViewModeBg_solid.setCornerRadius(themeIconRadius);
        }
    }

    private void updateIconBounds() {
        if(this.mIcon==null){
            return;
        }
        if(VToolbarUtils.isUIModeIcon(this.mCurMenuViewUIMode)){
            updateIconBounds(this.mIcon);
        }
    }

    // Returns true when the caller should stop: the icon is the current one with the same size and
    // bounds, or the icon is null and mIcon has been released. Returns false after new bounds are
    // applied and mIconWidth/mIconHeight are updated, which tells setIcon to install the drawable.
    private boolean updateIconBounds(Drawable icon) {
        int[] whs_old = VToolbarUtils.getDrawableWidthHeight(icon);
        Rect newBounds = configureIconBounds(icon);
        int[] compare_iconwhs = VToolbarUtils.getDrawableWidthHeight(this.mIcon);
        Rect rect0 = VToolbarUtils.getDrawableBounds(this.mIcon);
        if ((icon != this.mIcon || whs_old[0] != compare_iconwhs[0] || whs_old[1] != compare_iconwhs[1] || !newBounds.equals(rect0)) == false) {
            return true;
        }
        if(icon == null){
            releaseIcon();
            invalidate();
            return true;
        }
        icon.setBounds(newBounds);
        this.mIconWidth = newBounds.width();
        this.mIconHeight = newBounds.height();
        return false;
    }

    // Replaces mIcon and binds it to this view. The icon is made visible only when the view is
    // attached, its window is visible (0 is View.VISIBLE) and it is shown, so an animated icon
    // does not run off-screen.
    private void updateIconStatetint(Drawable icon) {
        this.releaseIcon();
        this.mIcon = icon;
        this.mIcon.setCallback(this);
        this.mIcon.setLayoutDirection(this.getLayoutDirection());
        final boolean bool = this.isAttachedToWindow() && this.getWindowVisibility() == 0 && this.isShown();
        this.mIcon.setVisible(bool, true);
        this.applyIconTint();
        this.applyIconAlpha();
    }

    // Runs on every collapsing frame, only in icon modes. Symbol icons without a background are
    // resized through their font size; the frame is skipped when the rounded size has not changed,
    // and a size of 0 is not applied. Other icons keep their real bounds and scale around their
    // centre. Example: a 24×24 icon at scale 0.75 is scaled about (12,12). Symbol icons keep scale
    // 1.
    private void updateIconWidthHeight() {
        //mIcon mUIModeBackground 图标和白色背景使用的是缩放矩阵效果。
        if(mCollapsingItem==null||mCollapsingItem.target==null||mIcon==null){
            return;
        }
        if(!VToolbarUtils.isUIModeIcon(this.mCurMenuViewUIMode)){
            return;
        }
        if(mIconMatrix==null){
            mIconMatrix=new Matrix();
        }
        if(VToolbarSymbolBaseUtils.isSymbolDrawable(this.mIcon)&&!VToolbarUtils.isUIModeNeedBg(mCurMenuViewUIMode)){
            int symbolFontSize = Math.round(mCollapsingItem.getLerpSymbolFontSize());
            if(this.mCurrentSymbolFontSize==symbolFontSize){
                return;
            }else{
                if(symbolFontSize != 0){
                    SymbolFontUtils.getInstance().setSymbolFontSize(symbolFontSize,this.mIcon);
                    this.mCurrentSymbolFontSize=symbolFontSize;
                }
            }
        }
        //图标还原到真实宽高
        this.updateIconBounds(this.mIcon);
        //计算矩阵
        float v = mCollapsingItem.getLerpIconScale();
        float[] matrix_sxsy = new float[]{1.F,1.F};
        if(!VToolbarSymbolBaseUtils.isSymbolDrawable(this.mIcon)){
            matrix_sxsy[0]=v;
            matrix_sxsy[1]=v;
        }
        float v_tx = mIconWidth*1.F/2;
        float v_ty = mIconHeight*1.F/2;
        //约束放大缩小的中心在哪里
        mIconMatrix.setScale(matrix_sxsy[0],matrix_sxsy[1],v_tx,v_ty);
        invalidate();
    }

    // Text is set only when the title is non-empty and the item has no icon. An explicit content
    // description always wins. Otherwise the title becomes the description only when the text is
    // not shown, so the text is not announced twice.
    private void updateTextButtonVisibility() {
        CharSequence itemTitle = this.mItemData.getTitle();
        boolean visible = TextUtils.isEmpty(itemTitle);
        boolean iconIsNull = this.mItemData.getIcon() == null;
        visible = !visible & iconIsNull;
        this.setText(visible ? itemTitle : null);
        itemTitle = this.mItemData.getContentDescriptionCompat();
        if (TextUtils.isEmpty(itemTitle)) {
            this.setContentDescription(!visible ? this.mItemData.getTitle() : null);
        } else {
            this.setContentDescription(itemTitle);
        }
    }

    // Chooses the scale from the interpolated text-size ratio for text backgrounds or the icon
    // scale for icon backgrounds. Text modes pivot at the collapsing pivot minus scrollX, so
    // marquee scrolling does not shift the pivot. Icon modes pivot at the icon's left edge in RTL
    // and its right edge otherwise.
    private void updateUIBgWidthHeight() {
        if(mCollapsingItem==null||mCollapsingItem.target==null||mUIModeBackground==null){
            return;
        }
        if(mUIbgMatrix==null){
            mUIbgMatrix = new Matrix();
        }
        float v = mCollapsingItem.getLerpTextSizeScaleRadio();
        if (VToolbarUtils.isUIModeTxtNeedBg(this.mCurMenuViewUIMode)) {
            v = mCollapsingItem.getLerpTextSizeScaleRadio();
        }else if (VToolbarUtils.isUIModeIconNeedBg(this.mCurMenuViewUIMode)) {
            v = mCollapsingItem.getLerpIconScale();
        }

        //计算矩阵
        float[] matrix_sxsy = new float[]{1.F,1.F};
        matrix_sxsy[0]=v;
        matrix_sxsy[1]=v;
        float[] k = mCollapsingItem.getPivotXY();
        if (VToolbarUtils.isUIModeTxt(this.mCurMenuViewUIMode)) {
            //减去本身相对于原点的X轴偏移量，即可，否则和滚动的偏移量也有影响
            k[0]=k[0]-this.getScrollX();
        }else{
            if(getLayoutDirection()==View.LAYOUT_DIRECTION_RTL){
                k[0]=this.mIcon_canvasRect.left;//根据layout_left坐标来计算的
            }else{
                k[0]=this.mIcon_canvasRect.right;//根据layout_right坐标来计算的
            }
        }
        //约束放大缩小的中心在哪里
        mUIbgMatrix.setScale(matrix_sxsy[0],matrix_sxsy[1],k[0],k[1]);
        invalidate();
    }

    // Mirrors updateIconStatetint for the background: releases the old one, binds the new one, and
    // shows it only when attached, in a visible window and shown.
    private void updateUIModeBgDrawable(Drawable background) {
        this.releaseUIModeBg();
        this.mUIModeBackground = background;
        this.mUIModeBackground.setCallback(this);
        this.mUIModeBackground.setLayoutDirection(this.getLayoutDirection());
        final boolean bool = this.isAttachedToWindow() && this.getWindowVisibility() == 0 && this.isShown();
        this.mUIModeBackground.setVisible(bool, true);
        this.applyUIModeBgTint();
        this.applyUIModeBgAlpha();
    }

    // Real visibility means attached and with a stored visibility of VISIBLE.
    public void checkRealVisiable(){
        invokeRealVisiableChange((isAttach&&curVisiability == VISIBLE));
    }

    // Per-frame collapsing hook. The debug block only builds a log line. Icon and background
    // matrices are updated before the text layout is prepared, and each step calls invalidate.
    public void collapsingOthers(float f, int collapseState) {
        if(CollapsingDebug.DEBUG){
            StringBuffer sb = new StringBuffer();
            sb.append("collapseState  = "+collapseState+";");
            sb.append("view  = "+ this.getClass().getSimpleName()+"@"+hashCode()+";");
            String asString = this.getIcon().getClass().getSimpleName();
            sb.append("curIcon.hashCode  = "+asString+"@id="+AndroidUtils.getResourceNameSafe(this.mItemData.getIconResId(),mContext)+";");
            sb.append("percentF0  = "+f+";");
            sb.append("getLerpIconWidthHeight  = "+Arrays.toString(mCollapsingItem.getLerpIconWidthHeight(mCollapsingItem.iconWidthHeight,mCollapsingItem.collapsedIconWidthHeight))+";");
            Drawable[] cds = getCompoundDrawablesRelative();
            Drawable asString2 = (cds!=null&&cds.length>0)?cds[0]:null;
            if (asString2 != null) {
                cds = getCompoundDrawablesRelative();
                Drawable drawable = cds!=null&&cds.length>0?cds[0]:null;
                sb.append("bounds  = "+drawable.getBounds()+";");
                sb.append("minimumWH = ("+drawable.getMinimumWidth()+","+drawable.getMinimumHeight()+");");
                sb.append("intrinsicWH = ("+drawable.getIntrinsicWidth()+","+drawable.getIntrinsicHeight()+");");
            }
            sb.append("getLerpTextSizeScaleRadio  = "+mCollapsingItem.getLerpTextSizeScaleRadio()+";");
            sb.append("getPivotXY  = "+Arrays.toString(mCollapsingItem.getPivotXY())+";");
            sb.append("getLerpSymbolFontSize  = "+this.mCollapsingItem.getLerpSymbolFontSize()+";");
            TorviRiaLog.logDebugTagged(TAG,"collapsingOthers: sb = "+sb);
        }

        this.updateIconWidthHeight();
        this.updateUIBgWidthHeight();
        collapsingPrepare(this);
    }

    // Only a CollapsingTextLayout gets prepared; plain layouts and non-TextView arguments are
    // ignored.
    public void collapsingPrepare(View view) {
        if (view instanceof TextView) {
            Layout layout = ((TextView) view).getLayout();
            if (layout instanceof CollapsingTextLayout) {
                ((CollapsingTextLayout) layout).prepareCollapsing();
            }
        }
    }

    // Wraps every text layout so text drawing follows the shared collapsing item; the metrics
    // arguments are not used.
    public CollapsingTextLayout createWrapperLayout(Layout layout, BoringLayout.Metrics metrics, BoringLayout.Metrics hintMetrics) {
        return new CollapsingTextLayout(layout, this, this.mCollapsingItem);
    }

    // Paints the background first, then the icon, then the TextView content, so text ends up on
    // top. Each part is shifted by scrollX so it stays in place while marquee text scrolls. The
    // matrix is applied only when the collapsing item scales by matrix. restoreToCount undoes the
    // save even if drawing changed the count.
    public void draw(Canvas canvas) {
        FoldUtils.beforeDraw(canvas);
        int translateX= getScrollX();
        // uimode背景
        if (mUIModeBackground != null) {
            int saveCount = canvas.getSaveCount();
            canvas.save();

            int left=translateX+mUIModeBg_canvasRect.left;
            int top=mUIModeBg_canvasRect.top;
            canvas.translate(left,top);

            if(mUIbgMatrix!=null){
                if(mCollapsingItem.scaleByMatrix) {
                    canvas.concat(mUIbgMatrix);
                }
            }
            this.mUIModeBackground.draw(canvas);

            canvas.translate(-left, -top);

            canvas.restoreToCount(saveCount);
        }
        //Icon图标
        if(mIcon != null&&mIconWidth != 0&&mIconHeight != 0){
            int saveCount = canvas.getSaveCount();
            canvas.save();

             int left = translateX+mIcon_canvasRect.left;
             int top = mIcon_canvasRect.top;
            canvas.translate(left, top);

            // Symbol icons are resized, not matrix-scaled, so their bounds are re-centred on the
            // drawable's current size. Example: bounds (0,0,24,24) with a current size of 20×20
            // become (2,2,22,22).
            if(VToolbarSymbolBaseUtils.isSymbolDrawable(mIcon)){
                Rect compute = mIcon.getBounds();
                int[] whs = VToolbarUtils.getDrawableWidthHeight(mIcon);
                compute.left = compute.centerX()-whs[0]/2;
                compute.top = compute.centerY()-whs[1]/2;
                compute.right = compute.left+whs[0];
                compute.bottom = compute.top+whs[1];
                mIcon.setBounds(compute);
            }else{
                if(mIconMatrix!=null){
                    if(mCollapsingItem.scaleByMatrix){
                        canvas.concat(mIconMatrix);
                    }
                }
            }
            this.mIcon.draw(canvas);

            canvas.translate(-left, -top);

            canvas.restoreToCount(saveCount);

        }
        super.draw(canvas);
    }

    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);
        if (this.mIcon != null) {
            this.mIcon.setHotspot(x, y);
        }
        if(this.mUIModeBackground!=null){
            this.mUIModeBackground.setHotspot(x, y);
        }
    }

    // Pushes the view's state to both self-drawn drawables and redraws only those whose appearance
    // changed, as setState reports.
    public void drawableStateChanged() {
        super.drawableStateChanged();
        if (this.mIcon != null && this.mIcon.isStateful() && this.mIcon.setState(this.getDrawableState())) {
            this.invalidateDrawable(this.mIcon);
        }
        if(this.mUIModeBackground != null && this.mUIModeBackground.isStateful() && this.mUIModeBackground.setState(this.getDrawableState())){
            this.invalidateDrawable(this.mUIModeBackground);
        }
    }

    public CharSequence getAccessibilityClassName() {
        return Button.class.getName();
    }

    @MenuViewUIMode
    public int getCurMenuViewUIMode() {
        return this.mCurMenuViewUIMode;
    }

    public Drawable getIcon() {
        return this.mIcon;
    }

    public VMenuItemImpl getItemData() {
        return this.mItemData;
    }

    @Deprecated
    public int getRealIconSize() {
        final boolean hasRealIconBounds = VToolbarSymbolBaseUtils.isSymbolDrawable(this.mIcon)&&!this.isUseCustomIconSize();
        int containerWidth = this.mIconWidth;
        if(hasRealIconBounds){
            containerWidth = VToolbarUtils.getDrawableWidthHeight(this.mIcon)[0];
        }
        if(mIconMatrix!=null){
            if(mCollapsingItem.scaleByMatrix){
                float[] values=new float[9];
                mIconMatrix.getValues(values);
                containerWidth = Math.round(containerWidth*values[Matrix.MSCALE_X]);
            }
        }
        return containerWidth;
    }

    // Priority order: a custom size, then the background icon size in icon-with-background modes,
    // then the collapsing item's expanded icon width when it scales by matrix, then the landscape
    // or portrait size.
    public int getRealIconSizeLimited(boolean canUseLandStyle) {
        return this.isUseCustomIconSize() ? this.mCustomIconSize : (VToolbarUtils.isUIModeIconNeedBg(this.mCurMenuViewUIMode)?this.mIconSizeNeedBg:
                (mCollapsingItem.scaleByMatrix?Math.round(mCollapsingItem.iconWidthHeight[0]):canUseLandStyle ? this.mIconSizeLandstyle : this.mIconSize));
    }

    // Same rules as getRealIconSize but for both axes, each multiplied by its own matrix scale and
    // rounded. Example: 24×24 at scale 0.5 gives 12×12.
    public int[] getRealIconWidthHeight() {
        final boolean hasRealIconBounds = VToolbarSymbolBaseUtils.isSymbolDrawable(this.mIcon)&&!this.isUseCustomIconSize();
        int containerWidth = this.mIconWidth;
        int containerHeight = this.mIconHeight;
        if(hasRealIconBounds){
            int[] whs = VToolbarUtils.getDrawableWidthHeight(this.mIcon);
            containerWidth = whs[0];
            containerHeight = whs[1];
        }

        if(mIconMatrix!=null){
            if(mCollapsingItem.scaleByMatrix){
                float[] values=new float[9];
                mIconMatrix.getValues(values);
                containerWidth = Math.round(containerWidth*values[Matrix.MSCALE_X]);
                containerHeight = Math.round(containerHeight*values[Matrix.MSCALE_Y]);
            }
        }
        return new int[]{containerWidth,containerHeight};
    }

    // A drawable that calls back to this view gets its state re-applied and the whole view
    // redrawn, because both are painted in draw() rather than as framework drawables.
    public void invalidateDrawable(Drawable who) {
        super.invalidateDrawable(who);
        if (who == this.mIcon) {
            this.applyIconTint();
            invalidate();
        }
        if(who == this.mUIModeBackground) {
            this.applyUIModeBgTint();
            invalidate();
        }
    }

    // Acts only on a change. When an animation was requested, an Animatable icon is started on
    // becoming visible and stopped on becoming hidden. Running/not-running checks avoid restarting
    // from the beginning.
    public synchronized void invokeRealVisiableChange(boolean extra) {
        if (this.isViewRealVisiable == extra) {
            return;
        }else{
            this.isViewRealVisiable = extra;
        }
        if(isImageDrawableStart){
            if(mIcon instanceof Animatable){
                Animatable animatable = (Animatable) mIcon;
                if(extra){
                    if(!animatable.isRunning()){
                        animatable.start();
                    }
                }else{
                    if(animatable.isRunning()){
                        animatable.stop();
                    }
                }
            }
        }
    }

    // A default focus highlight is needed only if the framework says so and neither self-drawn
    // drawable handles focus state itself. On Android S and later, a null drawable makes the first
    // operand true, so || skips the hasFocusStateSpecified call on it.
    public boolean isDefaultFocusHighlightNeeded(Drawable background, Drawable parentBackground) {
        boolean visible = this.mIcon==null||!this.mIcon.isStateful();
        boolean visible1 = this.mUIModeBackground==null||!this.mUIModeBackground.isStateful();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            visible= visible||!this.mIcon.hasFocusStateSpecified();
            visible1= visible1||!this.mUIModeBackground.hasFocusStateSpecified();
        }
        return invokeSuperIsFocusHighlightNeeded(background, parentBackground, visible, visible1)&&visible&&visible1;
    }

    public boolean isImageDrawableStart() {
        return isImageDrawableStart;
    }

    public boolean isRunningMenuItemIconAnimation() {
        if(!(mIcon instanceof Animatable)){
            return false;
        }
        return ((Animatable)mIcon).isRunning();
    }

    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (this.mIcon != null) {
            this.mIcon.jumpToCurrentState();
        }
        if (this.mUIModeBackground != null) {
            this.mUIModeBackground.jumpToCurrentState();
        }
    }

    // With a null array, this method obtains the styled attributes itself and recycles them; a
    // caller passing an array keeps ownership. Each colour id falls back to a library default and
    // may then be replaced by toolbar merges. Only the background-free icon tint also goes through
    // the global-theme lookup.
    public void loadVToolbarColorFromAttrs(TypedArray array, boolean refresh) {
        boolean recycleArray = false;
        int localId;
        if (array == null) {
            recycleArray = true;
        }
        if (recycleArray) {
            array = this.mContext.obtainStyledAttributes(null, R.styleable.VActionMenuItemView, R.attr.vActionButtonStyle, 0);
        }
        localId = array.getResourceId(R.styleable.VActionMenuItemView_android_tint, R.color.torviria_vtoolbar_menu_icon_color_rom13_5);
        localId = VToolbarUtils.romMergeNavigationIcon_Menuicon_colorResId(this.getVToolBar() ,localId);
        this.defaultIconTintResId_bgNo_Black =GlobalThemeUtils.getResourceOrDefault(this.mContext,localId,isApplyGlobalTheme,"window_Title_Color_light","color","vivo");

        localId =  array.getResourceId(R.styleable.VActionMenuItemView_vtextColorViewModeBgNo, R.color.torviria_vtoolbar_menu_text_color_rom13_5);
        localId = VToolbarUtils.romMergeTextColor_MenuItem_blackcolorResId(getVToolBar(),localId);
        this.defaultTextColorResId_bgNo=localId;

        localId = array.getResourceId(R.styleable.VActionMenuItemView_vtextColorViewModeBgSolid, R.color.torviria_vtoolbar_menu_text_color_white_style_bgsolid_rom13_5);
        this.defaultTextColorResId_bgSolid=localId;

        localId = array.getResourceId(R.styleable.VActionMenuItemView_viconColorViewModeBgSolid, R.color.torviria_vtoolbar_menu_text_color_white_style_bgsolid_rom13_5);
        this.defaultIconColorResId_bgSolid=localId;

        if (recycleArray) {
            array.recycle();
        }
        // refresh=true re-applies every colour at once through the system-colour pass.
        if (refresh) {
            VToolbarUtils.refreshSystemColor(this.mContext, getVToolBar(), this);
        }
    }

    // Attach and detach both re-evaluate real visibility, which can start or stop an animated
    // icon.
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.isAttach=true;
        checkRealVisiable();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateTextButtonVisibility();
        // Masks the same night bits that UI_MODE_NIGHT_MASK selects in the constructor, so the two
        // values can be compared.
        int newDayNightMode = newConfig.uiMode & 0x00000030;
        if(mCurrentUiMode_dayNight!=newDayNightMode){
            mCurrentUiMode_dayNight = newDayNightMode;
            // On a day/night switch, colours refresh only if the toolbar follows configuration
            // changes. Any other configuration change always refreshes them.
            if(this.isNightModeFollowwConfigurationChange()){
                VToolbarUtils.refreshSystemColor(this.mContext, getVToolBar(), this);
            }
        }else{
            VToolbarUtils.refreshSystemColor(this.mContext, getVToolBar(), this);
        }
        if(AppUtils2.isRomAtLeast16(this.mContext)&&!GlobalThemeUtils.isApplyGlobalTheme(this.mContext)){
            VToolbarUtils.romMergeExpandedCollapsed_menuItemView_symbolFontSize(getVToolBar(), this.mCollapsingItem);
        }
    }

    public int[] onCreateDrawableState(int extraSpace) {
        return super.onCreateDrawableState(extraSpace);
    }

    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.isAttach=false;
        checkRealVisiable();
    }

    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    // Width comes from the content, not from the parent's spec. That content is the icon width or
    // the unwrapped text width plus base padding, plus the layer inset in background modes. The
    // result is capped by getButtonWidth_setMaxWidth. Example: icon 24, paddings 12+12, insets 6+6
    // gives 60. Height is taken from the height spec's size.
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        if(widthMode==MeasureSpec.AT_MOST){
            Math.min(widthSize,mMinWidth);
        }
        if(heightMode==MeasureSpec.AT_MOST){
            Math.min(heightSize,mMinHeight);
        }

        int uiModeMeasuredWidth=0;
        int[] matrixIconSizeWH = getMatrixIconSizeWH();
        if(VToolbarUtils.isUIModeNeedBg(this.mCurMenuViewUIMode)){
            if(VToolbarUtils.isUIModeIcon(this.mCurMenuViewUIMode)){
                uiModeMeasuredWidth =
                        matrixIconSizeWH[0]+
                        mViewModeBG_layerInset.left+mViewModeBG_layerInset.right+
                        originPaddingRect.left+originPaddingRect.right;
            }else{
                int layoutWidthByEllpsized = getLayoutWidthByEllpsized(this.getLayout());
                uiModeMeasuredWidth =
                        layoutWidthByEllpsized+
                        mViewModeBG_layerInset.left+mViewModeBG_layerInset.right+
                        originPaddingRect.left+originPaddingRect.right;
            }
        } else {
            if(VToolbarUtils.isUIModeIcon(this.mCurMenuViewUIMode)){
                uiModeMeasuredWidth =
                        matrixIconSizeWH[0]+
                        originPaddingRect.left+originPaddingRect.right;
            }else{
                int layoutWidthByEllpsized = getLayoutWidthByEllpsized(this.getLayout());
                uiModeMeasuredWidth =
                        layoutWidthByEllpsized+
                        originPaddingRect.left+originPaddingRect.right;
            }
        }

        // t_w never exceeds uiModeMeasuredWidth, so resolving against this AT_MOST spec always
        // yields t_w.
        final int specW = MeasureSpec.makeMeasureSpec(uiModeMeasuredWidth, MeasureSpec.AT_MOST);
        int t_w = getButtonWidth_setMaxWidth(uiModeMeasuredWidth);
        setMeasuredDimension(
                View.resolveSizeAndState(t_w,     specW, 0),
                View.resolveSizeAndState(heightSize, heightMeasureSpec, 0)
        );

        //uimode背景和图标自己绘制的区域
        getIcon_canvasRect();
        getUIModeBg_canvasRect();
        collapsingPrepare(this);
    }

    public void onRtlPropertiesChanged(int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);
        if (this.mIcon != null) {
            this.mIcon.setLayoutDirection(layoutDirection);
        }
        if (this.mUIModeBackground != null) {
            this.mUIModeBackground.setLayoutDirection(layoutDirection);
        }
    }

    // The icon's visibility follows the aggregated value without restarting it (restart=false).
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        checkRealVisiable();
        if (this.mIcon != null) {
            this.mIcon.setVisible(isVisible, false);
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Stores the visibility passed in, which may come from an ancestor. When it is VISIBLE the
        // symbol icon is invalidated, and the corner radius is refreshed.
        this.curVisiability = visibility;
        checkRealVisiable();
        if(visibility==VISIBLE){
            VToolbarSymbolBaseUtils.invalidSymbolDrawable(mIcon);
        }
        updateBgFillet();
    }

    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // While the window is visible, the view's own visibility counts; otherwise the window's
        // value is stored.
        this.curVisiability = visibility == VISIBLE ? getVisibility() : visibility;
        checkRealVisiable();
    }

    public void refreshDefaultTint() {
        VToolbarUtils.refreshSystemColor(this.mContext, getVToolBar(), this);
    }

    //背景
    public void setBgColorByFollowSystemColor(int themeColor,int themeColor_night) {
        if (!VToolbarUtils.isUIModeNeedBg(this.mCurMenuViewUIMode)) {
            setBackground(null);
            return;
        }
        ColorStateList colorStateList=VToolbarUtils.generateStateListColorsByColor(themeColor,themeColor_night);
        VToolbarUtils.tintViewModeBg(this.mContext, this.menuItemViewModeBg_solid, this.mCurMenuViewUIMode, colorStateList);
        VToolbarUtils.tintViewModeBg(this.mContext, this.menuItemViewModeBg_stroke, this.mCurMenuViewUIMode, colorStateList);
    }

    // Ignores the current mode and unknown modes. For a new mode it recomputes the inset and sets
    // padding to base plus inset (background modes) or base only. It picks or creates the stroke
    // or solid drawable, or none. It refits the icon and reapplies colours.
    public void setCurMenuViewUIMode(@MenuViewUIMode int curViewUIMode){
        if (mCurMenuViewUIMode != curViewUIMode) {
            if (VToolbarUtils.isUIModeUnKnown(curViewUIMode)) {
                return;
            }else{
                mCurMenuViewUIMode=curViewUIMode;
            }
            mViewModeBG_layerInset.set(VToolbarUtils.romMergeMenuView_UIModeBg_PaddingPx(getVToolBar(), this.mCurMenuViewUIMode));
            if(VToolbarUtils.isUIModeNeedBg(mCurMenuViewUIMode)){
                if(this.defaultViewModeBgColor_value==null){
                    this.defaultViewModeBgColor_value=ViewUtils.colorStateListOf(VToolbarUtils.getMenuTintForBlueMode(this.mContext, isApplyGlobalTheme));
                }
                ViewUtils.setViewPadding(this ,
                        originPaddingRect.left+ mViewModeBG_layerInset.left,
                        originPaddingRect.top+ mViewModeBG_layerInset.top,
                        originPaddingRect.right+ mViewModeBG_layerInset.right,
                        originPaddingRect.bottom+ mViewModeBG_layerInset.bottom);
            }else{
                ViewUtils.setViewPadding(this,
                        originPaddingRect.left,
                        originPaddingRect.top,
                        originPaddingRect.right,
                        originPaddingRect.bottom);
            }
            if (VToolbarUtils.isUIModeNeedBg_stroke(this.mCurMenuViewUIMode)) {
                if(this.menuItemViewModeBg_stroke==null){
                    menuItemViewModeBg_stroke=VToolbarUtils.getMenuItemViewModeBg_GradientDrawable(this.mContext, this.mCurMenuViewUIMode, this.defaultViewModeBgColor_value);
                }
                setUIModeBackground(this.menuItemViewModeBg_stroke);
            }else if(VToolbarUtils.isUIModeNeedBg_solid(this.mCurMenuViewUIMode)){
                if(this.menuItemViewModeBg_solid==null){
                    menuItemViewModeBg_solid=VToolbarUtils.getMenuItemViewModeBg_GradientDrawable(this.mContext, this.mCurMenuViewUIMode, this.defaultViewModeBgColor_value);
                }
                setUIModeBackground(this.menuItemViewModeBg_solid);
            }else{
                setUIModeBackground(null);
            }
            updateIconBounds();
            VToolbarUtils.refreshSystemColor(this.mContext, getVToolBar(), this);
        }
    }

    public void setCustomMenuTintFolllowSystemColor(boolean followSystemColor) {
        this.isCustomMenuTextColorFolllowSystemColor = followSystemColor;
        VToolbarUtils.refreshSystemColor(this.mContext, getVToolBar(), this);
    }

    // Applies the default blue-mode tint to the drawable of the current background kind only.
    public void setDefaultBgColor() {
        if (!VToolbarUtils.isUIModeNeedBg(this.mCurMenuViewUIMode)) {
            setBackground(null);
            return;
        }
        if(this.defaultViewModeBgColor_value==null){
            this.defaultViewModeBgColor_value=ViewUtils.colorStateListOf(VToolbarUtils.getMenuTintForBlueMode(this.mContext, isApplyGlobalTheme));
        }
        if(VToolbarUtils.isUIModeNeedBg_stroke(this.mCurMenuViewUIMode)){
            VToolbarUtils.tintViewModeBg(this.mContext, this.menuItemViewModeBg_stroke, this.mCurMenuViewUIMode,this.defaultViewModeBgColor_value);
        }else if(VToolbarUtils.isUIModeNeedBg_solid(this.mCurMenuViewUIMode)){
            VToolbarUtils.tintViewModeBg(this.mContext, this.menuItemViewModeBg_solid, this.mCurMenuViewUIMode,this.defaultViewModeBgColor_value);
        }
    }

    // 图标
    public void setDefaultIconTint() {
        if(mItemData==null){
            return;
        }
        if(!isUseDefaultIcon()){
            if(this.mItemData.getIconTintList()==null&& AndroidUtils.isValidResourceId(this.mItemData.getIconResId())){
                setIcon(VToolbarSymbolIconUtils.get().getDrawableForId(mContext,this.mItemData.getIconResId(),true));
            }
            return;
        }
        ColorStateList iconTintListCompat = this.mItemData.getIconTintList();
        if(iconTintListCompat==null){
            if(VToolbarUtils.isUIModeBlueIcon(this.mCurMenuViewUIMode)){
                iconTintListCompat=ViewUtils.colorStateListOf(VToolbarUtils.getMenuTintForBlueMode(this.mContext, isApplyGlobalTheme));
            }else if(VToolbarUtils.isUIModeNeedBg_solid(this.mCurMenuViewUIMode)){
                iconTintListCompat=ViewUtils.getColorStateList(this.defaultIconColorResId_bgSolid, this.mContext);
            }else{
                iconTintListCompat=ViewUtils.getColorStateList(this.defaultIconTintResId_bgNo_Black,this.mContext);
            }
        }
        setIconTint(iconTintListCompat, PorterDuff.Mode.SRC_IN);
    }

    // An item text tint always wins. Stroke mode uses the blue-mode colour, solid mode its
    // resource colour, and background-free modes a toolbar-merged colour. Other background modes
    // pass null.
    public void setDefaultTextColor() {
        if(this.mItemData==null){
            return;
        }
        ColorStateList textTintListCompat = this.mItemData.getTextTintListCompat();
        if (textTintListCompat != null) {
            ViewUtils.setTextColor(this, textTintListCompat);
            return;
        }
        boolean needBgStroke = VToolbarUtils.isUIModeNeedBg_stroke(this.mCurMenuViewUIMode);
        if (needBgStroke) {
            //蓝色背景
            textTintListCompat = ViewUtils.colorStateListOf(VToolbarUtils.getMenuTintForBlueMode(this.mContext, isApplyGlobalTheme));
        } else {
            //无背景&实心效果
            if (VToolbarUtils.isUIModeNeedBg_solid(this.mCurMenuViewUIMode)) {
                textTintListCompat = ViewUtils.colorStateListOf(AndroidUtils.getColorSafe(this.mContext, this.defaultTextColorResId_bgSolid));
            }else if(!VToolbarUtils.isUIModeNeedBg(this.mCurMenuViewUIMode)){
                //无背景
                textTintListCompat = ViewUtils.colorStateListOf(
                        VToolbarUtils.romMergeTextColorValue_MenuItem_BgNo(
                                this.mContext,this.mRomversion,
                                isApplyGlobalTheme,this.mVToolbarInternal.mResponsiveState,
                                this.defaultTextColorResId_bgNo));
            }
        }
        ViewUtils.setTextColor(this, textTintListCompat);
    }

    // Routes through updateIconBounds. An unchanged icon returns early, and a null icon is
    // released there. Only a changed icon is installed and triggers layout and redraw.
    public void setIcon(Drawable icon) {
        boolean updateIconBounds = (boolean)updateIconBounds(icon);
        if (updateIconBounds) {
            return;
        }
        updateIconStatetint(icon);
        requestLayout();
        invalidate();
    }

    public void setIconLottieDrawable(String jsonName, int maxFrames, boolean repeat) {
        VToolBarLottieDrawableUtils.setLottieDrawable(this,jsonName,maxFrames, repeat);
    }

    public void setIconMatrix() {}

    // Tints the item's own icon, which may differ from mIcon. Symbol drawables are tinted through
    // SymbolFontUtils only when the tint is non-null; other drawables use the given tint mode. The
    // view's drawable state is refreshed when the icon's state differs from it.
    public void setIconTint(ColorStateList tint, PorterDuff.Mode tintMode) {
        Drawable icon = this.mItemData.getIcon();
        if(icon==null){
            return;
        }
        if (AppUtils2.isOsSupported(getContext()) && this.mItemData.getItemId() == 3873) {
            ViewUtils.applyStateColor(android.R.attr.state_pressed,tint);
        }
        if(VToolbarSymbolBaseUtils.isSymbolDrawable(icon)){
            if(tint!=null){
                SymbolFontUtils.getInstance().setSymbolTint(icon,0,tint);
                icon.invalidateSelf();
            }
        }else{
            ViewUtils.tintDrawable(icon, tint, tintMode);
        }
        if (!Arrays.equals(icon.getState(), this.getDrawableState())) {
            refreshDrawableState();
        }

    }

    public void setMarqueeCount(int count) {
        ViewUtils.setMarqueeRepeatLimit(count, this);
    }

    // Negative sizes are ignored, and larger ones are capped at mMaxIconSize. Base padding is
    // rebuilt and half the difference from the normal size is added to each side, so the item
    // width stays about the same. Example: normal 24, custom 16 adds 4 px on the left and right; a
    // custom size above 24 gives a negative value and shrinks the padding. setIcon then refits the
    // icon.
    public void setMenuCustomIconSize(int size) {
        if(size<0){
            return;
        }
        this.mCustomIconSize = Math.min(size, this.mMaxIconSize);
        int errorpx = (this.mIconSize - this.mCustomIconSize) / 2;
        this.originPaddingRect.set(VToolbarUtils.romMergeMenuView_PaddingPx(getVToolBar()));
        this.originPaddingRect.left+=errorpx;
        this.originPaddingRect.right+=errorpx;
        setIcon(this.mIcon);
    }

    @Override
    public void setMyDynamicColor() {
        final int neutral_N10  = 0;
        final int primary_N40  = 0;

        // All colour arguments are zero, so every setter falls back to its default colours.
        setMenuIconSystemColor(0, 0, 0, 0);
        setTextColorByFollowSystemColor(0, 0, 0);
        setBgColorByFollowSystemColor(0, 0);
        String sb = "";
        sb = sb + ("neutral_N10  = " + Integer.toHexString(neutral_N10) + ";");
        sb = sb + ("primary_N40  = " + Integer.toHexString(primary_N40) + ";");
        TorviRiaLog.logErrorTagged(TAG, "setMyDynamicColor: sb = " + sb);
    }

    @Override
    public void setMyDynamicColorNightMode() {
        // The night-colour arguments here are -1 instead of 0.
        setMenuIconSystemColor(0, 0, 0, -1);
        setTextColorByFollowSystemColor(0, 0, -1);
        setBgColorByFollowSystemColor(0,-1);
    }

    @Override
    public void setSystemColorByDayModeRom14(int[] c) {
        int systemPrimaryColor = ColorArrayUtils.getColorOrDefault(2, 0, c);
        if(systemPrimaryColor==0){
            return;
        }
        setMenuIconSystemColor(systemPrimaryColor, 0, 0, 0);
        setTextColorByFollowSystemColor(systemPrimaryColor, 0, 0);
        setBgColorByFollowSystemColor(systemPrimaryColor, 0);
    }

    @Override
    public void setSystemColorNightModeRom14(int[] c) {
        int secondaryColor;
        int systemPrimaryColor;
        if(ThemeIconUtils.isValidColorList(c)){
            systemPrimaryColor = ColorArrayUtils.getColorOrDefault(1, 0, c);
            secondaryColor = ColorArrayUtils.getColorOrDefault(5, 0, c);
        }else{
            systemPrimaryColor = ThemeIconUtils.mixWithWhite(ColorArrayUtils.getColorOrDefault(2, 0, c));
            secondaryColor = 0;
        }
        if(systemPrimaryColor==0){
            return;
        }
        setMenuIconSystemColor(systemPrimaryColor, 0, secondaryColor, 0);
        setTextColorByFollowSystemColor(systemPrimaryColor, secondaryColor, 0);
        setBgColorByFollowSystemColor(systemPrimaryColor, 0);
    }

    @Override
    public void setSystemColorRom13AndLess(float romVersion) {
        ThemeIconUtils.initSystemColor();
        int systemPrimaryColor = ThemeIconUtils.systemPrimaryColor;
        if(systemPrimaryColor==0){
            return;
        }
        setMenuIconSystemColor(systemPrimaryColor, 0, 0, 0);
        setTextColorByFollowSystemColor(systemPrimaryColor, 0, 0);
        setBgColorByFollowSystemColor(systemPrimaryColor, 0);
    }

    // An item text tint wins unless the custom follow flag is set. Stroke mode uses the theme
    // colour. Solid mode uses the secondary colour, or its resource colour when the secondary is
    // 0. Background-free modes use the theme colour only where the toolbar rules call for blue
    // text, and the background-free resource colour otherwise.
    public void setTextColorByFollowSystemColor(int themeColor,int secondaryColor,int themeColor_night) {
       if(this.mItemData==null){
           return;
       }
        if (!this.isCustomMenuTextColorFolllowSystemColor && this.mItemData.getTextTintListCompat() != null) {
            ViewUtils.setTextColor(this, this.mItemData.getTextTintListCompat());
            return;
        }

        if (VToolbarUtils.isUIModeNeedBg_stroke(this.mCurMenuViewUIMode)) {
            // 背景和字体颜色是一套主题样式的
            ViewUtils.setTextColor(this , VToolbarUtils.generateStateListColorsByColor(themeColor,themeColor_night));
        } else {
            if(VToolbarUtils.isUIModeNeedBg_solid(this.mCurMenuViewUIMode)){
                ColorStateList mcolor = VToolbarUtils.generateStateListColorsByColor(secondaryColor==0?AndroidUtils.getColorSafe(mContext,this.defaultTextColorResId_bgSolid):secondaryColor,themeColor_night);
                ViewUtils.setTextColor(this, mcolor);
            }else{
                if(!VToolbarUtils.isUIModeNeedBg(this.mCurMenuViewUIMode)){
                    if(VToolbarUtils.isMenuTextColorForBlueMode(this.mRomversion,this.mVToolbarInternal.mResponsiveState)){
                        ViewUtils.setTextColor(this, VToolbarUtils.generateStateListColorsByColor(themeColor,themeColor_night));
                    }else{
                        ViewUtils.setTextColor(this, ViewUtils.colorStateListOf(AndroidUtils.getColorSafe(mContext,this.defaultTextColorResId_bgNo)));
                    }
                }
            }
        }
    }

    // The same drawable is a no-op. A null drawable only releases and redraws. A new one is bound
    // and triggers a layout, because padding and measured width depend on the background.
    public void setUIModeBackground(Drawable item) {
        if(mUIModeBackground == item){
            return;
        } else if(item == null){
            releaseUIModeBg();
            invalidate();
        }else{
            updateUIModeBgDrawable(item);
            requestLayout();
            invalidate();
        }
    }

    // Resets icon tint, text colour and background tint to defaults in that order.
    public void setViewDefaultColor() {
        setDefaultIconTint();
        setDefaultTextColor();
        setDefaultBgColor();
    }

    @RemotableViewMethod
    public void setVisibility(int visibility) {
        // Stores the new visibility so that real visibility and any icon animation follow it at
        // once.
        super.setVisibility(visibility);
        this.curVisiability=visibility;
        checkRealVisiable();
    }

    // The request flag is set even for non-animatable icons, so later visibility changes still
    // consult it. An animation that is already running is stopped by this call, not restarted.
    public void startMenuItemIconAnimation() {
        isImageDrawableStart=true;
        if(!(mIcon instanceof Animatable)){
            return;
        }
        Animatable animatable = (Animatable) mIcon;
        if(animatable.isRunning()){
            animatable.stop();
            return;
        }
        animatable.start();
    }

    // Clears the request flag first, so visibility changes no longer restart the animation, then
    // stops it if it is running.
    public void stopMenuItemIconAnimation() {
        isImageDrawableStart=false;
        if(!(mIcon instanceof Animatable)){
            return;
        }
        Animatable animatable = (Animatable) mIcon;
        if(!animatable.isRunning()){
            return;
        }
        animatable.stop();
    }

    // Both self-drawn drawables use this view as their callback, so they must be accepted here for
    // their invalidations and scheduling to reach the view.
    public boolean verifyDrawable(Drawable who) {
        boolean verifyDrawable = super.verifyDrawable(who);
        if(!verifyDrawable){
            if(mIcon != null&&who == mIcon){
                verifyDrawable=true;
            }
        }
        if(!verifyDrawable){
            if(mUIModeBackground != null&&who == mUIModeBackground){
                verifyDrawable=true;
            }
        }
        return verifyDrawable;
    }
}
