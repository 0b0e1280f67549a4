/*
 * Builds a circular floating action button as a FrameLayout that stacks six child layers, each
 * sized to fabSize: shadow, fill background, highlight, press overlay, centred icon and disabled
 * overlay. The constructor reads styled attributes into colour and geometry fields. It creates a
 * FabButtonEffects helper and a shared SegmentList material config only when four checks all pass:
 * the ROM check, no global theme, system blur switch value 2, and light-effect support. Afterwards
 * each colour path branches on that helper. With it, the background goes through reflective
 * material and vibrancy calls plus ambient light. Without it, the plain CornerStrokeDrawable and
 * the VFabShadowView shadow are used. Configuration changes re-resolve colours from stored
 * resource ids, and touches drive a press-scale animation held in a GridManager.
 */
package com.torviria.widget.button.fab;

import app.accessibility.FabButtonEffects;
import app.accessibility.FabAccessibilityDelegate;
import app.accessibility.FabDynamicColorListener;
import app.accessibility.FabScaleAnimListener;
import grid.GridManager;
import app.net.FolderBusiness;
import app.card.AppUtils2;
import app.segments.SegmentList;
import app.segments.Segment;
import threading.FoldUtils;
import app.bus.CallbackDispatcher;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RuntimeShader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torviria.core.utils.BlurUtils;
import com.torviria.core.utils.CornerStrokeDrawable;
import com.torviria.core.utils.GlobalThemeUtils;
import com.torviria.core.utils.TorviRiaLog;
import com.torviria.core.utils.ThemeIconUtils;
import com.torviria.resmap.ResMapManager;
import com.torviria.resmap.bridge.ContextBridge;
import com.torviria.widget.button.R;

import java.util.ArrayList;

public class VFabButton extends FrameLayout {

    /**
     * Diameter in pixels shared by every layer. It comes from vFabSize (default 46dp) and also
     * sets the corner radius (half of it) and the shader width and height.
     */
    public int fabSize;
    /**
     * -1 makes the icon wrap its content; any other value is used as a square pixel size for the
     * icon.
     */
    public int iconSize;
    // shadow properties
    public float shadowLimit;
    /**
     * The x and y offsets default to 1dp and 8dp. createAmbientLight receives them in the order
     * dy, then dx.
     */
    public float shadowDx;
    public float shadowDy;

    // internal states
    public final boolean useLegacyMode;
    /**
     * Resolves resources, dp conversion and theme colours for this view. The shadow view is also
     * built on it rather than on getContext().
     */
    public final ContextBridge contextBridge;

    // colors
    public int fabFillColor;
    /**
     * Kept so onConfigurationChanged can re-resolve the colour under the new configuration. It is
     * 0 when the attribute was a literal colour or missing, and then the default fill resource is
     * used instead.
     */
    public int fillColorResId;
    /**
     * Assigned together with fabFillColor everywhere in this class, so the two always hold the
     * same value.
     */
    public int fillColorValue;

    /**
     * Defaults to the same fill main colour resource as the fill colour.
     */
    public int shadowColor;
    /**
     * Same role as fillColorResId, but for the shadow colour; 0 selects the default fill colour
     * resource on refresh.
     */
    public int shadowColorResId;
    public int shadowColorValue;

    // related to clicked state
    public int shadowBackColorClicked;
    /**
     * When true (the default), onInterceptTouchEvent takes every touch away from the child layers,
     * and onTouchEvent reports every event as consumed.
     */
    public boolean shadowIsIntercept;

    /**
     * Holds the press animator in its primary slot; its startAnimation plays the release.
     */
    public final GridManager touchAnimator;

    /**
     * Passed as defStyleRes to the super constructor and as the flag argument to applyThemeColor
     * and FabScaleAnimListener.
     */
    public static final int DEFAULT_FLAG = 0;

    /**
     * Stays null unless all of the constructor's effect conditions hold. Every method that touches
     * blur, ambient light or borders checks it first.
     */
    public FabButtonEffects absFabButtonHelper;

    // --- UI components ---
    public VFabShadowView shadowView;
    public View fabBackgroundView;
    /**
     * A circle of fabSize filled with fabFillColor. It is used as the background when there is no
     * helper, and as the fallback when the blur calls throw.
     */
    public CornerStrokeDrawable fabBackground;
    /**
     * Receives the border highlight material in onSizeChanged.
     */
    public View blurLayerView;
    public View clickOverlayView;
    public ImageView iconView;
    public Drawable fabIcon;
    /**
     * Stays "" unless the android:contentDescription attribute is present.
     */
    public String contentDescription;
    /**
     * Hidden by default and shown only through setFabEnabled(false).
     */
    public View disabledOverlayView;

