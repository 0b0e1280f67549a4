/*
 * Runs when a share step completes and shares content through the view model under the share
 * request's file name, with false as the last argument. useSelection picks the fragment's
 * getShareList result when true and its getSingleShareList result when false.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;
import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import com.dorrador.bigbang.ocr.file.utils.CompletionListener;

public class TextCallback implements CompletionListener {
    public final TextSlideRecognitionResultFragment fragment;
    public final boolean useSelection;

    public TextCallback(TextSlideRecognitionResultFragment fragment, boolean useSelection) {
        this.fragment = fragment;
        this.useSelection = useSelection;
    }

    @Override
    public void onComplete() {
        SlideRecognitionResultViewModel vm = fragment.viewModel;
        // The list is fetched when the callback fires, so it reflects the fragment's state at that
        // moment.
        vm.shareContent(useSelection
                ? fragment.getShareList()
                : fragment.getSingleShareList(), fragment.shareRequest.getFileName(), false);
    }
}
