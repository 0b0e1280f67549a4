/*
 * Attaches a MoveFolderDialog.Builder to the MoveFolderAdapter.MoveFolderCallback interface,
 * keeping the builder in a final field set at construction.
 */
package app.scanfile.dialog;

import com.dorrador.bigbang.ocr.file.ui.adapter.MoveFolderAdapter;
import com.dorrador.bigbang.ocr.file.views.MoveFolderDialog;

public final  class MoveFolderItemListener implements MoveFolderAdapter.MoveFolderCallback {
    public final MoveFolderDialog.Builder builder;

    public MoveFolderItemListener(MoveFolderDialog.Builder builder) {
        this.builder = builder;
    }
}
