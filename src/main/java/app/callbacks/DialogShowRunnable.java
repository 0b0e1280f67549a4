/*
 * Shows the activity's pre-built loadingDialog2 when run, so that dialog must already exist on the
 * activity.
 */
package app.callbacks;

import com.dorrador.bigbang.ocr.MainActivity;

// 显示加载弹窗
public final class DialogShowRunnable implements Runnable {
    public final MainActivity activity;

    @Override public final void run() {
        activity.loadingDialog2.show();
    }

    public DialogShowRunnable(MainActivity activity) {
        this.activity = activity;
    }
}
