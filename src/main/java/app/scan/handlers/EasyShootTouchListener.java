/*
 * Touch listener for the easy-shoot screen. It reads the event action but returns false on every
 * path, so the view's own touch and click handling still runs.
 */
package app.scan.handlers;

import android.view.MotionEvent;
import android.view.View;

import com.dorrador.bigbang.ocr.scan.ui.EasyShootActivity;

public final class EasyShootTouchListener implements View.OnTouchListener {
    public final EasyShootActivity activity;

    public EasyShootTouchListener(EasyShootActivity activity) {
        this.activity = activity;
    }

    // Never consumes the event.
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            event.getAction();
        }
        return false;
    }
}
