package dialog;

import android.view.View;
import android.widget.TextView;

/**
 * The views of a loading dialog's content: the spinning indicator and the text beside it.
 */
public final class LoadingContent {
    public final View root;
    public final View progressView;
    public final TextView messageView;

    public LoadingContent(View root, View progressView, TextView messageView) {
        this.root = root;
        this.progressView = progressView;
        this.messageView = messageView;
    }
}
