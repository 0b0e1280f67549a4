/*
 * Remembers an adapter position at creation and hands it, with the adapter and the clicked view,
 * to the view holder's static click handler.
 */
package com.dorrador.bigbang.ocr.file.views;

public final class StickerColorViewClickListener implements android.view.View.OnClickListener {

    public final int position;

    public final StickerColorView.ColorAdapter adapter;

    public StickerColorViewClickListener(StickerColorView.ColorAdapter colorAdapter, int i) {
        this.position = i;
        this.adapter = colorAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        // The position is the one captured at construction, not read from the view at click time.
        StickerColorView.ColorAdapter.ColorViewHolder.handleClick(this.position, this.adapter, view);
    }
}
