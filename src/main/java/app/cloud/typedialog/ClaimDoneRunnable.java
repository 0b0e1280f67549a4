/*
 * Runnable showing the all-claimed toast, which SignInSuccessConsumer posts 300 ms after it
 * dismisses the sign-in dialog.
 */
package app.cloud.typedialog;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;

public class ClaimDoneRunnable implements Runnable {
    public ClaimDoneRunnable(SignInDialog signInDialog) {
    }

    @Override // java.lang.Runnable
    public void run() {
        ToastUtils.show("已领取完毕");
    }
}
