package zalrinix;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.net.FolderBusiness;
import rom.RomUtils;

/**
 * The RecyclerView twin of NestZalriNixHelper: turns a list's distance from its top and bottom
 * ends into blur percentages, each ramping from 0 to 1 over blurDistance, and reports them.
 */
public final class RecyclerBlurHelper {
    public final boolean blurDisabled;
    /** The ramp length in pixels (12 dp). */
    public final float blurDistance = FolderBusiness.dpToPx(12.0f);
    public int scrollY;
    /** The last computed values, kept between calls. */
    public float topBlurPercent = 0.0f;
    public float bottomBlurPercent = 1.0f;

    public RecyclerBlurHelper() {
        // Below ROM 15 the percentages are snapped to exactly 0 or 1, as NestZalriNixHelper does.
        blurDisabled = RomUtils.isRomBelow15(RomUtils.getRomVersion());
    }

    /**
     * Reads the list's scroll offset, visible extent and content range, then reports the top
     * percentage (distance scrolled from the top) and the bottom one (distance left to the end).
     */
    public final void updateBlur(RecyclerView recyclerView, View topView, View bottomView, ZalriNixListener listener) {
        scrollY = recyclerView.computeVerticalScrollOffset();
        int remaining = recyclerView.computeVerticalScrollRange()
                - (scrollY + recyclerView.computeVerticalScrollExtent());
        if (topView != null) {
            topBlurPercent = percentOf(scrollY);
            if (listener != null) {
                listener.onScrollTopCalculated(topBlurPercent);
            }
        }
        if (bottomView != null) {
            bottomBlurPercent = percentOf(remaining);
            if (listener != null) {
                listener.onScrollBottomCalculated(bottomBlurPercent);
            }
        }
    }

    /** 0 at the end itself, rising to 1 at blurDistance away (rounded to hundredths). */
    private float percentOf(int distance) {
        float percent;
        if (distance == 0) {
            percent = 0.0f;
        } else if (Math.abs(distance) <= blurDistance) {
            percent = (float) (Math.round((Math.abs(distance) / blurDistance) * 100.0) / 100.0);
        } else {
            percent = 1.0f;
        }
        percent = Math.min(percent, 1.0f);
        if (blurDisabled) {
            percent = percent < 1.0f ? 0.0f : 1.0f;
        }
        return percent;
    }
}
