/*
 * When a string arrives, hands it to the fragment's share request through shareFileToTarget2,
 * along with the request's current share type and share bean.
 */
package app.file.listener;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;

import com.dorrador.bigbang.ocr.file.utils.ShareHandler;

public class TextUpdateObserver implements Observer {
    public final TextSlideRecognitionResultFragment fragment;

    public TextUpdateObserver(TextSlideRecognitionResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        final TextSlideRecognitionResultFragment f = fragment;
        String str = (String) value;
        ShareHandler sh = f.shareRequest;
        // If no share request is set, the value is dropped.
        if (sh != null) {
            sh.shareFileToTarget2(sh.getShareType(), sh.getShareBean(), str);
        }
    }
}
