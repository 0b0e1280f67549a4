package zalrinix;

import android.view.View;

/**
 * Click listener set on a guide overlay. The overlay only has to take the tap so that it does not
 * reach the page beneath, so no kind does anything more yet.
 */
public final class GuideClickListener implements View.OnClickListener {
    public final int kind;

    public GuideClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
    }
}
