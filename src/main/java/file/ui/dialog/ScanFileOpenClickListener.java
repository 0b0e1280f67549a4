/*
 * On click, asks the fragment of the FolderFileEntry behind the callback to open the entry's file,
 * then dismisses the dialog.
 */
package file.ui.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;

import app.file.listener.FolderFileEntry;

public final class ScanFileOpenClickListener implements View.OnClickListener {
    public final FileActionTarget callback;
    public final ScanFolderFile file;
    public final AlertDialog dialog;

    public ScanFileOpenClickListener(FileActionTarget callback, ScanFolderFile file, AlertDialog dialog) {
        this.callback = callback;
        this.file = file;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (callback != null && file != null) {
            // The cast throws unless the callback is a FolderFileEntry; the file field only gates
            // the call.
            FolderFileEntry entry = (FolderFileEntry) callback;
            entry.fragment.openFile(entry.file, true);
        }
        dialog.dismiss();
    }
}
