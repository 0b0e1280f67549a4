/*
 * A View used as a line divider, whose size onMeasure takes from a thickness and an orientation.
 * Its color goes to ThemeIconUtils.applyThemeColor through a ThemeColorCallback for this view.
 * Construction lets initDefaults choose a default color and height, lets XML override them, then
 * applies the theme and parses grid attributes. A uiMode change reloads the defaults, and the
 * setters change the current values and either re-apply the theme or request layout.
 */
package com.torviria.widget.dividerline;

import threading.FoldUtils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.torviria.core.utils.G2DebugUtils;
import com.torviria.core.utils.TorviRiaLog;
import com.torviria.core.utils.ThemeIconUtils;
import com.torviria.core.utils.GlobalThemeUtils;

import app.drawable.ThemeColorCallback;

import breakpoint.BreakPointConfig;
import container.GridContainerImpl;

import grid.GridManager;

import app.grid.GridRule;
import app.grid.GridRuleBinder;

import app.util2.AppUtils2;

import app.card.DeviceUtils2;

public class VDivider extends View implements GridRuleBinder {

   /**
    * onMeasure compares mCurOrientation with 0, so every other value, VERTICAL included, is
    * measured as vertical.
    */
   private static final int HORIZONTAL = 0;

   /**
    * Thickness in pixels for onMeasure; it starts from mDefHeight and changes only through the XML
    * dividerHeight or setDividerHeight.
    */
   private int mCurHeight;

   private int mCurOrientation;

   public final Context mContext;

   private int mCurrentUiMode;

   public int mCurColor;

   public int mCusColor;

   /**
    * Default color from initDefaults, replaced by the XML dividerColor when one is given.
    */
   public int mDefColor;

   private int mDefHeight;

   private int mDefOrientation = 0;

   private float mRomVersion;

   private static final String tag = "VDivider";

   public boolean mIsVOS = false;

   public boolean mIsGlobalTheme = false;

   private static final int VERTICAL = 1;

   private boolean mIsSystemColor = true;

   /**
    * Lets onConfigurationChanged keep the XML color after initDefaults overwrites mDefColor.
    */
   private boolean mHasXmlColor = false;

   public int globalThemeDividerResId = 0;

   public int cusColorId = 0;

   public VDivider(Context context, AttributeSet attrs) {
     this(context, attrs, 0);
  }

   /**
    * Forwards to the primary grid container, which must be a GridContainerImpl for the cast to
    * succeed; always returns true.
    */
   @Override
   public boolean filterBreakPoint(int value, @androidx.annotation.NonNull Configuration configuration, @androidx.annotation.NonNull BreakPointConfig globalConfig, Object paramObject) {
    ((GridContainerImpl)GridManager.getInstance().primary).filterBreakPoint(value, configuration, globalConfig, paramObject);
    return true;
  }

