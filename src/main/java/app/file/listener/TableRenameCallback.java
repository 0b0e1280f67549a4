/*
 * When the share handler reports a file path, hands that path to the fragment's
 * FolderRenameHelper, creating the helper on first use with the fragment's context and folder and
 * a TableSlideIdCallback.
 */
package app.file.listener;

import app.file.share.task.FolderRenameHelper;
import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import com.dorrador.bigbang.ocr.file.ui.fragment.TableSlideRecognitionResultFragment;

public final class TableRenameCallback implements ShareHandler.ShareFileCallback {

    public final TableSlideRecognitionResultFragment fragment;

    public TableRenameCallback(TableSlideRecognitionResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFileReady(String filePath) {
        TableSlideRecognitionResultFragment fragment = this.fragment;

        // helper built on first call
        if (fragment.recognizeTask == null) {
            fragment.recognizeTask = new FolderRenameHelper(
                    fragment.context,
                    fragment.folder,
                    new TableSlideIdCallback(fragment));
        }

        // Later calls reuse the same helper, so the folder and callback it was built with stay
        // fixed for the fragment's lifetime.
        fragment.recognizeTask.submitName(filePath);
    }
}
