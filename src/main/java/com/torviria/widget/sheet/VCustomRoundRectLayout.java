/*
 * A LinearLayout used as a sheet panel with rounded corners, a size-driven shadow, an optional
 * blur backdrop and a five-step responsive grid rule. The constructor derives the corner radius,
 * sets a 150dp minimum height and, when grids are supported, registers one GridTrack per
 * breakpoint type. onConfigurationChanged later hands the configuration to the grid container and
 * recomputes the radius. currentRadius is shared state: updateCornerRadius writes it, and
 * getBlurParams, updateBlurClipToOutline and getSystemRadius read it. Blur setters only store
 * values, so they must be called before setBlurEnable, which builds the parameters and passes them
 * to BlurUtils.
 */
package com.torviria.widget.sheet;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import bridge.GridRuleListener;
import app.bridge.RefreshListenerAdapter;
import app.grid.GridRule;
import app.grid.GridRuleHolder;
import container.GridContainer;
import container.GridContainerImpl;
import container.SpacingSpec;
import container.PaddingSpec;
import container.ColumnSpec;
import breakpoint.BreakPointChangeListener;
import breakpoint.GridCellSpec;
import breakpoint.GridSpec;
import breakpoint.GridTrack;
import app.net.FolderBusiness;
import plans.PlansListener;
import app.scroll.CallbackHolder;
import app.util2.AppUtils2;
import zalrinix.CornerRadii;
import zalrinix.ScrollState;
import threading.FoldUtils;

import com.torviria.core.utils.BlurUtils;
import com.torviria.core.utils.G2DebugUtils;
import com.torviria.core.utils.GlobalThemeUtils;
import com.torviria.core.utils.TorviRiaLog;
import com.torviria.core.utils.ThemeIconUtils;
import com.torviria.core.utils.ThemeIconUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;


/**
 * Acts as its own BreakPointChangeListener, so grid breakpoint changes reach onBreakPointChange,
 * which forwards them to gridRuleListener.
 */
