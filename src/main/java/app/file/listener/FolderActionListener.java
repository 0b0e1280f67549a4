/*
 * Routes a chosen more-operations option to a folder fragment action by switching on the option's
 * type code. Most branches report a button event first, then open a dialog or start work on the
 * fragment; the folder scan branch reports nothing. The rename, move and delete branches act on
 * the fragment's current folder and do nothing while the fragment reports its operations blocked.
 * Types 1 and 2 go through a scan service helper with a callback that holds the fragment.
 */
package app.file.listener;

import app.report.EventReporter;
import app.scan.file.business.ScanFileUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFolderFile;
import com.dorrador.bigbang.ocr.file.ui.fragment.FolderClassifyFragment;
import file.ui.dialog.MoreOperationCallback;
import file.ui.dialog.SortOrderOption;
import file.ui.dialog.ViewStyleSelectDialog;

import java.util.ArrayList;
import java.util.Objects;

public final class FolderActionListener implements MoreOperationCallback {

    public final FolderClassifyFragment fragment;

    public FolderActionListener(FolderClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void dispatchAction(SortOrderOption option) {
        FolderClassifyFragment fragment = this.fragment;
        // A null fragment fails here, before any event is reported.
        Objects.requireNonNull(fragment);
        switch (option.type) {
            case 0:
                EventReporter.instance.reportFmBtn("mkdir");
                fragment.showCreateFolderDialog();
                break;
            case 1:
                // Unlike the other branches, this one reports no event before running.
                ScanFileUtils.runWithServiceCallback(fragment.getActivity(), 10, new FolderScanCallback(fragment));
                break;
            case 2:
                EventReporter.instance.reportFmBtn("import_album");
                ScanFileUtils.runWithServiceCallback(fragment.getActivity(), 10, new AlbumImportCallback(fragment));
                break;
            case 3:
                EventReporter.instance.reportFmBtn("docview");
                // The view style dialog is built once and kept on the fragment, so later taps
                // reuse the same instance.
                if (fragment.viewStyleDialog == null) {
                    fragment.viewStyleDialog = new ViewStyleSelectDialog(fragment.context, new PaintTaskNoChangeTask(fragment));
                }
                // A dialog that is already visible is not shown again.
                if (fragment.viewStyleDialog.isShowing()) {
                    break;
                }
                fragment.viewStyleDialog.show();
                break;
            case 4:
                EventReporter.instance.reportFmBtn("sort_by");
                // The stored sort index and item are reset before the dialog opens, so the reset
                // is in place by the time it shows.
                fragment.selectedSortIndex = -1;
                fragment.selectedSortItem = null;
                fragment.showSortDialog();
                break;
            case 5:
                EventReporter.instance.reportFmBtn("rndir");
                if (!fragment.isOperationBlocked()) {
                    fragment.showRenameDialog(fragment.currentFolder, true);
                }
                break;
            case 6:
                EventReporter.instance.reportFmBtn("movedir");
                if (!fragment.isOperationBlocked()) {
                    ArrayList<ScanFolderFile> list = new ArrayList<>(1);
                    list.add(fragment.currentFolder);
                    // The flag is set before the dialog opens; the false argument marks a move,
                    // where the copy listener passes true.
                    fragment.isMovingCurrentFolder = true;
                    fragment.showMoveOrCopyDialog(list, false);
                }
                break;
            // Type -1 is the delete option, acting on the current folder alone.
            case -1:
                EventReporter.instance.reportFmBtn("deletedir");
                if (!fragment.isOperationBlocked()) {
                    ArrayList<ScanFolderFile> list = new ArrayList<>(1);
                    list.add(fragment.currentFolder);
                    fragment.deleteFolders(fragment.getActivity(), list, true);
                }
                break;
            // Any other type code is ignored without reporting.
            default:
                break;
        }
    }
}
