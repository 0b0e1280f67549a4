/*
 * On completion, asks the fragment's view model to share either the full share list or the single
 * share list, as chosen at construction, under the share request's file name with true as the
 * third argument.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import com.dorrador.bigbang.ocr.file.utils.CompletionListener;
import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;
import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel;

public final class TextShareStarter implements CompletionListener {

    public final TextSlideRecognitionResultFragment fragment;
    public final boolean useShareList;

    public TextShareStarter(TextSlideRecognitionResultFragment fragment, boolean useShareList) {
        this.fragment = fragment;
        this.useShareList = useShareList;
    }

    @Override
    public final void onComplete() {
        TextSlideRecognitionResultFragment fragment = this.fragment;
        // The list choice is fixed per instance, so each kind of share needs its own listener.
        boolean useList = this.useShareList;
        ((SlideRecognitionResultViewModel) fragment.viewModel).shareContent(useList ? fragment.getShareList() : fragment.getSingleShareList(), fragment.shareRequest.getFileName(), true);
    }
}
