/*
 * Each run builds and shows a new LoadingAnimDialog with the given text, so repeated runs open
 * separate dialogs rather than reusing one.
 */
package app.callbacks;

import com.dorrador.bigbang.ocr.MainActivity;

import app.ui.skin.dialog.LoadingAnimDialog;

import java.util.Objects;

// 显示加载弹窗的回调
public final class DialogShowTextRunnable implements Runnable {

    public final MainActivity activity;

    public final String text;

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        String text = this.text;

        // Fails fast on a null activity before the dialog constructor.
        Objects.requireNonNull(activity);
        LoadingAnimDialog dialog = new LoadingAnimDialog(activity, text);
        dialog.show();
    }

    public DialogShowTextRunnable(MainActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }
}
