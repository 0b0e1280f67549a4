/*
 * Runnable that shows its fixed message as a short toast when run, so a message can be handed to
 * code that takes a Runnable.
 */
package app.login.callback;

import android.widget.Toast;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;

/**
 * toast 提示
 */
public final class ShowToastTask implements Runnable {

    public ShowToastTask(String content) {
        this.content = content;
    }

    public final String content;

    @Override
    public final void run() {
        ToastUtils.show(content, Toast.LENGTH_SHORT);
    }
}
