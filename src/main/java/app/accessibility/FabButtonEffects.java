/*
 * Builds and drives three ViewEffect light effects for a fab button: a border highlight, an inner
 * border with a blurred inner color, and an outer ambient light keyed by the button's view id. The
 * create methods read the current field values (vibrancyEnabled, innerColor, contextBridge,
 * ambientAnimationEnabled, ambientVisible), so those fields must be set before the effect is
 * built. Show, hide and update calls do nothing while their effect is still null.
 * createAmbientLight applies its colors through updateAmbientColors and shows the light at once if
 * setAmbientVisible(true) was called earlier.
 */
package app.accessibility;

import android.graphics.BlurMaskFilter;
import android.view.View;

import app.bus.CallbackDispatcher;
import app.net.FolderBusiness;

import com.torviria.core.utils.BlurUtils;
import com.torviria.core.utils.TorviRiaLog;
import com.torviria.resmap.bridge.ContextBridge;
import com.torviria.widget.button.fab.VFabButton;
import com.vivo.systemlighteffect.sdk.ViewEffect;

/**
 * Holds the light effects (border highlight, inner border and outer ambient light) drawn on a fab button.
 */
public final class FabButtonEffects {
    /**
     * Passed with level 3 to enableBorderLightVibrancy only when a border effect is built, so
     * changing it later leaves existing effects as they are.
     */
    public boolean vibrancyEnabled;
    /**
     * Stored even while ambientLightEffect is null, so a later createAmbientLight can show the
     * light it builds.
     */
    public boolean ambientVisible;
    /**
     * When true, createAmbientLight sets the ambient animation duration to 0.
     */
    public boolean ambientAnimationEnabled;
    public ViewEffect innerBorderEffect;
    /**
     * Read by isBlurMaterialSupported, by updateAmbientColors for the night-mode check and by
     * createInnerBorder for the dp-to-px conversion.
     */
    public ContextBridge contextBridge;
    /**
     * Read only when createInnerBorder builds the effect.
     */
    public int innerColor;
    public ViewEffect borderHlEffect;
    public ViewEffect ambientLightEffect;
    public CallbackDispatcher drawHelper;
    /**
     * Null means not yet computed; isBlurMaterialSupported fills it once.
     */
    public Boolean blurMaterialSupported;
    public int strokeWidth;

    public boolean isBlurMaterialSupported() {
        // Only the first call runs the system checks, and every later call returns the cached
        // answer.
        if (this.blurMaterialSupported == null) {
            // True only when the space system is supported and the system blur switch reads 2.
            boolean systemGEShift = BlurUtils.isSpaceSystemSupported() && BlurUtils.getSystemBlurSwitch(this.contextBridge) == 2;
            // Both the BlurUtils checks and the space system version being at least 3 are required.
            this.blurMaterialSupported = systemGEShift && BlurUtils.spaceSystemVersion >= 3;
            if (TorviRiaLog.DEBUG) {
                TorviRiaLog.logDebugTagged("AbsFabButtonHelper", "isLoadBlurMaterial,mIsSupportTransparentColor = " + this.blurMaterialSupported);
            }
        }
        // Unboxing here cannot hit null because the branch above assigns the field whenever it was
        // null.
        return this.blurMaterialSupported;
    }

    /**
     * Show or hide the border.
     */
    public void setBorderHlVisible(boolean visible) {
        // Before createBorderHl runs this does nothing.
        if (borderHlEffect != null) {
            if (visible) {
                borderHlEffect.showBorderHL();
            } else {
                borderHlEffect.hideBorderHL();
            }
        }
    }

    public void setInnerBorderVisible(boolean visible) {
        if (innerBorderEffect != null) {
            if (visible) {
                innerBorderEffect.showBorderHL();
            } else {
                innerBorderEffect.hideBorderHL();
            }
        }
    }

    public void setAmbientVisible(VFabButton fab, boolean visible) {
        // Stored before the null check so the choice survives until the effect is created.
        this.ambientVisible = visible;
        if (ambientLightEffect != null) {
            if (visible) {
                ambientLightEffect.showAmbientEffect(fab.getId());
            } else {
                ambientLightEffect.hideAmbientLightEffect(fab.getId());
            }
        }
    }

