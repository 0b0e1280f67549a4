/*
 * Holds the activity, the text and the lazily created dialog that ShowDismissTask shows and
 * dismisses, plus the handler that task posts message 1 to and removes it from.
 */
package app.pay.web;

import android.app.Activity;
import android.os.Looper;

import com.torviria.widget.toolbar.g;

public final class DialogController {
    public final Activity activity;
    public final String text;
    public FolderClassifyCallback dialog;
    public final g handler = new g(this, Looper.getMainLooper(), 4);

    public DialogController(Activity activity, String str) {
        this.activity = activity;
        this.text = str;
    }
}
