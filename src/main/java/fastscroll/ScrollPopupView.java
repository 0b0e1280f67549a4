/*
 * A single-line text label shown as a popup during fast scrolling. Its background is refreshed on
 * every visibility change according to the mode passed at construction: mode 1 only applies a
 * theme color, mode 2 also applies a rounded CornerStrokeDrawable, and other modes leave it
 * unchanged.
 */
package fastscroll;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.torviria.core.utils.CornerStrokeDrawable;
import com.torviria.core.utils.TextWeightUtils;
import com.torviria.core.utils.ThemeIconUtils;
import com.torviria.widget.scrollbar.R$dimen;

import threading.FoldUtils;

/**
 * 快速滚动时的提示pop
 */
public final class ScrollPopupView extends TextView {
    public final Context context;
    public final int mode;

    public ScrollPopupView(Context context, int mode) {
        super(context);
        setEllipsize(TextUtils.TruncateAt.MIDDLE);
        setIncludeFontPadding(false);
        setSingleLine(true);
        // getDimensionPixelSize already returns pixels, so the size is set with COMPLEX_UNIT_PX to
        // avoid scaling it a second time.
        float tsz = context.getResources().getDimensionPixelSize(R$dimen.vfastscroll_popupview_text_size_rom13_5);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, tsz);
        TextWeightUtils.setTextWeight(this, 70);
        FoldUtils.applyViewMode(0, this);
        this.context = context;
        this.mode = mode;
    }


    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateBackground();
    }

    public final void updateBackground() {
        final Context context = this.context;
        int mode = this.mode;
        switch (mode) {
            case 1:
                AnimatorEndCallback callback = new AnimatorEndCallback(this, 1);
                ThemeIconUtils.applyThemeColor(context, true, callback, 0);
                break;
            case 2:
                callback = new AnimatorEndCallback(this, 0);
                ThemeIconUtils.applyThemeColor(context, true, callback, 0);
                // An existing drawable gets this theme radius in place; otherwise a new one is
                // built from the radius and cornerRadius.
                final int radius = ThemeIconUtils.getThemeIconRadius(context, 100, true);
                if (background != null) background.setCornerRadius(radius);
                else background = new CornerStrokeDrawable(radius, cornerRadius);
                setBackground(background);
                break;
        }
    }


    public CornerStrokeDrawable background;
    /**
     * Read only when the drawable is first created, and it stays 0 unless set before then.
     */
    public int cornerRadius;
}
