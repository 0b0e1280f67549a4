/*
 * Click handler for one keyword row of a list adapter. It captures the adapter, the row position
 * and the row's KeywordItem at bind time. On a click it passes that position and item to the
 * adapter's itemClickAction.
 */
package app.ui.click2;

import android.view.View;

import com.dorrador.bigbang.ocr.cynodex.ui.adapter.KeywordListAdapter;

import h.s.a.a.g1.i.model.KeywordItem;

import kotlin.jvm.internal.Intrinsics;

public final class KeywordClickListener implements View.OnClickListener {
    public final KeywordListAdapter adapter;
    public final int position;
    public final KeywordItem bean;

    @Override
    public final void onClick(View view) {
        KeywordListAdapter adapter = this.adapter;
        int position = this.position;
        KeywordItem bean = this.bean;
        // Both checks throw if the captured adapter or item is null, and then no callback runs.
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(bean, "$keywordBean");
        adapter.itemClickAction.invoke(position, bean);
    }

    public KeywordClickListener(KeywordListAdapter adapter, int position, KeywordItem bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }
}
