/*
 * Click handler for one size row of a list adapter. It captures the adapter, the row position and
 * the row's SizeItem when the row is bound. On a click it passes that position and item to the
 * adapter's itemClickAction.
 */
package app.ui.click2;

import android.view.View;

import com.dorrador.bigbang.ocr.cynodex.ui.adapter.AiArtSizeListAdapter;

import h.s.a.a.g1.i.model.SizeItem;

import kotlin.jvm.internal.Intrinsics;

public final class AiArtSizeClickListener implements View.OnClickListener {
    public final AiArtSizeListAdapter adapter;
    public final int position;
    public final SizeItem bean;

    @Override
    public final void onClick(View view) {
        AiArtSizeListAdapter adapter = this.adapter;
        int position = this.position;
        SizeItem bean = this.bean;
        // Both checks throw if the captured adapter or item is null, and then no callback runs.
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(bean, "$keywordBean");
        adapter.itemClickAction.invoke(position, bean);
    }

    public AiArtSizeClickListener(AiArtSizeListAdapter adapter, int position, SizeItem bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }
}
