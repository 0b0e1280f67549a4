/*
 * Handles a tap on a style cell. It clears every style's selection flag, redraws the previously
 * selected cell, then marks and redraws the tapped one. After 200 ms it posts a DeferredAction of
 * kind 1 with the tapped Style on the main thread.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.dialog;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.dorrador.bigbang.ocr.cynodex_api.bean.Style;
import com.dorrador.bigbang.ocr.common.net.NetCallback;

public final class StyleItemClickListener implements View.OnClickListener {
    public final PaintStyleDialog.MyAdapter adapter;
    public final int position;
    public final Style style;

    public StyleItemClickListener(PaintStyleDialog.MyAdapter adapter, int position, Style style) {
        this.adapter = adapter;
        this.position = position;
        this.style = style;
    }

    @Override
    public void onClick(View view) {
        final NetCallback callback = adapter.callback;
        final PaintStyleDialog dialog = (PaintStyleDialog) callback.target;
        for (Object s : dialog.styles) {
            ((Style) s).isSelect = false;
        }
        // The old position is redrawn before selectedPosition moves: going from 2 to 5 redraws
        // cell 2 unselected, then cell 5 selected.
        dialog.adapter.notifyItemChanged(dialog.selectedPosition);
        dialog.selectedPosition = position;
        ((Style) dialog.styles.get(dialog.selectedPosition)).isSelect = true;
        dialog.adapter.notifyItemChanged(dialog.selectedPosition);
        // The action runs 200 ms later on the main looper, after this click has returned and both
        // cell updates have been requested.
        new Handler(Looper.getMainLooper()).postDelayed(new DeferredAction(callback, style, 1), 200);
    }
}
