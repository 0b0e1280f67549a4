/*
 * Releases a raised display refresh rate through RefreshRateHelper. The delay is fixed at
 * construction and passed on when run.
 */
package dialog;

import com.torviria.core.utils.RefreshRateHelper;

public final class TimedRunnable implements Runnable {
    public final int kind;
    /**
     * Passed unchanged to releaseRefreshRate on every run.
     */
    public final long delayMillis;

    public TimedRunnable(long delayMillis, int kind) {
        this.kind = kind;
        this.delayMillis = delayMillis;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every branch, including default, makes the same call, so kind does not change behavior.
        switch (this.kind) {
            case 0:
                RefreshRateHelper.releaseRefreshRate(this.delayMillis);
                return;
            case 1:
                RefreshRateHelper.releaseRefreshRate(this.delayMillis);
                return;
            case 2:
                RefreshRateHelper.releaseRefreshRate(this.delayMillis);
                return;
            case 3:
                RefreshRateHelper.releaseRefreshRate(this.delayMillis);
                return;
            case 4:
                RefreshRateHelper.releaseRefreshRate(this.delayMillis);
                return;
            default:
                RefreshRateHelper.releaseRefreshRate(this.delayMillis);
                return;
        }
    }
}
