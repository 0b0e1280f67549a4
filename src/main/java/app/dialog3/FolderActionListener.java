/*
 * Handles the entries of a folder's action dialog. The MultiHandler holds the ScanFolderFile in
 * primary and the FolderClassifyFragment in secondary. Each branch casts them, opens the matching
 * fragment dialog, then dismisses this one.
 */
package app.dialog3;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dorrador.bigbang.ocr.common.net.uploader.MultiHandler;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;

import java.util.ArrayList;

/**
 * Listener for folder actions.
 */
public final class FolderActionListener implements View.OnClickListener {
    public final int action;
    public final MultiHandler fileHolder;
    public final AlertDialog dialog;

    public FolderActionListener(MultiHandler fileHolder, ScanFolderFile file, AlertDialog dialog, int action) {
        this.action = action;
        this.fileHolder = fileHolder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Action 0 renames, 1 moves, and any other value deletes.
        switch (action) {
            case 0:
                MultiHandler holder = this.fileHolder;
                FolderClassifyFragment.invokeShowReNameDialog((FolderClassifyFragment) holder.secondary, (ScanFolderFile) holder.primary);
                this.dialog.dismiss();
                break;
            case 1:
                MultiHandler holder2 = this.fileHolder;
                // The move and delete dialogs take a list, so the single folder is wrapped in a
                // one-element ArrayList.
                ArrayList arrayList = new ArrayList(1);
                arrayList.add((ScanFolderFile) holder2.primary);
                FolderClassifyFragment.invokeShowMoveFolderDialog((FolderClassifyFragment) holder2.secondary, arrayList);
                this.dialog.dismiss();
                break;
            default:
                MultiHandler holder3 = this.fileHolder;
                ArrayList arrayList2 = new ArrayList(1);
                arrayList2.add((ScanFolderFile) holder3.primary);
                FolderClassifyFragment folderClassifyFragment = (FolderClassifyFragment) holder3.secondary;
                // The delete dialog needs a host activity, taken from the fragment's
                // getActivity().
                folderClassifyFragment.showDeleteDialog(folderClassifyFragment.getActivity(), arrayList2, false);
                this.dialog.dismiss();
                break;
        }
    }
}
