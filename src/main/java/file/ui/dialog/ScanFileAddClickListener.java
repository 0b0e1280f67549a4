/*
 * On click, hands a one-file list for adding to the fragment of the FolderFileEntry behind the
 * callback, then dismisses the dialog.
 */
package file.ui.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;

import app.file.listener.FolderFileEntry;

import java.util.ArrayList;

public final class ScanFileAddClickListener implements View.OnClickListener {
    public final FileActionTarget callback;
    public final ScanFolderFile file;
    public final AlertDialog dialog;

    public ScanFileAddClickListener(FileActionTarget callback, ScanFolderFile file, AlertDialog dialog) {
        this.callback = callback;
        this.file = file;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (callback != null && file != null) {
            // The cast throws unless the callback is a FolderFileEntry; the listed file is the
            // entry's own, while the file field only gates the call.
            FolderFileEntry entry = (FolderFileEntry) callback;
            ArrayList<ScanFolderFile> files = new ArrayList<>(1);
            files.add(entry.file);
            entry.fragment.addFiles(files, false);
        }
        dialog.dismiss();
    }
}
