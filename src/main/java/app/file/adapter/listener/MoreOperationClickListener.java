/*
 * Handles a click on one row of the more-operations list by passing the adapter's item at the
 * stored position to the OperationClickListener, if one is set.
 */
package app.file.adapter.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.file.ui.adapter.MoreOperationAdapter;

public final class MoreOperationClickListener implements View.OnClickListener {
    public final MoreOperationAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        MoreOperationAdapter adapter = this.adapter;
        int i = this.position;
        MoreOperationAdapter.OperationClickListener operationClickListener = adapter.listener;
        if (operationClickListener != null) {
            // The item is read from adapter.items at click time, so if the list changed after
            // binding, this position can name a different item or fall out of range.
            operationClickListener.onOperationSelected(adapter.items.get(i));
        }
    }

    public MoreOperationClickListener(MoreOperationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
