package app.ui.popup;

import android.view.View;

/**
 * The standard {@link View.OnClickListener} which dismisses a popup window
 */
public final class PopupDismissListener implements View.OnClickListener {
    public final BubblePopupWindow popup;

    public PopupDismissListener(BubblePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // Any click on the view this is attached to closes the bubble.
        popup.dismiss();
    }
}
