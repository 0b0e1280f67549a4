package app.drawable;

import android.view.ViewTreeObserver;

import com.torviria.core.utils.TorviRiaLog;
import com.torviria.widget.components.progress.VProgressBar;

public final class ProgressWindowListener implements ViewTreeObserver.OnWindowAttachListener {

    public final VProgressBar progressBar;

    public ProgressWindowListener(VProgressBar vProgressBar) {
        progressBar = vProgressBar;
    }

    @Override
    public final void onWindowAttached() {
        int sequence = VProgressBar.s0;
        TorviRiaLog.logDebugTagged("VProgressBar", "onWindowAttached");
        VProgressBar progressBar = this.progressBar;
        progressBar.i(progressBar.K, progressBar.I);
    }

    @Override
    public final void onWindowDetached() {
        int sequence = VProgressBar.s0;
        TorviRiaLog.logDebugTagged("VProgressBar", "onWindowDetached");
        VProgressBar progressBar = this.progressBar;
        // Removes whatever listener the bar holds in p0, so callbacks from that registration stop
        // once the window goes away.
        progressBar.getViewTreeObserver().removeOnWindowAttachListener(progressBar.p0);
        TorviRiaLog.logDebugTagged("VProgressBar", "closeRepeat");
        progressBar.p();
    }
}
