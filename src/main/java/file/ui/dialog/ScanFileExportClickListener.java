/*
 * On click, exports a one-file list through the fragment of the FolderFileEntry behind the
 * callback, passing that fragment's host activity, then dismisses the dialog.
 */
package file.ui.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;

import app.file.listener.FolderFileEntry;

import java.util.ArrayList;

public final class ScanFileExportClickListener implements View.OnClickListener {
    public final FileActionTarget callback;
    public final ScanFolderFile file;
    public final AlertDialog dialog;

    public ScanFileExportClickListener(FileActionTarget callback, ScanFolderFile file, AlertDialog dialog) {
        this.callback = callback;
        this.file = file;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (callback != null && file != null) {
            // The cast throws unless the callback is a FolderFileEntry; the file field only gates
            // the call, and the exported file is the entry's own.
            FolderFileEntry entry = (FolderFileEntry) callback;
            ArrayList<ScanFolderFile> files = new ArrayList<>(1);
            files.add(entry.file);
            // getActivity returns null while the fragment is not attached.
            FragmentActivity activity = entry.fragment.getActivity();
            entry.fragment.exportFiles(activity, files, true);
        }
        dialog.dismiss();
    }
}
