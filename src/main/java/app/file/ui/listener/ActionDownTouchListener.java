package app.file.ui.listener;

import android.view.MotionEvent;
import android.view.View;

/**
 * OnTouchListener that returns true for ACTION_DOWN events,
 * consuming the touch event to prevent it from propagating further.
 */
public final class ActionDownTouchListener implements View.OnTouchListener {
    public static final ActionDownTouchListener INSTANCE = new ActionDownTouchListener();

    public ActionDownTouchListener() {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        Integer actionOrNull = event == null ? null : Integer.valueOf(event.getAction());
        // 0 is MotionEvent.ACTION_DOWN. A null event or any other action returns false.
        return actionOrNull != null && actionOrNull.intValue() == 0;
    }
}
