/*
 * Gives the view it is set on a rounded-rectangle outline that matches its bounds; the dialog
 * argument is not kept.
 */
package app.ui.skin.dialog;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public class RoundCornerOutlineProvider extends ViewOutlineProvider {
    public RoundCornerOutlineProvider(LoadingAnimDialog loadingAnimDialog) {
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // Recomputed from the view's current size each time the outline is requested, with the
        // radius read from a dimension resource.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), (float) view.getResources().getDimensionPixelSize(2131165394));
    }
}
