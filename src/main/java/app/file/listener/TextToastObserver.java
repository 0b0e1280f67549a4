/*
 * Shows each value published to this observer as a toast through ToastUtils. The value is cast to
 * String first, so any other type throws ClassCastException.
 */
package app.file.listener;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.file.ui.fragment.TextSlideRecognitionResultFragment;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;

public class TextToastObserver implements Observer {
    public final TextSlideRecognitionResultFragment fragment;

    public TextToastObserver(TextSlideRecognitionResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        ToastUtils.show((String) value);
    }
}
