/*
 * Applies a confirmed rename to the text result screen by passing the new name to the share
 * handler, the fragment's folder name and the fragment's listener.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;

import app.file.share.task.FolderRenameHelper;
import com.dorrador.bigbang.ocr.file.utils.ShareHandler;

public final class TextEditorBinding implements FolderRenameHelper.RenameCallback {
    public final TextSlideRecognitionResultFragment fragment;

    public TextEditorBinding(TextSlideRecognitionResultFragment textSlideRecognitionResultFragment) {
        this.fragment = textSlideRecognitionResultFragment;
    }

    public final void onRenamed(String str) {
        TextSlideRecognitionResultFragment textSlideRecognitionResultFragment = this.fragment;
        ShareHandler shareHandler = textSlideRecognitionResultFragment.shareRequest;
        // With no share handler the whole rename is dropped, including the folderName update and
        // the listener call.
        if (shareHandler != null) {
            shareHandler.setFileName2(str);
            textSlideRecognitionResultFragment.folderName = str;
            textSlideRecognitionResultFragment.listener.onTextChanged(str);
        }
    }
}
