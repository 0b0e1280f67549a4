/*
 * Plain Dialog subclass that exposes the two standard constructors; the second applies a theme
 * resource.
 */
package app.tasks;

import android.app.Dialog;
import android.content.Context;

public final class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
