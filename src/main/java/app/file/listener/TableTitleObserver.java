/*
 * LiveData observer that shows each emitted value as a toast. The value is cast to String, so a
 * non-string emission throws a ClassCastException, and a null fragment fails the null check after
 * the cast.
 */
package app.file.listener;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.file.ui.fragment.TableSlideRecognitionResultFragment;

import java.util.Objects;

public final class TableTitleObserver implements Observer {
    public final TableSlideRecognitionResultFragment fragment;

    public TableTitleObserver(TableSlideRecognitionResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        TableSlideRecognitionResultFragment fragment = this.fragment;
        String text = (String) value;
        int i = TableSlideRecognitionResultFragment.DEFAULT_POSITION;
        Objects.requireNonNull(fragment);
        ToastUtils.show(text);
    }
}
