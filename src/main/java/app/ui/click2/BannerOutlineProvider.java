/*
 * Gives banner views a rounded-rectangle outline that covers the view's current width and height,
 * with a corner radius taken from the dp_16 dimension of the adapter's context.
 */
package app.ui.click2;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.dorrador.bigbang.ocr.cynodex.R;
import com.dorrador.bigbang.ocr.cynodex.ui.adapter.PiantBannerAdapter;

public class BannerOutlineProvider extends ViewOutlineProvider {
    public final PiantBannerAdapter adapter;

    public BannerOutlineProvider(PiantBannerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // The radius is read in pixels on each outline request, so it follows the density of the
        // adapter's context.
        int radius = adapter.context.getResources().getDimensionPixelSize(R.dimen.dp_16);
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
