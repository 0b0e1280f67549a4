/*
 * Runnable that shows the all-claimed toast; SignInErrorConsumer posts it 300 ms after dismissing
 * the sign-in dialog.
 */
package app.cloud.typedialog;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;

public class ClaimDoneDelayedRunnable implements Runnable {
    public ClaimDoneDelayedRunnable(SignInDialog signInDialog) {
    }

    @Override // java.lang.Runnable
    public void run() {
        ToastUtils.show("已领取完毕");
    }
}
