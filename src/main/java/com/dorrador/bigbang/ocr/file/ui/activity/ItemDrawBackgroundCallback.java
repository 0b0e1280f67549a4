/*
 * Paints a RecyclerView item light grey whenever the touch helper draws it. A null holder or item
 * view is skipped.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.file.views.DefaultItemTouchHelpCallback;

public final class ItemDrawBackgroundCallback implements DefaultItemTouchHelpCallback.OnItemTouchDrawCallbackListener {
    @Override
    public final void onChildDraw(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder != null && viewHolder.itemView != null) {
            //设置选中时的背景颜色
            viewHolder.itemView.setBackgroundColor(Color.parseColor("#E5E5E5"));
        }
    }
}
