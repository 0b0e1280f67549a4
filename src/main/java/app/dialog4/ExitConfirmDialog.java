/*
 * A plain Dialog that carries the MainActivity to finish and the last back-press time, which
 * BackPressListener reads and updates.
 */
package app.dialog4;

import android.app.Dialog;
import android.content.Context;

import com.dorrador.bigbang.ocr.MainActivity;

public final class ExitConfirmDialog extends Dialog {

    public MainActivity activity;

    /**
     * Starts at 0, so the first back press always falls outside the 2000 ms window.
     */
    public long lastBackPressTime;

    public ExitConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