    /**
     * Update colors of outer ambient light effect.
     *
     * @param color ambient light color
     */
    public void updateAmbientColors(VFabButton fab, int color) {
        if (ambientLightEffect != null) {
            // The same color at both ends with positions 0 and 1 gives one hue whose strength
            // ramps from 0.2 to 0.6 in night mode and from 0.7 to 1 otherwise.
            float[] positions = new float[]{0f, 1f};
            int[] colors = new int[]{color, color};
            float[] strengths = BlurUtils.isNightMode(contextBridge)
                    ? new float[]{0.2f
                    , 0.6f
            } : new float[]{0.7f
                    , 1f
            };
            ambientLightEffect.setAmbientLightEffectColors(fab.getId(), colors, strengths, positions);
        }
    }

    /**
     * Update parameters of all outer ambient light effect.
     *
     * @param size          ambient light size
     * @param ambientRadius 范围大小
     * @param width         宽
     * @param left          左边距
     * @param top           顶距
     */
    public void updateAmbientSizeAndPosition(VFabButton fab, float size, float ambientRadius, float width, float left, float top) {
        if (ambientLightEffect != null) {
            ambientLightEffect.setAmbientLightEffectBlurRadius(fab.getId(), ambientRadius);
            // The center is offset by half the width: width 100, left 8 and top 4 put it at (58,
            // 54), and size is passed for all three size arguments.
            ambientLightEffect.updateAmbientLightSizeAndPosition(fab.getId(), size, size, size, width / 2 + left, width / 2 + top);
        }
    }

    /**
     * Update blur radius of outer ambient light effect.
     *
     * @param ambientRadius outer ambient light radius
     */
    public void setAmbientBlurRadius(VFabButton fab, float ambientRadius) {
        if (ambientLightEffect != null) {
            ambientLightEffect.setAmbientLightEffectBlurRadius(fab.getId(), ambientRadius);
        }
    }

    public void createBorderHl(View view) {
        borderHlEffect = ViewEffect.builder(view).addBorderHL()
                .useBorderHLMeshNode()
                .setBorderHLShapeType(1, 2, 2, 0)
                .setBorderHLOpenClipPath(true).enableBorderLightVibrancy(vibrancyEnabled, 3);
    }

    /**
     * 创建内阴影效果
     */
    public void createInnerBorder(View view) {
        // The 22 dp blur radius is converted to pixels through the context bridge.
        BlurMaskFilter innerBlurMaskFilter = new BlurMaskFilter(FolderBusiness.dpToPx(contextBridge, 22f), BlurMaskFilter.Blur.NORMAL);
        innerBorderEffect = ViewEffect.builder(view)
                .addBorderHL()
                .useBorderHLMeshNode()
                .setBorderHLShapeType(1, 0, 1, 0)
                .setBorderHLInnerAlpha(240)
                .setBorderHLInnerBlurMaskFilter(innerBlurMaskFilter)
                .setBorderHLInnerColor(innerColor)
                .setBorderHLOpenClipPath(true)
                .enableBorderLightVibrancy(vibrancyEnabled, 3);
    }

    /***
     * 设置外部环境光感环境效果
     */
    public void createAmbientLight(VFabButton fab, float ambientRadius, int color, int width, float top, float left) {
        // The width is used as the ambient diameter, while the ambientRadius argument only sets
        // the blur radius.
        float tmpAmbientRadius = width;
        ambientLightEffect = ViewEffect.builder(fab).setEffectDrawOrder(4, 0)
                .addAmbientLight();
        // Oval of width by width with a third value of 0.35 times width. Example: width 80, fab
        // width 120, left 0 and top 10 give 80, 80, 28 and center (60, 50).
        ambientLightEffect.addOvalAmbientEffect(fab.getId(), tmpAmbientRadius,
                tmpAmbientRadius, tmpAmbientRadius * 0.7f / 2
                , fab.getWidth() / 2.0f + left, tmpAmbientRadius / 2 + top);
        ambientLightEffect.setAmbientLightEffectBlurRadius(fab.getId(), ambientRadius);
        if (ambientAnimationEnabled) {
            ambientLightEffect.setAmbientLightEffectAnimationDuration(fab.getId(), 0);
        }
        // Colors are applied before the optional show below, so the light appears with them.
        updateAmbientColors(fab, color);
        if (ambientVisible) {
            ambientLightEffect.showAmbientEffect(fab.getId());
        }
    }
}