    // whether to follow theme colors
    public boolean followColor = true;
    /**
     * When true, onConfigurationChanged recomputes the fill and shadow colours and refreshes the
     * background.
     */
    public boolean shouldAutoRefreshModeColor;
    /**
     * When true, onConfigurationChanged reapplies the theme follow colour.
     */
    public boolean shouldAutoRefreshFollowColor;
    /**
     * Copied into the helper's ambientVisible when the helper is created.
     */
    public boolean shadowShow = true;
    /**
     * Copied into the helper's ambientAnimationEnabled when the helper is created.
     */
    public boolean shadowAnimClose = false;

    public VFabButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters here. The attributes are read first, then the optional effect helper is built,
     * then the layers are added bottom to top, because FrameLayout draws children in the order
     * they were added.
     */
    public VFabButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, DEFAULT_FLAG);

        fabSize = 0;
        iconSize = 0; // -1 for wrap content

        // initialize utility class
        boolean initialized = ThemeIconUtils.initialized;

        // Check system blur settings
        Context viewContext = getContext();
        // The blur switch is only read on supporting systems; otherwise isSupportSpace stays false
        // and no helper is created.
        boolean isSpaceSystemSupported = BlurUtils.isSpaceSystemSupported();
        boolean isSupportSpace = false;

        if (isSpaceSystemSupported) {
            int systemBlurSwitch = BlurUtils.getSystemBlurSwitch(viewContext);
            // only blur mode 2 enables the effects
            isSupportSpace = systemBlurSwitch == 2;
        }

        // Check if the device supports the light effect
        boolean isSupportLightEffect = AppUtils2.isVivoLightEffectSupported();

        // default values
        followColor = true;
        contentDescription = "";
        shadowShow = true;
        shadowAnimClose = false;

        // Check if Global Theme is applied
        useLegacyMode = GlobalThemeUtils.isApplyGlobalTheme(context);

        // Setup context bridge
        contextBridge = ResMapManager.byRomVer(context);

        // Initialize touch animator
        touchAnimator = new GridManager(3);

        // A null array skips every attribute read. The fields then keep their initial values:
        // fabSize 0, so every layer gets a 0x0 size, and iconSize 0, so the icon is 0x0 rather
        // than wrap content.
        TypedArray typedArray =
                ResMapManager.obtainTypedArray(contextBridge, attrs, R.styleable.VFabButton, defStyleAttr, 0);
        if (typedArray != null) {
            try {
                // read shadow-related attributes
                shadowLimit = typedArray.getDimension(
                        R.styleable.VFabButton_vShadowLimit, FolderBusiness.dpToPx(contextBridge, 15F));
                // Dimension defaults are converted from dp through the bridge so they match the
                // resources the bridge resolves.
                shadowDx =
                        typedArray.getDimension(R.styleable.VFabButton_vShadowDx, FolderBusiness.dpToPx(contextBridge, 1F));
                shadowDy = typedArray.getDimension(
                        R.styleable.VFabButton_vShadowDy, FolderBusiness.dpToPx(contextBridge, 8F));

                // The fill main colour resource is the default for both the fill colour and the
                // shadow colour.
                int intValue =
                        contextBridge.getResources().getColor(R.color.torviria_button_fab_fill_main_color_rom16_0);

                // getResourceId returns 0 for a literal colour or a missing attribute, which the
                // refresh path treats as "use the default".
                fillColorResId = typedArray.getResourceId(R.styleable.VFabButton_vFabFillColor, 0);
                fillColorValue = fabFillColor = typedArray.getColor(R.styleable.VFabButton_vFabFillColor, intValue);

                shadowColorResId = typedArray.getResourceId(R.styleable.VFabButton_vShadowColor, 0);
                shadowColorValue = shadowColor = typedArray.getColor(R.styleable.VFabButton_vShadowColor, intValue);
                // -1 is the "not set" sentinel. As an int it equals opaque white (0xFFFFFFFF), so
                // an explicit white value leaves clickable unchanged.
                shadowBackColorClicked =
                        typedArray.getColor(R.styleable.VFabButton_vShadowBackColorClicked, -1);
                shadowIsIntercept = typedArray.getBoolean(R.styleable.VFabButton_vShadowIsIntercept, true);

                // read main-related attributes
                fabSize = (int) typedArray.getDimension(
                        R.styleable.VFabButton_vFabSize, FolderBusiness.dpToPx(contextBridge, 46F));
                // The default -1F casts to -1, which selects wrap content for the icon. Fractional
                // pixel sizes are truncated toward zero, for example 23.7 becomes 23.
                iconSize = (int) typedArray.getDimension(R.styleable.VFabButton_vFabIconSize, -1F);
                fabIcon = typedArray.getDrawable(R.styleable.VFabButton_vFabIcon);
                followColor = typedArray.getBoolean(R.styleable.VFabButton_vFollowColor, true);

                // if clicked background color is provided, set clickable true
                if (shadowBackColorClicked != -1) {
                    setClickable(true);
                }

                // read content description
                if (typedArray.hasValue(R.styleable.VFabButton_android_contentDescription)) {
                    contentDescription = typedArray.getString(R.styleable.VFabButton_android_contentDescription);
                }

                // read shadow show attribute
                shadowShow = typedArray.getBoolean(R.styleable.VFabButton_vShadowShow, true);
                shadowAnimClose = typedArray.getBoolean(R.styleable.VFabButton_vShadowAnimClose, false);
                shouldAutoRefreshModeColor =
                        typedArray.getBoolean(R.styleable.VFabButton_vShouldAutoRefreshModeColor, true);
                shouldAutoRefreshFollowColor =
                        typedArray.getBoolean(R.styleable.VFabButton_vShouldAutoRefreshFollowColor, true);
            } finally {
                // Recycled in finally so the array is released even if one of the reads throws.
                typedArray.recycle();
            }
        }

        // --- Initialize Blur/Special effects (if conditions are met) ---
        if (app.util2.AppUtils2.isRomAtLeast16(contextBridge) && !useLegacyMode && isSupportSpace && isSupportLightEffect) {
            // Built only on the effect path; without it, every helper-dependent setter does
            // nothing.
            FabButtonEffects helper = new FabButtonEffects();
            Color.parseColor("#dedede");
            helper.strokeWidth = Color.parseColor("#ffffff");
            helper.innerColor = Color.parseColor("#f2f2f2");
            helper.blurMaterialSupported = null;
            helper.contextBridge = contextBridge;

            // Three identical base segments plus five layers. Index 3 is the layer that
            // applyBackgroundBlur overwrites with the fill RGB, so the add order must keep it
            // fourth.
            SegmentList materialConfig = new SegmentList();
            Segment[] baseLayers = new Segment[3];
            baseLayers[0] = new Segment(0, new int[]{255, 255, 255}, 0.0F);
            baseLayers[1] = new Segment(0, new int[]{255, 255, 255}, 0.0F);
            baseLayers[2] = new Segment(0, new int[]{255, 255, 255}, 0.0F);
            materialConfig.segments = baseLayers;
            materialConfig.ratio = 0.04F;
            ArrayList<Segment> layers = new ArrayList<>();
            layers.add(new Segment(6, new int[]{153, 153, 153}, 0.99F));
            layers.add(new Segment(13, new int[]{255, 255, 255}, 0.99F));
            layers.add(new Segment(0, new int[]{255, 255, 255}, 0.5F));
            // this layer takes the fill color in applyBackgroundBlur()
            layers.add(new Segment(11, new int[]{0, 122, 255}, 0.99F));
            layers.add(new Segment(4, new int[]{255, 255, 255}, 0.1F));
            materialConfig.items = layers;
            // The config is stored statically. Each qualifying button replaces it, and
            // applyBackgroundBlur in any button reads the most recently stored one.
            SegmentList.instance = materialConfig;
            helper.drawHelper = new CallbackDispatcher(contextBridge);

            absFabButtonHelper = helper;
            // isSupportSpace is always true at this point, because it is one of the conditions for
            // entering this block.
            absFabButtonHelper.vibrancyEnabled = isSupportSpace;
            absFabButtonHelper.ambientAnimationEnabled = shadowAnimClose;
            absFabButtonHelper.ambientVisible = shadowShow;// 是否开启环境光
        }

        // --- Setup View Hierarchy (Add subviews if not present) ---
        // Add ShadowView
        if (shadowView == null) {
            // Added first, so it draws beneath the background and the icon.
            shadowView = new VFabShadowView(contextBridge, null);
            shadowView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            LayoutParams layoutParams = new LayoutParams(fabSize, fabSize);
            addView(shadowView, layoutParams);
        }

        // Add Background View
        if (fabBackground == null) {
            // A corner radius of half the size turns the rectangle into a circle. For fabSize 138,
            // the radius is 69.
            fabBackground = new CornerStrokeDrawable(0, 0);
            fabBackground.setCornerRadius(((float) fabSize) / 2f);
            fabBackground.intrinsicHeight = fabBackground.intrinsicWidth = fabSize;
            fabBackground.invalidateSelf();
            fabBackground.setFillColor(fabFillColor);
        }
        // The background itself is attached later, by refreshBackground, setFabFillColor or
        // applyBackgroundBlur.
        if (fabBackgroundView == null) {
            fabBackgroundView = new View(getContext());
            fabBackgroundView.setId(View.generateViewId());
            fabBackgroundView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            LayoutParams layoutParams = new LayoutParams(fabSize, fabSize);
            addView(fabBackgroundView, layoutParams);
        }

        // Add Blur Layer View (for highlights/effects)
        if (blurLayerView == null) {
            blurLayerView = new View(getContext());
            blurLayerView.setId(View.generateViewId());
            blurLayerView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            LayoutParams layoutParams = new LayoutParams(fabSize, fabSize);
            addView(blurLayerView, layoutParams);
        }

        // Add Click Overlay View
        if (clickOverlayView == null) {
            clickOverlayView = new View(getContext());
            clickOverlayView.setId(View.generateViewId());
            clickOverlayView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            LayoutParams layoutParams = new LayoutParams(fabSize, fabSize);
            addView(clickOverlayView, layoutParams);
        }

        // Add Icon View
        if (iconView == null) {
            // setIcon only works once iconView is non-null, so it is called here after creation. A
            // null fabIcon leaves the icon GONE.
            iconView = new ImageView(getContext());
            iconView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            LayoutParams layoutParams;
            // -2 is LayoutParams.WRAP_CONTENT.
            if (iconSize == -1) {
                layoutParams = new LayoutParams(-2, -2);
                setIcon(fabIcon);
            } else {
                layoutParams = new LayoutParams(iconSize, iconSize);
                setIcon(fabIcon);
            }
            // center the icon
            layoutParams.gravity = Gravity.CENTER;
            addView(iconView, layoutParams);
        }

        // Add Disabled State Overlay
        if (disabledOverlayView == null) {
            // A white circle at 0.3 alpha, added last so it covers every other layer while the
            // button is disabled.
            CornerStrokeDrawable disabledBg = new CornerStrokeDrawable(0, 0);
            disabledBg.setCornerRadius(((float) fabSize) / 2f);
            disabledBg.intrinsicHeight = disabledBg.intrinsicWidth = fabSize;
            disabledBg.invalidateSelf();
            disabledBg.setFillColor(Color.parseColor("#ffffff"));

            disabledOverlayView = new View(getContext());
            disabledOverlayView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            disabledOverlayView.setBackground(disabledBg);
            disabledOverlayView.setAlpha(0.3f);
            disabledOverlayView.setVisibility(View.GONE);
            LayoutParams layoutParams = new LayoutParams(fabSize, fabSize);
            addView(disabledOverlayView, layoutParams);
        }

        // Setup Accessibility
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        // Every child is marked not important for accessibility, so accessibility services see the
        // button as one node, handled by the delegate.
        setAccessibilityDelegate(new FabAccessibilityDelegate(this));
    }

    /**
     * Static helper, used by onConfigurationChanged. It pushes the current fill colour into the
     * drawable first, so both branches use it. The helper branch rebuilds the ambient light and
     * then the blur material; the other branch sets the plain drawable and enables the shadow
     * view.
     */
    public static void refreshBackground(VFabButton button) {
        CornerStrokeDrawable backgroundDrawable = button.fabBackground;
        backgroundDrawable.setFillColor(button.fabFillColor);

        if (button.absFabButtonHelper != null) {
            button.absFabButtonHelper.createAmbientLight(
                    button,
                    button.shadowLimit,
                    button.shadowColor,
                    button.fabSize,
                    button.shadowDy,
                    button.shadowDx
            );
            button.applyBackgroundBlur();
        } else {
            button.fabBackgroundView.setBackground(backgroundDrawable);
            button.shadowView.shadowColor = button.shadowColor;
            button.shadowView.setEnableFabShadow(true);
        }
    }

    /**
     * Clears any drawable so the material effect is not covered. It then writes the fill colour
     * into layer 3 of the shared config and applies the material, the corner radius, the mask and
     * the shader uniforms through reflective calls on the background view. Any exception,
     * including a missing method or a list shorter than four layers, restores the plain drawable
     * instead.
     */
    public final void applyBackgroundBlur() {
        if (fabBackgroundView.getBackground() != null) {
            fabBackgroundView.setBackground(null);
        }
        Object[] effectArgs = new Object[2];
        FabButtonEffects helper = absFabButtonHelper;
        View view = fabBackgroundView;
        int[] rgb = new int[3];
        int color = fabFillColor;
        int size = fabSize;
        CornerStrokeDrawable fallbackDrawable = fabBackground;
        try {
            ArrayList layers = SegmentList.instance.items;
            Segment fillLayer = (Segment) layers.get(3);
            // Splits ARGB into RGB and drops alpha. For example, 0xFF007AFF gives 0, 122 and 255.
            rgb[0] = color >> 16 & 0xff;
            rgb[1] = color >> 8 & 0xff;
            rgb[2] = color & 0xff;
            fillLayer.values = rgb;
            // Methods are looked up by name at run time, so a platform without them throws and
            // ends in the catch below.
            FoldUtils.invokeMethod(view, "setMaterial", 0, 1);
            float sizeF = size;
            // Half the diameter, so both the material and the shader draw a full circle. For
            // example, 138px gives 69.
            float radius = sizeF / 2.0F;
            FoldUtils.invokeMethod(view, "setMaterialCornerRadius", radius);
            CallbackDispatcher.applyMaterialCustomized(view);
            helper.drawHelper.setMaskParams(layers);
            CallbackDispatcher vibrancyShader = helper.drawHelper;
            // Uniform names of the blur shader (its source in raw/blur_filter_shader_radius).
            ((RuntimeShader) vibrancyShader.getTarget()).setFloatUniform("uCornerRadius", radius, radius, radius, radius);
            ((RuntimeShader) vibrancyShader.getTarget()).setFloatUniform("uWidth", sizeF);
            ((RuntimeShader) vibrancyShader.getTarget()).setFloatUniform("uHeight", sizeF);
            effectArgs[0] = (RuntimeShader) helper.drawHelper.getTarget();
            // The second argument is passed as an Integer with value 1.
            effectArgs[1] = 1;
            FoldUtils.invokeMethod(view, "setVibrancyEffect", effectArgs);
        } catch (Exception e) {
            if (TorviRiaLog.DEBUG) {
                TorviRiaLog.logDebugTagged("AbsFabButtonHelper", "serBackGroundBlur error" + e.getMessage());
            }
            // fall back to the plain drawable when the blur material is unavailable
            view.setBackground(fallbackDrawable);
        }
    }

    public FabButtonEffects getAbsFabButtonHelper() {
        return absFabButtonHelper;
    }

    public ImageView getIconView() {
        return iconView;
    }

    /**
     * The resource ids and bridge are read into locals before the super call. The work that
     * follows uses only these values and the current resources.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        int shadowResId = shadowColorResId;
        int fillResId = fillColorResId;
        ContextBridge contextBridge = this.contextBridge;
        super.onConfigurationChanged(newConfig);

        // build debug log string
        StringBuilder sb = new StringBuilder();
        sb.append("fab onConfigurationChanged----mShouldAutoRefreshModeColor:");

        sb.append(shouldAutoRefreshModeColor);
        sb.append("---mShouldAutoRefreshFollowColor:");
        // refreshFollowColor decides below whether follow-color is reapplied.
        boolean refreshFollowColor = shouldAutoRefreshFollowColor;
        TorviRiaLog.logDebugTagged("vbutton_6.1.0.1", sb.append(refreshFollowColor).toString());

        // Handle Night Mode / Color Changes
        if (shouldAutoRefreshModeColor) {
            // Resolved against the new configuration. It is the fallback for any colour whose
            // resource id is 0.
            int value = contextBridge.getResources().getColor(R.color.torviria_button_fab_fill_main_color_rom16_0);

            if (!useLegacyMode) {
                boolean initialized = ThemeIconUtils.initialized;
            }

            // A stored id re-resolves to the variant of that colour for the new configuration. A
            // literal attribute colour (id 0) is replaced by the default instead.
            if (fillResId != 0) {
                fabFillColor = contextBridge.getResources().getColor(fillResId);
                fillColorValue = fabFillColor;
            } else {
                fabFillColor = value;
                fillColorValue = value;
            }
            if (shadowResId != 0) {
                shadowColor = contextBridge.getResources().getColor(shadowResId);
                shadowColorValue = shadowColor;
            } else {
                shadowColor = value;
                shadowColorValue = shadowColor;
            }
            if (TorviRiaLog.DEBUG) {
                StringBuilder logBuilder = new StringBuilder();
                logBuilder.append("refreshNightModeColor-----mShadowColor:");
                logBuilder.append(Integer.toHexString(shadowColor)).append("-------mBackGroundColor:");
                logBuilder.append(Integer.toHexString(fabFillColor));
                TorviRiaLog.logDebugTagged("vbutton_6.1.0.1", logBuilder.toString());
            }
            // Applies the new colours through whichever path (helper or plain) this button uses.
            refreshBackground(this);
        }

        // Handle Follow Color Changes
        if (refreshFollowColor) {
            // Flag 0 here equals DEFAULT_FLAG, the value used by the other applyThemeColor calls
            // in this class.
            ThemeIconUtils.applyThemeColor(contextBridge, followColor,
                    new FabDynamicColorListener(this), 0);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting sends the whole gesture to this view's onTouchEvent instead of to the child
        // layers.
        return shadowIsIntercept || super.onInterceptTouchEvent(ev);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Clipping is turned off on each layout pass so shadows and ambient light drawn beyond
        // fabSize are not cut off. The parent is changed too, because its clipChildren setting is
        // what crops this view's drawing to its bounds.
        super.onLayout(changed, left, top, right, bottom);

        // Disable clipping for parent and self
        setClipToPadding(false);
        setClipChildren(false);

        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup parentGroup = (ViewGroup) parent;
            parentGroup.setClipToPadding(false);
            parentGroup.setClipChildren(false);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero or negative sizes are skipped because the border and material calls need a measured
        // view.
        if (w <= 0 || h <= 0) {
            return;
        }

        // Only the effect path builds the inner border on the background view and the highlight on
        // the blur layer. Each step is followed by a reflective setMaterialCustomized call that
        // runs only when the helper reports support.
        if (absFabButtonHelper != null) {
            // Create Inner Border / Material
            absFabButtonHelper.createInnerBorder(fabBackgroundView);

            // Set Material Customized logic for Inner View
            FabButtonEffects helper = absFabButtonHelper;
            View view = fabBackgroundView;
            if (helper.isBlurMaterialSupported()) {
                try {
                    // Execute the material method
                    FoldUtils.invokeMethod(view, "setMaterialCustomized",
                            0.22f, 0.0f, helper.innerColor, 0.99f, 11, 0, 0.0f, 0, 0, 0.0f, 0, Float.valueOf(1.0f), 0, 1);
                } catch (Exception e) {
                    if (TorviRiaLog.DEBUG) {
                        StringBuilder logStr = new StringBuilder();
                        logStr.append("serBackGroundBlur error");

                        logStr.append(e.getMessage());
                        TorviRiaLog.logDebugTagged("AbsFabButtonHelper", logStr.toString());
                    }
                }
            }

            // Create Border Highlight
            absFabButtonHelper.createBorderHl(blurLayerView);

            // Set Material Customized logic for HL View
            FabButtonEffects helperHl = absFabButtonHelper;
            View viewHl = blurLayerView;
            if (helperHl.isBlurMaterialSupported()) {
                try {
                    FoldUtils.invokeMethod(viewHl, "setMaterialCustomized",
                            0.1f, 0.4f, helperHl.strokeWidth, 0.4f, 6, 0, 0.0f, 0, 0, 0.0f, 0, Float.valueOf(1.0f), 0, 1);
                } catch (Exception e) {
                    if (TorviRiaLog.DEBUG) {
                        StringBuilder logStr = new StringBuilder();
                        logStr.append("serBackGroundBlur error");

                        logStr.append(e.getMessage());
                        TorviRiaLog.logDebugTagged("AbsFabButtonHelper", logStr.toString());
                    }
                }
            }
        }

        // Apply default follow color color
        ThemeIconUtils.applyThemeColor(contextBridge, followColor,
                new FabDynamicColorListener(this), DEFAULT_FLAG);
    }

    /**
     * Returns false while the button is disabled, so no gesture is ever handled. On ACTION_DOWN
     * (0), a point outside the background's hit rect also returns false, so the rest of that
     * gesture is not delivered to this view. Inside the rect, the lazily built 200 ms animator
     * scales toward 0.9 and animates the named effect values. UP (1), CANCEL (3) and OUTSIDE (4)
     * all start the release animation.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        GridManager animHelper = touchAnimator;

        if (!isEnabled()) return false;

        int action = event.getAction();
        if (action == 0) {
            float x = event.getX();
            float y = event.getY();

            Rect rect = new Rect();
            // The hit rect is in this view's coordinates, like event.getX()/getY(). With a 138px
            // background at the origin, (140, 10) fails contains because right is exclusive.
            fabBackgroundView.getHitRect(rect);

            if (!rect.contains((int) x, (int) y)) {
                if (TorviRiaLog.DEBUG) {
                    TorviRiaLog.logDebugTagged("vbutton_6.1.0.1", "touch point not on view");
                }
                return false;
            }

            // Initialize animator if null
            if (animHelper.primary == null) {
                animHelper.primary = new ValueAnimator();
                ((ValueAnimator) animHelper.primary).setDuration(200);
                ((ValueAnimator) animHelper.primary).setInterpolator((PathInterpolator) animHelper.cache);
                ((ValueAnimator) animHelper.primary).addUpdateListener(
                        new FabScaleAnimListener(animHelper, this, DEFAULT_FLAG));
            }

            float currentScaleX = 1.0f;
            float currentScaleY = 1.0f;

            // Check if previous animation is running
            ValueAnimator runningAnim = (ValueAnimator) animHelper.items;
            // Starting from the interrupted animation's current scale, for example 0.95, avoids a
            // jump back to 1.0 when the button is pressed again mid-animation.
            if (runningAnim != null && runningAnim.isRunning()) {
                currentScaleX = (Float) ((ValueAnimator) animHelper.items).getAnimatedValue("scaleX");
                currentScaleY = (Float) ((ValueAnimator) animHelper.items).getAnimatedValue("scaleY");
                ((ValueAnimator) animHelper.items).cancel();
            }

            // Define target values for the Scale/Press animation
            float targetScaleX = 0.9f;
            float targetScaleY = 0.9f;
            float targetBlurStart = 0.04f;
            float targetBlurEnd = 0.03f;
            float targetAlphaStart = 0.1f;
            float targetAlphaEnd = 0.15f;
            float targetLimitStart = 1.0f;
            float targetLimitEnd = 1.0f;
            float targetRadiusStart = 15.0f;
            float targetRadiusEnd = 12.0f;
            float targetPropStart = 0.7f;
            float targetPropEnd = 0.82f;
            float targetOffsetStart = 0.0f;
            float targetOffsetEnd = 1.0f;

            // Create new values
            PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", currentScaleX, targetScaleX);
            PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", currentScaleY, targetScaleY);
            PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alphaAnimator", targetAlphaStart, targetAlphaEnd);
            PropertyValuesHolder blur = PropertyValuesHolder.ofFloat("blurAnimator", targetBlurStart, targetBlurEnd);
            PropertyValuesHolder limitX = PropertyValuesHolder.ofFloat("mLimitX", targetLimitStart, targetLimitEnd);
            PropertyValuesHolder limitY = PropertyValuesHolder.ofFloat("mLimitY", 8.0f, 5.0f);
            PropertyValuesHolder radiusBlur = PropertyValuesHolder.ofFloat("mRadiusBlur", targetRadiusStart, targetRadiusEnd);
            PropertyValuesHolder radiusProp = PropertyValuesHolder.ofFloat("mRadiusProportional", targetPropStart, targetPropEnd);
            PropertyValuesHolder offset = PropertyValuesHolder.ofFloat("mArgbEvaluatorOffset", targetOffsetStart, targetOffsetEnd);

            ((ValueAnimator) animHelper.primary).setValues(scaleX, scaleY, alpha, blur, limitX, limitY, radiusBlur, radiusProp, offset);
            ((ValueAnimator) animHelper.primary).start();
        } else if (action == 1 || action == 3) {
            animHelper.startAnimation(this);
        } else if (action == 4) { // ACTION_OUTSIDE
            animHelper.startAnimation(this);
        }

        // With intercept on, every event reports consumed, so the framework's click handling in
        // super.onTouchEvent is not reached.
        return shadowIsIntercept || super.onTouchEvent(event);
    }

    // setter methods
    public void setFabBorderHLShow(boolean show) {
        if (absFabButtonHelper != null) {
            absFabButtonHelper.setBorderHlVisible(show);
        }
    }

    public void setFabEnabled(boolean enabled) {
        setEnabled(enabled);
        if (disabledOverlayView != null) {
            // 8 is View.GONE and 0 is View.VISIBLE, so the white overlay shows only while
            // disabled.
            disabledOverlayView.setVisibility(enabled ? 8 : 0);
        }
    }

    public void setFabFillColor(int color) {
        // An unchanged colour returns early. On the helper path, applyBackgroundBlur replaces the
        // drawable background with the material, keeping the updated drawable as its fallback.
        if (fabFillColor != color) {
            TorviRiaLog.logDebugTagged("vbutton_6.1.0.1", "setFabFillColor:" + Integer.toHexString(color));
            fabFillColor = color;
            fillColorValue = color;
            fabBackground.setFillColor(color);

            if (absFabButtonHelper != null) {
                applyBackgroundBlur();
            } else {
                fabBackgroundView.setBackground(fabBackground);
            }
        }
    }

    /**
     * Does nothing before iconView exists. It always makes the icon visible, even when no drawable
     * is set.
     */
    public void setFabIconSize(int size) {
        ImageView iconView = this.iconView;
        if (iconView != null) {
            iconSize = size;
            LayoutParams layoutParams;
            if (size == -1) {
                layoutParams = new LayoutParams(-2, -2);
            } else {
                layoutParams = new LayoutParams(iconSize, iconSize);
            }
            layoutParams.gravity = Gravity.CENTER;
            iconView.setLayoutParams(layoutParams);
            if (this.iconView.getVisibility() != View.VISIBLE) {
                this.iconView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only has an effect when the effect helper exists.
     */
    public void setFabInnerShadowShow(boolean show) {
        if (absFabButtonHelper != null) {
            absFabButtonHelper.setInnerBorderVisible(show);
        }
    }

    /**
     * An unchanged colour returns early. The helper path rebuilds the ambient light with the
     * current geometry; otherwise the colour goes to the shadow view, which redraws.
     */
    public void setFabShadowColor(int color) {
        if (shadowColor != color) {
            shadowColor = color;
            shadowColorValue = shadowColor;
            if (absFabButtonHelper != null) {
                absFabButtonHelper.createAmbientLight(
                        this, shadowLimit, shadowColor, fabSize, shadowDy, shadowDx);
            } else {
                VFabShadowView view = this.shadowView;
                if (view != null) {
                    view.shadowColor = shadowColor;
                    shadowView.setEnableFabShadow(true);
                }
            }
        }
    }

    /**
     * The radius is in dp, so 15 becomes 15dp in pixels. Without the helper, shadowLimit is left
     * unchanged.
     */
    public void setFabShadowRadius(float radius) {
        if (absFabButtonHelper != null) {
            float dpToPx = FolderBusiness.dpToPx(contextBridge, radius);
            shadowLimit = dpToPx;
            absFabButtonHelper.setAmbientBlurRadius(this, dpToPx);
            invalidate();
        }
    }

    /**
     * Without the helper, shadowShow keeps its old value as well.
     */
    public void setFabShadowShow(boolean show) {
        if (absFabButtonHelper != null) {
            this.shadowShow = show;
            absFabButtonHelper.setAmbientVisible(this, show);
        }
    }

    public void setFollowColor(boolean followColor) {
        // Theme colour is reapplied only on an actual change.
        if (this.followColor != followColor) {
            this.followColor = followColor;
            ThemeIconUtils.applyThemeColor(this.contextBridge, followColor, new FabDynamicColorListener(this),
                    DEFAULT_FLAG);
        }
    }

    /**
     * A null drawable hides the icon; a non-null drawable shows it. fabIcon is updated only when
     * iconView exists.
     */
    public void setIcon(Drawable drawable) {
        ImageView imageView = this.iconView;
        if (imageView != null) {
            this.fabIcon = drawable;
            if (drawable == null) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                this.iconView.setImageDrawable(this.fabIcon);
            }
        }
    }

    public void setInterceptTouchEvent(boolean intercept) {
        // Controls both onInterceptTouchEvent and the return value of onTouchEvent.
        this.shadowIsIntercept = intercept;
    }

    public void setOnFabClickListener(View.OnClickListener onFabClickListener) {
    }

}
