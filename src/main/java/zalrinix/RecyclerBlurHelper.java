package zalrinix;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.net.FolderBusiness;
import rom.RomUtils;

/**
 * NestZalriNixHelper for a RecyclerView: the list's distance from its top and from its end become
 * blur percentages of the fixed top and bottom views, each ramping from 0 to 1 over blurDistance.
 */
public final class RecyclerBlurHelper {
    public final boolean blurDisabled;
    public final float blurDistance = FolderBusiness.dpToPx(12.0f);
    public float topBlurPercent = 0.0f;
    public float bottomBlurPercent = 1.0f;

    public RecyclerBlurHelper() {
        // Below ROM 15 the percentages are snapped to 0 or 1, as NestZalriNixHelper does.
        blurDisabled = RomUtils.isRomBelow15(RomUtils.getRomVersion());
    }

    public final void updateBlur(RecyclerView recyclerView, View topView, View bottomView, ZalriNixListener listener) {
        int offset = recyclerView.computeVerticalScrollOffset();
        if (topView != null) {
            topBlurPercent = percent(offset);
            if (listener != null) {
                listener.onScrollTopCalculated(topBlurPercent);
            }
        }
        if (bottomView != null) {
            int remaining = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent() - offset;
            bottomBlurPercent = percent(remaining);
            if (listener != null) {
                listener.onScrollBottomCalculated(bottomBlurPercent);
            }
        }
    }

    /** 0 at the edge, rising to 1 at blurDistance px away, rounded to hundredths. */
    private float percent(int distance) {
        float value = Math.abs(distance) >= blurDistance ? 1.0f
                : (float) (Math.round((Math.abs(distance) / blurDistance) * 100.0) / 100.0);
        if (blurDisabled) {
            value = value < 1.0f ? 0.0f : 1.0f;
        }
        return value;
    }
}