   public VDivider(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    FoldUtils.setViewMode(0, this);
    this.mContext = context;
    this.mIsVOS = FoldUtils.isVos();
    this.mRomVersion = AppUtils2.getMergedRomVersion(this.mContext);
    this.mCurrentUiMode = getResources().getConfiguration().uiMode;
    this.mIsGlobalTheme = GlobalThemeUtils.isApplyGlobalTheme(this.mContext);
    this.globalThemeDividerResId = GlobalThemeUtils.getResourceOrDefault(this.mContext, this.globalThemeDividerResId, this.mIsGlobalTheme, "vigour_linear_view_divider_light", "drawable", "vivo");
    // initDefaults reads mIsVOS and mRomVersion, so both are set first; the current height and
    // orientation start as copies of its results.
    initDefaults();
    this.mCurHeight = this.mDefHeight;
    this.mCurOrientation = this.mDefOrientation;
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R$styleable.VDivider, defStyleAttr, 0);
    this.mHasXmlColor = typedArray.hasValue(R$styleable.VDivider_dividerColor);
    // XML color, height and orientation overwrite the defaults. Height and orientation also
    // overwrite the current values, so each pair stays equal until a setter runs.
    if (typedArray.hasValue(R$styleable.VDivider_dividerColor))
      this.mDefColor = typedArray.getColor(R$styleable.VDivider_dividerColor, this.mDefColor); 
    if (typedArray.hasValue(R$styleable.VDivider_dividerHeight))
      this.mCurHeight = this.mDefHeight = typedArray.getDimensionPixelSize(R$styleable.VDivider_dividerHeight, this.mDefHeight); 
    if (typedArray.hasValue(R$styleable.VDivider_android_orientation))
      this.mCurOrientation = this.mDefOrientation = typedArray.getInt(R$styleable.VDivider_android_orientation, this.mDefOrientation); 
    typedArray.recycle();
    // The theme is applied after the XML overrides so that it sees the final default color.
    applyTheme();
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("6.0.0.2");
    stringBuilder.append("mIsVOS=");
    stringBuilder.append(this.mIsVOS);
    stringBuilder.append(" mRomVersion=");
    stringBuilder.append(this.mRomVersion);
    TorviRiaLog.logDebugTagged("VDivider", stringBuilder.toString());
    G2DebugUtils.postDebugOverlay(this, "6.0.0.2", true);
    gridAttrParse(attrs, defStyleAttr, 0);
  }

   public boolean filterBreakPoint(int value) {
    filterBreakPoint(value, getView().getContext().getResources().getConfiguration(), ((GridContainerImpl)GridManager.getInstance().primary).breakPointConfig, null);
    return true;
  }

   /**
    * Writes only mDefColor and mDefHeight. When mIsVOS is false, an mRomVersion of 15.0 or more
    * picks the rom15_0 pair and a lower one picks the rom13_0 pair. A foldable device then takes
    * the fold height, or else a tablet takes the pad height. For example, mRomVersion 14.5 on a
    * tablet gives the rom13_0 color with the pad_rom13_0 height.
    */
   public final void initDefaults() {
    if (!this.mIsVOS) {
      if (this.mRomVersion >= 15.0F) {
        this.mDefColor = this.mContext.getResources().getColor(R$color.torviria_divider_default_rom15_0);
        this.mDefHeight = this.mContext.getResources().getDimensionPixelSize(R$dimen.torviria_divider_default_height_rom15_0);
        if (DeviceUtils2.isDeviceType("foldable")) {
          this.mDefHeight = this.mContext.getResources().getDimensionPixelSize(R$dimen.torviria_vdividerline_height_fold_rom15_0);
        } else if (DeviceUtils2.isDeviceType("tablet")) {
          this.mDefHeight = this.mContext.getResources().getDimensionPixelSize(R$dimen.torviria_vdividerline_height_pad_rom15_0);
        } 
      } else {
        this.mDefColor = this.mContext.getResources().getColor(R$color.torviria_divider_default_rom13_0);
        this.mDefHeight = this.mContext.getResources().getDimensionPixelSize(R$dimen.torviria_divider_default_height_rom13_0);
        if (DeviceUtils2.isDeviceType("foldable")) {
          this.mDefHeight = this.mContext.getResources().getDimensionPixelSize(R$dimen.torviria_vdividerline_height_fold_rom13_0);
        } else if (DeviceUtils2.isDeviceType("tablet")) {
          this.mDefHeight = this.mContext.getResources().getDimensionPixelSize(R$dimen.torviria_vdividerline_height_pad_rom13_0);
        } 
      } 
    } else if (AppUtils2.isVivoOsSupported(this.mContext)) {
      this.mDefColor = this.mContext.getResources().getColor(R$color.torviria_divider_default_rom15_0);
      this.mDefHeight = this.mContext.getResources().getDimensionPixelSize(R$dimen.torviria_divider_default_height_vos7_0);
    } else if (AppUtils2.isVosAbove(this.mContext, 5.0F)) {
      this.mDefColor = this.mContext.getResources().getColor(R$color.torviria_divider_default_vos6_0);
      this.mDefHeight = this.mContext.getResources().getDimensionPixelSize(R$dimen.torviria_divider_default_height_vos6_0);
    } else {
      this.mDefColor = this.mContext.getResources().getColor(R$color.torviria_divider_default_vos5_0);
      this.mDefHeight = this.mContext.getResources().getDimensionPixelSize(R$dimen.torviria_divider_default_height_vos5_0);
    } 
  }

   /**
    * Runs from the constructor, uiMode changes, visibility changes and the color-related setters,
    * building a new ThemeColorCallback each time.
    */
   public final void applyTheme() {
    ThemeIconUtils.applyThemeColor(this.mContext, this.mIsSystemColor, new ThemeColorCallback(this, 1), 0);
  }

   @Override
   public void bindGridRule(GridRule gridRule) {
    GridManager.getInstance().bindGridView(getView(), gridRule, true);
  }

   @Override
   public GridRule getGridRule() {
    return GridManager.getInstance().getRuleFor(getView());
  }

   public View getView() {
    return this;
  }

   public void gridAttrParse(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    GridManager.getInstance().applyGridAttributes(getView(), attrs, defStyleAttr, defStyleRes);
  }

   @Override
   public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Only a uiMode change reloads defaults and reapplies the theme. mCurHeight is left untouched,
    // so a height from XML or setDividerHeight survives, and a color from XML is kept.
    if (this.mCurrentUiMode != newConfig.uiMode) {
      this.mCurrentUiMode = newConfig.uiMode;
      // The old default color is saved because initDefaults overwrites it, and it is restored only
      // for an XML color. Otherwise the default follows the new uiMode.
      int xmlColor = this.mDefColor;
      initDefaults();
      if (this.mHasXmlColor)
        this.mDefColor = xmlColor; 
      applyTheme();
    } 
  }

   /**
    * Replaces the super result. Horizontal takes the width spec's size and mCurHeight, so an exact
    * 1080-pixel width with mCurHeight 2 gives 1080 by 2; vertical swaps the roles. Spec modes are
    * ignored.
    */
   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    if (this.mCurOrientation == 0) {
      widthMeasureSpec = View.MeasureSpec.getSize(widthMeasureSpec);
      heightMeasureSpec = this.mCurHeight;
    } else {
      widthMeasureSpec = this.mCurHeight;
      heightMeasureSpec = View.MeasureSpec.getSize(heightMeasureSpec);
    } 
    setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
  }

   @Override
   public void onVisibilityChanged(View changedView, int visibility) {
    // changedView may be this view or an ancestor, so the theme is also re-applied when a parent
    // becomes visible.
    super.onVisibilityChanged(changedView, visibility);
    // The colors are re-applied each time the divider becomes visible.
    if (visibility == View.VISIBLE)
      applyTheme(); 
  }

   @Deprecated
  public void setDividerColor(int color) {
    // Because mCusColor starts at 0, a first call with color 0 changes nothing.
    if (this.mCusColor != color) {
      this.mCusColor = color;
      this.mCurColor = color;
      applyTheme();
    } 
  }

  /**
   * Uses only the first id and returns on an empty call. It compares resource ids rather than
   * colors, so repeating an id is a no-op even after setDividerColor.
   */
  public void setDividerColors(int... colorIds) {
    if (colorIds.length < 1)
      return; 
    if (this.cusColorId != colorIds[0]) {
      this.cusColorId = colorIds[0];
      int i = this.mContext.getResources().getColor(colorIds[0]);
      this.mCurColor = i;
      this.mCusColor = i;
      applyTheme();
    } 
  }

   /**
    * Height is in pixels; requestLayout lets onMeasure pick it up, and an unchanged value skips
    * the layout pass.
    */
   public void setDividerHeight(int height) {
    if (this.mCurHeight != height) {
      this.mCurHeight = height;
      requestLayout();
    } 
  }

   public void setFollowColor(boolean followColor) {
    this.mIsSystemColor = followColor;
    applyTheme();
  }

   /**
    * The value is not checked: 0 measures horizontally and anything else vertically.
    */
   public void setOrientation(int orientation) {
    if (this.mCurOrientation != orientation) {
      this.mCurOrientation = orientation;
      requestLayout();
    } 
  }
}
