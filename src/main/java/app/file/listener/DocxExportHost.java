/*
 * When a completion callback fires, asks the fragment's view model to share the fragment's share
 * texts under the file name taken from its export dialog, passing true as the third argument.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import com.dorrador.bigbang.ocr.file.utils.CompletionListener;
import com.dorrador.bigbang.ocr.file.ui.fragment.TableSlideRecognitionResultFragment;
import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel;

public final class DocxExportHost implements CompletionListener {

    public final TableSlideRecognitionResultFragment fragment;

    public DocxExportHost(TableSlideRecognitionResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete() {
        // The view model field is cast at call time, so it must hold a
        // SlideRecognitionResultViewModel or the cast throws.
        TableSlideRecognitionResultFragment fragment = this.fragment;
        ((SlideRecognitionResultViewModel) fragment.viewModel).shareContent(fragment.getShareTexts(), fragment.exportDialog.getFileName(), true);
    }
}
