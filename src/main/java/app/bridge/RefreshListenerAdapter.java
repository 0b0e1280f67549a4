package app.bridge;

import com.torviria.widget.sheet.VCustomRoundRectLayout;

import app.network.error.RefreshListener;
import zalrinix.BlurCallback;

/**
 * Holds the web or share activity a network-error layout retries for (NetErrorClickListener reads
 * it), or the round-rect layout whose blur result it receives: a layout whose blur failed goes
 * back to its plain default colour.
 */
public final class RefreshListenerAdapter implements RefreshListener, BlurCallback {
    public final Object activity;

    public RefreshListenerAdapter(Object activity) {
        this.activity = activity;
    }

    @Override
    public void isBlurSuccess(boolean finished) {
        if (!finished && activity instanceof VCustomRoundRectLayout) {
            ((VCustomRoundRectLayout) activity).setViewDefaultColor();
        }
    }
}
