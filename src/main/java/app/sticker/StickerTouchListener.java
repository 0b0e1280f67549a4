/*
 * Callbacks a sticker forwards for press, drag and release on the owning StickerView.
 */
package app.sticker;

import android.view.MotionEvent;

import com.dorrador.bigbang.ocr.file.ui.view.sticker.StickerView;

public interface StickerTouchListener {
    void onTouchDown(StickerView stickerView, MotionEvent event);

    void onTouchMove(StickerView stickerView, MotionEvent event);

    void onTouchUp(StickerView stickerView, MotionEvent event);
}
