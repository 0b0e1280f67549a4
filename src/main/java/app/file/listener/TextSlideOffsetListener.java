/*
 * Adds each reported delta to the fragment's exportCount, so a delta of 1 on a count of 2 gives 3,
 * then calls the fragment's static takeCopyCount with the fragment.
 */
package app.file.listener;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;
import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;

public class TextSlideOffsetListener implements ShareHandler.ShareCountListener {
    public final TextSlideRecognitionResultFragment fragment;

    public TextSlideOffsetListener(TextSlideRecognitionResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCountChanged(int delta) {
        TextSlideRecognitionResultFragment fragment2 = fragment;
        fragment2.exportCount = delta + fragment2.exportCount;
        TextSlideRecognitionResultFragment.takeCopyCount(fragment2);
    }
}
