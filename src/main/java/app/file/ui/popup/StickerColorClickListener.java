/*
 * Handles a tap on a color swatch in the sticker color list. It moves the adapter's selection to
 * the tapped row, refreshes the old and new rows, and reports the old and new colors to the
 * adapter's inner listener.
 */
package app.file.ui.popup;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.file.ui.view.StickerColorView;

import app.common.ClickThrottle;

import kotlin.jvm.internal.Intrinsics;

/**
 * A ColorView click listener
 *
 */
public final class StickerColorClickListener implements
        View.OnClickListener {
    public final StickerColorView.SignColorAdapter.ColorViewHolder holder;
    public final StickerColorView.SignColorAdapter adapter;

    public StickerColorClickListener(StickerColorView.SignColorAdapter.ColorViewHolder holder,
                              StickerColorView.SignColorAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override public final void onClick(View view) {
        RecyclerView.ViewHolder this$0 = this.holder;
        StickerColorView.SignColorAdapter this$1 = this.adapter;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(this$1, "this$1");
        // Taps that ClickThrottle judges to fall within 100 ms of the previous one are ignored.
        if (!ClickThrottle.isWithinInterval(100L)) {
            int position = this$0.getAdapterPosition();
            int lastPosition = this$1.selectedIndex;
            // Skips unbound rows and taps on the row already selected, so re-tapping the current
            // color does nothing.
            if (position != RecyclerView.NO_POSITION && lastPosition != position) {
                this$1.selectedIndex = position;
                // The previous row is refreshed with payload false and the new one with true;
                // moving from 2 to 5 refreshes row 2 then row 5.
                this$1.notifyItemChanged(lastPosition, false);
                this$1.notifyItemChanged(this$1.selectedIndex, true);

                Integer lastColor = this$1.getItem(lastPosition);
                // The listener fires only if both positions yield a non-null color.
                if (lastColor != null) {
                    int lastColor1 = (int) lastColor;
                    Integer color = this$1.getItem(position);
                    if (color != null) {
                        int color1 = (int) color;
                        this$1.innerListener.onSignatureSelected(null, null, lastColor1, color1);
                    }
                }
            }
        }
    }
}
