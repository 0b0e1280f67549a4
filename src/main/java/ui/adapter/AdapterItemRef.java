/*
 * Pairs an adapter with one item position for a holder click listener. Both are fixed at
 * construction, so the position is the one captured when the listener was built.
 */
package ui.adapter;

import com.dorrador.bigbang.ocr.common.base.ui.adapter.BaseHolder;
import com.dorrador.bigbang.ocr.common.base.ui.adapter.DefaultAdapter;

public class AdapterItemRef implements BaseHolder.OnHolderClickListener{

    public final DefaultAdapter adapter;

    public final int position;

    public AdapterItemRef(DefaultAdapter adapter, int position)
    {
      this.adapter = adapter;
      this.position = position;
    };
}
