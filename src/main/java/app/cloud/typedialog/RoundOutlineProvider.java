/*
 * Supplies a rounded-rectangle outline covering the whole view with a 12dp corner radius;
 * DonateDayDialog pairs it with clipToOutline to round its content.
 */
package app.cloud.typedialog;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.dorrador.bigbang.ocr.cloud.R;

public class RoundOutlineProvider extends ViewOutlineProvider {
    public RoundOutlineProvider(DonateDayDialog dialog) {
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // Bounds are read on each call, so the outline follows the view's current size.
        int radius = view.getResources().getDimensionPixelSize(R.dimen.dp_12);
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
