/*
 * A single shared click listener whose onClick does nothing, so a view that uses it takes taps
 * without any effect.
 */
package app.guide;

import android.view.View;

import com.dorrador.bigbang.ocr.activity.NewGuideActivity;

public final class GuideIgnoreClickListener implements View.OnClickListener {
    public static final GuideIgnoreClickListener INSTANCE;

    static {
        GuideIgnoreClickListener guideIgnoreClickListener = new GuideIgnoreClickListener();
        INSTANCE = guideIgnoreClickListener;
    }

    @Override
    public final void onClick(View view) {
    }
}
