/*
 * Deferred bind step for an image row in the text recognition edit list. It measures the usable
 * width inside the row's scroll view and stores it in the adapter's displayMode field, then calls
 * loadImage with the holder and the padding width. The width is read at run time, so a view that
 * has not been laid out gives a small or negative value.
 */
package app.file.adapter.listener;

import com.dorrador.bigbang.ocr.file.ui.adapter.TextRecognitionResultEditImageAdapter;
import com.dorrador.bigbang.ocr.file.ui.holder.RecognitionResultImageHolder;

import java.util.Objects;

public final class TextRecognitionImageSizeRunnable implements Runnable {
    public final TextRecognitionResultEditImageAdapter adapter;
    public final RecognitionResultImageHolder holder;
    public final int position;
    public final int paddingWidth;

    @Override
    public final void run() {
        TextRecognitionResultEditImageAdapter adapter = this.adapter;
        RecognitionResultImageHolder holder = this.holder;
        int paddingWidth = this.paddingWidth;
        Objects.requireNonNull(adapter);
        // The usable width is the scroll view's width minus its start and end padding. For
        // example, a width of 1080 with 32 padding on each side gives 1016.
        adapter.displayMode = (holder.scrollView.getWidth() - holder.scrollView.getPaddingStart()) - holder.scrollView.getPaddingEnd();
        adapter.loadImage(holder, paddingWidth);
    }

    public TextRecognitionImageSizeRunnable(TextRecognitionResultEditImageAdapter adapter, RecognitionResultImageHolder holder, int position, int paddingWidth) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.paddingWidth = paddingWidth;
    }
}
