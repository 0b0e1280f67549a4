// Stand-in for vivo's system light-effect SDK (com.vivo.systemlighteffect.sdk.ViewEffect), which needs vivo's ROM
// renderer: the builder calls are kept as calls and no light is drawn.
package com.vivo.systemlighteffect.sdk;

import android.graphics.BlurMaskFilter;
import android.view.View;

public class ViewEffect {
    private final View view;

    private ViewEffect(View view) {
        this.view = view;
    }

    public static ViewEffect builder(View view) {
        return new ViewEffect(view);
    }

    public ViewEffect addBorderHL() {
        return this;
    }

    public ViewEffect useBorderHLMeshNode() {
        return this;
    }

    public ViewEffect setBorderHLShapeType(int type, int a, int b, int c) {
        return this;
    }

    public ViewEffect setBorderHLOpenClipPath(boolean open) {
        return this;
    }

    public ViewEffect enableBorderLightVibrancy(boolean enable, int level) {
        return this;
    }

    public ViewEffect setBorderHLInnerAlpha(int alpha) {
        return this;
    }

    public ViewEffect setBorderHLInnerBlurMaskFilter(BlurMaskFilter filter) {
        return this;
    }

    public ViewEffect setBorderHLInnerColor(int color) {
        return this;
    }

    public ViewEffect setEffectDrawOrder(int order, int index) {
        return this;
    }

    public ViewEffect addAmbientLight() {
        return this;
    }

    public void showBorderHL() {
    }

    public void hideBorderHL() {
    }

    public void addOvalAmbientEffect(int id, float width, float height, float radius, float centerX, float centerY) {
    }

    public void setAmbientLightEffectBlurRadius(int id, float radius) {
    }

    public void setAmbientLightEffectAnimationDuration(int id, long duration) {
    }

    public void showAmbientEffect(int id) {
    }

    public void hideAmbientLightEffect(int id) {
    }

    public void setAmbientLightEffectColors(int id, int[] colors, float[] strengths, float[] positions) {
    }

    public void updateAmbientLightSizeAndPosition(int id, float width, float height, float radius, float centerX,
                                                  float centerY) {
    }
}
