/*
 * Supplies a view outline chosen by kind, recomputed from the view's current width and height on
 * each call. Kind 1 gives a plain full-size rectangle at 0.3 alpha. Every other kind gives a
 * full-size rectangle whose corners are rounded by the dp_12 dimension, so kinds 0, 2 and any
 * unknown value behave alike.
 */
package app.tasks;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.dorrador.bigbang.ocr.common.ui.R;

public final class RoundOutlineProvider extends ViewOutlineProvider {
    public final int kind;

    public RoundOutlineProvider(int kind) {
        this.kind = kind;
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        int dimensionPixelSize;
        switch (this.kind) {
            case 0:
                // The corner radius is read from resources on each call, so it follows the current
                // density.
                dimensionPixelSize = view.getResources().getDimensionPixelSize(R.dimen.dp_12);
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), dimensionPixelSize);
                return;
            case 1:
                outline.setRect(0, 0, view.getWidth(), view.getHeight());
                // Outline alpha scales the opacity of any elevation shadow the view casts.
                outline.setAlpha(0.3f);
                return;
            case 2:
                dimensionPixelSize = view.getResources().getDimensionPixelSize(R.dimen.dp_12);
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), dimensionPixelSize);
                return;
            default:
                dimensionPixelSize = view.getResources().getDimensionPixelSize(R.dimen.dp_12);
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), dimensionPixelSize);
                return;
        }
    }
}
