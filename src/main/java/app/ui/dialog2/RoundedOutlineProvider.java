/*
 * Supplies an outline covering the whole view with corners rounded by the dp_12 dimension; the
 * constructor ignores its dialog argument.
 */
package app.ui.dialog2;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.dorrador.bigbang.ocr.common.ui.R;

public class RoundedOutlineProvider extends ViewOutlineProvider {

    public RoundedOutlineProvider(NewUserGuideDialog newUserGuideDialog) {
    }

    @Override // android.view.ViewOutlineProvider
    public void getOutline(View view, Outline outline) {
        // Width and height are read at each call, so the outline follows the view's current size.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), view.getResources().getDimensionPixelSize(R.dimen.dp_12));
    }
}
