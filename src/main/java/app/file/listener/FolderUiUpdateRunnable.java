/*
 * Moves folder-task results onto the UI thread. It takes the fragment from the callback's this$0
 * and, if an activity is available, runs a FolderCallbackRunnable with the same three flags on
 * that activity's UI thread.
 */
package app.file.listener;

import android.app.Activity;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

public final class FolderUiUpdateRunnable implements Runnable {
    public final FolderClassifyFragment.FolderTaskCallback g;
    public final boolean first, second, third;
    public FolderUiUpdateRunnable(FolderClassifyFragment.FolderTaskCallback callback, boolean first, boolean second, boolean third) {
        this.g = callback;
        this.first = first;
        this.second = second;
        this.third = third;
    }
    @Override
    public final void run() {
        FolderClassifyFragment fragment = this.g.this$0;
        Activity activity = fragment.getActivity();
        // getActivity() returns null once the fragment is detached. In that case the flags are
        // dropped silently and no dialog is shown.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(
                new FolderCallbackRunnable(
                        fragment,
                        this.first,
                        this.second,
                        this.third
                )
        );
    }
}