public class VCustomRoundRectLayout extends LinearLayout
        implements ThemeIconUtils.ISystemColorRom14, GridRuleHolder, BreakPointChangeListener {

    /**
     * When true, onLayout uses a plain 12dp elevation instead of the reflective light-source
     * shadow; the flag is read only when the laid-out size changes.
     */
    public boolean showBeforeShadow = false;
    /**
     * When false, onLayout sets elevation to 0 on the next size change; changing the flag does not
     * reapply the shadow by itself.
     */
    public boolean shadowEffect = true;
    public final Context context;
    /**
     * Read by updateCornerRadius; on ROM 15 and above it is passed through to ThemeIconUtils,
     * below that it decides whether the system fillet level picks the dimension.
     */
    public boolean followSystemRadius = true;
    /**
     * Gates setMyDynamicColor and the followed value in setBackgroundColor, and chooses between
     * the theme color and the stored drawable in updateBackground.
     */
    public boolean followSystemColor = true;
    /**
     * Radius last applied by updateCornerRadius, starting at 0; getBlurParams and
     * updateBlurClipToOutline read it rather than recomputing it.
     */
    public int currentRadius;
    /**
     * Last background passed through setBackground or setBackgroundColor, reapplied by
     * updateBackground when the system color is not followed.
     */
    public Drawable backgroundDrawable;

    /**
     * Only checked by updateBlurClipToOutline, which does nothing while it is false.
     */
    public boolean blurEnable = false;

    /**
     * Decides whether setBlurEnable clears the background, and whether the window corners in
     * getBlurParams keep the radius or drop to 0.
     */
    public boolean blurWindow = false;

    /**
     * Chooses between one uniform radius on all four corners (true) and rounded top corners with
     * square bottom corners (false).
     */
    public boolean blurAutoClipToOutline = false;

    /**
     * Separates an explicit night-mode request from the default; only when set does setBlurEnable
     * pass blurNightMode and use the RefreshListenerAdapter callback.
     */
    public boolean blurNightModeSet = false;

    public boolean blurNightMode = false;

    /**
     * Lets 0 be a real content type: getBlurParams copies blurContentType only after
     * setBlurContentType has been called.
     */
    public boolean blurContentTypeSet = false;

    public int blurContentType = 0;

    /**
     * -1 means unset; any other value is copied into the blur parameters by getBlurParams.
     */
    public int blurType = -1;

    /**
     * -1 means unset; otherwise it replaces the inner corner radius in getBlurParams and is the
     * last layout blur radius passed by updateCornerRadius and updateBlurClipToOutline.
     */
    public int blurRadius = -1;

    /**
     * When non-null, getBlurParams returns it as is and every other blur field is ignored.
     */
    public ScrollState customBlurParams;
    /**
     * -1 means no custom radius; any other value replaces the system-derived radius in
     * updateCornerRadius and getSystemRadius.
     */
    public int customCornerRadius = -1;
    /**
     * Captured once in the constructor from GlobalThemeUtils and passed to
     * BlurUtils.setBlurEffect.
     */
    public boolean systemBlurSupported = false;
    /**
     * -1 means no followed color; setMyDynamicColor sets it, setViewDefaultColor clears it, and
     * setBackgroundColor substitutes it for the requested color.
     */
    public int followSystemColorValue = -1;
    /**
     * Selects the card color or the plain sheet color in setViewDefaultColor.
     */
    public boolean cardStyle = false;
    /**
     * Size seen by the previous onLayout, so shadow work runs only when width or height changes;
     * starting at 0 makes the first non-empty layout apply it.
     */
    public int lastWidth = 0;
    public int lastHeight = 0;

    /**
     * Built in every constructor call even when grids are unsupported, so getGridContainer never
     * returns null.
     */
    public final GridContainerImpl gridContainer;


    /**
     * Delegates with defStyleAttr 0, so inflation from XML takes the same path as the
     * three-argument constructor.
     */
    public VCustomRoundRectLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VCustomRoundRectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        this.context = context;
        // Screen configuration is applied before the radius is computed, the same order
        // onConfigurationChanged follows.
        FoldUtils.applyScreenConfig(context);
        systemBlurSupported = GlobalThemeUtils.isApplyGlobalTheme(context);
        int minHeight = FolderBusiness.dpToPx(context, 150.0f);
        // Runs before gridContainer exists; updateCornerRadius reads only radius and blur fields,
        // none of which depend on it.
        updateCornerRadius();
        setMinimumHeight(minHeight);

        G2DebugUtils.postDebugOverlay(this, "6.1.0.2", true);

        G2DebugUtils.postDebugOverlay(this, "GridView", true);

        // Receives the same attrs and defStyleAttr as the layout itself.
        gridContainer = new GridContainerImpl(this, context, attrs, defStyleAttr);
        // The grid rule is built only when isGridSupported() holds; onConfigurationChanged checks the same
        // call before passing the configuration to the grid container.
        if (GridContainerImpl.isGridSupported()) {

            // One GridRule holds five tracks, one per breakpoint type 1, 2, 4, 8 and 16, each
            // built the same way: row counts 2, 4 and 8 paired with height limits 480, 920 and
            // 2400, then column settings chosen by type.
            GridRule gridRule = new GridRule();
            GridSpec spec1 = new GridSpec();
            spec1.type = 1;
            spec1.rowCount = 2;
            spec1.rowCounts = new ArrayList<>();
            spec1.heightLimits = new ArrayList<>();
            spec1.type = 1;
            spec1.rowCounts.add(2);
            spec1.rowCounts.add(4);
            spec1.rowCounts.add(8);
            spec1.heightLimits.add(480);
            spec1.heightLimits.add(920);
            spec1.heightLimits.add(2400);
            // With type 1 the chain ends at the last else: maxWidth 200, 2 columns, and margin,
            // gutter and spacing all 8.
            int type1 = spec1.type;
            if (type1 != 1) {
                if (type1 != 2) {
                    if (type1 != 4) {
                        if (type1 != 8) {
                            if (type1 == 16) {
                                spec1.maxWidth = 2400;
                                spec1.columnCount = 12;
                                spec1.margin = SpacingSpec.margin;
                                spec1.gutter = SpacingSpec.gutter;
                                spec1.spacing = 8;
                            }
                        } else {
                            spec1.maxWidth = 2400;
                            spec1.columnCount = 12;
                            spec1.margin = SpacingSpec.margin;
                            spec1.gutter = SpacingSpec.gutter;
                            spec1.spacing = 8;
                        }
                    } else {
                        spec1.maxWidth = 920;
                        spec1.columnCount = 8;
                        spec1.margin = PaddingSpec.margin;
                        spec1.gutter = PaddingSpec.gutter;
                        spec1.spacing = 8;
                    }
                } else {
                    spec1.maxWidth = 524;
                    spec1.columnCount = 4;
                    spec1.margin = ColumnSpec.margin;
                    spec1.gutter = ColumnSpec.gutter;
                    spec1.spacing = 8;
                }
            } else {
                spec1.maxWidth = 200;
                spec1.columnCount = 2;
                spec1.margin = 8;
                spec1.gutter = 8;
                spec1.spacing = 8;
            }
            // Each track gets its own cell spec and listener; no two tracks share these objects.
            GridCellSpec cellSpec1 = new GridCellSpec();
            PlansListener callback1 = new PlansListener(9);
            GridSpec spec2 = new GridSpec();
            spec2.type = 1;
            spec2.rowCount = 2;
            spec2.rowCounts = new ArrayList<>();
            spec2.heightLimits = new ArrayList<>();
            // Overwrites the type 1 set above, so the chain below takes the type 2 branch:
            // maxWidth 524, 4 columns, margin and gutter from ColumnSpec.
            spec2.type = 2;
            spec2.rowCounts.add(2);
            spec2.rowCounts.add(4);
            spec2.rowCounts.add(8);
            spec2.heightLimits.add(480);
            spec2.heightLimits.add(920);
            spec2.heightLimits.add(2400);
            int type2 = spec2.type;
            if (type2 != 1) {
                if (type2 != 2) {
                    if (type2 != 4) {
                        if (type2 != 8) {
                            if (type2 == 16) {
                                spec2.maxWidth = 2400;
                                spec2.columnCount = 12;
                                spec2.margin = SpacingSpec.margin;
                                spec2.gutter = SpacingSpec.gutter;
                                spec2.spacing = 8;
                            }
                        } else {
                            spec2.maxWidth = 2400;
                            spec2.columnCount = 12;
                            spec2.margin = SpacingSpec.margin;
                            spec2.gutter = SpacingSpec.gutter;
                            spec2.spacing = 8;
                        }
                    } else {
                        spec2.maxWidth = 920;
                        spec2.columnCount = 8;
                        spec2.margin = PaddingSpec.margin;
                        spec2.gutter = PaddingSpec.gutter;
                        spec2.spacing = 8;
                    }
                } else {
                    spec2.maxWidth = 524;
                    spec2.columnCount = 4;
                    spec2.margin = ColumnSpec.margin;
                    spec2.gutter = ColumnSpec.gutter;
                    spec2.spacing = 8;
                }
            } else {
                spec2.maxWidth = 200;
                spec2.columnCount = 2;
                spec2.margin = 8;
                spec2.gutter = 8;
                spec2.spacing = 8;
            }
            GridCellSpec cellSpec2 = new GridCellSpec();
            PlansListener callback2 = new PlansListener(9);
            GridSpec spec4 = new GridSpec();
            spec4.type = 1;
            spec4.rowCount = 2;
            spec4.rowCounts = new ArrayList<>();
            spec4.heightLimits = new ArrayList<>();
            // Type 4 reaches the PaddingSpec branch: maxWidth 920 with 8 columns.
            spec4.type = 4;
            spec4.rowCounts.add(2);
            spec4.rowCounts.add(4);
            spec4.rowCounts.add(8);
            spec4.heightLimits.add(480);
            spec4.heightLimits.add(920);
            spec4.heightLimits.add(2400);
            int type4 = spec4.type;
            if (type4 != 1) {
                if (type4 != 2) {
                    if (type4 != 4) {
                        if (type4 != 8) {
                            if (type4 == 16) {
                                spec4.maxWidth = 2400;
                                spec4.columnCount = 12;
                                spec4.margin = SpacingSpec.margin;
                                spec4.gutter = SpacingSpec.gutter;
                                spec4.spacing = 8;
                            }
                        } else {
                            spec4.maxWidth = 2400;
                            spec4.columnCount = 12;
                            spec4.margin = SpacingSpec.margin;
                            spec4.gutter = SpacingSpec.gutter;
                            spec4.spacing = 8;
                        }
                    } else {
                        spec4.maxWidth = 920;
                        spec4.columnCount = 8;
                        spec4.margin = PaddingSpec.margin;
                        spec4.gutter = PaddingSpec.gutter;
                        spec4.spacing = 8;
                    }
                } else {
                    spec4.maxWidth = 524;
                    spec4.columnCount = 4;
                    spec4.margin = ColumnSpec.margin;
                    spec4.gutter = ColumnSpec.gutter;
                    spec4.spacing = 8;
                }
            } else {
                spec4.maxWidth = 200;
                spec4.columnCount = 2;
                spec4.margin = 8;
                spec4.gutter = 8;
                spec4.spacing = 8;
            }
            GridCellSpec cellSpec4 = new GridCellSpec();
            PlansListener callback4 = new PlansListener(9);
            GridSpec spec8 = new GridSpec();
            spec8.type = 1;
            spec8.rowCount = 2;
            spec8.rowCounts = new ArrayList<>();
            spec8.heightLimits = new ArrayList<>();
            // Type 8 reaches the SpacingSpec branch: maxWidth 2400 with 12 columns.
            spec8.type = 8;
            spec8.rowCounts.add(2);
            spec8.rowCounts.add(4);
            spec8.rowCounts.add(8);
            spec8.heightLimits.add(480);
            spec8.heightLimits.add(920);
            spec8.heightLimits.add(2400);
            int type8 = spec8.type;
            if (type8 != 1) {
                if (type8 != 2) {
                    if (type8 != 4) {
                        if (type8 != 8) {
                            if (type8 == 16) {
                                spec8.maxWidth = 2400;
                                spec8.columnCount = 12;
                                spec8.margin = SpacingSpec.margin;
                                spec8.gutter = SpacingSpec.gutter;
                                spec8.spacing = 8;
                            }
                        } else {
                            spec8.maxWidth = 2400;
                            spec8.columnCount = 12;
                            spec8.margin = SpacingSpec.margin;
                            spec8.gutter = SpacingSpec.gutter;
                            spec8.spacing = 8;
                        }
                    } else {
                        spec8.maxWidth = 920;
                        spec8.columnCount = 8;
                        spec8.margin = PaddingSpec.margin;
                        spec8.gutter = PaddingSpec.gutter;
                        spec8.spacing = 8;
                    }
                } else {
                    spec8.maxWidth = 524;
                    spec8.columnCount = 4;
                    spec8.margin = ColumnSpec.margin;
                    spec8.gutter = ColumnSpec.gutter;
                    spec8.spacing = 8;
                }
            } else {
                spec8.maxWidth = 200;
                spec8.columnCount = 2;
                spec8.margin = 8;
                spec8.gutter = 8;
                spec8.spacing = 8;
            }
            GridCellSpec cellSpec8 = new GridCellSpec();
            PlansListener callback8 = new PlansListener(9);
            GridSpec spec16 = new GridSpec();
            spec16.type = 1;
            spec16.rowCount = 2;
            spec16.rowCounts = new ArrayList<>();
            spec16.heightLimits = new ArrayList<>();
            // Type 16 passes every inequality and reaches the innermost test, producing the same
            // values as type 8.
            spec16.type = 16;
            spec16.rowCounts.add(2);
            spec16.rowCounts.add(4);
            spec16.rowCounts.add(8);
            spec16.heightLimits.add(480);
            spec16.heightLimits.add(920);
            spec16.heightLimits.add(2400);
            int type16 = spec16.type;
            if (type16 != 1) {
                if (type16 != 2) {
                    if (type16 != 4) {
                        if (type16 != 8) {
                            if (type16 == 16) {
                                spec16.maxWidth = 2400;
                                spec16.columnCount = 12;
                                spec16.margin = SpacingSpec.margin;
                                spec16.gutter = SpacingSpec.gutter;
                                spec16.spacing = 8;
                            }
                        } else {
                            spec16.maxWidth = 2400;
                            spec16.columnCount = 12;
                            spec16.margin = SpacingSpec.margin;
                            spec16.gutter = SpacingSpec.gutter;
                            spec16.spacing = 8;
                        }
                    } else {
                        spec16.maxWidth = 920;
                        spec16.columnCount = 8;
                        spec16.margin = PaddingSpec.margin;
                        spec16.gutter = PaddingSpec.gutter;
                        spec16.spacing = 8;
                    }
                } else {
                    spec16.maxWidth = 524;
                    spec16.columnCount = 4;
                    spec16.margin = ColumnSpec.margin;
                    spec16.gutter = ColumnSpec.gutter;
                    spec16.spacing = 8;
                }
            } else {
                spec16.maxWidth = 200;
                spec16.columnCount = 2;
                spec16.margin = 8;
                spec16.gutter = 8;
                spec16.spacing = 8;
            }
            GridCellSpec cellSpec16 = new GridCellSpec();
            PlansListener callback16 = new PlansListener(9);
            // Tracks are appended in ascending type order, 1 to 16, each binding a spec, its cell
            // spec and its listener.
            GridTrack op1 = new GridTrack();
            op1.spec = spec1;
            op1.cellSpec = cellSpec1;
            op1.plansListener = callback1;
            // Appends go straight into the rule's own gridOps list through this reference.
            ArrayList tracks = gridRule.gridOps;
            tracks.add(op1);
            GridTrack op2 = new GridTrack();
            op2.spec = spec2;
            op2.cellSpec = cellSpec2;
            op2.plansListener = callback2;
            tracks.add(op2);
            GridTrack op4 = new GridTrack();
            op4.spec = spec4;
            op4.cellSpec = cellSpec4;
            op4.plansListener = callback4;
            tracks.add(op4);
            GridTrack op8 = new GridTrack();
            op8.spec = spec8;
            op8.cellSpec = cellSpec8;
            op8.plansListener = callback8;
            tracks.add(op8);
            GridTrack op16 = new GridTrack();
            op16.spec = spec16;
            op16.cellSpec = cellSpec16;
            op16.plansListener = callback16;
            tracks.add(op16);
            // Called only after all five tracks are in place, so the holder receives the complete
            // rule.
            this.initGridRule(gridRule);
        }
    }


    /**
     * 设置是否跟随系统的圆角等级
     *
     * @param enable 若为true，则根据系统的圆角等级来设置背景圆角
     */
    public void setFollowSystemRadius(boolean enable) {
        followSystemRadius = enable;
        // Recomputes at once; while a custom radius is set the flag has no visible effect, because
        // updateCornerRadius keeps customCornerRadius.
        updateCornerRadius();
    }

    /**
     * Only stores the flag; it affects the next setBackgroundColor, setMyDynamicColor or
     * updateBackground call.
     */
    public void setFollowSystemColor(boolean enable) {
        followSystemColor = enable;
    }


    /**
     * A custom radius is returned as set; otherwise this returns the last
     * value updateCornerRadius applied.
     */
    public int getSystemRadius() {
        // For example, after setCornerRadius(20) this returns 20 even before updateCornerRadius
        // has run.
        if (customCornerRadius != -1) {
            return customCornerRadius;
        }
        return currentRadius;
    }


    /**
     * Stored only; currentRadius and the blur corners change on the next updateCornerRadius, such
     * as from setFollowSystemRadius or a configuration change. Passing -1 returns to the
     * system-derived radius.
     */
    public void setCornerRadius(int radius) {
        customCornerRadius = radius;
    }


    /**
     * Returning this routes breakpoint changes to onBreakPointChange below.
     */
    @Override
    public BreakPointChangeListener getBreakPointChangeListener() {
        return this;
    }

    @Override
    public GridContainer getGridContainer() {
        return gridContainer;
    }

    @Override
    public final void onBreakPointChange(GridTrack op) {
        // Logs the spec type of the new track, e.g. 4, before forwarding; without a listener the
        // change is only logged.
        TorviRiaLog.logInfoTagged("VCustomRoundRectLayout", "onBreakPointChange v GridOp" + op.spec.type);
        if (gridRuleListener != null) {
            gridRuleListener.onGridRuleChange(op);
        }
    }

    /**
     * Picks a radius by priority: customCornerRadius first; else on ROM 15 or above the theme icon
     * radius; else the level 1 sheet dimension, replaced by the dimension for
     * ThemeIconUtils.systemFilletLevel when following the system radius on ROM 14 and above.
     */
    public final void updateCornerRadius() {
        int radius = customCornerRadius;
        if (radius == -1) {
            if (AppUtils2.getMergedRomVersion(context) >= 15.0f) {
                radius = ThemeIconUtils.getThemeIconRadius(context, 103, followSystemRadius);
            } else {
                radius = getResources().getDimensionPixelOffset(R.dimen.torviria_sheet_corner_radius_leve1);
                if (followSystemRadius && AppUtils2.getMergedRomVersion(getContext()) >= 14.0f) {
                    ThemeIconUtils.initThemeIcons();
                    // Levels 0, 2 and 3 pick their own dimensions; level 1 and any other value
                    // fall back to the level 1 dimension, e.g. level 5 gives leve1.
                    switch (ThemeIconUtils.systemFilletLevel) {
                        case 0:
                            radius = getResources().getDimensionPixelOffset(R.dimen.torviria_sheet_corner_radius_leve0);
                            break;
                        case 2:
                            radius = getResources().getDimensionPixelOffset(R.dimen.torviria_sheet_corner_radius_leve2);
                            break;
                        case 3:
                            radius = getResources().getDimensionPixelOffset(R.dimen.torviria_sheet_corner_radius_leve3);
                            break;
                        default:
                            radius = getResources().getDimensionPixelOffset(R.dimen.torviria_sheet_corner_radius_leve1);
                            break;
                    }
                }
            }
        }
        // An equal radius skips every BlurUtils call; since currentRadius starts at 0, a computed
        // radius of 0 applies nothing on the first call.
        if (currentRadius == radius)
            return;
        currentRadius = radius;
        // With auto clip one uniform layout radius is passed; without it only the top two corners
        // are rounded and the bottom two are 0, matching getBlurParams.
        if (blurAutoClipToOutline) {
            BlurUtils.setLayoutBlurCornerRadius(this, currentRadius);
        } else {
            float cornerRadius = radius;
            BlurUtils.setBlurCornerRadius(this, cornerRadius, cornerRadius, 0.0f, 0.0f);
        }
        // These follow the base call so that, when set, blurRadius is the last layout radius
        // passed; e.g. currentRadius 24, blurWindow false and blurRadius 16 pass 24 to the corner
        // call, then 0, then 16.
        if (!blurWindow) {
            BlurUtils.setLayoutBlurCornerRadius(this, 0.0f);
        }
        if (blurRadius != -1) {
            BlurUtils.setLayoutBlurCornerRadius(this, blurRadius);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // The grid container sees the new configuration first, then screen configuration is
        // reapplied and the radius is recomputed from the current settings.
        super.onConfigurationChanged(newConfig);

        if (GridContainerImpl.isGridSupported()) {
            gridContainer.onConfigChanged(newConfig);
        }

        FoldUtils.applyScreenConfig(this.getContext());
        updateCornerRadius();
    }


    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The shadow is reset only when the laid-out size differs from the previous pass, so
        // relayouts at the same size skip the reflection and elevation calls.
        if (lastHeight != bottom - top || lastWidth != right - left) {
            lastHeight = bottom - top;
            lastWidth = right - left;
            if (shadowEffect) {
                if (showBeforeShadow) {
                    setElevation(FolderBusiness.dpToPx(context, 12.0f));
                } else {
                    try {
                        // Uses getRomVersion here, whereas updateCornerRadius uses
                        // getMergedRomVersion with a context.
                        if (AppUtils2.getRomVersion() >= 14.0f) {
                            // 通过反射设置光源位置和阴影透明度
                            Method setLightSourceGeometryMethod = View.class.getMethod("setLightSourceGeometry", float.class, float.class, float.class, float.class);
                            // Both methods are looked up by name through reflection; if either is
                            // missing, or invoke fails, the catch falls back to a 12dp elevation.
                            Method setLightSourceAlphaMethod = View.class.getMethod("setLightSourceAlpha", float.class, float.class);
                            // The elevation of 138 is set only after both lookups succeed.
                            setElevation(138.0f);
                            setLightSourceGeometryMethod.setAccessible(true);
                            setLightSourceGeometryMethod.invoke(this, 0.0f, 1200.0f, 10000.0f, 5650.0f);
                            setLightSourceAlphaMethod.setAccessible(true);
                            setLightSourceAlphaMethod.invoke(this, 0.0f, 0.28f);
                            // Redraws so the new light source and alpha show without waiting for
                            // another invalidation.
                            invalidate();
                        } else {
                            setElevation(FolderBusiness.dpToPx(context, 12.0f));
                        }
                    } catch (Exception e) {
                        setElevation(FolderBusiness.dpToPx(context, 12.0f));
                    }
                }
            } else {
                setElevation(0.0f);
            }
        }
    }

    @Override
    public void setBackground(Drawable background) {
        // Records the drawable so updateBackground can reapply it; null is recorded as well.
        super.setBackground(background);
        backgroundDrawable = background;
    }

    @Override
    public void setBackgroundColor(int color) {
        // While a followed color is active the requested color is ignored, e.g. after
        // setMyDynamicColor stores 0, setBackgroundColor(Color.RED) still paints transparent.
        if (followSystemColorValue != -1 && followSystemColor) {
            super.setBackgroundColor(followSystemColorValue);
            backgroundDrawable = new ColorDrawable(followSystemColorValue);
        } else {
            super.setBackgroundColor(color);
            backgroundDrawable = new ColorDrawable(color);
        }
    }

    /**
     * Follows the theme through ThemeIconUtils when following the system color; otherwise restores
     * the stored drawable, which may be a ColorDrawable built by setBackgroundColor.
     */
    public final void updateBackground() {
        if (followSystemColor) {
            ThemeIconUtils.applyThemeColor(getContext(), followSystemColor, this, 0);
        } else {
            setBackground(backgroundDrawable);
        }
    }

    @Override
    public final void setMyDynamicColor() {
        if (followSystemColor) {
            getContext();
            // Stored before setBackgroundColor so the override takes the followed branch and
            // records a ColorDrawable of 0.
            followSystemColorValue = Color.TRANSPARENT;
            setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Night mode and all three ROM color callbacks ignore the colors they receive and fall back to
     * the default sheet color.
     */
    @Override
    public final void setMyDynamicColorNightMode() {
        setViewDefaultColor();
    }

    @Override
    public void setSystemColorByDayModeRom14(int[] doubleColor) {
        setViewDefaultColor();
    }

    @Override
    public void setSystemColorNightModeRom14(int[] doubleColor) {
        setViewDefaultColor();
    }

    @Override
    public void setSystemColorRom13AndLess(float systemColor) {
        setViewDefaultColor();
    }

    @Override
    public final void setViewDefaultColor() {
        // Cleared first so setBackgroundColor below applies the resource color instead of a
        // previously followed one.
        followSystemColorValue = -1;
        // cardStyle is read only here, so setBackgroundCardStyle takes effect on the next call to
        // this method.
        if (cardStyle) {
            setBackgroundColor(getContext().getResources().getColor(R.color.torviria_sheet_layout_card_color_rom14_0));
        } else {
            setBackgroundColor(getContext().getResources().getColor(R.color.torviria_sheet_layout_color_rom14_0));
        }
    }

    /**
     * 设置阴影效果是否显示
     *
     * @param isShadow true显示阴影；false不显示阴影
     */
    public void setShadowEffect(boolean isShadow) {
        // Applied on the next onLayout that sees a size change.
        shadowEffect = isShadow;
    }

    /**
     * 切换旧版阴影效果
     *
     * @param before 是否使用旧版阴影
     */
    public void setShowBeforeShadow(boolean before) {
        // Like shadowEffect, this is read only on the next onLayout that sees a size change.
        showBeforeShadow = before;
    }

    public void setBackgroundCardStyle(boolean cardStyle) {
        this.cardStyle = cardStyle;
    }

    /**
     * 设置是否开启模糊效果
     *
     * @param blurEnable true 表示开启，false 表示关闭
     */
    public void setBlurEnable(boolean blurEnable) {
        // The blur parameters are built from the current fields during this call, so blur setters
        // called afterwards need another setBlurEnable to take effect.
        this.blurEnable = blurEnable;
        // Without window blur the background goes transparent through the override, so a followed
        // system color, if active, is painted instead.
        if (!blurWindow) {
            setBackgroundColor(Color.TRANSPARENT);
        }
        // Only an explicit setBlurNightMode passes its value and uses RefreshListenerAdapter;
        // otherwise night mode is passed as 0 with a CallbackHolder, and the other arguments
        // match.
        if (blurNightModeSet) {
            BlurUtils.setBlurEffect(this,
                    4,
                    getBlurParams(),
                    blurWindow,
                    this.blurEnable,
                    systemBlurSupported,
                    false,
                    blurNightMode ? 1 : 0,
                    1,
                    12,
                    new RefreshListenerAdapter(this)
            );
        } else {
            BlurUtils.setBlurEffect(this,
                    4,
                    getBlurParams(),
                    blurWindow,
                    this.blurEnable,
                    systemBlurSupported,
                    false,
                    0,
                    1,
                    12,
                    new CallbackHolder(this, 2)
            );
        }
    }

    @NonNull
    private ScrollState getBlurParams() {
        if (customBlurParams != null) {
            return customBlurParams;
        }
        ScrollState blurParams = new ScrollState();
        //设置圆角
        CornerRadii cornerRadii;
        // Auto clip gives the same radius on all corners with dragging true; otherwise only the
        // top is rounded and dragging is false. flinging is true either way.
        if (blurAutoClipToOutline) {
            blurParams.flinging = true;
            blurParams.dragging = true;
            float radius = currentRadius;
            cornerRadii = new CornerRadii(radius);
        } else {
            blurParams.flinging = true;
            blurParams.dragging = false;
            float radius = currentRadius;
            cornerRadii = new CornerRadii();
            cornerRadii.topLeft = radius;
            cornerRadii.topRight = radius;
            cornerRadii.bottomLeft = 0.0f;
            cornerRadii.bottomRight = 0.0f;
        }
        //设置窗口的圆角
        CornerRadii windowCornerRadii;
        // With blurWindow false, insets end up all zero unless blurRadius is set.
        if (blurWindow) {
            windowCornerRadii = cornerRadii;
        } else {
            // 如果窗口不需要模糊，设置窗口无圆角
            windowCornerRadii = new CornerRadii(0.0f);
        }
        //设置内部圆角
        if (blurRadius != -1) {
            blurParams.insets = new CornerRadii(blurRadius);
        } else {
            blurParams.insets = windowCornerRadii;
        }
        //设置模糊类型
        if (blurType != -1) {
            // Left untouched when blurType is -1.
            blurParams.bottomPadding = blurType;
            if (TorviRiaLog.DEBUG) {
                TorviRiaLog.logDebugTagged("VBlurUtils", "setBlurType");
            }
        }
        //设置内容类型
        if (blurContentTypeSet) {
            // Chained assignment: fadeStart receives blurContentType, and the same value is
            // logged.
            int contentType = blurParams.fadeStart = blurContentType;
            if (TorviRiaLog.DEBUG) {
                TorviRiaLog.logErrorTagged("VBlurUtils", "setContentType：" + contentType);
            }
        }
        //固定值0
        blurParams.pendingIndex = 0;
        return blurParams;
    }


    /**
     * 设置是否开启窗口模糊效果
     *
     * @param window true 表示开启，false 表示关闭
     */
    public void setBlurWindow(boolean window) {
        // Stored only; read by getBlurParams, setBlurEnable, updateCornerRadius and
        // updateBlurClipToOutline.
        blurWindow = window;
    }

    /**
     * 设置黑夜风格
     *
     * @param blurNightMode true 表示黑夜，false 表示普通
     */
    public void setBlurNightMode(boolean blurNightMode) {
        // Once set, the flag stays true for the life of the view, so setBlurEnable keeps using the
        // night-mode path.
        blurNightModeSet = true;
        this.blurNightMode = blurNightMode;
    }

    /**
     * 设置模糊内容类型
     *
     * @param contentType 内容类型
     */
    public void setBlurContentType(int contentType) {
        blurContentTypeSet = true;
        // Marks the type as chosen so getBlurParams copies it, even when it is 0.
        this.blurContentType = contentType;

    }

    /**
     * 设置当前 View 对应的模糊类型
     *
     * @param blurType 模糊类型
     */
    public void setBlurType(int blurType) {
        // Stored only; copied into the parameters at the next setBlurEnable.
        this.blurType = blurType;
    }

    /**
     * 设置模糊圆角半径
     *
     * @param blurRadius 半径
     */
    public void setBlurRadius(int blurRadius) {
        // Stored only; used at the next setBlurEnable, updateCornerRadius or
        // updateBlurClipToOutline.
        this.blurRadius = blurRadius;
    }

    /**
     * 是否自动裁减到轮廓
     *
     * @param autoClipToOutline true 表示自动裁减到轮廓
     */
    public void setBlurAutoClipToOutline(boolean autoClipToOutline) {
        // Writing the field here means a later updateBlurClipToOutline with the same mode does
        // nothing, since that method acts only on a change.
        this.blurAutoClipToOutline = autoClipToOutline;
    }


    /**
     * 设置自定义模糊效果参数
     *
     * @param customBlurParams 自定义模糊效果参数
     */
    public void setUseCustomBlurParams(ScrollState customBlurParams) {
        // A non-null value replaces all computed blur parameters at the next setBlurEnable; null
        // restores them.
        this.customBlurParams = customBlurParams;
    }


    /**
     * 开启/关闭 固定圆角模式
     */
    public final void updateBlurClipToOutline(boolean mode) {
        // Acts only while blur is enabled and the mode actually changes; a second call with the
        // same mode applies nothing.
        if (blurEnable && blurAutoClipToOutline != mode) {
            blurAutoClipToOutline = mode;
            if (mode) {
                // Window auto clip is toggled before the radius is passed, and the radius choice
                // mirrors updateCornerRadius.
                BlurUtils.setWindowBlurAutoClip(this, true);
                BlurUtils.setLayoutBlurCornerRadius(this, currentRadius);
            } else {
                BlurUtils.setWindowBlurAutoClip(this, false);
                float radius = currentRadius;
                BlurUtils.setBlurCornerRadius(this, radius, radius, 0f, 0f);
            }
            //设置窗口的圆角 如果窗口不需要模糊，设置窗口无圆角
            if (!blurWindow) {
                // Same follow-up order as updateCornerRadius, so blurRadius, when set, is the last
                // layout radius passed.
                BlurUtils.setLayoutBlurCornerRadius(this, 0f);
            }
            if (blurRadius != -1) {
                BlurUtils.setLayoutBlurCornerRadius(this, blurRadius);
            }
        }
    }

    /***************************** Grid rule ************************************/
    public GridRuleListener gridRuleListener;

    /**
     * May be null, in which case onBreakPointChange only logs.
     */
    public void setGridRuleListener(GridRuleListener listener) {
        this.gridRuleListener = listener;
    }

    /** The tallest this layout measures itself; Integer.MAX_VALUE means no cap. */
    private int maxHeight = Integer.MAX_VALUE;

    public int getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // requestLayout makes onMeasure apply the new cap; Integer.MAX_VALUE removes it.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any finite cap turns the height spec into AT_MOST: with maxHeight 600, EXACTLY 800
        // becomes AT_MOST 600, EXACTLY 400 becomes AT_MOST 400, and UNSPECIFIED becomes AT_MOST
        // 600. After this change an exact parent height no longer forces the height.
        if (maxHeight < Integer.MAX_VALUE) {
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            int size = MeasureSpec.getSize(heightMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    mode == MeasureSpec.UNSPECIFIED ? maxHeight : Math.min(size, maxHeight), MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
