/*
 * On completion, asks the fragment's view model to share the fragment's share texts under the
 * export dialog's file name with false as the third argument; DocxExportHost makes the same call
 * with true.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import com.dorrador.bigbang.ocr.file.utils.CompletionListener;
import com.dorrador.bigbang.ocr.file.ui.fragment.TableSlideRecognitionResultFragment;
import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel;

public final class TableResultRefreshListener implements CompletionListener {

    public final TableSlideRecognitionResultFragment fragment;

    public TableResultRefreshListener(TableSlideRecognitionResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete() {
        // The view model is cast at call time, so it must be a SlideRecognitionResultViewModel.
        TableSlideRecognitionResultFragment fragment = this.fragment;
        ((SlideRecognitionResultViewModel) fragment.viewModel).shareContent(fragment.getShareTexts(), fragment.exportDialog.getFileName(), false);
    }
}
