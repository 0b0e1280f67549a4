package app.sticker;

/**
 * Told which color was picked in the sticker color bar (position is its index there) for the text
 * sticker being edited.
 */
public interface OnStickerColorListener {
    void onColor(TextSticker sticker, int position, int color);
}
