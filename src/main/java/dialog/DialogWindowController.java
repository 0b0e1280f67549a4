package dialog;

import android.view.Window;
import android.view.WindowManager;

/**
 * The dialog's window with the flags the dialog keeps about it. positionAdjustable says whether
 * the window may be moved to another y (TaskMessageHandler mode 5).
 */
public final class DialogWindowController {
    public final Window window;
    public WindowManager.LayoutParams layoutParams;
    public boolean positionAdjustable;
    public boolean canceledOnTouchOutside = true;

    public DialogWindowController(Window window) {
        this.window = window;
        this.layoutParams = window != null ? window.getAttributes() : null;
    }
}
