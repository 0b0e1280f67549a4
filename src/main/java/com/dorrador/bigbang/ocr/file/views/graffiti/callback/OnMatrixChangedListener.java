package com.dorrador.bigbang.ocr.file.views.graffiti.callback;

import android.graphics.RectF;

/**
 * <pre>
 *      业务：矩阵的变换监听
 * </pre>
 */

public interface OnMatrixChangedListener {
    /**
     * Callback for when the Matrix displaying the Drawable has changed. This could be because the View's bounds have
     * changed, or the user has zoomed.
     *
     * @param rect - Rectangle displaying the Drawable's new bounds.
     */
    void onMatrixChanged(RectF rect);
}
