/*
 * Style-select listener that only holds its PaintStyleDialog. StyleClickListener and
 * StyleSelectRunnable reach the dialog's styles, adapter and callback through it.
 */
package h.s.a.a.g1.i.dialog;

import com.dorrador.bigbang.ocr.cynodex.ui.dialog.PaintStyleDialog;

public class PaintStyleDialogCallback implements PaintStyleDialog.MyAdapter.StyleSelectListener {
    public final PaintStyleDialog dialog;

    public PaintStyleDialogCallback(PaintStyleDialog dialog) {
        this.dialog = dialog;
    }
}
