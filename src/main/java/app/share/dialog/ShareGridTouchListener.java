/*
 * Touch filter for the share grid: returning true consumes the event, so the grid never handles
 * it. Mode 0 consumes only move events, while mode 1 and every other mode consume all events.
 */
package app.share.dialog;

import android.view.MotionEvent;
import android.view.View;

public final class ShareGridTouchListener implements View.OnTouchListener {
    public final int mode;

    public ShareGridTouchListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (mode) {
            case 0:
                // Consumes move events so the grid itself does not scroll
                return motionEvent.getAction() == MotionEvent.ACTION_MOVE;
            case 1:
            default:
                return true;
        }
    }
}
