package app.helpers;

import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * The three window sizes of the share sheet: SMALL and MEDIUM fix its height at 200 dp and 300 dp,
 * LARGE lets it be as tall as its content. The sheet always spans the full width.
 */
public final class DialogSizer {
    public static final int SMALL = 0;
    public static final int MEDIUM = 1;
    public static final int LARGE = 2;

    private DialogSizer() {
    }

    public static void setSize(Window window, int size) {
        if (window == null) {
            return;
        }
        float density = window.getContext().getResources().getDisplayMetrics().density;
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (size == SMALL) {
            params.height = (int) (200 * density + 0.5f);
        } else if (size == MEDIUM) {
            params.height = (int) (300 * density + 0.5f);
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        window.setAttributes(params);
    }
}
