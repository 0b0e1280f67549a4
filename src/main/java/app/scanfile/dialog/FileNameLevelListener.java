/*
 * Attaches a MoveFolderDialog.Builder to the FileNameLevelAdapter.FolderLevelListener interface,
 * keeping the builder in a final field set at construction.
 */
package app.scanfile.dialog;

import com.dorrador.bigbang.ocr.file.ui.adapter.FileNameLevelAdapter;
import com.dorrador.bigbang.ocr.file.views.MoveFolderDialog;

public final  class FileNameLevelListener implements FileNameLevelAdapter.FolderLevelListener {
    public final MoveFolderDialog.Builder builder;

    public FileNameLevelListener(MoveFolderDialog.Builder builder) {
        this.builder = builder;
    }
}
