/*
 * Bridges share-operation callbacks to the fragment's progress UI: onStart shows it, onProgress
 * hands the current and total counts to a ProgressUpdateRunnable on the activity's UI thread, and
 * both onFinish and onError dismiss it.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import com.dorrador.bigbang.ocr.file.utils.OperationListener;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

public class FolderClassifyProgressListener implements OperationListener {
    public final FolderClassifyFragment fragment;

    public FolderClassifyProgressListener(FolderClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(int current, int total) {
        // Progress can be reported from a worker thread, so the update is moved onto the UI
        // thread; the fragment must still be attached to an activity when this runs.
        fragment.getActivity().runOnUiThread(new ProgressUpdateRunnable(fragment, current, total));
    }

    @Override
    public void onFinish() {
        fragment.dismissProgress();
    }

    @Override
    public void onError() {
        // A failed share also takes the progress UI down.
        fragment.dismissProgress();
    }

    public void onStart() {
        fragment.showProgress();
    }
}
