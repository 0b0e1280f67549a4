/*
 * Click handler for one style row in PaintStyleDialog. It moves the single selection to this row
 * and refreshes the old and new rows. After 200 ms it hands the chosen Style on through
 * StyleSelectRunnable, which reports it and closes the dialog. The adapter's listener must be a
 * PaintStyleDialogCallback, or the cast throws.
 */
package h.s.a.a.g1.i.dialog;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.dorrador.bigbang.ocr.cynodex.ui.dialog.PaintStyleDialog;
import com.dorrador.bigbang.ocr.cynodex_api.bean.Style;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

import java.util.Iterator;

public class StyleClickListener implements View.OnClickListener {
    public final PaintStyleDialog.MyAdapter adapter;
    public final int position;
    public final Style style;

    public StyleClickListener(PaintStyleDialog.MyAdapter adapter, int position, Style style) {
        this.adapter = adapter;
        this.position = position;
        this.style = style;
    }

    @Override
    public void onClick(View view) {
        PluginAgent.onClick(view);

        PaintStyleDialog.MyAdapter.StyleSelectListener listener = adapter.listener;
        int position = this.position;
        Style style = this.style;
        PaintStyleDialogCallback callback = (PaintStyleDialogCallback) listener;
        // 清除所有选中状态，再选中当前项
        Iterator<Style> iterator = callback.dialog.styles.iterator();
        while (iterator.hasNext()) {
            iterator.next().isSelect = false;
        }
        PaintStyleDialog previousDialog = callback.dialog;
        // Must run before selectedPosition changes, so the previously selected row is redrawn
        // without its mark.
        previousDialog.styleAdapter.notifyItemChanged(previousDialog.selectedPosition);
        PaintStyleDialog selectDialog = callback.dialog;
        selectDialog.selectedPosition = position;
        // Throws if position is outside the styles list.
        selectDialog.styles.get(position).isSelect = true;
        PaintStyleDialog currentDialog = callback.dialog;
        currentDialog.styleAdapter.notifyItemChanged(currentDialog.selectedPosition);
        // Posting with a 200 ms delay on the main looper gives the refreshed row time to show its
        // selection before StyleSelectRunnable reports it and dismisses the dialog.
        new Handler(Looper.getMainLooper()).postDelayed(new StyleSelectRunnable(callback, style), 200L);
    }
}
