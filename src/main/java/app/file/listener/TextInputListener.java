/*
 * Turns a file name entered in the share flow into a rename request. One FolderRenameHelper is
 * created per fragment on first use and reused after that. The helper reports back through
 * TextEditorBinding, which updates the share handler and folder name.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;

import app.file.share.task.FolderRenameHelper;
import com.dorrador.bigbang.ocr.file.utils.ShareHandler;

public final class TextInputListener implements ShareHandler.ShareFileCallback {
    public final TextSlideRecognitionResultFragment fragment;

    public TextInputListener(TextSlideRecognitionResultFragment textSlideRecognitionResultFragment) {
        this.fragment = textSlideRecognitionResultFragment;
    }

    public final void onFileReady(String str) {
        TextSlideRecognitionResultFragment textSlideRecognitionResultFragment = this.fragment;
        // Later names go to the same helper, which stays bound to the folder and activity the
        // fragment held when it was created.
        if (textSlideRecognitionResultFragment.pendingTask == null) {
            textSlideRecognitionResultFragment.pendingTask = new FolderRenameHelper(textSlideRecognitionResultFragment.hostActivity, textSlideRecognitionResultFragment.folder, new TextEditorBinding(textSlideRecognitionResultFragment));
        }
        textSlideRecognitionResultFragment.pendingTask.submitName(str);
    }
}
